/*
 * Binds product consultation entries with the author, time, raw content and one action button that
 * reads delete for the current user's own entry and reply otherwise, shown for own entries or when
 * source is 2. Replies show in a nested list; when there are more than two and the entry is not
 * expanded, only the first two appear with a "view all" footer that, once tapped, marks the entry
 * expanded, removes itself and appends the rest in place. Reply action taps are routed by the
 * button's current text to the delete or reply callback. A Bundle payload with action "del"
 * removes one reply from both the nested adapter and the entry's reply list.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductConsultationResponse;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;

public class ProductConsultationListAdapter extends BaseQuickAdapter<ProductConsultationResponse.ListBean, BaseViewHolder> {

    private ReplyItemClickListener replyItemClickListener;
    private Activity mActivity;

    public ProductConsultationListAdapter(List<ProductConsultationResponse.ListBean> data, Activity mActivity) {
        super(R.layout.adapter_item_product_consultation_list, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductConsultationResponse.ListBean item) {
        if (item != null) {
            helper.setText(R.id.tv_nickname, item.getUser_name())
                    .setText(R.id.tv_content, item.getContent());
            CommonAvatarView avatarView = helper.getView(R.id.img_header);
            avatarView.update(item.getHead(), item.getUser_name());
            // server_time is formatted when positive; otherwise the raw Craete_time string is
            // shown.
            helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringDetail(item.getServer_time()) : item.getCraete_time());
            helper.addOnClickListener(R.id.tv_action);
            // equals is called on the current user's id, so user info and its id must be non-null
            // whenever a row is bound.
            boolean bMySelf = UserDataManager.instance().getUserInfo().getId().equals(item.getUser_id());
            // The action shows for the user's own entry as delete, or for an entry with source 2
            // as reply; setSelected is true only in the reply case.
            helper.setVisible(R.id.tv_action, bMySelf || item.getSource() == 2);
            helper.getView(R.id.tv_action).setSelected(!bMySelf);
            helper.setText(R.id.tv_action, bMySelf ? R.string.label_delete : R.string.label_reply);
            if (!CommonUtils.listIsEmpty(item.getReply())) {
                helper.setGone(R.id.rv_reply, true);
                helper.setVisible(R.id.view_divider, true);
                RecyclerView replyRecyclerView = helper.getView(R.id.rv_reply);
                replyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin(mContext, 0, R.drawable.list_divider_white_1);
                dividerDecoration.setDrawLast(false);
                // A new decoration is built on each bind, but it is added only when the list has
                // none, so spacing does not stack on a recycled row.
                if (replyRecyclerView.getItemDecorationCount() == 0) {
                    replyRecyclerView.addItemDecoration(dividerDecoration);
                }

                final int replySize = item.getReply().size();
                ReplyAdapter replyAdapter;
                // For example, 4 replies not yet expanded show replies 0 and 1 plus a footer
                // labelled with 4, while 2 or fewer, or an expanded entry, show all replies with
                // no footer.
                if (replySize <= 2 || item.isExpand()) {
                    // bMySelf tells every reply row whether its action button may show at all.
                    replyAdapter = new ReplyAdapter(new ArrayList<>(item.getReply()), bMySelf);
                } else {
                    final List<ProductConsultationResponse.ReplyBean> replyList = new ArrayList<>(item.getReply().subList(0, 2));
                    replyAdapter = new ReplyAdapter(replyList, bMySelf);
                    //@Description 底部加载更多布局
                    final ViewGroup footerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.footer_adapter_article_comment_reply_all, null);
                    replyAdapter.setFooterView(footerView);
                    final TextView tvAllReply = footerView.findViewById(R.id.tv_all);
                    final ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) tvAllReply.getLayoutParams());
                    // Sets 12dp of vertical padding, converted to pixels; the layout params are
                    // set back unchanged.
                    tvAllReply.setPadding(0, DpPxUtils.dip2px(mContext, 12), 0, DpPxUtils.dip2px(mContext, 12));
                    tvAllReply.setLayoutParams(lp);
                    tvAllReply.setText(mContext.getString(R.string.forum_article_list_visual_all_reply, replySize));
                    final ReplyAdapter adapter = replyAdapter;
                    tvAllReply.setOnClickListener(v -> {
                        // Expansion is one-way here: no control collapses it again, and the flag
                        // makes a later rebind show every reply without the footer.
                        item.setExpand(true);
                        adapter.removeFooterView(footerView);
                        final List<ProductConsultationResponse.ReplyBean> newReplyList = new ArrayList<>(item.getReply().subList(2, item.getReply().size()));
                        final int index = newReplyList.size();
                        // The remaining replies are appended to the adapter's own list and
                        // announced as an insert at position 2, after the two already shown; with
                        // 5 replies this inserts 3 rows at positions 2 to 4 without rebinding the
                        // first two.
                        adapter.getData().addAll(newReplyList);
                        adapter.notifyItemRangeInserted(2, index);
                    });
                }
                replyAdapter.bindToRecyclerView(replyRecyclerView);
                final ReplyAdapter adapter = replyAdapter;
                replyAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    ProductConsultationResponse.ReplyBean su = adapter.getItem(position);
                    if (view.getId() == R.id.tv_action) {
                        if (su != null && view instanceof TextView) {
                            final TextView textView = (TextView) view;
                            // The branch follows the text ReplyAdapter set from the reply's owner,
                            // compared against the current locale's strings.
                            if (textView.getText().equals(mContext.getString(R.string.label_delete))) {
                                if (replyItemClickListener != null) {
                                    replyItemClickListener.onReplyDeleteItemListener(su, getData().indexOf(item), position);
                                }
                            } else if (textView.getText().equals(mContext.getString(R.string.label_reply))) {
                                if (replyItemClickListener != null) {
                                    replyItemClickListener.onReplyToReplyListener(su, getData().indexOf(item), position);
                                }
                            }
                        }
                    }
                });
            } else {
                helper.setGone(R.id.rv_reply, false);
                helper.setVisible(R.id.view_divider, false);
            }
        }
    }

    /**
     * An empty payload list means a full bind; otherwise only a first payload that is a Bundle
     * with action "del" is handled.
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
                        // the data index before the bean is removed from the entry's own list.
                        getItem(position - getHeaderLayoutCount()).getReply().remove(reply);
                    }
                }
            }
        }
    }

    public interface ReplyItemClickListener {
        /**
         * dateInsertIndexPos receives the entry's index in the outer data, as dataPos does for
         * delete.
         */
        void onReplyToReplyListener(ProductConsultationResponse.ReplyBean item, int dateInsertIndexPos, int replyPos);
        void onReplyDeleteItemListener(ProductConsultationResponse.ReplyBean item, int dataPos, int replyPos);
    }

    public void setReplyItemClickListener(ReplyItemClickListener replyItemClickListener) {
        this.replyItemClickListener = replyItemClickListener;
    }

    public static class ReplyAdapter extends BaseQuickAdapter<ProductConsultationResponse.ReplyBean, BaseViewHolder> {

        /**
         * True when the parent entry belongs to the current user; only then does any reply row
         * show its action button.
         */
        private boolean bMySelf;

        ReplyAdapter(List<ProductConsultationResponse.ReplyBean> data, boolean bMySelf) {
            super(R.layout.adapter_item_product_consultation_reply, data);
            this.bMySelf = bMySelf;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductConsultationResponse.ReplyBean item) {
            if (item != null) {
                helper.setText(R.id.tv_nickname, item.getUser_name());
                helper.setText(R.id.tv_content, item.getContent());
                CommonAvatarView avatarView = helper.getView(R.id.img_header);
                avatarView.update(item.getHead(), item.getUser_name());
                helper.setText(R.id.tv_time, item.getServer_time() > 0 ? DateUtils.getDateToStringDetail(item.getServer_time()) : item.getCraete_time());
                helper.setVisible(R.id.tv_action, bMySelf);
                helper.addOnClickListener(R.id.tv_action);
                // Ownership is checked per reply: the user's own reply reads delete and other
                // replies read reply.
                boolean bMy = UserDataManager.instance().getUserInfo().getId().equals(item.getUser_id());
                helper.getView(R.id.tv_action).setSelected(!bMy);
                helper.setText(R.id.tv_action, bMy ? R.string.label_delete : R.string.label_reply);
            }
        }
    }
}
