package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.model.Update;

/** Stand-in for UpdatePlugin's parser (see UpdateBuilder): turns the version source's answer into an Update. */
public interface UpdateParser {
    Update parse(String response) throws Exception;
}
