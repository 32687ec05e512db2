/*
 * Binds each forum topic to a chip with its name, selected when the topic is followed.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The topic chips of the forum sign-in guide; a followed topic shows selected.
 */
public class LoginTopicAdapter extends BaseQuickAdapter<ForumTopicBean.DataBean, BaseViewHolder> {

    public LoginTopicAdapter(List<ForumTopicBean.DataBean> data) {
        super(R.layout.item_forum_login_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumTopicBean.DataBean item) {
        helper.setText(R.id.topicNameView, item.getTpName());
        // Set to true or false on every bind, so a recycled chip does not keep the previous
        // topic's state.
        helper.getView(R.id.topicNameView).setSelected(item.isfollow());
    }
}
