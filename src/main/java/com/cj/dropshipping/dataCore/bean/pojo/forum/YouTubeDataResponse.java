/*
 * Keeps each item's snippet and contentDetails as plain Object, so callers must cast or convert
 * them before reading any inner value.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import java.util.List;

/**
 * A YouTube Data API videos reply: items with snippet and contentDetails.
 */
public class YouTubeDataResponse implements Serializable {
    /**
     * Null until filled, so getItems can return null.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements Serializable {
        private Object snippet;
        private Object contentDetails;

        public Object getSnippet() {
            return snippet;
        }

        public Object getContentDetails() {
            return contentDetails;
        }
    }
}
