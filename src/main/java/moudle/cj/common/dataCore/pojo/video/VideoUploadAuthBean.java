package moudle.cj.common.dataCore.pojo.video;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Upload credentials of one video upload: the video's id, where to upload and the auth for it.
 */
public class VideoUploadAuthBean extends BaseNoResultResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String videoId;
        private String uploadAddress;
        private String uploadAuth;

        public String getVideoId() {
            return videoId;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public String getUploadAuth() {
            return uploadAuth;
        }
    }
}
