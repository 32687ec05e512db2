/*
 * Binds one member row of the follow lists: name, round avatar, and a state button whose label
 * depends on which list is shown and on the member's follow status. Taps on the button and on the
 * avatar go to the screen's item-child click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineAttentionBean;
import com.cj.dropshipping.general.activity.forum.mine.AttentionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import moudle.cj.common.utils.ImageLoader;

/**
 * The members the user follows, or the user's followers; the button unfollows in the first list
 * and follows back (or says already followed) in the second.
 */
public class AttentionAdapter extends BaseQuickAdapter<ForumMineAttentionBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Set by the screen; null or any value other than the mine-attention constant makes each row
     * go by its own follow status.
     */
    private String type;

    public AttentionAdapter(List<ForumMineAttentionBean.DataBean.ListBean> data) {
        super(R.layout.item_forum_attention, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumMineAttentionBean.DataBean.ListBean item) {
        // In the mine list every row reads followed; otherwise a follow_status of 0 gives the
        // follow label and any other value the followed label.
        boolean following = AttentionActivity.ATTENTION_TYPE_MINE_ATTENTION.equals(type) || item.getFollow_status() != 0;
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_states, following ? R.string.forum_label_followed : R.string.forum_label_follow)
                .addOnClickListener(R.id.tv_states)
                .addOnClickListener(R.id.personHeadView);
        ImageLoader.loadOssCircleImage(mContext, item.getImg(), helper.getView(R.id.personHeadView), R.mipmap.ic_default_head_image);
    }
}
