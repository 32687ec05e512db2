/*
 * Renders ticket messages from the newer response model as chat rows, placing a message on the
 * right when its status is "0" and on the left otherwise. Name and time labels swap sides, weights
 * and text sizes with the row's side, and avatars come from each message's own url. Message HTML
 * gets in-app clickable links. Attachments arrive as a list of beans shown in a nested
 * three-column grid: names the shared helper treats as images load a rounded preview, other files
 * show a separate file view, and only image cells open ImagePreviewActivity when tapped.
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
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;

public class TicketDetailNewAdapter extends BaseQuickAdapter<TicketDetailResponse.DataDTO.IssueMessageListDTO, BaseViewHolder> {

    public TicketDetailNewAdapter(List<TicketDetailResponse.DataDTO.IssueMessageListDTO> resultBeans) {
        super(R.layout.recycler_item_ticket_detail_new, resultBeans);
    }

    /**
     * Decides "own" only by a status string equal to "0", not by the logged-in user's id; a null
     * status counts as not own.
     */
    private boolean bMineSelf(TicketDetailResponse.DataDTO.IssueMessageListDTO dataBean) {
        if (TextUtils.equals(dataBean.getStatus(), "0")) {
            return true;
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketDetailResponse.DataDTO.IssueMessageListDTO item) {
        CommonAvatarView imageView = helper.getView(R.id.leftUserHeadImageView);
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.leftTopLabelView).getLayoutParams();

        TextView rightTopView = helper.getView(R.id.rightTopLabelView);
        TextView leftTopView = helper.getView(R.id.leftTopLabelView);
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightTopView.getLayoutParams();

        String username = item.getOperatorEn();
        // The avatar url is taken from the message for both sides, unlike a lookup of the current
        // user's profile.
        String userHeadImg = item.getAvatar();

        if (bMineSelf(item)) {
            imageView = helper.getView(R.id.rightUserHeadImageView);

            helper.setGone(R.id.leftUserHeadImageView, false).setGone(R.id.rightUserHeadImageView, true);

            // A message time of 0 shows an empty string instead of a formatted time.
            helper.setText(R.id.rightTopLabelView, item.getOperatorEn())
                    .setText(R.id.leftTopLabelView, item.getMessageTime() == 0L ? "" : DateUtils.getDateToStringEnMonthHHmmSS(item.getMessageTime()));

            leftLayoutParams.weight = 0f;
            rightLayoutParams.weight = 1f;
            // Text sizes are set in both branches on every bind because a reused row may come from
            // the other side; the name label gets 14 and the time label 12.
            rightTopView.setTextSize(14);
            leftTopView.setTextSize(12);

        } else {
            // Messages from this fixed operator name drop their avatar url, so the check below
            // gives them the launcher icon.
            if (TextUtils.equals("CJdropshipping", item.getOperatorEn())) {
                userHeadImg = "";
            }

            if (TextUtils.isEmpty(username))
                username = "Dispute Operation Team";

            helper.setGone(R.id.leftUserHeadImageView, true).setGone(R.id.rightUserHeadImageView, false);

            helper.setText(R.id.leftTopLabelView, username)
                    .setText(R.id.rightTopLabelView, item.getMessageTime() == 0L ? "" : DateUtils.getDateToStringEnMonthHHmmSS(item.getMessageTime()));

            leftLayoutParams.weight = 1f;
            rightLayoutParams.weight = 0f;

            rightTopView.setTextSize(12);
            leftTopView.setTextSize(14);
        }

        // Example: another person's message with no avatar shows the launcher icon, while an own
        // message always goes through the url overload, with the default head image as fallback
        // even when the url is empty.
        if (TextUtils.isEmpty(userHeadImg) && !bMineSelf(item)) {
            imageView.update(R.mipmap.ic_launcher);
        } else {
            imageView.update(userHeadImg, username, R.mipmap.ic_default_head_image);
        }

        if (TextUtils.isEmpty(item.getMessageX())) {
            helper.setGone(R.id.messageContentView, false);
        } else {
            helper.setGone(R.id.messageContentView, true);
            helper.setText(R.id.messageContentView, Html.fromHtml(item.getMessageX()));
            TextView messageContentView = helper.getView(R.id.messageContentView);
            messageContentView.setText(getClickableHtml(item.getMessageX()));
            messageContentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // An empty or null list, as judged by the shared helper, hides the whole attachment area.
        List<TicketDetailResponse.DataDTO.AttachmentBean> attachmentList = item.getAttachmentList();
        if (CommonUtils.listIsEmpty(attachmentList)) {
            helper.setGone(R.id.imageLayout, false);
        } else {
            helper.setGone(R.id.imageLayout, true);
            if (bMineSelf(item)) {
                helper.setGone(R.id.viewLeft, false).setGone(R.id.viewRight, true);
            } else {
                helper.setGone(R.id.viewLeft, true).setGone(R.id.viewRight, false);
            }

            RecyclerView rv = helper.getView(R.id.uploadImageRecyclerView);
            if (rv.getLayoutManager() == null) {
                // The column count is fixed at three when the layout manager is first created and
                // kept for later binds.
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            ImageAdapter adapt = null;
            if (rv.getAdapter() != null) {
                adapt = (ImageAdapter) rv.getAdapter();
            }
            if (adapt == null) {
                adapt = new ImageAdapter(new ArrayList<>());
                adapt.bindToRecyclerView(rv);
            }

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

                    // Shadows the outer message item; this is the tapped attachment bean.
                    TicketDetailResponse.DataDTO.AttachmentBean item = imageAdapter.getItem(position);

                    if (item == null)
                        return;

                    // The preview opens only when the link is non-empty and the file name is one
                    // the shared helper treats as an image; taps on other files do nothing.
                    String link = item.getLink();
                    // image
                    if (!TextUtils.isEmpty(link) && moudle.cj.common.utils.CommonUtils.bEndWithImg(item.getFileName())) {
                        String url = link;
                        if (!url.startsWith("http")) {
                            url = "https://" + url;
                        }
                        ImagePreviewActivity.startImagePreviewActivity(mContext, url, "", true);
                    }
                }
            });
            // setNewData puts the bean list itself into the nested adapter and refreshes the grid.
            adapt.setNewData(attachmentList);
        }
    }

    private class ImageAdapter extends BaseQuickAdapter<TicketDetailResponse.DataDTO.AttachmentBean, BaseViewHolder> {

        public ImageAdapter(List<TicketDetailResponse.DataDTO.AttachmentBean> strings) {
            super(R.layout.recycler_item_ticket_detail_message, strings);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketDetailResponse.DataDTO.AttachmentBean item) {
            // A null bean changes nothing, so the cell keeps the visibility state from its
            // previous bind.
            if (item == null)
                return;
            String link = item.getLink();
            String fileName = item.getFileName();
            View fileView = helper.getView(R.id.fileView);
            View imageView = helper.getView(R.id.imageView);

            // Both views get their visibility in each branch, so a reused cell that showed the
            // other kind of attachment is corrected.
            if (moudle.cj.common.utils.CommonUtils.bEndWithImg(fileName)) {
                ImageLoader.loadOssRoundImage(mContext, link, helper.getView(R.id.imageView));
                fileView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            else {
                fileView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the parsed HTML in a mutable builder and rewires each link in place, leaving the
     * rest of the styled text as parsed.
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
     * Span bounds and flags are captured first because they are unavailable once the URLSpan is
     * removed; the ClickableSpan then covers exactly the same characters.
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
                // Requires an Activity context, as the cast fails for any other context type.
                WebViewActivity.startActivityInstance((Activity) mContext, "", urlSpan.getURL());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link look first; the colour and underline set after it
                // take precedence.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.text_label_blue));
                ds.setUnderlineText(true);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
