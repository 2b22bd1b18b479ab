/*
 * Pairs one text block with a list of image entries, each holding just a URL string; both the text
 * and the list are null until set.
 */
package com.dw.zhwmuser.bean;

import java.util.List;

/**
 * The goods detail of index/goodsPhotoList: a text and its images.
 */
public class GoodsImageInfo {
    /**
     * content : string
     * list : array
     */
    private String content;
    private List<ListBean> list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Wraps each URL in its own object, so each list element is an object with a url field, not a
     * bare string; readers call getUrl() on each entry.
     */
    public static class ListBean {
        /**
         * url : string
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
