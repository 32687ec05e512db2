/*
 * Holds a play-info reply: getData gives the DataBean whose fileURL is the play address, and this
 * class sets neither field itself.
 */
package moudle.cj.common.dataCore.pojo.video;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Where a video can be played from.
 */
public class VideoPlayInfoResponse extends BaseNoResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fileURL;

        public String getFileURL() {
            return fileURL;
        }
    }
}
