/*
 * Gson response holding the available variants of a video and picking one URL from them.
 * getPlayUrl prefers variants without a watermark id, and getDownloadUrl prefers variants with
 * one. Each runs three passes that get less strict as they go. Every pass skips null entries and
 * entries with an empty playURL, and both methods return "" when no entry has a URL.
 */
package moudle.cj.common.dataCore.pojo.video;

import android.text.TextUtils;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class VideoDownloadResponse extends BaseNoResultResponse {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * data must be non-null, since it is iterated directly. Example: with [{format "m3u8", no
     * watermark, url A}, {format "mp4", watermark "w1", url B}], pass one finds no unwatermarked
     * mp4, so pass two returns A.
     */
    public String getPlayUrl() {
        //获取无水印的mp4格式
        for (DataDTO dataBean : data) {
            // The format check ignores case, so "MP4" also matches.
            if (dataBean != null && "mp4".equalsIgnoreCase(dataBean.getFormat()) && TextUtils.isEmpty(dataBean.watermarkId) && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }
        //获取任意无水印的
        for (DataDTO dataBean : data) {
            if (dataBean != null && TextUtils.isEmpty(dataBean.watermarkId) && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }

        // Last resort: the first entry with any URL, whatever its format or watermark.
        for (DataDTO dataBean : data) {
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }
        return "";
    }

    /**
     * Mirror of getPlayUrl with the watermark condition inverted. With the same two-entry list,
     * pass one returns B, the watermarked mp4. Note that it still returns playURL; there is no
     * separate download field.
     */
    public String getDownloadUrl() {
        //获取有水印的mp4格式
        for (DataDTO dataBean : data) {
            if (dataBean != null && "mp4".equalsIgnoreCase(dataBean.getFormat()) && !TextUtils.isEmpty(dataBean.watermarkId) && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }
        //获取任意有水印的
        for (DataDTO dataBean : data) {
            if (dataBean != null && !TextUtils.isEmpty(dataBean.watermarkId) && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }

        for (DataDTO dataBean : data) {
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getPlayURL())) {

                return dataBean.getPlayURL();
            }
        }
        return "";
    }

    /**
     * One variant of a video: a URL, a container format and an optional watermark id, which is
     * empty or null when there is no watermark.
     */
    public static class DataDTO {

        private String playURL;
        private String format;
        private String watermarkId;

        public String getPlayURL() {
            return playURL;
        }

        public void setPlayURL(String playURL) {
            this.playURL = playURL;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getWatermarkId() {
            return watermarkId;
        }

        public void setWatermarkId(String watermarkId) {
            this.watermarkId = watermarkId;
        }
    }
}
