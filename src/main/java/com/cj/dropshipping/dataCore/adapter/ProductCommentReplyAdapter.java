/*
 * Binds product comments into a list where each row shows the author, time, content clipped to
 * three lines with a tap-to-expand control, report or delete controls and a nested list of
 * replies. When a comment has more than two replies, the nested adapter gets a footer that
 * switches between the first two and all of them, and the choice is kept in the comment's expand
 * flag so a rebind restores it. Taps on a reply's reply or delete control go to
 * ReplyItemClickListener with the comment's index in the outer data and the reply's position in
 * the nested list. A partial rebind with a Bundle payload whose action is "del" removes one reply
 * from both the nested adapter and the comment's own reply list.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.general.activity.product.ProductCommentReplyActivity;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.WordUtils;

public class ProductCommentReplyAdapter extends BaseQuickAdapter<ProductConsultationResponse.ListBean, BaseViewHolder> {

    /**
     * Receives reply and delete taps from the nested reply lists; while it is null those taps are
     * ignored.
     */
    private ReplyItemClickListener replyItemClickListener;

    public ProductCommentReplyAdapter(List<ProductConsultationResponse.ListBean> data) {
        super(R.layout.adapter_item_product_comment_list, data);
    }

    /**
     * Each bind builds a new layout manager and a new ReplyAdapter for the nested list, so the
     * reply rows always come from the current comment rather than from whatever a recycled holder
     * showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, ProductConsultationResponse.ListBean item) {
        if (item != null) {
            helper.setText(R.id.tv_nickname, item.getUser_name());
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvContentMore = helper.getView(R.id.tv_content_more);
            String description = WordUtils.extractAllWordFromHtml(item.getContent());
            updateQueDescription(description, tvContent, tvContentMore);
            CommonAvatarView avatarView = helper.getView(R.id.img_header);
            avatarView.update(item.getHead(), item.getUser_name());
            // createTime wins when positive; otherwise server_time is formatted when positive, and
            // if both are zero or less the raw Craete_time string is shown unformatted.
            if (item.getCreateTime() > 0) {
                helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(item.getCreateTime()));
            } else {
                helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringEnMonthHHmmSS(item.getServer_time()) : item.getCraete_time());
            }
            // Registered child clicks are delivered to this outer adapter's item-child click
            // listener, which is set by the caller.
            helper.addOnClickListener(R.id.reportView);
            helper.addOnClickListener(R.id.deleteView);
            // Delete and report are exclusive: isDeleted equal to "1" shows delete and hides
            // report, and any other value, including null, does the reverse; setVisible hides with
            // INVISIBLE, so the hidden control still takes its space.
            helper.setVisible(R.id.deleteView, TextUtils.equals("1", item.getIsDeleted()));
            helper.setVisible(R.id.reportView, !TextUtils.equals("1", item.getIsDeleted()));
            if (!CommonUtils.listIsEmpty(item.getReply())) {
                helper.setGone(R.id.rv_reply, true);
                RecyclerView replyRecyclerView = helper.getView(R.id.rv_reply);
                replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Captured at bind time and reused by the footer's click handler to build the
                // "view all" label.
                final int replySize = item.getReply().size();
                ReplyAdapter replyAdapter;
                // Only lists longer than two get the toggle footer; for example, 5 collapsed
                // replies show replies 0 and 1 plus a footer labelled with 5, and expanding shows
                // all 5 with a collapse label, while 1 or 2 replies are all shown with no footer.
                if (replySize > 2) {
                    if (item.isExpand()) {
                        // Passing true keeps a divider under the last reply, which sits above the
                        // footer.
                        replyAdapter = new ReplyAdapter(new ArrayList<>(item.getReply()), true);
                    } else {
                        // The collapsed view gets a copy of the first two replies, and the
                        // expanded view a copy of them all.
                        List<ProductConsultationResponse.ReplyBean> replyList = new ArrayList<>(item.getReply().subList(0, 2));
                        replyAdapter = new ReplyAdapter(replyList, true);
                    }
                    //@Description 底部加载更多布局
                    ViewGroup footerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.footer_adapter_product_comment_list, null);
                    replyAdapter.setFooterView(footerView);
                    final TextView tvAllReply = footerView.findViewById(R.id.tv_all);
                    final ImageView iv = footerView.findViewById(R.id.icon);
                    iv.setImageResource(item.isExpand() ? R.mipmap.ic_product_comment_hide : R.mipmap.ic_product_comment_open);
                    tvAllReply.setText((item.isExpand() ? mContext.getString(R.string.label_collapse) : mContext.getString(R.string.label_view_all_reply, replySize)));

                    final ReplyAdapter adapter = replyAdapter;
                    footerView.setOnClickListener(v -> {
                        // The flag lives on the comment bean, so a later full rebind of this row
                        // starts in the same collapsed or expanded state.
                        item.setExpand(!item.isExpand());
                        iv.setImageResource(item.isExpand() ? R.mipmap.ic_product_comment_hide : R.mipmap.ic_product_comment_open);
                        tvAllReply.setText((item.isExpand() ? mContext.getString(R.string.label_collapse) : mContext.getString(R.string.label_view_all_reply, replySize)));
                        // Math.min keeps subList in range if deletions have left fewer than two
                        // replies; with one reply left this yields subList(0, 1).
                        List<ProductConsultationResponse.ReplyBean> replyList = new ArrayList<>(item.getReply().subList(0, Math.min(2, item.getReply().size())));
                        if (item.isExpand()) {
                            // The nested adapter always gets a copy, so removing from it does not
                            // change item.getReply(); the "del" payload path removes from both
                            // lists for that reason.
                            adapter.setNewData(new ArrayList<>(item.getReply()));
                        } else {
                            adapter.setNewData(replyList);
                        }
                    });
                } else {
                    replyAdapter = new ReplyAdapter(new ArrayList<>(item.getReply()), false);
                }
                // The adapter must be bound to the RecyclerView before its rows can be shown and
                // its child clicks delivered.
                replyAdapter.bindToRecyclerView(replyRecyclerView);
                final ReplyAdapter adapter = replyAdapter;
                // position is within the nested adapter's current data, so while collapsed it only
                // ranges over the first two replies; getData().indexOf(item) finds the comment by
                // equals and gives -1 if it is no longer in the outer list.
                replyAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    ProductConsultationResponse.ReplyBean su = adapter.getItem(position);
                    if (view.getId() == R.id.replyView) {
                        if (su != null) {
                            if (replyItemClickListener != null) {
                                replyItemClickListener.onReplyToReplyListener(su, getData().indexOf(item), position);
                            }
                        }
                    } else if (view.getId() == R.id.deleteView) {
                        if (su != null) {
                            if (replyItemClickListener != null) {
                                replyItemClickListener.onReplyDeleteItemListener(su, getData().indexOf(item), position);
                            }
                        }
                    }
                });
            } else {
                // A comment with a null or empty reply list hides the nested list entirely with
                // GONE.
                helper.setGone(R.id.rv_reply, false);
            }
        }
    }

    /**
     * Posting defers the measurement until the TextView has a laid-out width; StaticLayout wraps
     * the text at that width with the view's own paint, so a 5-line result clamps the view to 3
     * lines and shows the more control, whose tap removes the limit and hides itself.
     */
    private void updateQueDescription(String description, TextView tvContent, TextView tvContentMore) {
        // Text is set only inside this runnable, so until it runs the view keeps whatever text it
        // held before.
        tvContent.post(() -> {
            StaticLayout staticLayout = new StaticLayout(description, tvContent.getPaint(),
                    tvContent.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            int lineCount = staticLayout.getLineCount();
            if (lineCount > 3) {
                tvContent.setMaxLines(3);
                tvContent.setText(description);
                tvContentMore.setVisibility(View.VISIBLE);
                tvContentMore.setOnClickListener(view -> {
                    tvContent.setText(description);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContentMore.setVisibility(View.GONE);
                });
            } else {
                tvContent.setText(description);
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContentMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty payload list means a full bind through convert; otherwise only the first payload is
     * read and the row is not rebound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (CommonUtils.listIsEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object object = payloads.get(0);
            if (object != null && object instanceof Bundle) {
                //只刷新部分item
                Bundle bundle = (Bundle) object;
                //删除recycleView中的某一项
                final int replyPos = bundle.getInt("replyPos");
                final String action = bundle.getString("action");
                final RecyclerView recyclerView = holder.getView(R.id.rv_reply);
                RecyclerView.Adapter secondAdapter = recyclerView.getAdapter();
                if (action != null && action.equals("del")) {
                    if (secondAdapter instanceof ReplyAdapter) {
                        ReplyAdapter replyAdapter = (ReplyAdapter) secondAdapter;
                        // The reply is read before removal because remove shifts every later
                        // position down by one.
                        ProductConsultationResponse.ReplyBean reply = replyAdapter.getItem(replyPos);
                        replyAdapter.remove(replyPos);
                        // position counts header rows, so the header count is subtracted to get
                        // the data index; removing the bean from the comment's own list keeps a
                        // later full rebind from bringing the reply back.
                        getItem(position - getHeaderLayoutCount()).getReply().remove(reply);
                    }
                }
            }
        }
    }

    /**
     * dataPos is the comment's index in the outer data and replyPos the reply's position in the
     * nested adapter, which is the value a later "del" payload should carry.
     */
    public interface ReplyItemClickListener {
        void onReplyToReplyListener(ProductConsultationResponse.ReplyBean item, int dataPos, int replyPos);

        void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean item, int dataPos, int replyPos);
    }

    public void setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
    }

    /**
     * Binds one reply with author, time, clipped content, reply or delete control and a
     * three-column grid of images taken from a comma-separated string.
     */
    public static class ReplyAdapter extends BaseQuickAdapter<ProductConsultationResponse.ReplyBean, BaseViewHolder> {

        /**
         * When true the divider shows under every reply; when false it is hidden under the last
         * one.
         */
        private boolean bShowLastLine;

        ReplyAdapter(List<ProductConsultationResponse.ReplyBean> data, boolean bShowLastLine) {
            super(R.layout.adapter_item_product_comment_reply, data);
            this.bShowLastLine = bShowLastLine;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductConsultationResponse.ReplyBean item) {
            if (item != null) {
                helper.setText(R.id.tv_nickname, item.getUser_name());
                TextView tvContentMore = helper.getView(R.id.tv_content_more);
                TextView tvContent = helper.getView(R.id.tv_content);
                String description = WordUtils.extractAllWordFromHtml(item.getContent());
                updateQueDescription(description, tvContent, tvContentMore);
                CommonAvatarView avatarView = helper.getView(R.id.img_header);
                avatarView.update(item.getHead(), item.getUser_name());
                if (item.getCraeteTime() > 0) {
                    helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(item.getCraeteTime()));
                } else {
                    helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringEnMonthHHmmSS(item.getServer_time()) : item.getCraete_time());
                }
                helper.addOnClickListener(R.id.deleteView);
                helper.addOnClickListener(R.id.replyView);
                // isReplay equal to "1" shows the reply control and always hides delete; otherwise
                // reply is hidden and delete shows only when isDeleted is "1".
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
                    // Compares the holder's position with the last data index; for 2 replies the
                    // divider shows under position 0 and not under position 1.
                    helper.setVisible(R.id.view_divider, helper.getAdapterPosition() != getData().size() - 1);
                }
                //图片列表
                List<String> imageList = new ArrayList<>();
                // A single value without a comma becomes one entry; "a,b" becomes two, and split
                // drops trailing empty strings, so "a," yields one entry.
                if (!TextUtils.isEmpty(item.getImage())) {
                    if (!item.getImage().contains(",")) {
                        imageList.add(item.getImage());
                    } else {
                        String[] imageArray = item.getImage().split(",");
                        Collections.addAll(imageList, imageArray);
                    }
                }
                RecyclerView imgRecyclerView = helper.getView(R.id.rv_img);
                // The nested grid is reused with its holder, so the layout manager and the
                // decoration are added only once; adding a decoration on every bind would stack
                // one more spacing each time.
                if (imgRecyclerView.getLayoutManager() == null) {
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    imgRecyclerView.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                            .setColor(ContextCompat.getColor(mContext, R.color.transparent))
                            .setHorizontalSpan(R.dimen.dimen5dp)
                            .setVerticalSpan(R.dimen.dimen3dp)
                            .setShowLastLine(false)
                            .build());
                }
                ProductCommentReplyImageAdapt imageAdapt = null;
                // Reuses the image adapter already attached to a recycled grid, which requires
                // that only this adapter type is ever set on rv_img.
                if (imgRecyclerView.getAdapter() != null) {
                    imageAdapt = (ProductCommentReplyImageAdapt) imgRecyclerView.getAdapter();
                }
                if (imageAdapt == null) {
                    imageAdapt = new ProductCommentReplyImageAdapt(new ArrayList<>());
                    imageAdapt.bindToRecyclerView(imgRecyclerView);
                }
                // Clearing the data as well as hiding the grid keeps a recycled row from holding
                // another reply's images.
                if (CommonUtils.listIsEmpty(imageList)) {
                    imageAdapt.setNewData(new ArrayList<>());
                    imgRecyclerView.setVisibility(View.GONE);
                } else {
                    imgRecyclerView.setVisibility(View.VISIBLE);
                    imageAdapt.setNewData(imageList);
                }
                imageAdapt.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ProductCommentReplyImageAdapt adapt = (ProductCommentReplyImageAdapt) adapter;
                        // The position check ignores taps that no longer match the data, and the
                        // cast requires that this adapter was created with a
                        // ProductCommentReplyActivity context.
                        if (adapt != null && position < adapt.getData().size()) {
                            ImageListPreviewActivity.startInstanceActivityForComments((ProductCommentReplyActivity) mContext, (ArrayList<String>) adapt.getData(), position);
                        }
                    }
                });
            }
        }

        /**
         * A static nested class cannot call the outer adapter's instance method, so it keeps its
         * own copy of the same measure-then-clamp logic.
         */
        private void updateQueDescription(String description, TextView tvContent, TextView tvContentMore) {
            tvContent.post(() -> {
                StaticLayout staticLayout = new StaticLayout(description, tvContent.getPaint(),
                        tvContent.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
                int lineCount = staticLayout.getLineCount();
                if (lineCount > 3) {
                    tvContent.setMaxLines(3);
                    tvContent.setText(description);
                    tvContentMore.setVisibility(View.VISIBLE);
                    tvContentMore.setOnClickListener(view -> {
                        tvContent.setText(description);
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvContentMore.setVisibility(View.GONE);
                    });
                } else {
                    tvContent.setText(description);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContentMore.setVisibility(View.GONE);
                }
            });
        }
    }
}
