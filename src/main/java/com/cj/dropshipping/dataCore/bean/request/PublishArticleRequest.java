/*
 * Carries a post's fields to the publish call through plain getters and setters, with no checks.
 * aid stays null unless an existing post is being edited. topicId, topicType and videos are single
 * strings, so several topics or links must be packed into one value by the caller.
 */
package com.cj.dropshipping.dataCore.bean.request;

/**
 * A forum post to publish (or, with aid, to edit): type, title, content as HTML, main picture,
 * topics and YouTube links.
 */
public class PublishArticleRequest {
    private String aid;
    /**
     * Defaults to 0 if setArticleType is never called, and that 0 is then sent like any other type
     * value.
     */
    private int articleType;
    private String title;
    private String content;
    private String mainImg;
    private String topicId;
    private String topicType;
    private String videos;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
