/*
 * Holds a video's id, title, link and a Thumbnail, each set once through a constructor and read
 * through getters; neither class has a setter.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;

/**
 * A YouTube video named in a post: its id, title, link and thumbnail picture.
 */
public class YouTubeVideoInfo implements Serializable {
    private String id;
    private String title;
    private String originalUrl;
    /**
     * Null if null is passed in, so getThumbnail().getUrl() needs a check first.
     */
    private Thumbnail thumbnail;

    public YouTubeVideoInfo(String id, String title, String originalUrl, Thumbnail thumbnail) {
        this.id = id;
        this.title = title;
        this.originalUrl = originalUrl;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * Static nested class wrapping only a url string, set in its constructor and never changed.
     */
    public static class Thumbnail implements Serializable {
        private String url;

        public Thumbnail(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
