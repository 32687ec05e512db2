package moudle.cj.common.dataCore.event;

/**
 * The video at videoPath is to be loaded again.
 */
public class VideoReloadEvent {
    private String videoPath;

    public VideoReloadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
