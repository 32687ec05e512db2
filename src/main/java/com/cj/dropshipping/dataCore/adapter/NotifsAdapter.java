/*
 * Binds a sectioned notifications list. Header rows use the divider layout and need no binding.
 * Each content row shows an icon, label, optional preview text, date and unread badge chosen by
 * the row's type. Types 0 to 3 and 5 use fixed local icons and labels. Other types load an icon
 * from iv_url or fall back to a store icon, and type 4 shows the row's own name. For type 3, an
 * agent given through setAgentInfo who is online replaces the icon with the agent's avatar, a
 * custom label and a replayed animation, gated by the adapter-wide showAgent flag.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.custom.transform.GlideRoundCornerTransformWithBorder;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class NotifsAdapter extends BaseSectionQuickAdapter<NotifsAdapter.DataBean, BaseViewHolder> {
    /**
     * Read only by the type 3 binding; a new value takes effect when the rows are rebound.
     */
    private ChatAgentInfo agentInfo;
    /**
     * Adapter-wide rather than per row: every bind resets it to false, so the delayed replay fires
     * only if the most recent bind at that moment was an online-agent type 3 row.
     */
    private boolean showAgent;

    public ChatAgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(ChatAgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    public NotifsAdapter(List<DataBean> data) {
        super(R.layout.recycler_item_notifs, R.layout.header_notifs_divide, data);
    }

    /**
     * Icons indexed by type; convert reads it only for types 0, 1, 2, 3 and 5, so every read stays
     * inside its six entries.
     */
    int[] res = {
            R.mipmap.ic_notifs_elites,
            R.mipmap.ic_notifs_subs,
            R.mipmap.ic_notifs_conflit,
            R.mipmap.ic_notifs_chat,
            R.mipmap.ic_notifs_cj,
            R.mipmap.ic_notifs_cj
    };

    @Override
    protected void convert(BaseViewHolder holder, NotifsAdapter.DataBean item) {
        if (item.type == 0 || item.type == 1 || item.type == 2 || item.type == 3 || item.type == 5) {
            holder.setImageResource(R.id.iv, res[item.type]);
        } else if (!TextUtils.isEmpty(item.iv_url) && item.iv_url.toLowerCase(Locale.ROOT).startsWith("http")) {
            final GlideUrl glideUrl = new GlideUrl(item.iv_url,
                    new LazyHeaders.Builder()
                            .addHeader("referer", "https://android-client.cjdropshipping.com/").build());

            Glide.with(mContext)
                    .asDrawable()
                    .load(glideUrl)
                    .override(DpPxUtils.dip2px(mContext, 46))
                    .transform(new GlideRoundCornerTransformWithBorder(16, 1f, 0xFFD8D8D8))
                    .into(((ImageView) holder.getView(R.id.iv)));
        } else {
            Glide.with(mContext)
                    .asDrawable()
                    .load(R.mipmap.icon_supplier_store)
                    .override(DpPxUtils.dip2px(mContext, 46))
                    .transform(new GlideRoundCornerTransformWithBorder(16, 1f, 0xFFD8D8D8))
                    .into(((ImageView) holder.getView(R.id.iv)));
        }

        switch (item.type) {
            case 0:
                holder.setText(R.id.tv_label, R.string.label_elites);
                break;
            case 1:
                holder.setText(R.id.tv_label, R.string.label_product_may_sell);
                break;
            case 2:
                holder.setText(R.id.tv_label, R.string.label_to_do_list);
                break;
            case 3:
                holder.setText(R.id.tv_label, R.string.tab_smart_chat);
                break;
            case 4:
                holder.setText(R.id.tv_label, item.name);
                break;
            case 5:
                holder.setText(R.id.tv_label, R.string.label_from_cj);
                break;
            default:
                holder.setText(R.id.tv_label, "");
                break;
        }

        // setVisible hides with INVISIBLE, so an empty preview still keeps its space in the row.
        if (TextUtils.isEmpty(item.content)) {
            holder.setVisible(R.id.tv_label_content, false);
        } else {
            holder.setText(R.id.tv_label_content, item.content);
            if (!TextUtils.isEmpty(item.chatMessageType)) {
                // The raw content set above stays for type "1"; types "2", "3" and any other
                // non-empty value swap in placeholder strings, while a null or empty type keeps
                // the raw content.
                switch (item.chatMessageType) {
                    case "1":
                        holder.setText(R.id.tv_label_content, item.content);
                        break;
                    case "2":
                        holder.setText(R.id.tv_label_content, R.string.label_s_photo_s);
                        break;
                    case "3":
                        holder.setText(R.id.tv_label_content, R.string.label_s_file_s);
                        break;
                    default:
                        holder.setText(R.id.tv_label_content, R.string.label_s_other_s);
                        break;
                }
            }
            holder.setVisible(R.id.tv_label_content, true);
        }

        if (item.date != null) {
            long currentTimeFormUSDataLong = item.date.getTime();
            // Types 5, 4, 3 and 1 format the stored time directly; all other types first pass it
            // through getCurrentTimeFormUSDataLong before formatting.
            if (item.type == 5 || item.type == 4 || item.type == 3 || item.type == 1)
                holder.setText(R.id.tv_date, DateUtils.getYearDateWeekEngByZone(currentTimeFormUSDataLong));
            else
                holder.setText(R.id.tv_date, DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormUSDataLong(currentTimeFormUSDataLong)));
            holder.setVisible(R.id.tv_date, true);
        } else {
            holder.setVisible(R.id.tv_date, false);
        }

        if (item.count > 0) {
            holder.setVisible(R.id.tv_count, true);
            // Counts above 99 show as "99+", e.g. 150; zero or a negative count hides the badge.
            if (item.count > 99) {
                holder.setText(R.id.tv_count, "99+");
            } else {
                holder.setText(R.id.tv_count, String.valueOf(item.count));
            }
        } else {
            holder.setVisible(R.id.tv_count, false);
        }

        LottieAnimationView lottieProgressView = holder.getView(R.id.lottieProgressView);
        showAgent = false;
        if (item.type == 3) {
            // The label needs a non-empty English name, while the avatar branch needs a non-empty
            // avatar, so an online agent with a name but no avatar gets the label but keeps the
            // normal icon.
            if (agentInfo != null && agentInfo.isOnline() && !TextUtils.isEmpty(agentInfo.getNameEn())) {
                holder.setText(R.id.tv_label, String.format("Your agent %s is online", agentInfo.getNameEn()));
            }

            if (agentInfo != null && agentInfo.isOnline() && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                ImageLoader.loadOssCircleImage(mContext, agentInfo.getAvatar(), holder.getView(R.id.iv_agent));
                // The normal icon is made invisible rather than gone, so its space remains under
                // the avatar.
                holder.setVisible(R.id.iv, false);
                holder.setGone(R.id.iv_chat, true);
                holder.setGone(R.id.iv_agent, true);
                lottieProgressView.setVisibility(View.VISIBLE);
                lottieProgressView.playAnimation();
                showAgent = true;
                // Replays the animation once after 800ms; if a later bind has cleared showAgent in
                // the meantime, the replay is skipped.
                lottieProgressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lottieProgressView != null && showAgent) {
                            lottieProgressView.playAnimation();
                        }
                    }
                }, 800);
            } else {
                holder.setVisible(R.id.iv, true);
                holder.setGone(R.id.iv_chat, false);
                holder.setGone(R.id.iv_agent, false);
                lottieProgressView.setVisibility(View.GONE);
                lottieProgressView.pauseAnimation();
            }
        } else {
            // Non-chat rows show the normal icon and hide the chat and agent views, undoing state
            // that a recycled type 3 holder may carry.
            holder.setGone(R.id.iv, true);
            holder.setGone(R.id.iv_chat, false);
            holder.setGone(R.id.iv_agent, false);
            lottieProgressView.setVisibility(View.GONE);
            lottieProgressView.pauseAnimation();
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DataBean item) {

    }

    /**
     * Scans all entries in order, headers included; headers keep the default type -1, so only a
     * query for -1 can match them.
     */
    public boolean hasItemByType(int type) {
        for (DataBean datum : getData()) {
            if (datum.type == type)
                return true;
        }
        return false;
    }

    public static class DataBean extends SectionEntity {
        public String iv_url;
        public String name;
        public String content;
        public Date date;
        public int count;
        /**
         * Defaults to -1, which matches no label case, so an unset type shows an empty label and
         * takes the URL or fallback icon path.
         */
        public int type = -1;
        public String supplierShopId;
        public String supplierId;
        //1 普通文本，2 图片，3 文件
        public String chatMessageType;

        public DataBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Builds a content row, not a header, with an empty header text.
         */
        public DataBean() {
            this(false, "");
        }
    }
}
