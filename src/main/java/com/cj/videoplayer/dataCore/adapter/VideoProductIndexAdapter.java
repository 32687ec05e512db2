/*
 * Binds video thumbnails in an index strip and marks the playing item. The cover comes from the
 * cover URL if present, otherwise from a bitmap cached in Constants.coverBitmap under the video
 * URL. With neither, the image is cleared and NoImgCallback receives the video URL and id.
 */
package com.cj.videoplayer.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.videoplayer.R;
import com.orhanobut.logger.Logger;

import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.utils.ImageLoader;

public class VideoProductIndexAdapter extends BaseQuickAdapter<VideoIdResponse.DataDTO, BaseViewHolder> {
    public VideoProductIndexAdapter(List<VideoIdResponse.DataDTO> list) {
        super(R.layout.recycler_item_video_product_index, list);
    }
    @Override
    protected void convert(BaseViewHolder helper, VideoIdResponse.DataDTO item) {
        if (item != null) {
            ImageView imageView = helper.getView(R.id.goodsImageView);
            if (!TextUtils.isEmpty(item.getCoverURL())) {
                Logger.e(item.getCoverURL());
                ImageLoader.loadOssImage(mContext, item.getCoverURL(), imageView);
            } else {
                if (item.getUrl() != null && Constants.coverBitmap.get(item.getUrl()) != null){
                    imageView.setImageBitmap(Constants.coverBitmap.get(item.getUrl()));
                }else{
                    // Clearing the drawable stops a recycled view from showing a previous video's
                    // cover. The callback fires on every bind of such a row until the cache holds
                    // a bitmap for that URL.
                    imageView.setImageDrawable(null);
                    if (noImgCallback!=null){
                        noImgCallback.onNoCover(item.getUrl(),item.getVideoId());
                    }
                }
            }
            // The playing item shows the play icon, since setGone true means visible, and draws
            // its cover at half opacity; other items draw theirs fully.
            helper.setGone(R.id.iv_play,item.isPlayingIndex());
            imageView.setAlpha(item.isPlayingIndex()?0.5f:1.0f);
        }
    }

    private NoImgCallback noImgCallback;

    public void setNoImgCallback(NoImgCallback noImgCallback) {
        this.noImgCallback = noImgCallback;
    }

    public interface NoImgCallback{
        void onNoCover(String videoUrl,String videoId);
    }
}
