/*
 * Binds each product comment into a row with the user's name, the content, the creation date
 * formatted by DateUtils, and an avatar built from the account image and name.
 */
package com.cj.videoplayer.dataCore.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class VideoProductCommentListAdapter extends BaseQuickAdapter<VideoProductCommentPojo.ResultBean.ListBean, BaseViewHolder> {


    public VideoProductCommentListAdapter(List<VideoProductCommentPojo.ResultBean.ListBean> list) {
        super(R.layout.recycler_item_video_product_comment, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoProductCommentPojo.ResultBean.ListBean item) {
        // The item is read without a null check, so list entries must be non-null; null content
        // shows as empty text.
        helper.setText(R.id.userCommentNameView, item.getUserName())
                .setText(R.id.userCommentContentView, item.getContent() == null ? "" : item.getContent())
                .setText(R.id.userCommentDateView, DateUtils.getDateToStringEnMonthHHmmSS(item.getCreateDate()));
        CommonAvatarView commentUserImageViews = helper.getView(R.id.commentUserImageView);
        commentUserImageViews.update(item.getAccountImg(),item.getUserName());
        // Registering the avatar as a child click sends its taps to the host's
        // OnItemChildClickListener, apart from row clicks.
        helper.addOnClickListener(R.id.commentUserImageView);
    }
}
