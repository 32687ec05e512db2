/*
 * Binds upload items to read-only preview tiles. A network URL is shown as a rounded image;
 * otherwise a video URL is shown as a thumbnail file that RecordVideoUtils fetches and this
 * adapter keeps in a map. The delete button stays hidden, and only the image view is wired for
 * child clicks.
 */
package moudle.cj.common.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.R;
import moudle.cj.common.dataCore.event.VideoReloadEvent;
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.RecordVideoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片/视频 for 预览
 */
public class CommonReviewImageAdapter extends BaseQuickAdapter<UploadImgBean, BaseViewHolder> {
    /**
     * Cache of thumbnail files keyed by video URL. It is filled only from the async callback, so
     * the first bind of a video runs the fetch and later binds reuse the file.
     */
    Map<String, File> tmp = new HashMap<>();

    public CommonReviewImageAdapter(List<UploadImgBean> list) {
        super(R.layout.recycler_item_upload_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImgBean item) {
        if (item == null) {
            return;
        }
        helper.setGone(R.id.iv_mask, false);
        helper.setGone(R.id.uploadImageDeleteView, false);
        // A net URL takes precedence, so an item that carries both a net URL and a video URL is
        // shown as a plain image with no mask.
        if (!TextUtils.isEmpty(item.getNetUrl())) {
            ImageLoader.loadOssRoundImage(mContext, item.getNetUrl(), helper.getView(R.id.uploadImageView));
        } else if (!TextUtils.isEmpty(item.getVideoUrl())) {
            helper.setGone(R.id.iv_mask, true);
            if (tmp.get(item.getVideoUrl()) != null) {
                ImageLoader.loadFileImage(mContext, tmp.get(item.getVideoUrl()), helper.getView(R.id.uploadImageView));
            } else {
                RecordVideoUtils.getTmpImageForVideo(item.getVideoUrl(), new RecordVideoUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(File file) {
                        if (file != null) {
                            tmp.put(item.getVideoUrl(), file);
                            ImageLoader.loadFileImage(mContext, file, helper.getView(R.id.uploadImageView));
                        } else {
                            // No thumbnail was produced, so nothing is cached and the next bind
                            // fetches again; the event carries the URL so listeners can react to
                            // it.
                            EventBus.getDefault().post(new VideoReloadEvent(item.getVideoUrl()));
                        }
                    }
                });
            }
        }
        helper.addOnClickListener(R.id.uploadImageView);
    }
}
