/*
 * Adds one data field, a VideoIdResponse.DataDTO, to what BaseNoResultResponse provides. The
 * getter returns it as set, null included.
 */
package moudle.cj.common.dataCore.pojo.video;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class VideoUrlResponse extends BaseNoResultResponse {
    private VideoIdResponse.DataDTO data;

    public VideoIdResponse.DataDTO getData() {
        return data;
    }

    public void setData(VideoIdResponse.DataDTO data) {
        this.data = data;
    }

}
