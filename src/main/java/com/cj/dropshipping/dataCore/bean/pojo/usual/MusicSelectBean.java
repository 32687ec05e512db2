/*
 * Mutable track record: each setter just stores its value, so keeping the fields consistent with
 * each other is left to the caller.
 */
package com.cj.dropshipping.dataCore.bean.pojo.usual;

import java.io.Serializable;

/**
 * A background music track for a video: name, icon, download address, local file and download
 * state (0 not downloaded, 1 downloading, 2 downloaded), selection.
 */
public class MusicSelectBean implements Serializable {
    private String musicName;
    /**
     * An int rather than a path; the icon is referred to by this number.
     */
    private int imgSrc;
    private String downloadUrl;
    private String musicLocalPath;
    /**
     * bDownLoadLocal and downloadStatus are set separately. Setting status 2 does not set this
     * flag, so both must be updated together.
     */
    private boolean bDownLoadLocal;
    /**
     * No range is enforced; any int that is set is returned as is.
     */
    private int downLaodProgress;
    private int downloadStatus;
    /**
     * False until set; because the class is Serializable, the flag is kept when the whole object
     * is serialized.
     */
    private boolean bSelect;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMusicLocalPath() {
        return musicLocalPath;
    }

    public void setMusicLocalPath(String musicLocalPath) {
        this.musicLocalPath = musicLocalPath;
    }

    public boolean isbDownLoadLocal() {
        return bDownLoadLocal;
    }

    public void setbDownLoadLocal(boolean bDownLoadLocal) {
        this.bDownLoadLocal = bDownLoadLocal;
    }

    public int getDownLaodProgress() {
        return downLaodProgress;
    }

    public void setDownLaodProgress(int downLaodProgress) {
        this.downLaodProgress = downLaodProgress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isbSelect() {
        return bSelect;
    }

    public void setbSelect(boolean bSelect) {
        this.bSelect = bSelect;
    }
}
