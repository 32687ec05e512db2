/*
 * Renders forum article comments, each with avatar, nickname, time, text with clickable links,
 * translate and delete buttons, and a nested reply list bound by the inner ReplyAdapter. A comment
 * with more than two replies starts collapsed to two plus a "view all" footer; tapping it appends
 * the rest and records the expanded state on the bean. Reply taps are reported through
 * ReplyItemClickListener. Nested adapters copy the listener when created, so it must be set before
 * rows bind for reply-author taps to reach it. Translation toggles are redrawn by partial rebinds
 * keyed on an Integer payload or on a Bundle naming a reply index.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.function.ClickableMovementMethod;
import moudle.cj.common.ui.widget.ClickableSpanTextView;
import moudle.cj.common.utils.DateUtils;

public class ArticleCommentListAdapter extends BaseQuickAdapter<ArticleCommentBean, BaseViewHolder> {

    // 局部刷新翻译状态的 payload
    private static final int ADAPT_PAYLOAD_TRANSLATE_TAG = 533;

    /**
     * Host activity used to open profile and web screens; each launch checks it for null first.
     */
    private Activity mActivity;
    /**
     * Read at tap time by the reply click lambdas and passed into each new ReplyAdapter.
     */
    private ReplyItemClickListener replyItemClickListener;

    public ArticleCommentListAdapter(List<ArticleCommentBean> datas, Activity activity) {
        super(R.layout.adapter_item_article_comment_list, datas);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCommentBean item) {
        if (item != null) {
            // The translate label reads "view original" while the bean holds a translation and
            // "view translation" otherwise.
            helper.setText(R.id.tv_nickname, item.getName())
                   .setText(R.id.tv_translate, item.isbTranslate() ? R.string.label_view_original : R.string.label_view_translation);
            ((CommonAvatarView)helper.getView(R.id.img_header)).update(item.getImg(), item.getName());
            helper.setText(R.id.tv_time, DateUtils.getDateToStringMDHm(DateUtils.getCurrentTimeFormZomDate(item.getCreateTimeZone())));
            // These child clicks go to the OnItemChildClickListener that the host sets on this
            // adapter.
            helper.addOnClickListener(R.id.tv_translate).addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.img_header);
            // The delete icon is shown only when the comment's userId equals the signed-in user's
            // forumId.
            helper.setGone(R.id.iv_delete, TextUtils.equals(item.getUserId(), UserDataManager.instance().getUserInfo().getForumId()));
            //文字内容,处理跳转链接的问题
            setCommentContent(helper, item);
            if (!CommonUtils.listIsEmpty(item.getLtcmList())) {
                helper.setGone(R.id.rv_reply, true);
                helper.setVisible(R.id.view_divider, true);
                NoNestedRecyclerView recyclerView = helper.getView(R.id.rv_reply);
                // The layout manager and reply adapter are replaced on every bind, because the
                // row's list may be recycled from another comment. The divider is added only when
                // none exists, so dividers do not pile up across rebinds.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                DividerDecoration itemDecoration = DividerDecoration.newVerticalDividerWithMargin(mContext, 0, R.drawable.list_divider_white_1);
                itemDecoration.setDrawLast(false);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(itemDecoration);
                }
                int totalReplyCount = item.getLtcmList().size();
                ReplyAdapter replyAdapter;
                // Collapsed case: more than two replies and the bean not yet marked expanded.
                if (totalReplyCount > 2 && !item.isExpand()){
                    // A copy of the first two replies, so later appends to the adapter's data do
                    // not write into the bean's own list.
                    List<ArticleCommentBean.ReplyBean> replyBeanList = new ArrayList<>(item.getLtcmList().subList(0, 2));
                    replyAdapter = new ReplyAdapter(replyBeanList, replyItemClickListener, mActivity);
                    ViewGroup layoutView = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.footer_adapter_article_comment_reply_all, null);
                    replyAdapter.setFooterView(layoutView);
                    TextView tvAll = layoutView.findViewById(R.id.tv_all);
                    // The footer text shows the total reply count, not the number still hidden.
                    tvAll.setText(mContext.getString(R.string.forum_article_list_visual_all_reply, totalReplyCount));
                    ReplyAdapter finalReplyAdapter = replyAdapter;
                    tvAll.setOnClickListener(view->{
                        // Marking the bean expanded makes later binds of this row take the else
                        // branch and show every reply at once.
                        item.setExpand(true);
                        finalReplyAdapter.removeFooterView(layoutView);
                        // Example: with 5 replies the adapter holds items 0 and 1, so items 2 to 4
                        // are copied and appended, and notifyItemRangeInserted(2, 3) animates them
                        // in after the two already shown.
                        List<ArticleCommentBean.ReplyBean> replyBeanList1 = new ArrayList<>(item.getLtcmList().subList(2, item.getLtcmList().size()));
                        int start = replyBeanList1.size();
                        finalReplyAdapter.getData().addAll(replyBeanList1);
                        finalReplyAdapter.notifyItemRangeInserted(2, start);
                        Logger.d("=========test============ %s", finalReplyAdapter.getItemCount() + "/" + item.getLtcmList().size());
                    });
                } else {
                    // At most two replies, or already expanded: the adapter gets the bean's own
                    // list rather than a copy.
                    replyAdapter = new ReplyAdapter(item.getLtcmList(), replyItemClickListener, mActivity);
                }
                // Attaches the adapter to this row's nested list and makes it that list's adapter.
                replyAdapter.bindToRecyclerView(recyclerView);
                ReplyAdapter finalReplyAdapter1 = replyAdapter;
                // The parent position comes from getData().indexOf(item) at tap time, which is -1
                // if the comment is no longer in the list. The child position is the reply's index
                // in the nested adapter.
                replyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    ArticleCommentBean.ReplyBean reply = finalReplyAdapter1.getItem(position);
                    if (view.getId() == R.id.img_header){
                        if (reply != null && mActivity != null){
                            ForumMineActivity.startActivityInstance(mActivity, String.valueOf(reply.getUserId()), true);
                        }
                    } else if (view.getId() == R.id.tv_translate) {
                        if (replyItemClickListener != null){
                            replyItemClickListener.onReplyTranslateClick(item, reply, getData().indexOf(item), position);
                        }
                    } else if (view.getId() == R.id.iv_delete){
                        if ( replyItemClickListener != null){
                            replyItemClickListener.onReplyDeleteItemListener(reply, getData().indexOf(item), position);
                        }
                    }
                });
                // A tap on the reply row itself reports the parent comment bean and the reply.
                replyAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ArticleCommentBean.ReplyBean reply = finalReplyAdapter1.getItem(position);
                    if (replyItemClickListener != null) {
                        replyItemClickListener.onReplyItemClick(item, reply);
                    }
                });
            } else {
                // No replies: the nested list is removed from layout, while the divider is made
                // invisible but keeps its space.
                helper.setGone(R.id.rv_reply, false);
                helper.setVisible(R.id.view_divider, false);
            }
        }
    }

    /**
     * Builds the comment text, translated or original according to isbTranslate. Every URL match
     * becomes a blue, non-underlined clickable span that opens the URL in WebViewActivity.
     */
    private void setCommentContent(BaseViewHolder helper, ArticleCommentBean item){
        String orignalContent;
        if (item.isbTranslate()){
            orignalContent = item.getTranslateStr();
        } else {
            orignalContent = item.getContent();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(orignalContent);
        // 正则表达式，网址匹配
        String regex = "((?i)(http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(orignalContent);
        // 循环取出符合内容标签
        while (matcher.find()) {
            String http = matcher.group();
            // Span bounds are taken from the matcher, so each occurrence gets its own span.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 不显示下划线
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_bule2));
                }

                @Override
                public void onClick(View widget) {
                    String url = http;
                    if (url.startsWith("H")){
                        url = http.replaceFirst("H", "h");
                    }
                    if (mActivity != null){
                        WebViewActivity.startActivityInstance(mActivity, url, url);
                    }
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The clickable movement method is installed only when at least one link was found,
            // and is set again for each match.
            ClickableSpanTextView clickableSpanTextView = helper.getView(R.id.tv_content);
            clickableSpanTextView.setClickableMovementMethod(new ClickableMovementMethod());
        }
        helper.setText(R.id.tv_content, builder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payloads the full convert runs; otherwise only the first payload is examined.
        if (CommonUtils.listIsEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object tag = payloads.get(0);
            if (tag != null) {
                if (tag instanceof Integer) {
                    if ((Integer) tag == ADAPT_PAYLOAD_TRANSLATE_TAG) {
                        // Adapter positions include header rows, so the header count is subtracted
                        // to index the data list.
                        ArticleCommentBean item = getItem(position - getHeaderLayoutCount());
                        if (item != null) {
                            setCommentContent(holder, item);
                            holder.setText(R.id.tv_translate,item.isbTranslate() ? R.string.label_view_original : R.string.label_view_translation);
                        }
                    }
                } else if (tag instanceof Bundle) {
                    // A Bundle payload carries the reply's index under "position". The translate
                    // payload is forwarded to the nested ReplyAdapter so only that reply is
                    // redrawn.
                    int index = ((Bundle) tag).getInt("position");
                    RecyclerView view = holder.getView(R.id.rv_reply);
                    RecyclerView.Adapter adapter = view.getAdapter();
                    if (adapter != null && adapter instanceof ReplyAdapter){
                        ((ReplyAdapter)adapter).notifyItemChanged(index, ADAPT_PAYLOAD_TRANSLATE_TAG);
                    }
                }
            }
        }
    }

    public void setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
    }

    /**
     * Callbacks for reply interactions; position arguments are indexes in this adapter's data and
     * in the nested reply list.
     */
    public interface ReplyItemClickListener {
        void onReplyItemClick(ArticleCommentBean replyBean, ArticleCommentBean.ReplyBean item);//点击item回复

        void onReplyToUserClick(String userId, String toUserName, ArticleCommentBean.ReplyBean replyBean);//点击回复人名字时

        /**
         * Receives the parent comment's position first, then the reply's position within that
         * comment.
         */
        void onReplyDeleteItemListener(ArticleCommentBean.ReplyBean replyBean, int position, int childPosition);

        void onReplyTranslateClick(ArticleCommentBean parentBean, ArticleCommentBean.ReplyBean replyBean,int parentPosition, int replyChildPosition);
    }


    /**
     * Binds the replies of one comment. The listener and activity given at construction serve the
     * reply-author spans and link taps.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<ArticleCommentBean.ReplyBean, BaseViewHolder> {

        private ReplyItemClickListener clickListener;
        private Activity mActivity;
        public ReplyAdapter(List<ArticleCommentBean.ReplyBean> replyBeanList, ReplyItemClickListener listener, Activity activity) {
            super(R.layout.adapter_item_article_reply, replyBeanList);
            clickListener = listener;
            mActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleCommentBean.ReplyBean item) {
            if (item != null){
                helper.setText(R.id.tv_nickname, item.getName());
                setContentWord(helper, item);
                ((CommonAvatarView)helper.getView(R.id.img_header)).update(item.getImg(), item.getName());
                helper.setText(R.id.tv_time, DateUtils.getDateToStringMDHm(DateUtils.getCurrentTimeFormZomDate(item.getCreateTimeZone())));
                helper.addOnClickListener(R.id.tv_translate)
                    .addOnClickListener(R.id.iv_delete)
                    .addOnClickListener(R.id.img_header);
                // The delete icon is shown only for replies written by the signed-in user, matched
                // by forumId.
                helper.setGone(R.id.iv_delete, TextUtils.equals(UserDataManager.instance().getUserInfo().getForumId(), item.getUserId()));
            }

        }

        private void setContentWord(BaseViewHolder helper, ArticleCommentBean.ReplyBean item){
            String orignalContent;
            if (item.isbTranslate()){
                orignalContent = item.getTranslateStr();
            } else {
                orignalContent = item.getContent();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The prefix is added only when toUserId, commentId and replyId are non-null and
            // toUserName is non-empty; otherwise the content stands alone.
            if (item.getToUserId() != null && !CommonUtils.strIsEmpty(item.getToUserName()) && item.getCommentId() != null && item.getReplyId() != null){
                String toUserName = "@" + item.getToUserName() + ": ";
                builder.append(toUserName).append(orignalContent);
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (clickListener != null) {
                            clickListener.onReplyToUserClick(item.getToUserId(), item.getToUserName(), item);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // 不显示下划线
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_bule2));
                    }
                };
                // The author span covers the prefix only, up to and including the colon and space.
                builder.setSpan(span, 0, toUserName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(orignalContent);
            }

            // 正则表达式，网址匹配
            String regex = "((?i)(http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(orignalContent);
            // 循环取出符合内容标签
            while (matcher.find()) {
                String http = matcher.group();
                // Matching runs on the content alone, so match bounds are shifted by the length
                // of any "@name: " prefix in the builder. This keeps link spans after the
                // prefix.
                int start = builder.length() - orignalContent.length() + matcher.start();
                // Example: with the 6-character prefix "@Ann: " and a link found at offset 3 in
                // the content, the span runs from 9 to 9 plus the link length.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // 不显示下划线
                        ds.setUnderlineText(false);
                        ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_bule2));
                    }

                    @Override
                    public void onClick(View widget) {
                        String url = http;
                        if (url.startsWith("H")){
                            url = http.replaceFirst("H", "h");
                        }
                        if (mActivity != null){
                            WebViewActivity.startActivityInstance(mActivity, url, url);
                        }
                    }
                }, start, start + http.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            ClickableSpanTextView clickableSpanTextView = helper.getView(R.id.tv_content);
            clickableSpanTextView.setClickableMovementMethod(new ClickableMovementMethod());
            helper.setText(R.id.tv_content, builder)
                  .setText(R.id.tv_translate, item.isbTranslate() ? R.string.label_view_original : R.string.label_view_translation);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
            if (CommonUtils.listIsEmpty(payloads)) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                Object tag = payloads.get(0);
                if (tag != null) {
                    if (tag instanceof Integer) {
                        if ((Integer) tag == ADAPT_PAYLOAD_TRANSLATE_TAG) {
                            ArticleCommentBean.ReplyBean item = getItem(position);
                            if (item == null){
                                return;
                            }
                            setContentWord(holder, item);
                        }
                    }
                }
            }
        }
    }
}
