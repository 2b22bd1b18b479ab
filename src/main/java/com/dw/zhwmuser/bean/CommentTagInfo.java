/*
 * Holds two lists of tag strings, store_tags and run_tags. As the sample above shows, each entry
 * carries its number and label in a single string.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

public class CommentTagInfo {
    /**
     * store_tags : ["1：口味","2：包装","3：分量"]
     * run_tags : ["1：准时","2：态度"]
     */

    private List<String> store_tags;
    /**
     * Neither list has a default, so either one stays null if it is never set.
     */
    private List<String> run_tags;

    public List<String> getStore_tags() {
        return store_tags;
    }

    public void setStore_tags(List<String> store_tags) {
        this.store_tags = store_tags;
    }

    public List<String> getRun_tags() {
        return run_tags;
    }

    public void setRun_tags(List<String> run_tags) {
        this.run_tags = run_tags;
    }
}
