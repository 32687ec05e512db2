/*
 * Gson response carrying a list of video entries in data, each a DataDTO. DataDTO holds a video's
 * identity, names, prices, counters, string flags and an embedded ProductInfoBean, mostly as plain
 * getter/setter pairs. Some getters normalise what they return. Counters below zero come back as
 * 0, an empty product name as "-", and an empty type as "2". isCollection and isLike, which arrive
 * as strings, map to booleans by an exact "1" match. isBuy can be read and written under two pairs
 * of accessor names.
 */
package moudle.cj.common.dataCore.pojo.video;

import android.text.TextUtils;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class VideoIdResponse extends BaseNoResultResponse {

    /**
     * Null when the JSON has no data key; callers must check before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String videoName;
        private String videoId;
        private String flag;
        private String type;
        private String categoryName;
        private String copyright;
        private String copyrightPrice;
        private String notCopyrightPrice;
        private String videoNumber;
        private String videoState;
        private String productName;
        private String productDescription;
        /**
         * int counters default to 0 when the JSON omits them; their getters also turn any negative
         * stored value into 0.
         */
        private int commentCount;
        private int likeNum;
        private int shareNum;
        private String isCollection;
        private String buyType;
        private String url;
        private String locProductId;
        private String m3u8;
        private String coverURL;
        private String uploadState;
        private boolean playingIndex;
        /**
         * Nested product details of the same type as ProductVideoInfoResponse.data, so its
         * alternate JSON keys apply here too.
         */
        private ProductVideoInfoResponse.ProductInfoBean data;
        private String isLike;
        private String isFree;
        private boolean isLocalVideoData;

        /**
         * Integer rather than int, so an absent value stays null. Code that unboxes the result
         * must handle null.
         */
        public Integer getOpenIn() {
            return openIn;
        }

        public void setOpenIn(Integer openIn) {
            this.openIn = openIn;
        }

        private Integer openIn;

        public ProductVideoInfoResponse.ProductInfoBean getData() {
            return data;
        }

        public void setData(ProductVideoInfoResponse.ProductInfoBean data) {
            this.data = data;
        }

        public boolean isLocalVideoData() {
            return isLocalVideoData;
        }

        public void setLocalVideoData(boolean localVideoData) {
            isLocalVideoData = localVideoData;
        }

        public String getCopyrightBuyType() {
            return copyrightBuyType;
        }

        public void setCopyrightBuyType(String copyrightBuyType) {
            this.copyrightBuyType = copyrightBuyType;
        }

        public boolean isShare() {
            return isShare;
        }

        public void setShare(boolean share) {
            isShare = share;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Kept apart from buyType; each has its own accessors and nothing links the two.
         */
        private String copyrightBuyType;

        private String sku;
        private boolean isShare;
        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public boolean isPlayingIndex() {
            return playingIndex;
        }

        public void setPlayingIndex(boolean playingIndex) {
            this.playingIndex = playingIndex;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        /**
         * The initializer sets this to true, so it reads true until setShowProductCard or a JSON
         * value changes it.
         */
        private boolean showProductCard = true;

        /**
         * Null or empty returns "-"; for example, "" gives "-", while "Lamp" is returned as is.
         */
        public String getProductName() {
            if (TextUtils.isEmpty(productName)) {
                return "-";
            }
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        /**
         * True only for the exact string "1". Values such as "0", "true" and null all give false,
         * and getIsCollection returns the raw string instead.
         */
        public boolean isCollect() {
            return TextUtils.equals("1", isCollection);
        }

        /**
         * Same exact-"1" rule as isCollect, applied to isLike.
         */
        public boolean isLike() {
            return TextUtils.equals("1", isLike);
        }

        private String shareUrl;

        /**
         * A null or empty type is reported as "2"; setType still stores whatever it is given.
         */
        public String getType() {
            if (TextUtils.isEmpty(type)) {
                return "2";
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isShowProductCard() {
            return showProductCard;
        }

        public void setShowProductCard(boolean showProductCard) {
            this.showProductCard = showProductCard;
        }

        /**
         * Boxed, so null is a third state next to true and false. getBuy/getIsBuy and
         * setBuy/setIsBuy both read and write this one field.
         */
        private Boolean isBuy;

        /**
         * Clamps only on read: after setCollectCount(-3) the field holds -3 but this getter
         * returns 0.
         */
        public int getCollectCount() {
            if (collectCount < 0) {
                return 0;
            }
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        private int collectCount;

        /**
         * Same read-time clamp as getCollectCount; for example, a stored -1 is reported as 0.
         */
        public int getLikeNum() {
            if (likeNum < 0) {
                return 0;
            }
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Same read-time clamp as getCollectCount.
         */
        public int getShareNum() {
            if (shareNum < 0) {
                return 0;
            }
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        /**
         * Same read-time clamp as getCollectCount.
         */
        public int getCommentCount() {
            if (commentCount < 0) {
                return 0;
            }
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public Boolean getBuy() {
            return isBuy;
        }

        public void setBuy(Boolean buy) {
            isBuy = buy;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        /**
         * Returns the raw string with no interpretation, unlike isCollect and isLike.
         */
        public String getIsDownload() {
            return isDownload;
        }

        public void setIsDownload(String isDownload) {
            this.isDownload = isDownload;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        private String isDownload;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocProductId() {
            return locProductId;
        }

        public void setLocProductId(String locProductId) {
            this.locProductId = locProductId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoState() {
            return videoState;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        public String getVideoNumber() {
            return videoNumber;
        }

        public void setVideoNumber(String videoNumber) {
            this.videoNumber = videoNumber;
        }

        public String getNotCopyrightPrice() {
            return notCopyrightPrice;
        }

        public void setNotCopyrightPrice(String notCopyrightPrice) {
            this.notCopyrightPrice = notCopyrightPrice;
        }

        public String getCopyrightPrice() {
            return copyrightPrice;
        }

        public void setCopyrightPrice(String copyrightPrice) {
            this.copyrightPrice = copyrightPrice;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getUploadState() {
            return uploadState;
        }

        public void setUploadState(String uploadState) {
            this.uploadState = uploadState;
        }

        /**
         * Second accessor name for the same isBuy field that getBuy and setBuy use.
         */
        public Boolean getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(Boolean buy) {
            isBuy = buy;
        }
    }
}
