/*
 * Base fragment for a ViewPager feed of video-id entries, holding the entry list, the adapter and
 * the pager for subclasses to fill and bind. After layout it restyles the shared error view with a
 * video error image and a black background.
 */
package com.cj.videoplayer.ui.fragmentNew;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.adapter.video.Tiktok2NewAdapter;
import com.cj.videoplayer.ui.mvp.contract.NewVideoPlay2Contract;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppMainPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseWithErrorViewFragment;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;

public abstract class BaseVideoPlayNewFragment extends BaseWithErrorViewFragment<NewVideoPlayAppMainPresenter> implements NewVideoPlay2Contract.View {
    protected List<VideoIdResponse.DataDTO> mVideoList = new ArrayList<>();
    protected Tiktok2NewAdapter mTiktok2Adapter;
    protected ViewPager mViewPager;

    public List<VideoIdResponse.DataDTO> getmVideoList() {
        // Returns the live list, so changes made by callers are seen by the adapter's data source.
        return mVideoList;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (getView() != null) {
            // Posting defers the restyling to a later pass of the message loop. The repeated
            // getView check skips it when the view has been destroyed by then.
            getView().post(() -> {
                if (getView() == null) {
                    return;
                }
                ImageView netWorkErrorImageView = getView().findViewById(moudle.cj.common.R.id.netWorkErrorImageView);
                netWorkErrorImageView.setImageResource(R.mipmap.video_bg_new_error);
                getView().findViewById(moudle.cj.common.R.id.error_group).setBackgroundColor(ContextCompat.getColor(getView().getContext(), moudle.cj.common.R.color.color_black));
            });
        }
    }

}
