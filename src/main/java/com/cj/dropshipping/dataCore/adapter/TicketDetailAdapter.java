/*
 * Renders each ticket message as a chat row, on the right when its operator id matches the
 * logged-in user's id and on the left otherwise. The string passed to setType chooses a header:
 * when it contains "product" or "order" in any case and the message has a business number, that
 * number is shown with a matching title and an optional HTML remark. Message text is parsed as
 * HTML with its links rewired to open WebViewActivity. A comma-separated attachment string feeds a
 * nested five-column image grid whose taps open ImagePreviewActivity.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailBean;
import com.cj.dropshipping.general.activity.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class TicketDetailAdapter extends BaseQuickAdapter<TicketDetailBean.ResultBean, BaseViewHolder> {

    /**
     * Nothing is refreshed here, so a new type affects rows only as they are bound next.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null means no header on any row; matching is by substring, so a value containing both words
     * takes the product branch.
     */
    private String type;

    public TicketDetailAdapter(List<TicketDetailBean.ResultBean> resultBeans) {
        super(R.layout.recycler_item_ticket_detail, resultBeans);
    }

    /**
     * True when the message's operator id equals the current user's id under TextUtils.equals,
     * which also treats two nulls as equal.
     */
    private boolean bMineSelf(TicketDetailBean.ResultBean item) {
        if (TextUtils.equals(item.getOperatorId(), UserDataManager.instance().getUserInfo().getId())) {
            return true;
        }

        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDetailBean.ResultBean item) {
        // Starts as the left avatar and is swapped for the right one for the user's own messages,
        // so the update calls below reach the avatar that is visible.
        CommonAvatarView imageView = helper.getView(R.id.leftUserHeadImageView);
        // The two header labels share one row by weight; the branches below give weight 1 to one
        // label and 0 to the other, so the label with weight 1 takes all spare width.
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.leftTopLabelView).getLayoutParams();
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.rightTopLabelView).getLayoutParams();

        String username = item.getOperatorEn();
        // Only the user's own messages fill this in, so every other row falls back to the launcher
        // icon below.
        String userHeadImg = "";

        // Example: type "ProductDispute" lowercases to contain "product", so a row with a business
        // number gets the sourcing id title; a row without one drops to the last branch, which
        // hides the header and the remark.
        if (type != null && type.toLowerCase(Locale.ROOT).contains("product") && !TextUtils.isEmpty(item.getBusinessNum())) {
            helper.setGone(R.id.sourcingIDLayout, true);
            helper.setText(R.id.sourcingID, item.getBusinessNum());
            helper.setText(R.id.titleView, mContext.getString(R.string.label_sourcing_id));
            if (!TextUtils.isEmpty(item.getRemark())) {
                helper.setGone(R.id.tv_remark, true);
                helper.setGone(R.id.remarkView, true);
                helper.setText(R.id.remarkView, Html.fromHtml(item.getRemark()));
            } else {
                helper.setGone(R.id.tv_remark, false);
                helper.setGone(R.id.remarkView, false);
            }
        } else if (type != null && type.toLowerCase(Locale.ROOT).contains("order") && !TextUtils.isEmpty(item.getBusinessNum())) {
            helper.setGone(R.id.sourcingIDLayout, true);
            helper.setText(R.id.sourcingID, item.getBusinessNum());
            helper.setText(R.id.titleView, mContext.getString(R.string.label_cj_order_no));
            if (!TextUtils.isEmpty(item.getRemark())) {
                helper.setGone(R.id.tv_remark, true);
                helper.setGone(R.id.remarkView, true);
                helper.setText(R.id.remarkView, Html.fromHtml(item.getRemark()));
            } else {
                helper.setGone(R.id.tv_remark, false);
                helper.setGone(R.id.remarkView, false);
            }
        } else {
            helper.setGone(R.id.sourcingIDLayout, false);
            helper.setGone(R.id.tv_remark, false);
            helper.setGone(R.id.remarkView, false);
        }

        // Own messages put the name in the right label and the date in the left, with the weights
        // flipped so the right label takes the spare width.
        if (bMineSelf(item)) {
            imageView = helper.getView(R.id.rightUserHeadImageView);
            userHeadImg = UserDataManager.instance().getUserInfo().getUserHeadImg();

            helper.setGone(R.id.leftUserHeadImageView, false).setGone(R.id.rightUserHeadImageView, true);

            // A message date of 0 shows an empty string instead of a formatted date.
            helper.setText(R.id.rightTopLabelView, item.getOperatorEn())
                    .setText(R.id.leftTopLabelView, item.getMessageDate() == 0 ? "" : DateUtils.getDateToStringDetailNoSecond(item.getMessageDate()));

            leftLayoutParams.weight = 0f;
            rightLayoutParams.weight = 1f;

        } else {
            // A missing operator name falls back to a fixed team label, which is also what the
            // avatar receives.
            if (TextUtils.isEmpty(username))
                username = "Dispute Operation Team";

            helper.setGone(R.id.leftUserHeadImageView, true).setGone(R.id.rightUserHeadImageView, false);

            helper.setText(R.id.leftTopLabelView, username)
                    .setText(R.id.rightTopLabelView, item.getMessageDate() == 0 ? "" : DateUtils.getDateToStringDetailNoSecond(item.getMessageDate()));

            leftLayoutParams.weight = 1f;
            rightLayoutParams.weight = 0f;
        }

        // An own message whose stored head image is empty also gets the launcher icon.
        if (!TextUtils.isEmpty(userHeadImg)) {
            imageView.update(userHeadImg, username, R.mipmap.ic_launcher);
        } else {
            imageView.update(R.mipmap.ic_launcher);
        }

        // An empty or null message removes the text view entirely rather than showing a blank
        // line.
        if (TextUtils.isEmpty(item.getMessage())) {
            helper.setGone(R.id.messageContentView, false);
        } else {
            helper.setGone(R.id.messageContentView, true);
            helper.setText(R.id.messageContentView, Html.fromHtml(item.getMessage()));
            TextView messageContentView = helper.getView(R.id.messageContentView);
            // Replaces the plain HTML text set just above with a copy whose link spans are
            // clickable; LinkMovementMethod is what routes taps to those spans.
            messageContentView.setText(getClickableHtml(item.getMessage()));
            messageContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        String attachment = item.getAttachment();
        if (TextUtils.isEmpty(attachment)) {
            helper.setGone(R.id.imageLayout, false);
        } else {
            helper.setGone(R.id.imageLayout, true);
            if (bMineSelf(item)) {
                helper.setGone(R.id.viewLeft, false).setGone(R.id.viewRight, true);
            } else {
                helper.setGone(R.id.viewLeft, true).setGone(R.id.viewRight, false);
            }

            // Example: "a.jpg,b.jpg" gives two grid cells; split drops trailing empty strings, so
            // a trailing comma adds no cell.
            String[] split = attachment.split(",");
            List<String> srcList = new ArrayList<>(Arrays.asList(split));
            RecyclerView rv = helper.getView(R.id.uploadImageRecyclerView);
            // Row views are reused, so the layout manager and nested adapter are created once per
            // view and kept for later binds.
            if (rv.getLayoutManager() == null) {
                rv.setLayoutManager(new GridLayoutManager(mContext, 5));
            }

            ImageAdapter adapt = null;
            if (rv.getAdapter() != null) {
                adapt = (ImageAdapter) rv.getAdapter();
            }
            if (adapt == null) {
                adapt = new ImageAdapter(new ArrayList<>());
                adapt.bindToRecyclerView(rv);
            }

            // The listener is set again on every bind and reads the url from the adapter it is
            // given, so it always reflects the list set below.
            adapt.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageAdapter imageAdapter = (ImageAdapter) adapter;
                    if (imageAdapter == null) {
                        return;
                    }
                    if (position >= imageAdapter.getData().size()) {
                        return;
                    }
                    String url = imageAdapter.getItem(position);
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    ImagePreviewActivity.startImagePreviewActivity(mContext, url, "", true);
                }
            });

            // setNewData replaces the whole list and refreshes the grid.
            adapt.setNewData(srcList);
        }
    }

    /**
     * Each cell loads one attachment string through the rounded image loader; tap handling is
     * attached from the outer convert.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(List<String> strings) {
            super(R.layout.recycler_item_ticket_detail_message, strings);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageLoader.loadOssRoundImage(mContext, item, helper.getView(R.id.imageView));
        }
    }

    /**
     * Parses the HTML, then swaps every URLSpan for a ClickableSpan over the same range, so taps
     * open the in-app web view instead of the URLSpan's default action.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Start, end and flags are read before the URLSpan is removed, because a removed span can no
     * longer be queried; reusing them keeps the link over the same text with the same behaviour at
     * its edges.
     */
    private void setLinkClickable(
            final SpannableStringBuilder clickableHtmlBuilder,
            final URLSpan urlSpan
    ) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The adapter's context must be an Activity, or this cast throws when a link is
                // tapped.
                WebViewActivity.startActivityInstance((Activity) mContext, "", urlSpan.getURL());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // After super applies the default link styling, the colour is replaced with the
                // app's blue and the underline is forced on.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_label_blue));
                ds.setUnderlineText(true);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
