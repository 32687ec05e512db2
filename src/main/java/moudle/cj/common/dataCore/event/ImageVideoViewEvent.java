package moudle.cj.common.dataCore.event;

import java.util.List;

import moudle.cj.common.dataCore.pojo.UploadImgBean;

/**
 * Opens the image and video preview on the item at index of the list.
 */
public class ImageVideoViewEvent {
    private List<UploadImgBean> data;
    private int index;

    public ImageVideoViewEvent(List<UploadImgBean> data, int index) {
        this.data = data;
        this.index = index;
    }

    public List<UploadImgBean> getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
