package moudle.cj.common.dataCore.pojo.video;

/**
 * A video attached to a dispute, by its video id.
 */
public class VideoDisputeInfo {
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
