/*
 * Response type carrying a video id and two URL strings, on top of the base response fields. It
 * only stores and returns values.
 */
package moudle.cj.common.dataCore.pojo.video;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ProductVideoPathBean extends BaseNoResultResponse {
    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String videoId;
    String fileURL;
    String downloadURL;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
