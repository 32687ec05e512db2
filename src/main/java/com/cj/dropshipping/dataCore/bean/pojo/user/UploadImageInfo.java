package com.cj.dropshipping.dataCore.bean.pojo.user;

import com.cj.dropshipping.dataCore.bean.pojo.product.search.SearchPhotoWithPhotoBean;

import java.io.File;

/**
 * One tile of an image grid: a picked (or net) image, or the add-icon placeholder. searchStatus
 * follows the photo search of the image: 0 not searched yet, 1 searching, 2 found, -1 failed.
 */
public class UploadImageInfo {
    private String imageUrl;
    private boolean bAddIcon;
    private boolean bShowDeleteIcon = true;
    private boolean bNetImage;
    private int searchStatus;
    private SearchPhotoWithPhotoBean.ResultBean similarImageResult;
    private String UUUId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isbAddIcon() {
        return bAddIcon;
    }

    public void setbAddIcon(boolean bAddIcon) {
        this.bAddIcon = bAddIcon;
    }

    public boolean isbShowDeleteIcon() {
        return bShowDeleteIcon;
    }

    public void setbShowDeleteIcon(boolean bShowDeleteIcon) {
        this.bShowDeleteIcon = bShowDeleteIcon;
    }

    public boolean isbNetImage() {
        return bNetImage;
    }

    public void setbNetImage(boolean bNetImage) {
        this.bNetImage = bNetImage;
    }

    public int getSearchStatus() {
        return searchStatus;
    }

    public void setSearchStatus(int searchStatus) {
        this.searchStatus = searchStatus;
    }

    public boolean bSearching() {
        return searchStatus == 1;
    }

    /** A picked local image that has not been searched yet. */
    public boolean canSearching() {
        return !bAddIcon && !bNetImage && searchStatus == 0;
    }

    public SearchPhotoWithPhotoBean.ResultBean getSimilarImageResult() {
        return similarImageResult;
    }

    public void setSimilarImageResult(SearchPhotoWithPhotoBean.ResultBean similarImageResult) {
        this.similarImageResult = similarImageResult;
    }

    public void setUUUId(String UUUId) {
        this.UUUId = UUUId;
    }

    public String getUUUId() {
        return UUUId;
    }

    /** Size of the local image file in KB (0 when there is none). */
    public long getFileSize() {
        if (imageUrl == null) {
            return 0;
        }
        return new File(imageUrl).length() / 1024;
    }
}
