package com.mylhyl.acp;

import java.util.List;

/** Replacement for Acp's listener (see com.mylhyl.acp.Acp). */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
