package moudle.cj.common.dataCore.pojo;

/**
 * An image or video of a review or upload list: the local file before upload, the address
 * after it (netUrl for images, videoUrl and videoId for videos), the upload's id and file name.
 */
public class UploadImgBean {
    private String localPath;
    private String netUrl;
    private String videoUrl;
    private String videoId;
    private String uuuid;
    private String fileName;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUuuid() {
        return uuuid;
    }

    public void setUuuid(String uuuid) {
        this.uuuid = uuuid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
