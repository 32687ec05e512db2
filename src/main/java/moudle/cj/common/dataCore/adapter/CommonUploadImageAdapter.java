/*
 * Binds upload items to editable tiles, taking the source in the order local path, net URL, video
 * URL, and falling back to an add-slot placeholder. Local images load directly and get a delete
 * button. Video thumbnails, for a local path with a video id or for a video URL, come from
 * RecordVideoUtils asynchronously and are cached by that path or URL. The delete button and the
 * image are both registered as child click views, so the host can tell a removal from a tap.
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
import moudle.cj.common.dataCore.pojo.UploadImgBean;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.RecordVideoUtils;

/**
 * 图片/视频 for 上传
 */
public class CommonUploadImageAdapter extends BaseQuickAdapter<UploadImgBean, BaseViewHolder> {
    /**
     * Thumbnail cache shared by local-video and remote-video rows; each key is the local path or
     * the video URL, whichever the row used.
     */
    Map<String, File> tmp = new HashMap<>();

    public CommonUploadImageAdapter(List<UploadImgBean> list) {
        super(R.layout.recycler_item_upload_image, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImgBean item) {
        if (item == null) {
            return;
        }
        // Hidden first for recycled rows; each video branch shows the mask again, the add slot its word.
        helper.setGone(R.id.iv_mask, false);
        helper.setGone(R.id.addImageLabelView, false);
        // The delete button is hidden first too; only a local image shows it.
        helper.setGone(R.id.uploadImageDeleteView, false);
        if (!TextUtils.isEmpty(item.getLocalPath())) {
            // A local path without a video id is treated as an image file, even when a video URL
            // is also set.
            if (TextUtils.isEmpty(item.getVideoId())) {
                ImageLoader.loadFileImage(mContext, new File(item.getLocalPath()), helper.getView(R.id.uploadImageView));
                helper.setGone(R.id.uploadImageDeleteView, true);
                // Example: localPath set, videoUrl set and netUrl empty gives the image plus the
                // video mask; once netUrl is filled, the mask is no longer shown.
                if (TextUtils.isEmpty(item.getNetUrl()) && !TextUtils.isEmpty(item.getVideoUrl())) {
                    helper.setGone(R.id.iv_mask, true);
                }
            } else {
                helper.setGone(R.id.iv_mask, true);
                if (tmp.get(item.getLocalPath()) != null) {
                    ImageLoader.loadFileImage2(mContext, tmp.get(item.getLocalPath()), helper.getView(R.id.uploadImageView));
                } else {
                    // The first bind for this path fetches the thumbnail; later binds find it in
                    // the cache checked just above.
                    RecordVideoUtils.getTmpImageForVideo(item.getLocalPath(), new RecordVideoUtils.OnLoadVideoImageListener() {
                        @Override
                        public void onLoadImage(File file) {
                            tmp.put(item.getLocalPath(), file);
                            ImageLoader.loadFileImage2(mContext, file, helper.getView(R.id.uploadImageView));
                        }
                    });
                }
            }
        } else if (!TextUtils.isEmpty(item.getNetUrl())) {
            // A remote image with no local copy is loaded with the plain loader rather than a
            // rounded one.
            ImageLoader.load(mContext, item.getNetUrl(), helper.getView(R.id.uploadImageView));
        } else if (!TextUtils.isEmpty(item.getVideoUrl())) {
            helper.setGone(R.id.iv_mask, true);
            if (tmp.get(item.getVideoUrl()) != null) {
                ImageLoader.loadFileImage2(mContext, tmp.get(item.getVideoUrl()), helper.getView(R.id.uploadImageView));
            } else {
                RecordVideoUtils.getTmpImageForVideo(item.getVideoUrl(), new RecordVideoUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(File file) {
                        // A null result leaves the cache empty, so a later bind tries the fetch
                        // again.
                        if (file != null) {
                            tmp.put(item.getVideoUrl(), file);
                            ImageLoader.loadFileImage2(mContext, file, helper.getView(R.id.uploadImageView));
                        }
                    }
                });
            }
        } else {
            // An item with no path or URL is the add slot, shown as a placeholder icon with its
            // word and no delete button.
            helper.setImageResource(R.id.uploadImageView, R.mipmap.common_order_add_img);
            helper.setGone(R.id.uploadImageDeleteView, false);
            helper.setGone(R.id.addImageLabelView, true);
        }
        // Registered on every row, including the add slot, where the delete view is hidden.
        helper.addOnClickListener(R.id.uploadImageDeleteView);
        helper.addOnClickListener(R.id.uploadImageView);
    }
}
