/*
 * Carries one video entry's data for playback and product display: engagement counts, product
 * details, upload status, cover and download links, a nested PlayInfoBean with stream URLs, and a
 * list of related product videos. Several getters clean up what they return without changing what
 * is stored. Negative buy, like and download counts read as 0, a null type reads as "0", a null
 * product list reads as a new empty list, and the collected flag is decoded from a loosely typed
 * field. Three constructors fill different subsets of fields, and every other field keeps its Java
 * default until a setter runs. Both this class and PlayInfoBean implement Serializable, so an
 * instance can be serialized with its nested player info.
 */
package moudle.cj.common.dataCore.pojo.video;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerInfoBean implements Serializable {

    private int buyNum;
    private int likeNum;
    private int downloadNum;
    private int playCount;
    private int copyrightBuyType;
    private String id;
    private int collectCount;
    /**
     * Declared as Object rather than boolean so it can hold either a Boolean or a number. Only
     * isCollect() interprets it, and setCollect always stores a Boolean.
     */
    private Object isCollect;
    private String createUserId;
    private String videoName;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getCopyrightBuyType() {
        return copyrightBuyType;
    }

    public void setCopyrightBuyType(int copyrightBuyType) {
        this.copyrightBuyType = copyrightBuyType;
    }

    /**
     * Negative stored values are clamped on read, so a stored -3 returns 0 while the field keeps
     * -3. The same clamp applies to likeNum and downloadNum, but not to playCount, collectCount or
     * commentCount.
     */
    public int getBuyNum() {
        return buyNum < 0 ? 0 : buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getLikeNum() {
        return likeNum < 0 ? 0 : likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getDownloadNum() {
        return downloadNum < 0 ? 0 : downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    private List<VideoIdResponse.DataDTO> productVideoList;

    /**
     * A null field yields a new ArrayList on each call that is never stored, so adding to it
     * changes nothing. Otherwise the stored list itself is returned.
     */
    public List<VideoIdResponse.DataDTO> getProductVideoList() {
        return productVideoList == null ? new ArrayList<>() : productVideoList;
    }

    /**
     * Builds a new filtered list and leaves the stored list untouched. For example, entries [null,
     * url null, url "--empty--", url "a.mp4"] yield only the "a.mp4" entry.
     */
    public List<VideoIdResponse.DataDTO> getValidProductVideoList() {
        if (productVideoList == null) {
            return new ArrayList<>();
        }
        List<VideoIdResponse.DataDTO> dataList = new ArrayList<>();
        for (VideoIdResponse.DataDTO data : productVideoList) {
            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                // An entry whose URL equals the "--empty--" string is dropped just like an entry
                // with an empty URL.
                if (!TextUtils.equals("--empty--", data.getUrl())) {
                    dataList.add(data);
                }
            }
        }
        return dataList;
    }

    public void setProductVideoList(List<VideoIdResponse.DataDTO> productVideoList) {
        this.productVideoList = productVideoList;
    }

    private boolean showProductCard;

    public boolean isShowProductCard() {
        return showProductCard;
    }

    public void setShowProductCard(boolean showProductCard) {
        this.showProductCard = showProductCard;
    }

    private String productId;
    private String status;
    private String videoId;
    private String type;
    private String videoUrl;
    /**
     * Public and also reachable through its getter and setter. It starts at 0 and only callers
     * change it, since nothing in this class increments it.
     */
    public int videoErrorCount = 0;

    public List<VideoPlayerInfoBean> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<VideoPlayerInfoBean> videoList) {
        VideoList = videoList;
    }

    /**
     * Holds nested entries of this same type. The setter stores the given list by reference, and
     * the getter returns it as is, including null.
     */
    private List<VideoPlayerInfoBean> VideoList;

    /**
     * Plain flag read and written through isbAddPlayCount and setbAddPlayCount; this class never
     * changes it on its own.
     */
    private boolean bAddPlayCount = false;

    private String downloadURL;

    private PlayInfoBean playerInfo;

    /**
     * Holds up to three stream URLs for one video. Its getters fall back between them, so a caller
     * asking for one format may receive another.
     */
    public static class PlayInfoBean implements Serializable {

        private String mp4;
        private String m3u8;

        /**
         * With mp4 null and m3u8 set, m3u8 is returned even if watermarkMp4 is also set. With mp4
         * and m3u8 both null, watermarkMp4 is returned. A non-empty mp4 is returned as is, and if
         * all three are empty the raw mp4 value, possibly null, comes back.
         */
        public String getMp4() {
            //优先级 mp4 m3u8 watermarkMp4
            if (TextUtils.isEmpty(mp4) && !TextUtils.isEmpty(m3u8)) {
                return m3u8;
            } else if (TextUtils.isEmpty(mp4) && !TextUtils.isEmpty(watermarkMp4)) {
                return watermarkMp4;
            }
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        /**
         * With watermarkMp4 null and mp4 set, the raw mp4 field is returned, without the m3u8
         * fallback that getMp4 applies. In every other case the stored watermarkMp4 is returned,
         * possibly null.
         */
        public String getWatermarkMp4() {
            //当拿不到水印的，则去用无水印的
            if (TextUtils.isEmpty(watermarkMp4) && !TextUtils.isEmpty(mp4)) {
                return mp4;
            } else if (TextUtils.isEmpty(watermarkMp4) && !TextUtils.isEmpty(watermarkMp4)) {
                return watermarkMp4;
            }
            return watermarkMp4;
        }

        public void setWatermarkMp4(String watermarkMp4) {
            this.watermarkMp4 = watermarkMp4;
        }

        private String watermarkMp4;

    }

    public boolean isbAddPlayCount() {
        return bAddPlayCount;
    }

    public void setbAddPlayCount(boolean bAddPlayCount) {
        this.bAddPlayCount = bAddPlayCount;
    }

    public PlayInfoBean getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(PlayInfoBean playerInfo) {
        this.playerInfo = playerInfo;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoErrorCount() {
        return videoErrorCount;
    }

    public void setVideoErrorCount(int videoErrorCount) {
        this.videoErrorCount = videoErrorCount;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    //from相关的====================
    private String productName;
    private String categoryName;
    private String productDescription;
    private String sourceSupply;
    private String productUrl;
    private String sku;

    /**
     * Sets only the product name and the direct video URL. Type stays null, so getType() reports
     * "0".
     */
    public VideoPlayerInfoBean(String productName, String videoUrl) {
        this.productName = productName;
        this.videoUrl = videoUrl;
    }

    /**
     * Sets the product fields and a video id and marks type "3", the same type the id-only
     * constructor uses. videoUrl is left null.
     */
    public VideoPlayerInfoBean(String productName, String videoId, String sourceSupply, String productUrl, String productDescription, String categoryName) {
        this.productName = productName;
        this.videoId = videoId;
        this.sourceSupply = sourceSupply;
        this.productUrl = productUrl;
        this.productDescription = productDescription;
        this.categoryName = categoryName;
        this.type = "3";
    }

    public VideoPlayerInfoBean(String videoId) {
        this.videoId = videoId;
        this.type = "3";
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    private String causeFailure;

    public void setCauseFailure(String causeFailure) {
        this.causeFailure = causeFailure;
    }

    public String getCauseFailure() {
        return causeFailure;
    }

    private String coverURL;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setSourceSupply(String sourceSupply) {
        this.sourceSupply = sourceSupply;
    }

    public String getSourceSupply() {
        return sourceSupply;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null type is reported as "0" without changing the field, so calling setType(null) and
     * never setting the type read the same.
     */
    public String getType() {
        return type == null ? "0" : type;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * Returns true only for a Boolean true or a Double exactly equal to 1.0. An Integer 1, a
     * String or null all give false.
     */
    public boolean isCollect() {
        // isCollect may hold a Boolean or a numeric value (1 means collected)
        if (isCollect instanceof Boolean) {
            if ((boolean) isCollect) {
                return true;
            }
        }
        if (isCollect instanceof Double) {
            if ((double) isCollect == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always stores a Boolean, so a value set here is read back through the Boolean branch of
     * isCollect().
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    private int commentCount;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    private String loginUserId;

}
