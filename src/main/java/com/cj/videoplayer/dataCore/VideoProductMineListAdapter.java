package com.cj.videoplayer.dataCore;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.videoplayer.R;

import java.io.File;
import java.util.List;

import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class VideoProductMineListAdapter extends BaseQuickAdapter<VideoPlayerInfoBean, BaseViewHolder> {
    /**
     * Selects the delete button label in convert: 1, 2 and 3 give Remove, Unlike and Delete. The
     * default 0, or any other value, leaves the label as the layout has it. It is read at bind
     * time, so a change applies only to rows bound afterwards.
     */
    private int type;

    public VideoProductMineListAdapter(List<VideoPlayerInfoBean> list) {
        super(R.layout.recycler_item_video_product, list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPlayerInfoBean item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getCoverURL())) {
                ImageLoader.loadOssImage(mContext, item.getCoverURL(), helper.getView(R.id.goodsImageView));
            } else {
                // With no cover URL the code looks for a local JPEG in the saved-image folder,
                // named by the MD5 of the video id plus ".jpg".
                File file= new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(item.getVideoId()) + ".jpg");
                if (file.exists()) {
                    ImageLoader.loadFileImage(mContext, file, ((ImageView) helper.getView(R.id.goodsImageView)));
                } else {
                    ImageLoader.loadOssImage(mContext, item.getCoverURL(), helper.getView(R.id.goodsImageView));
                }
            }
            // In BRVAH, setGone(id, true) makes the view visible and false makes it gone. So
            // status "-1" shows the delete layout and hides the counts bar, and any other status
            // does the reverse.
            if (TextUtils.equals("-1", item.getStatus())) {
                helper.setGone(R.id.deleteLayout, true);
                helper.setGone(R.id.bottom, false);
                helper.addOnClickListener(R.id.deleteView);
                switch (type) {
                    case 1:
                        helper.setText(R.id.deleteView, "Remove");
                        break;
                    case 2:
                        helper.setText(R.id.deleteView, "Unlike");
                        break;
                    case 3:
                        helper.setText(R.id.deleteView, "Delete");
                        break;
                    default:
                        break;
                }

            } else {
                helper.setGone(R.id.bottom, true);
                helper.setGone(R.id.deleteLayout, false);
                helper.setText(R.id.likeNum, CommonUtils.formatNumToThousandNew(item.getLikeNum()));
                helper.setText(R.id.payNum, CommonUtils.formatNumToThousandNew(item.getBuyNum()));
                helper.setText(R.id.downNum, CommonUtils.formatNumToThousandNew(item.getDownloadNum()));

            }
            // Every bind first resets these views because row views are recycled; without this, a
            // row could keep the counters of a previous item. Buy type 1 then shows only the pay
            // count and icon. Type 2 shows the pay and download counts with their icons, shows
            // view1 and view2 and hides view0. Any other type leaves all four counters hidden.
            helper.setGone(R.id.ic_pay, true);
            helper.setGone(R.id.ic_down, true);
            helper.setGone(R.id.payNum, true);
            helper.setGone(R.id.downNum, true);
            helper.setGone(R.id.view0, false);
            helper.setGone(R.id.view1, true);
            helper.setGone(R.id.view2,true);
            if (item.getCopyrightBuyType() == 1) {
                helper.setGone(R.id.payNum, false);
                helper.setGone(R.id.ic_pay, false);
            } else if (item.getCopyrightBuyType() == 2) {
                helper.setGone(R.id.payNum, false);
                helper.setGone(R.id.ic_pay, false);
                helper.setGone(R.id.downNum, false);
                helper.setGone(R.id.ic_down, false);
                helper.setGone(R.id.view0,true);
                helper.setGone(R.id.view1, false);
                helper.setGone(R.id.view2,false);
            }
        }
    }
}
