/*
 * Mutable record for a local video, plus the Parcelable code that flattens it. writeToParcel
 * writes the fifteen fields in a fixed order, and the Parcel constructor, which CREATOR calls,
 * reads them back in the same order, so the two lists must change together. Every other member is
 * a getter or a setter, except that videoId has a getter only.
 */
package com.cj.dropshipping.dataCore.bean.realm;

import android.os.Parcel;
import android.os.Parcelable;

/** A local video record (a download or a draft); Parcelable, as the screens read it from their intents. */
public class VideoManagementBean implements Parcelable {
    private long downloadID;
    private boolean downloaded;
    private String id;
    private String origin;
    private String path;
    private String productIntroduce;
    private String productLink;
    private String productName;
    private String selectCategory;
    private String title;
    private int type;
    private String url;
    private String vid;
    private String videoId;
    private String videoThumbnail;

    /**
     * The no-arg constructor leaves every field at its default: null for Strings, 0 for numbers,
     * false for booleans.
     */
    public VideoManagementBean() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected VideoManagementBean(Parcel in) {
        downloadID = in.readLong();
        // downloaded travels as one byte. Any non-zero byte reads as true, so the 1 written in
        // writeToParcel comes back as true and 0 comes back as false.
        downloaded = in.readByte() != 0;
        id = in.readString();
        origin = in.readString();
        path = in.readString();
        productIntroduce = in.readString();
        productLink = in.readString();
        productName = in.readString();
        selectCategory = in.readString();
        title = in.readString();
        // type is the only int, read here between title and url, exactly where writeToParcel puts
        // it; moving either line without the other shifts every later field.
        type = in.readInt();
        url = in.readString();
        vid = in.readString();
        videoId = in.readString();
        videoThumbnail = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; the system calls createFromParcel to rebuild
     * an object and newArray to size arrays of it.
     */
    public static final Creator<VideoManagementBean> CREATOR = new Creator<VideoManagementBean>() {
        @Override
        public VideoManagementBean createFromParcel(Parcel in) {
            return new VideoManagementBean(in);
        }

        @Override
        public VideoManagementBean[] newArray(int size) {
            // Returns an array of nulls of the requested size and does not fill it.
            return new VideoManagementBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds here since only primitives and
        // Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor one for one: adding a field means
        // writing it and reading it at the same position in both.
        dest.writeLong(downloadID);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeString(id);
        dest.writeString(origin);
        dest.writeString(path);
        dest.writeString(productIntroduce);
        dest.writeString(productLink);
        dest.writeString(productName);
        dest.writeString(selectCategory);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(vid);
        dest.writeString(videoId);
        // writeString accepts null and readString then returns null, so unset Strings survive the
        // round trip.
        dest.writeString(videoThumbnail);
    }

    /**
     * downloadID is a long and travels with writeLong and readLong, so its full range is kept.
     */
    public long getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * videoId has no setter; the Parcel constructor is the only member here that assigns it.
     */
    public String getVideoId() {
        return videoId;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }
}
