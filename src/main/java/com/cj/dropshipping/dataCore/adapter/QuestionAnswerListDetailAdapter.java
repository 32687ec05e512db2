/*
 * Binds discussion entries: avatar, author name, signature, the content stripped to plain text,
 * thousand-formatted view, reply and like counts, and the liked state of the praise view. The row
 * shows either a large image or a small one, picked from a rough estimate of how many lines the
 * text fills. onBindViewHolder adds a partial rebind: a "praise" payload refreshes only the like
 * count and state, leaving the rest of the row, including image loading, untouched.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.WordUtils;

/**
 * 讨论问答列表adaper
 */
public class QuestionAnswerListDetailAdapter extends BaseQuickAdapter<QuestionAnswerDetailResponse.DataBean.QuestionDataBean, BaseViewHolder> {

    public QuestionAnswerListDetailAdapter(List<QuestionAnswerDetailResponse.DataBean.QuestionDataBean> dataBeanList) {
        super(R.layout.adapter_item_ques_answer_detail_list, dataBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAnswerDetailResponse.DataBean.QuestionDataBean item) {
        // A null entry is skipped and binds nothing.
        if (item==null){
            return;
        }
        CommonAvatarView avatarView = helper.getView(R.id.rv_header);
        avatarView.update(item.getImg(), item.getName());

        String content = WordUtils.extractAllWordFromHtml(item.getContent());
        TextView tvDescription = helper.getView(R.id.tv_description);
        // Share, avatar and praise taps go to the adapter's child-click listener.
        helper.setText(R.id.tv_username, item.getName())
                .setText(R.id.tv_style, item.getQianming())
                .setText(R.id.tv_description, content)
                .setText(R.id.tv_visit, CommonUtils.formatNumToThousand(item.getViews()))
                .setText(R.id.tv_comment, CommonUtils.formatNumToThousand(item.getReplies()))
                .setText(R.id.tv_praise, CommonUtils.formatNumToThousand(item.getZan()))
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.rv_header)
                .addOnClickListener(R.id.tv_praise);

        helper.getView(R.id.tv_praise).setSelected(item.getIsZan() == 1);
        //去计算描述文字是否超过3行
        int tvWidth = (DpPxUtils.getWidth(mContext) - DpPxUtils.dip2px(mContext, 12.0F) * 2) ;
        float textLength = tvDescription.getPaint().measureText(content);
        // Lines are estimated by dividing the single-line text width by that width and truncating,
        // so 2500px of text gives 2; word wrapping is not taken into account.
        int lineCount = (int) (textLength / tvWidth);
        boolean isEmptyImage = CommonUtils.strIsEmpty(item.getMainImg());
        boolean isVisiblePicture = !isEmptyImage;
        // Under three estimated lines the image is shown large, otherwise small; with no main
        // image both image views are hidden.
        if (lineCount < 3) {
            helper.setGone(R.id.img_big_picture, isVisiblePicture)
                    .setGone(R.id.img_picture, false);
            if (!isEmptyImage) {
                //加载大的背景图
                ImageLoader.loadOssRoundImage2(mContext, item.getMainImg(), helper.getView(R.id.img_big_picture));
            }

        } else {
            helper.setGone(R.id.img_big_picture, false)
                    .setGone(R.id.img_picture, isVisiblePicture);
            if (!isEmptyImage) {
                //加载小图片
                ImageLoader.loadOssRoundImage2(mContext, item.getMainImg(), helper.getView(R.id.img_picture));
            }
        }

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is checked, and any other value leaves the row as it is; a
            // null item is skipped.
            if (payloads.get(0).equals("praise")) {
                QuestionAnswerDetailResponse.DataBean.QuestionDataBean item = getItem(position);
                if (item != null) {
                    holder.setText(R.id.tv_praise, CommonUtils.formatNumToThousand(item.getZan()));
                    holder.getView(R.id.tv_praise).setSelected(item.getIsZan() == 1);
                }
            }
        }
    }
}
