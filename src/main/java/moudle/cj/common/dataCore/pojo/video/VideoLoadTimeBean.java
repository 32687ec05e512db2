/*
 * Mutable holder for video load-time figures: an int count and two long totals. The fields are
 * public and also have getters and setters, so both paths touch the same values. Nothing here
 * computes, adds to or resets them.
 */
package moudle.cj.common.dataCore.pojo.video;

public class VideoLoadTimeBean {
    /**
     * All three fields start at zero, so a new instance reports no recorded loads.
     */
    public int videoLoadTimeCount = 0;
    public long allTimeVideo = 0L;
    public long allTimeVideoCount = 0L;

    public int getVideoLoadTimeCount() {
        return videoLoadTimeCount;
    }

    public void setVideoLoadTimeCount(int videoLoadTimeCount) {
        this.videoLoadTimeCount = videoLoadTimeCount;
    }

    public long getAllTimeVideo() {
        return allTimeVideo;
    }

    public void setAllTimeVideo(long allTimeVideo) {
        this.allTimeVideo = allTimeVideo;
    }

    public long getAllTimeVideoCount() {
        return allTimeVideoCount;
    }

    public void setAllTimeVideoCount(long allTimeVideoCount) {
        this.allTimeVideoCount = allTimeVideoCount;
    }
}
