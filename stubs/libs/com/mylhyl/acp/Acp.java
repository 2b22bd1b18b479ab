package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Acp 1.1.7 (com.mylhyl:acp, not served here), written from the app's callers: checks the
 * runtime permissions; all held means onGranted at once. Otherwise, from a FragmentActivity, it asks the user
 * through a headless fragment and reports the answer (onGranted, or onDenied with the refused ones); from any
 * other context it reports the missing ones through onDenied at once.
 */
public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : options.permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "acp").commitAllowingStateLoss();
        } else {
            // Acp itself starts its own transparent activity, so it can ask from any context, and
            // it can show rationale and denied-message dialogs. Here a caller that is not a
            // FragmentActivity is never asked anything.
            listener.onDenied(missing);
        }
    }

    /** Asks once and removes itself when the answer is in. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++)
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
            if (denied.isEmpty()) listener.onGranted();
            else listener.onDenied(denied);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
