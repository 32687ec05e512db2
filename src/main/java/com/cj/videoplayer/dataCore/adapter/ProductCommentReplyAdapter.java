/*
 * Shows product comments, each with rating, avatar, time and a nested reply list bound to its own
 * ReplyAdapter. Long text is measured after layout and cut to three lines with a tap-to-expand
 * view. When a comment has more than two replies, only the first two show, and a footer toggles
 * the full list, keeping the choice on the comment bean. Taps on a reply's reply or delete button
 * reach ReplyItemClickListener. A partial refresh carrying a "del" Bundle removes one reply
 * without rebinding the row.
 */
package com.cj.videoplayer.dataCore.adapter;

import com.cj.dropshipping.dataCore.adapter.ProductCommentReplyImageAdapt;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.WordUtils;

public class ProductCommentReplyAdapter extends BaseQuickAdapter<ProductConsultationResponse.ListBean, BaseViewHolder> {

    public ProductCommentReplyAdapter(List<ProductConsultationResponse.ListBean> dataList) {
        super(R.layout.adapter_item_product_comment_list_video, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductConsultationResponse.ListBean item) {
        if (null != item) {

            //昵称
            helper.setText(R.id.tv_nickname, item.getUser_name());

            //动态内容
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvContentMore = helper.getView(R.id.tv_content_more);

            // The text shown and measured is the output of WordUtils.extractAllWordFromHtml, so
            // the three-line check counts lines of that text, not of the raw content.
            String termRightText = WordUtils.extractAllWordFromHtml(item.getContent());
            updateQueDescription(termRightText, tvContent, tvContentMore);

            CommonAvatarView imgHead = helper.getView(R.id.img_header);
            imgHead.update(item.getHead(),item.getUser_name());

            RatingBar userRatingBar = helper.getView(R.id.userRatingBarView);
            userRatingBar.setRating(item.getScore());


            //时间
            if(item.getCreateTime()>0){
                // Time falls back in order: createTime when positive, else server_time when
                // positive, else the craete_time string as given. So createTime 0 and server_time
                // 0 show craete_time unchanged.
                helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(item.getCreateTime()));
            }else{
                helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringEnMonthHHmmSS(item.getServer_time()) : item.getCraete_time());
            }

            helper.addOnClickListener(R.id.reportView);
            helper.addOnClickListener(R.id.deleteView);
            // Both buttons get click listeners, but only one is visible: isDeleted "1" shows
            // delete, anything else shows report. BRVAH's setVisible hides with INVISIBLE, so the
            // hidden button keeps its space.
            helper.setVisible(R.id.deleteView, TextUtils.equals("1", item.getIsDeleted()));
            helper.setVisible(R.id.reportView, !TextUtils.equals("1", item.getIsDeleted()));

            //回复集合
            if (!CommonUtils.listIsEmpty(item.getReply())) {
                helper.setGone(R.id.rv_reply, true);
                RecyclerView rvReply = helper.getView(R.id.rv_reply);
                // A new layout manager and reply adapter are made on every bind, so a recycled row
                // never keeps the reply list of a previous comment.
                rvReply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                ReplyAdapter replyAdapter;

                int sizeReply = item.getReply().size();
                // With 5 replies collapsed, replies 0 and 1 show, and the footer shows the
                // view-all text with 5; expanded, all 5 show with the collapse text. The lists are
                // copies, so removals in the child adapter do not touch item.getReply().
                if (sizeReply > 2) {
                    if (item.isExpand()) {
                        replyAdapter = new ReplyAdapter(new ArrayList<>(item.getReply()), true);
                    } else {
                        List<ProductConsultationResponse.ReplyBean> list = new ArrayList<>(item.getReply().subList(0, 2));
                        replyAdapter = new ReplyAdapter(list, true);
                    }
                    ViewGroup footerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.footer_adapter_product_comment_list_video, null);
                    replyAdapter.setFooterView(footerView);
                    TextView tvAll = footerView.findViewById(R.id.tv_all);
                    ImageView icon = footerView.findViewById(R.id.icon);
                    icon.setImageResource(item.isExpand() ? moudle.cj.common.R.mipmap.ic_product_comment_hide : moudle.cj.common.R.mipmap.ic_product_comment_open);
                    tvAll.setText(item.isExpand() ? mContext.getString(moudle.cj.common.R.string.label_collapse) : mContext.getString(moudle.cj.common.R.string.label_view_all_reply, sizeReply));

                    // The toggle writes the new state to the bean before updating icon, label and
                    // list, so a later rebind of this row rebuilds the same view. The outer
                    // adapter is not notified.
                    footerView.setOnClickListener((View v) -> {
                        item.setExpand(!item.isExpand());
                        icon.setImageResource(item.isExpand() ? moudle.cj.common.R.mipmap.ic_product_comment_hide : moudle.cj.common.R.mipmap.ic_product_comment_open);
                        tvAll.setText(item.isExpand() ? mContext.getString(moudle.cj.common.R.string.label_collapse) : mContext.getString(moudle.cj.common.R.string.label_view_all_reply, sizeReply));

                        List<ProductConsultationResponse.ReplyBean> lists = new ArrayList<>(item.getReply().subList(0, 2));
                        if (item.isExpand()) {
                            replyAdapter.setNewData(new ArrayList<>(item.getReply()));
                        } else {
                            replyAdapter.setNewData(lists);
                        }

                    });
                } else {
                    // Two or fewer replies need no footer; passing false lets ReplyAdapter hide
                    // the divider under the last reply.
                    replyAdapter = new ReplyAdapter(new ArrayList<>(item.getReply()), false);
                }

                replyAdapter.bindToRecyclerView(rvReply);
                //回复列表点击事件
                replyAdapter.setOnItemChildClickListener((adapter, view, replyPosition) -> {
                    // The listener gets the comment's index in the data list, which is the first
                    // equal element from getData().indexOf and excludes headers. It also gets
                    // replyPosition, the reply's index in the child adapter's data. Taps are
                    // dropped when no listener is set or the reply is null.
                    ProductConsultationResponse.ReplyBean replyBean = replyAdapter.getItem(replyPosition);
                    if (view.getId() == R.id.replyView && replyBean != null) {
                        //回复
                        if (null != replyItemClickListener) {
                            replyItemClickListener.onReplyToReplyListener(replyBean, getData().indexOf(item), replyPosition);
                        }
                    } else if (view.getId() == R.id.deleteView && replyBean != null) {
                        //删除
                        if (null != replyItemClickListener) {
                            replyItemClickListener.onReplyDeleteItemListener(replyBean, getData().indexOf(item), replyPosition);
                        }
                    }
                });

            } else {
                helper.setGone(R.id.rv_reply, false);
            }
        }
    }

    //设置评论内容，3行之后折叠，可点击全文显示
    private void updateQueDescription(String termRightText, TextView textView, TextView textViewMore) {

        // Posting waits until the TextView is laid out, so getWidth is its real width. A
        // StaticLayout built with the view's paint and width then counts how many lines the text
        // wraps to. Text of five lines shows three lines plus the more view, whose tap shows every
        // line and hides itself. Three lines or fewer show in full with the more view gone, which
        // also resets a recycled row.
        textView.post(() -> {
            Layout tvSkillCount = new StaticLayout(termRightText, textView.getPaint(), textView.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = tvSkillCount.getLineCount();
            if (lineCount > 3) {
                textView.setMaxLines(3);
                textView.setText(termRightText);

                textViewMore.setVisibility(View.VISIBLE);
                textViewMore.setOnClickListener((view -> {
                    textView.setText(termRightText);
                    textView.setMaxLines(Integer.MAX_VALUE);
                    textViewMore.setVisibility(View.GONE);
                }));
            } else {
                textView.setText(termRightText);
                textView.setMaxLines(Integer.MAX_VALUE);
                textViewMore.setVisibility(View.GONE);
            }
        });
    }


    //局部刷新：按 payload 删除指定回复
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list skips the full rebind. Only the first payload is read, and it
        // must be a Bundle with action "del" and an int replyPos; for example, replyPos 1 removes
        // the second shown reply. Non-Bundle payloads and other actions change nothing.
        if (CommonUtils.listIsEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if (null != payload && payload instanceof Bundle) {
                Bundle bundle = (Bundle) payload;
                // Bundle.getInt returns 0 when the key is absent, so a "del" payload without
                // replyPos targets the first reply.
                int replyPos = bundle.getInt("replyPos");
                String action = bundle.getString("action");
                RecyclerView childRecyclerView = holder.getView(R.id.rv_reply);
                RecyclerView.Adapter childRecyclerViewAdapter = childRecyclerView.getAdapter();
                if (null != action && action.equals("del")) {
                    if (childRecyclerViewAdapter instanceof ReplyAdapter) {
                        ReplyAdapter childReplyAdapter = (ReplyAdapter) childRecyclerViewAdapter;
                        ProductConsultationResponse.ReplyBean removedReply = childReplyAdapter.getItem(replyPos);
                        childReplyAdapter.remove(replyPos);
                        // The reply is also removed from the comment bean, matched by equals,
                        // because the child adapter holds a copy. The adapter position minus the
                        // header count gives the bean's index in the data list.
                        ProductConsultationResponse.ListBean parentItem = getItem(position - getHeaderLayoutCount());
                        if (null != removedReply && null != parentItem && null != parentItem.getReply()) {
                            parentItem.getReply().remove(removedReply);
                        }
                    }
                }
            }
        }

    }

    public void setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
    }

    /**
     * Stays null until setReplyItemClickListener is called; reply taps are ignored while it is
     * null.
     */
    private ReplyItemClickListener replyItemClickListener;

    /**
     * sectionPosition is the comment's index in this adapter's data list, and replyPosition is the
     * reply's index in its nested adapter.
     */
    public interface ReplyItemClickListener {
        void onReplyToReplyListener(ProductConsultationResponse.ReplyBean replyItemBean, int sectionPosition, int replyPosition);

        void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean replyItemBean, int sectionPosition, int replyPosition);
    }

    /**
     * Binds the replies of one comment, with their text, avatar, time, buttons, divider and an
     * image grid.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<ProductConsultationResponse.ReplyBean, BaseViewHolder> {
        /**
         * True when more than two replies exist and a footer follows the rows; then every reply,
         * the last included, shows its divider.
         */
        private boolean bShowLastLine;

        ReplyAdapter(List<ProductConsultationResponse.ReplyBean> dataList, boolean bShowLastLine) {
            super(R.layout.adapter_item_product_comment_reply_video, dataList);
            this.bShowLastLine = bShowLastLine;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductConsultationResponse.ReplyBean item) {
            if (null != item) {

                //昵称
                helper.setText(R.id.tv_nickname, item.getUser_name());

                //动态内容
                TextView tvContentMore = helper.getView(R.id.tv_content_more);
                //动态内容
                TextView tvContent = helper.getView(R.id.tv_content);
                String termRightText = WordUtils.extractAllWordFromHtml(item.getContent());
                updateQueDescription(termRightText, tvContent, tvContentMore);

                //头像
                CommonAvatarView imgHead = helper.getView(R.id.img_header);
                imgHead.update(item.getHead(),item.getUser_name());


                // Same time fallback as the comment row, but the first field tried here is
                // getCraeteTime.
                if(item.getCraeteTime()>0){
                    helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(item.getCraeteTime()));
                }else{
                    helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringEnMonthHHmmSS(item.getServer_time()) : item.getCraete_time());
                }

                helper.addOnClickListener(R.id.deleteView);
                helper.addOnClickListener(R.id.replyView);
                // Here setGone(id, true) means visible. isReplay "1" shows the reply button and
                // hides delete. Otherwise reply is hidden, and delete shows only when isDeleted is
                // "1".
                if (TextUtils.equals("1", item.getIsReplay())) {
                    helper.setGone(R.id.replyView, true);
                    helper.setGone(R.id.deleteView, false);
                } else {
                    helper.setGone(R.id.replyView, false);
                    if (TextUtils.equals("1", item.getIsDeleted())) {
                        helper.setGone(R.id.deleteView, true);
                    } else {
                        helper.setGone(R.id.deleteView, false);
                    }
                }

                if (bShowLastLine) {
                    helper.setVisible(R.id.view_divider, true);
                } else {
                    // Without a footer, only the last reply hides its divider: with 2 replies,
                    // position 0 shows it and position 1 does not.
                    int lastIndex;
                    if (helper.getAdapterPosition() == getData().size() - 1) {
                        lastIndex = 0;
                    } else {
                        lastIndex = 1;
                    }
                    helper.setVisible(R.id.view_divider, lastIndex == 1);
                }


                // The image field holds one path or a comma-separated list: "a,b,c" gives three
                // entries, "a" gives one, and an empty or null value gives none. String.split
                // drops trailing empty parts, so "a,b," gives two.
                List<String> commentListImg = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getImage())) {
                    if (!item.getImage().contains(",")) {
                        commentListImg.add(item.getImage());
                    } else {
                        Collections.addAll(commentListImg, item.getImage().split(","));
                    }
                }

                RecyclerView rvReplyImg = helper.getView(R.id.rv_img);
                // The grid manager and spacing decoration are added only once per RecyclerView. A
                // recycled row already has them, and adding the decoration again would stack the
                // spacing.
                if(rvReplyImg.getLayoutManager() == null){
                    rvReplyImg.setLayoutManager(new GridLayoutManager(mContext,3));
                    GridDividerDecoration decoration = new GridDividerDecoration
                            .Builder(mContext)
                            .setColor(ContextCompat.getColor(mContext,moudle.cj.common.R.color.transparent))
                            .setHorizontalSpan(moudle.cj.common.R.dimen.dimen5dp)
                            .setVerticalSpan(moudle.cj.common.R.dimen.dimen3dp)
                            .setShowLastLine(false)
                            .build();
                    rvReplyImg.addItemDecoration(decoration);
                }
                ProductCommentReplyImageAdapt replyImageAdapt = null;
                // A recycled row reuses its image adapter; the cast expects the
                // ProductCommentReplyImageAdapt that this code binds.
                if(rvReplyImg.getAdapter()!=null){
                    replyImageAdapt = (ProductCommentReplyImageAdapt) rvReplyImg.getAdapter();
                }
                if(replyImageAdapt == null){
                    replyImageAdapt = new ProductCommentReplyImageAdapt(new ArrayList<>());
                    replyImageAdapt.bindToRecyclerView(rvReplyImg);
                }
                // An empty image list clears the old data and hides the grid, so a recycled row
                // shows no images of an earlier reply.
                if (CommonUtils.listIsEmpty(commentListImg)){
                    replyImageAdapt.setNewData(new ArrayList<>());
                    rvReplyImg.setVisibility(View.GONE);
                }else{
                    rvReplyImg.setVisibility(View.VISIBLE);
                    replyImageAdapt.setNewData(commentListImg);
                }
                replyImageAdapt.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ProductCommentReplyImageAdapt commentImageAdapter = (ProductCommentReplyImageAdapt) adapter;

                        if (commentImageAdapter!=null){
                            int size = commentImageAdapter.getData().size();
                        }
                    }
                });

            }
          
        }
        //设置评论内容，3行之后折叠，可点击全文显示
        private void updateQueDescription(String termRightText, TextView textView, TextView textViewMore) {
            // This static nested class cannot call the outer adapter's instance method, so it
            // repeats the same three-line collapse logic.
            textView.post(() -> {
                Layout tvSkillCount = new StaticLayout(termRightText, textView.getPaint(), textView.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                int lineCount = tvSkillCount.getLineCount();

                if (lineCount > 3) {

                    textView.setMaxLines(3);
                    textView.setText(termRightText);
                    textViewMore.setVisibility(View.VISIBLE);
                    textViewMore.setOnClickListener((view -> {
                        textView.setText(termRightText);
                        textView.setMaxLines(Integer.MAX_VALUE);
                        textViewMore.setVisibility(View.GONE);
                    }));
                } else {
                    textView.setText(termRightText);
                    textView.setMaxLines(Integer.MAX_VALUE);
                    textViewMore.setVisibility(View.GONE);
                }
            });
        }

    }


}
