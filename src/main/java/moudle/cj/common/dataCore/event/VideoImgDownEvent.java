/*
 * Event carrying only a video id string, supplied at construction and replaceable through
 * setVideoId.
 */
package moudle.cj.common.dataCore.event;

public class VideoImgDownEvent {
    private String VideoId;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public VideoImgDownEvent(String videoId) {
        VideoId = videoId;
    }
}
