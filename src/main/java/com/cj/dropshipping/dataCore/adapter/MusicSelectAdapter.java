/*
 * Binds each background track to a row with its name, icon resource, download and loading
 * indicators, and selected state.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.usual.MusicSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The background tracks under a video being edited: icon, name, download state; the chosen one
 * shows selected.
 */
public class MusicSelectAdapter extends BaseQuickAdapter<MusicSelectBean, BaseViewHolder> {

    public MusicSelectAdapter(List<MusicSelectBean> data) {
        super(R.layout.recycler_item_video_mix_music, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicSelectBean item) {
        // setGone shows a view when its flag is true. The download icon shows when the track is
        // not local and its status is not 2; the loading view shows only while the status is 1.
        helper.setText(R.id.musicNameView, item.getMusicName())
                .setImageResource(R.id.musicImageView, item.getImgSrc())
                .setGone(R.id.musicDownloadView, !item.isbDownLoadLocal() && item.getDownloadStatus() != 2)
                .setGone(R.id.musicLoadingView, item.getDownloadStatus() == 1);
        // Set on every bind so a recycled row does not keep another track's selection.
        helper.itemView.setSelected(item.isbSelect());
    }
}
