/*
 * Serializable link preview card with description, domain name, icon, image, message id, title and
 * url, each readable and settable.
 */
package com.cj.dropshipping.general.service.IM.param;

import android.text.TextUtils;

import java.io.Serializable;

public class DspWebCardPojo implements Serializable {
    private String description;
    private String domainName;
    private String icon;
    private String image;
    private String messageId;
    private String title;
    private String url;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Whether the card has anything to show besides its link.
     */
    public boolean haveContent() {
        // TextUtils.isEmpty is true for null and for "", so any one non-empty value among title,
        // description and image is enough; icon, domainName and url are not checked. A card that
        // has only a url returns false.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(description) || !TextUtils.isEmpty(image);
    }
}
