/*
 * Builds message-notification rows. Each row shows the sender's name followed by a label for the
 * operation type, the creation time, optional text, and an unread dot. getOperateLabel maps the
 * type to a string resource, and bMessageRead decides whether the dot appears from the read
 * status.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumMineMessageListBean;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

/**
 * 帖子消息列表 Adapt
 */
public class ForumMineMessageListAdapt extends BaseQuickAdapter<ForumMineMessageListBean.DataBean.ListBean, BaseViewHolder> {
    public ForumMineMessageListAdapt(List<ForumMineMessageListBean.DataBean.ListBean> data) {
        super(R.layout.recycler_item_forum_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumMineMessageListBean.DataBean.ListBean item) {
        //初始化
        String publishTimeStr = DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormZomDate(item.getCreateTimeZone()));
        // The label is appended directly after the user name with no separator added here.
        helper.setText(R.id.operateView, item.getUserName() + getOperateLabel(item.getOperationType())).setText(R.id.timeView, publishTimeStr);
        // Null or empty content hides the content view instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.contentView, false);
        } else {
            helper.setGone(R.id.contentView, true).setText(R.id.contentView, item.getContent());
        }
        // The dot shows for any read status other than 1, so 2, 0 or an unknown value all count as
        // unread.
        helper.setGone(R.id.unReadMarkView, !bMessageRead(item.getReadStatus()));
        //添加点击事件
        helper.addOnClickListener(R.id.personHeadView);
        CommonAvatarView imageView = helper.getView(R.id.personHeadView);
        imageView.update(item.getUserImg(),item.getUserName());

    }

    /**
     * Types 1 to 10 each map to their own string. Any other value, including 0 or a negative, gets
     * the default label.
     */
    private String getOperateLabel(int operateType) {
        switch (operateType) {
            //评论
            case 1:
                return mContext.getString(R.string.forum_message_type_1);
            //回复你的评论
            case 2:
                return mContext.getString(R.string.forum_message_type_2);
            //点赞你的评论
            case 3:
                return mContext.getString(R.string.forum_message_type_3);
            //岗位你的评论
            case 4:
                return mContext.getString(R.string.forum_message_type_4);
            //关注你的帖子
            case 5:
                return mContext.getString(R.string.forum_message_type_5);
            //回复你的帖子
            case 6:
                return mContext.getString(R.string.forum_message_type_6);
            //你被加精
            case 7:
                return mContext.getString(R.string.forum_message_type_7);
            //收藏你的文章
            case 8:
                return mContext.getString(R.string.forum_message_type_8);
            //点赞你的问答
            case 9:
                return mContext.getString(R.string.forum_message_type_9);
            //点赞你的点评
            case 10:
                return mContext.getString(R.string.forum_message_type_10);
            default:
                return mContext.getString(R.string.forum_message_type_default);
        }
    }

    /**
     * Only the read value is compared in bMessageRead. The unread value is not used by that check.
     */
    public final static int FORUM_MESSAGE_READ_STATUS = 1;
    public final static int FORUM_MESSAGE_UN_READ_STATUS = 2;

    private boolean bMessageRead(int is_view) {
        return is_view == FORUM_MESSAGE_READ_STATUS;
    }

}
