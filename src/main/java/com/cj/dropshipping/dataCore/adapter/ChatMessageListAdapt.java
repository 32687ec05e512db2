/*
 * Renders a chat conversation in a RecyclerView. Each message uses one of two bubble layouts: item
 * type 0 is the left side and item type 1 is the right side. convert() sends each message down one
 * branch. Recalled, system, smart, end, required and unknown messages hide the bubble and show
 * only the centred dateView line. Every other message fills the bubble with an optional quote
 * preview, ticket card, text, image, web link card, template message, bind prompt or HTML WebView,
 * plus a date label, send status and avatar. onBindViewHolder() handles three partial-refresh
 * payloads without a full rebind: image upload progress, the video remind view and the end-chat
 * countdown. updateEndNowCount() drives that countdown by posting sticky EventBus events. The
 * shared state is mNickName and userImageMap, set from outside, and endId, which lets the
 * countdown's close event fire only once per item.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.EndNowInfo;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;
import com.cj.dropshipping.general.service.IM.param.QuoteBean;
import com.cj.dropshipping.view.chat.ChatMessageTextBuilder;
import com.cj.dropshipping.view.chat.ChatMessageTextView;
import com.cj.dropshipping.view.chat.LinkClickHelper;
import com.cj.dropshipping.view.text.NoUnderlineSpan;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageListAdapt extends BaseMultiItemQuickAdapter<MessageContentBean, BaseViewHolder> {
    /**
     * Payload keys compared in onBindViewHolder. Passing one as the payload of an item change
     * redraws only that part of the row instead of running convert() again.
     */
    public static final String PART_REFRESH_UPLOAD_IMAGE_PROGRESS = "PART_REFRESH_UPLOAD_IMAGE_PROGRESS";
    public static final String PART_REFRESH_VIDEO_POP = "PART_REFRESH_VIDEO_POP";
    public static final String PART_REFRESH_END_CHAT_COUNT = "PART_REFRESH_END_CHAT_COUNT";
    // Minimum gap in seconds between two messages before a new date label is shown
    private final int breakTime = 60 * 2;
    /**
     * One span instance is reused for every web card's content text, so that its links are drawn
     * without underlines.
     */
    private NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
    /**
     * Shown as the sender name on the user's own messages, and in a quote when the quoted sender's
     * login name matches the logged-in user. It stays null until setNickName is called.
     */
    private String mNickName;
    /**
     * Assigned in the constructor with a listener that opens tapped URLs. convert() refetches the
     * singleton whenever this is null before calling identifyUrl.
     */
    private LinkClickHelper clickHelper;
    /**
     * Maps a sender id to an avatar URL, so later messages from that sender can reuse it. It stays
     * null until setUserImageMap is called, and while it is null no lookup or caching happens.
     */
    private HashMap<String, String> userImageMap;
    /**
     * Id of the end-chat message whose countdown last posted the close event. Comparing against it
     * stops a second close event for the same item when the row is redrawn.
     */
    private String endId;

    /**
     * Registers the two layouts and the URL handler. mContext is cast to Activity here and in the
     * click listeners, so the adapter must be attached to a RecyclerView hosted in an Activity.
     */
    public ChatMessageListAdapt(List<MessageContentBean> data) {
        super(data);
        this.clickHelper = LinkClickHelper.getInstance().setOnUrlClickListener(new LinkClickHelper.OnUrlClickListener() {
            @Override
            public void onClick(String url) {
                WebViewActivity.startActivityInstance((Activity) ChatMessageListAdapt.this.mContext, "", url);
            }
        });
        // Type 0 and type 1 must match the values each MessageContentBean reports as its item
        // type. That value alone picks the side, and later code uses it to tell the sides apart,
        // for example left text style and send status only on type 1.
        addItemType(0, R.layout.recycler_item_chat_message_left_layout);
        addItemType(1, R.layout.recycler_item_chat_message_right_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageContentBean item) {
        // Set to 1 when a date label is drawn above this bubble. The video remind view reads it
        // later and shifts itself up by 30dp when no label is shown.
        int dateShown;
        // The branches are checked in order and the first match wins. The six special kinds reuse
        // dateView as a centred notice, so the bubble layout must be hidden explicitly, because
        // recycled holders keep the previous row's visibility.
        if (item.bRecall()) {
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            holder.setText(R.id.dateView, item.bSendFromMine() ? this.mContext.getString(R.string.label_you_have_recalled_a_message) : item.getFromProductId() + " " + this.mContext.getString(R.string.label_has_recalled_a_message));
        } else if (item.bSystemMessage()) {
            // A system notice is shown only when its content is non-empty and does not start with
            // "abnormal-order". Otherwise the row collapses to nothing.
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, (TextUtils.isEmpty(item.getMsgContent()) || item.getMsgContent().startsWith("abnormal-order")) ? false : true);
            holder.setText(R.id.dateView, item.getMsgContent());
        } else if (item.bSmartType()) {
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, false);
        } else if (item.bEndType()) {
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            // dateView becomes a live countdown with a clickable part, and is redrawn every second
            // through the PART_REFRESH_END_CHAT_COUNT payload.
            updateEndNowCount(holder.getView(R.id.dateView), item);
        } else if (item.bRequiredType()) {
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            holder.setText(R.id.dateView, this.mContext.getString(R.string.suggest_required_message_type));
        } else if (item.bUnknownType()) {
            Logger.e(item.getMsgType() + "///bUnknownType");
            holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            holder.setText(R.id.dateView, this.mContext.getString(R.string.suggest_unknown_message_type));
        } else {
            // Hidden first because the holder may still show a quote from the message it was last
            // bound to.
            holder.setGone(R.id.quoteLayout, false);
            // When true, the reply text goes into textContent inside the quote layout, and
            // messageTextView is kept hidden further down.
            boolean quoteShown = false;
            if (!TextUtils.isEmpty(item.getQuoteInfo())) {
                QuoteBean quoteBean = null;
                // Malformed quote JSON leaves quoteBean null, so the message is drawn without a
                // quote rather than failing.
                try {
                    quoteBean = new Gson().fromJson(item.getQuoteInfo(), QuoteBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (quoteBean != null && !TextUtils.isEmpty(quoteBean.getContent())) {
                    holder.addOnLongClickListener(R.id.quoteLayout);
                    holder.addOnLongClickListener(R.id.quoteContentLayout);
                    holder.setGone(R.id.quoteLayout, true);
                    holder.setGone(R.id.ic_video_quote, false);
                    // A quote of the user's own message shows the nickname; any other quote shows
                    // the raw sender id, followed by a colon.
                    if (TextUtils.equals(UserDataManager.instance().getUserInfo().getLoginName(), quoteBean.getFromProductId())) {
                        holder.setText(R.id.quoteName, this.mNickName + ":");
                    } else {
                        holder.setText(R.id.quoteName, quoteBean.getFromProductId() + ":");
                    }
                    LinearLayout layout = holder.getView(R.id.quoteLayout);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    if (layoutParams != null) {
                        // The quote box is fixed at 62% of the screen width, truncated to an int.
                        // For example, a 1080px screen gives 1080 × 0.62 = 669.6, so the width is
                        // 669px. The same rule sizes the ticket card below.
                        layoutParams.width = (int) (DpPxUtils.getWidth(this.mContext) * 0.62d);
                    }
                    String type = quoteBean.getType();
                    // Quote types "1", "24" and "32" render as HTML text with newlines turned into
                    // <br>. "2" loads an image, "30" is parsed as a ticket, "22" is a template
                    // message, and any other type shows a fixed placeholder and is logged.
                    if (TextUtils.equals("1", type) || TextUtils.equals("24", type) || TextUtils.equals("32", type)) {
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, Html.fromHtml(quoteBean.getDecodeMsgContent().replaceAll("\n", "<br>")));
                        holder.addOnClickListener(R.id.quoteContentLayout);
                    } else if (TextUtils.equals("2", type)) {
                        holder.setGone(R.id.quoteContent, false);
                        holder.setGone(R.id.iv_quote, true);
                        ImageLoader.loadOssImage(this.mContext, quoteBean.getDecodeMsgContent(), holder.getView(R.id.iv_quote));
                        holder.addOnClickListener(R.id.quoteContentLayout);
                    } else if (TextUtils.equals("30", type)) {
                        String nameContent = quoteBean.getDecodeMsgContent();
                        try {
                            AddSourcingTicketDetailResponse.ResultBean bean = new Gson().fromJson(quoteBean.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getBusinessNum()) && !TextUtils.isEmpty(bean.getType())) {
                                nameContent = TextUtils.equals("Order Issue", bean.getType()) ? this.mContext.getString(R.string.label_order_issue) + ": " + bean.getBusinessNum() : this.mContext.getString(R.string.label_product_issue) + ": " + bean.getBusinessNum();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, nameContent);
                        holder.addOnClickListener(R.id.quoteContentLayout);
                    } else if (TextUtils.equals("22", type)) {
                        Logger.e(item.getDecodeMsgContent());
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        ModelMessageBean modelMessage = quoteBean.getModelMessage();
                        ImageView quoteIv = holder.getView(R.id.iv_quote);
                        if (modelMessage != null) {
                            String headStr = modelMessage.getHeadContent();
                            if (TextUtils.isEmpty(headStr)) {
                                holder.setGone(R.id.quoteContent, false);
                                holder.setGone(R.id.iv_quote, false);
                                if (!CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                                    // The label lets the image and cached-video branches leave the
                                    // whole component scan. The plain breaks also end it, because
                                    // the for loop is the innermost loop, so scanning stops at the
                                    // first header whose first parameter matches.
                                    loop2:
                                    for (ModelMessageBean.ComponentsDTO comp : modelMessage.getComponents()) {
                                        if (comp != null && "header".equalsIgnoreCase(comp.getType())) {
                                            List<ModelMessageBean.ComponentsDTO.ParametersDTO> paramList = comp.getParameters();
                                            if (!CommonUtils.listIsEmpty(paramList)) {
                                                ModelMessageBean.ComponentsDTO.ParametersDTO paramDto = paramList.get(0);
                                                if ("video".equalsIgnoreCase(paramDto.getType()) && paramDto.getVideo() != null && !TextUtils.isEmpty(paramDto.getVideo().getLink())) {
                                                    // A video thumbnail is cached as the MD5 of the
                                                    // video link plus ".jpg" in the saved-image folder.
                                                    // The template rendering further down uses the same
                                                    // name, so either place can reuse a thumbnail saved
                                                    // by the other.
                                                    File uploadFile = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(paramDto.getVideo().getLink()) + ".jpg");
                                                    if (!uploadFile.exists()) {
                                                        // Thumbnail not cached yet: show it once the video frame has been saved
                                                        SPHelper.getSpHelper().getVideoBitmap(paramDto.getVideo().getLink()).doOnNext(bitmap -> {
                                                            // The file is checked again inside the callback, so
                                                            // the thumbnail and the play badge appear only if
                                                            // fetching the bitmap actually produced the cached
                                                            // file.
                                                            if (uploadFile.exists()) {
                                                                ImageLoader.loadFileImage(this.mContext, uploadFile, quoteIv);
                                                                holder.setGone(R.id.iv_quote, true);
                                                                holder.setGone(R.id.ic_video_quote, true);
                                                            }
                                                        }).subscribe();
                                                        // Both views stay hidden until the asynchronous
                                                        // callback above finds the file.
                                                        holder.setGone(R.id.iv_quote, false);
                                                        holder.setGone(R.id.ic_video_quote, false);
                                                        break;
                                                    }
                                                    // The thumbnail is already cached, so it is shown at
                                                    // once together with the video badge.
                                                    ImageLoader.loadFileImage(this.mContext, uploadFile, quoteIv);
                                                    holder.setGone(R.id.iv_quote, true);
                                                    holder.setGone(R.id.ic_video_quote, true);
                                                    break loop2;
                                                } else if ("document".equalsIgnoreCase(paramDto.getType()) && paramDto.getDocument() != null && !TextUtils.isEmpty(paramDto.getDocument().getLink())) {
                                                    quoteIv.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                                    holder.setGone(R.id.iv_quote, true);
                                                    break;
                                                } else if ("image".equalsIgnoreCase(paramDto.getType()) && paramDto.getImage() != null && !TextUtils.isEmpty(paramDto.getImage().getLink())) {
                                                    ImageLoader.loadChatImage(this.mContext, paramDto.getImage().getLink(), quoteIv);
                                                    holder.setGone(R.id.iv_quote, true);
                                                    break loop2;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The body text is shown only in the branch without head text, so
                                // a quote can show both a media thumbnail and its body.
                                if (!TextUtils.isEmpty(modelMessage.getBodyContent())) {
                                    holder.setText(R.id.quoteContent, modelMessage.getBodyContent());
                                    holder.setGone(R.id.quoteContent, true);
                                }
                            } else {
                                // Head text takes priority: the image is hidden and only the head
                                // line is shown.
                                holder.setGone(R.id.iv_quote, false);
                                holder.setText(R.id.quoteContent, headStr);
                                holder.setGone(R.id.quoteContent, true);
                            }
                        }
                    } else {
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, "Unsupported message type");
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        Logger.e(type + "///Unsupported message type");
                    }
                    if (this.clickHelper == null) {
                        this.clickHelper = LinkClickHelper.getInstance();
                    }
                    // When a quote is shown, the replying message itself is rendered here with
                    // clickable URLs, instead of in messageTextView.
                    holder.setText(R.id.textContent, this.clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent())));
                    quoteShown = true;
                }
            }
            holder.setGone(R.id.messageBaseLayout, true);
            if (item.bSendFromMine()) {
                holder.setText(R.id.nameView, this.mNickName);
            } else {
                holder.setText(R.id.nameView, item.getFromProductId());
            }
            boolean canShowDate;
            // The ticket card is built only for the user's own ticket-type messages with non-empty
            // content. Other messages take the else branch and keep canShowDate true.
            if (item.bTicketType() && !TextUtils.isEmpty(item.getMsgContent()) && item.bSendFromMine()) {
                AddSourcingTicketDetailResponse.ResultBean resultBean;
                try {
                    // The inner catch turns a parse failure into a null result. The outer catch
                    // can only see Errors, because Exceptions are already caught; it hides the
                    // bubble before rethrowing, so a broken row does not keep stale content.
                    try {
                        resultBean = new Gson().fromJson(item.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultBean = null;
                    }
                } catch (Throwable th) {
                    holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, false);
                    holder.setGone(R.id.ticketLayout, false);
                    throw th;
                }
                // A ticket without a business number or type hides the whole row, including its
                // date label, so canShowDate is false.
                if (resultBean == null || TextUtils.isEmpty(resultBean.getBusinessNum()) || TextUtils.isEmpty(resultBean.getType())) {
                    holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, false);
                    holder.setGone(R.id.ticketLayout, false);
                    canShowDate = false;
                } else {
                    holder.addOnLongClickListener(R.id.ticketLayout);
                    canShowDate = true;
                    // Only the exact type "Order Issue" gets the order labels. Every other
                    // non-empty type is labelled as a product issue with a sourcing id.
                    if (TextUtils.equals("Order Issue", resultBean.getType())) {
                        holder.setText(R.id.ticketTypeView, this.mContext.getString(R.string.label_order_issue));
                        holder.setText(R.id.typeLabelView, this.mContext.getString(R.string.label_cj_order_no));
                    } else {
                        holder.setText(R.id.ticketTypeView, this.mContext.getString(R.string.label_product_issue));
                        holder.setText(R.id.typeLabelView, this.mContext.getString(R.string.label_sourcing_id));
                    }
                    holder.setText(R.id.sourcingID, resultBean.getBusinessNum());
                    holder.setGone(R.id.ticketLayout, true);
                    if (this.clickHelper == null) {
                        this.clickHelper = LinkClickHelper.getInstance();
                    }
                    // A null subject becomes an empty string so that Html.fromHtml always receives
                    // text.
                    holder.setText(R.id.messageContentView, this.clickHelper.identifyUrl(Html.fromHtml(resultBean.getSUBJECT() == null ? "" : resultBean.getSUBJECT())));
                    LinearLayout ticketLayout = holder.getView(R.id.ticketLayout);
                    LinearLayout.LayoutParams ticketLayoutParams = (LinearLayout.LayoutParams) ticketLayout.getLayoutParams();
                    if (ticketLayoutParams != null) {
                        ticketLayoutParams.width = (int) (DpPxUtils.getWidth(this.mContext) * 0.62d);
                    }
                    // The remark title and value are shown or hidden together, depending on
                    // whether a remark exists.
                    if (!TextUtils.isEmpty(resultBean.getRemark())) {
                        holder.setGone(R.id.tv_remark, true);
                        holder.setGone(R.id.remarkView, true);
                        holder.setText(R.id.remarkView, resultBean.getRemark());
                    } else {
                        holder.setGone(R.id.tv_remark, false);
                        holder.setGone(R.id.remarkView, false);
                    }
                }
            } else {
                // Only the user's own rows reset the ticket card here; left rows never show it in
                // this method.
                if (item.bSendFromMine()) {
                    holder.setGone(R.id.ticketLayout, false);
                }
                canShowDate = true;
            }
            ChatMessageTextView messageTextView = holder.getView(R.id.messageTextView);
            // The builder is told to use left styling when the row uses layout type 0.
            messageTextView.setBuilder(new ChatMessageTextBuilder().setText(item.getDecodeMsgContent()).setbLeftStyle(holder.getItemViewType() == 0));
            if (this.clickHelper == null) {
                this.clickHelper = LinkClickHelper.getInstance();
            }
            // Newlines are converted to <br/> before Html.fromHtml, because HTML parsing would
            // otherwise collapse them into spaces.
            messageTextView.setText(this.clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent().replaceAll("\n", "<br/>"))));
            // Text shows only for text messages without a quote; a shown quote already carries the
            // text in textContent.
            holder.setGone(R.id.messageTextView, item.bTextType() && !quoteShown);
            holder.setGone(R.id.messageImageLayout, item.bImageType());
            LottieAnimationView makeCardView = holder.getView(R.id.messageMakeCardView);
            // A web card counts only when card data exists, has a URL and reports content. Any
            // missing piece falls back to the plain text or image view.
            boolean hasWebCard = (item.getDspWebCard() == null || TextUtils.isEmpty(item.getDspWebCard().getUrl()) || !item.getDspWebCard().haveContent()) ? false : true;
            if (makeCardView != null) {
                // The Lottie view plays while cardStatus is 1 and no usable card exists yet.
                // Otherwise it is paused and hidden, so recycled rows do not keep animating.
                if (item.getCardStatus() == 1 && !hasWebCard) {
                    makeCardView.playAnimation();
                    makeCardView.setVisibility(View.VISIBLE);
                } else {
                    makeCardView.pauseAnimation();
                    makeCardView.setVisibility(View.GONE);
                }
            }
            // A card replaces both the text and the image views; the original text may reappear
            // above the card in cardContentView.
            if (hasWebCard) {
                if (makeCardView != null) {
                    makeCardView.pauseAnimation();
                    makeCardView.setVisibility(View.GONE);
                }
                holder.addOnLongClickListener(R.id.cardMessageLayout);
                holder.setGone(R.id.messageTextView, false);
                holder.setGone(R.id.messageImageLayout, false);
                holder.setGone(R.id.cardMessageLayout, true);
                // The background corner shape is chosen by which side sent the message.
                holder.setBackgroundRes(R.id.cardMessageLayout, item.bSendFromMine() ?
                        R.drawable.bg_rectangle_solid_white_top_left_corner_x20 : R.drawable.bg_rectangle_solid_white_top_right_corner_x20);
                String descContent = item.getDspWebCard().getDescription();
                if (!TextUtils.isEmpty(descContent)) {
                    // Double newlines in the description are collapsed to one space, to keep the
                    // card text compact.
                    descContent = descContent.replaceAll("\\n\\n", " ");
                }
                ImageLoader.loadOssImage(this.mContext, item.getDspWebCard().getImage(), holder.getView(R.id.cardImageView));
                holder.setText(R.id.cardTitleView, item.getDspWebCard().getTitle()).setText(R.id.cardDescribeView, descContent).setText(R.id.cardUrlView, item.getDspWebCard().getDomainName());
                // Each card part is shown only when its field is non-empty. The divider line shows
                // if either the title or the description exists.
                holder.setGone(R.id.cardTitleView, !TextUtils.isEmpty(item.getDspWebCard().getTitle())).setGone(R.id.cardLineView, !TextUtils.isEmpty(item.getDspWebCard().getTitle()) || !TextUtils.isEmpty(item.getDspWebCard().getDescription())).setGone(R.id.cardDescribeView, !TextUtils.isEmpty(item.getDspWebCard().getDescription())).setGone(R.id.cardUrlLayout, !TextUtils.isEmpty(item.getDspWebCard().getDomainName())).setGone(R.id.cardImageLayout, !TextUtils.isEmpty(item.getDspWebCard().getImage()));
                holder.setGone(R.id.leftCardShadowImageView, item.bSendFromMine());
                holder.setGone(R.id.rightCardShadowImageView, !item.bSendFromMine());
                holder.setGone(R.id.cardContentView, !TextUtils.equals(item.getDspWebCard().getUrl(), item.getDecodeMsgContent()));
                TextView contentView = holder.getView(R.id.cardContentView);
                contentView.setText(this.clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent())));
                // The shared no-underline span covers the whole text, so any links in it lose
                // their underline.
                if (contentView.getText() instanceof Spannable) {
                    Spannable s = (Spannable) contentView.getText();
                    s.setSpan(this.mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(item.getDspWebCard().getIcon())) {
                    ImageLoader.loadOssCircleImage(this.mContext, item.getDspWebCard().getIcon(), holder.getView(R.id.cardIconImageView), R.mipmap.ic_chat_message_url_icon_default);
                } else {
                    holder.setImageResource(R.id.cardIconImageView, R.mipmap.ic_chat_message_url_icon_default);
                }
                // The listener is set directly on the view, not through the adapter, and is
                // replaced on every bind. A tap opens the card URL in WebViewActivity.
                holder.getView(R.id.cardMessageLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startActivityInstance((Activity) ChatMessageListAdapt.this.mContext, "", item.getDspWebCard().getUrl());
                    }
                });
            } else {
                holder.setGone(R.id.cardMessageLayout, false);
            }
            // The first row always shows a date label. Any other row shows one only when its
            // longTime is at least breakTime (120) ahead of the previous row's. For example, times
            // 1000 then 1100 give a gap of 100, so no label; 1000 then 1120 give 120, so a label
            // is shown.
            if (canShowDate) {
                if (holder.getAdapterPosition() == 0) {
                    dateShown = 1;
                    holder.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getLongTime().longValue()));
                } else if (item.getLongTime() - getData().get(holder.getAdapterPosition() - 1).getLongTime() >= this.breakTime) {
                    dateShown = 1;
                    holder.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getLongTime().longValue()));
                } else {
                    dateShown = 0;
                    holder.setGone(R.id.dateView, false);
                }
            } else {
                dateShown = 0;
            }
            // The video remind view applies only to others' messages. Status 0 removes it, 1 makes
            // it invisible but keeps its space, and 2 shows it. With status 2 and no date label,
            // it is pulled up by 30dp.
            if (!item.bSendFromMine()) {
                if (item.getVideoPopStatus() == 0) {
                    holder.setGone(R.id.customVideoRemindView, false);
                } else if (item.getVideoPopStatus() == 1) {
                    holder.setVisible(R.id.customVideoRemindView, false);
                } else if (item.getVideoPopStatus() == 2) {
                    holder.setVisible(R.id.customVideoRemindView, true);
                    LinearLayout videoRemindLayout = holder.getView(R.id.customVideoRemindView);
                    RelativeLayout.LayoutParams videoRemindParams = (RelativeLayout.LayoutParams) videoRemindLayout.getLayoutParams();
                    if (videoRemindParams != null) {
                        videoRemindParams.setMargins(0, dateShown != 0 ? 0 : -DpPxUtils.dip2px(this.mContext, 30.0f), 0, 0);
                    }
                }
            }
            // The translation is hidden first and shown only for translated text messages, so
            // recycled rows do not show stale translations.
            holder.setGone(R.id.messageTranslateLayout, false);
            if (item.bTextType() && item.bTranslate()) {
                holder.setGone(R.id.messageTranslateLayout, true).setText(R.id.messageTranslateView, item.getTranslateContent());
            }
            // Send status views exist only on the right layout, which is why they are checked
            // against view type 1.
            if (holder.getItemViewType() == 1) {
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_FAILED) {
                    holder.setGone(R.id.messageSendFailedView, true);
                    holder.getView(R.id.messageSendFailedView);
                } else {
                    holder.setGone(R.id.messageSendFailedView, false);
                }
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE) {
                    holder.setGone(R.id.messageOnSendingView, false);
                } else {
                    holder.setGone(R.id.messageOnSendingView, false);
                }
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_OK) {
                    holder.setGone(R.id.messageSendSucceedView, false);
                } else {
                    holder.setGone(R.id.messageSendSucceedView, false);
                }
            }
            if (item.bImageType()) {
                String chatImageUrl = item.getUnNullImageUrl();
                if (item.bSendFromMine()) {
                    holder.setGone(R.id.messageOnSendingView, false);
                    boolean isUploading = false;
                    // An image counts as uploading only while it is the user's own, still has
                    // MESSAGE_CREATE status, and sits on the right layout. Only then are the crop
                    // overlay and progress layout shown.
                    if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE && holder.getItemViewType() == 1) {
                        isUploading = true;
                    }
                    holder.setGone(R.id.messageImageCropView, isUploading).setGone(R.id.messageImageProgressLayout, isUploading);
                    if (isUploading) {
                        // Upload progress renders as a percentage, for example 45 becomes "45%".
                        // Later changes arrive through the PART_REFRESH_UPLOAD_IMAGE_PROGRESS
                        // payload.
                        holder.setText(R.id.messageImageProgressTextView, item.getImageUploadProgress() + "%");
                        ImageLoader.loadChatImage(this.mContext, chatImageUrl, holder.getView(R.id.messageImageView));
                    } else {
                        ImageLoader.loadChatImage(this.mContext, chatImageUrl, holder.getView(R.id.messageImageView));
                    }
                } else {
                    ImageLoader.loadChatImage(this.mContext, chatImageUrl, holder.getView(R.id.messageImageView));
                }
            }
            // These child long-clicks and the clicks below are delivered through the adapter's
            // item child listeners, which are set by the owner of the adapter.
            holder.addOnLongClickListener(R.id.messageTextView).addOnLongClickListener(R.id.messageImageLayout).addOnLongClickListener(R.id.messageImageView);
            // The user's own messages use the logged-in profile picture; when no user is logged
            // in, the else branch treats them like any other sender.
            if (item.bSendFromMine() && UserDataManager.instance().bUserLogin()) {
                CommonAvatarView view = holder.getView(R.id.userHeaderImageView);
                view.update(UserDataManager.instance().getUserInfo().getUserHeadImg());
            } else {
                // Others' avatars come from the message itself, or from the map when the message
                // has none. The first non-empty URL seen for a sender is stored and never
                // overwritten.
                String imgUrl = item.getImages();
                if (this.userImageMap != null && TextUtils.isEmpty(imgUrl)) {
                    imgUrl = this.userImageMap.get(item.getFromProductId());
                }
                if (this.userImageMap != null && !TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(this.userImageMap.get(item.getFromProductId()))) {
                    this.userImageMap.put(item.getFromProductId(), imgUrl);
                }
                CommonAvatarView avatarView = holder.getView(R.id.userHeaderImageView);
                avatarView.update(imgUrl, item.getFromProductId());
            }
            holder.addOnClickListener(R.id.messageSendFailedView).addOnClickListener(R.id.messageImageView);
            holder.addOnClickListener(R.id.userHeaderImageView);
            // Template messages and the bind prompt are rendered only for messages from others.
            if (!item.bSendFromMine()) {
                if (item.bModelType()) {
                    holder.setGone(R.id.modelMessageLayout, true);
                    holder.addOnLongClickListener(R.id.modelMessageLayout);
                    final ModelMessageBean modelMessage = item.getModelMessage();
                    holder.setGone(R.id.model_head, false);
                    holder.setGone(R.id.tv_model_head, false);
                    final RecyclerView buttonsModel = holder.getView(R.id.buttonsModel);
                    // The first header whose first parameter carries a video, document or image
                    // link configures the media area, and the break ends the scan.
                    if (modelMessage != null && !CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                        for (ModelMessageBean.ComponentsDTO comp : modelMessage.getComponents()) {
                            if (comp != null && "header".equalsIgnoreCase(comp.getType())) {
                                List<ModelMessageBean.ComponentsDTO.ParametersDTO> paramList = comp.getParameters();
                                if (!CommonUtils.listIsEmpty(paramList)) {
                                    final ModelMessageBean.ComponentsDTO.ParametersDTO paramDto = paramList.get(0);
                                    final ImageView chatVideoFileIcon = holder.getView(R.id.ic_model_video);
                                    final View viewModel = holder.getView(R.id.view_model);
                                    final ImageView iv_video_pdf = holder.getView(R.id.ic_video_pdf);
                                    if ("video".equalsIgnoreCase(paramDto.getType()) && paramDto.getVideo() != null && !TextUtils.isEmpty(paramDto.getVideo().getLink())) {
                                        holder.setGone(R.id.model_head, true);
                                        viewModel.setVisibility(View.GONE);
                                        chatVideoFileIcon.setVisibility(View.VISIBLE);
                                        iv_video_pdf.setImageResource(R.mipmap.common_ic_chat_model_video);
                                        // This is the same cache naming as the quote thumbnail.
                                        // When no file exists yet, the icon is cleared instead of
                                        // showing a previous row's image.
                                        File uploadFile = new File(FileUtils.getSavedImageFileDir(), MathUtils.getStringMD5(paramDto.getVideo().getLink()) + ".jpg");
                                        if (uploadFile.exists()) {
                                            ImageLoader.loadFileImage(this.mContext, uploadFile, chatVideoFileIcon);
                                        } else {
                                            chatVideoFileIcon.setImageResource(0);
                                        }
                                        chatVideoFileIcon.setOnClickListener(new OnNoDoubleViewClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                // Prefer an external player, fall back to the in-app player
                                                try {
                                                    // A VIEW intent for the link is tried first. If no
                                                    // app can handle it, startActivity throws, and the
                                                    // catch opens the in-app player route with the same
                                                    // URL.
                                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paramDto.getVideo().getLink()));
                                                    ChatMessageListAdapt.this.mContext.startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    ARouter.getInstance().build("/video/player/CommonAliVideoPlayActivity").withString("url", paramDto.getVideo().getLink()).navigation();
                                                }
                                            }
                                        });
                                        break;
                                    } else if ("document".equalsIgnoreCase(paramDto.getType()) && paramDto.getDocument() != null && !TextUtils.isEmpty(paramDto.getDocument().getLink())) {
                                        holder.setGone(R.id.model_head, true);
                                        viewModel.setVisibility(View.VISIBLE);
                                        chatVideoFileIcon.setVisibility(View.GONE);
                                        iv_video_pdf.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                        viewModel.setOnClickListener(new OnNoDoubleViewClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                // A document header opens its link in
                                                // InvoiceViewActivity with the "PDF" label.
                                                InvoiceViewActivity.startActivityInstance((Activity) ChatMessageListAdapt.this.mContext, paramDto.getDocument().getLink(), "PDF");
                                            }
                                        });
                                        break;
                                    } else if ("image".equalsIgnoreCase(paramDto.getType()) && paramDto.getImage() != null && !TextUtils.isEmpty(paramDto.getImage().getLink())) {
                                        holder.setGone(R.id.model_head, true);
                                        viewModel.setVisibility(View.GONE);
                                        chatVideoFileIcon.setVisibility(View.VISIBLE);
                                        iv_video_pdf.setImageResource(0);
                                        ImageLoader.loadChatImage(this.mContext, paramDto.getImage().getLink(), chatVideoFileIcon);
                                        chatVideoFileIcon.setOnClickListener(new OnNoDoubleViewClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                // The parameter is checked again at click time
                                                // before the full-screen preview opens.
                                                if ("image".equalsIgnoreCase(paramDto.getType()) && paramDto.getImage() != null && !TextUtils.isEmpty(paramDto.getImage().getLink())) {
                                                    ImagePreviewActivity.startImagePreviewActivity(ChatMessageListAdapt.this.mContext, paramDto.getImage().getLink(), "", true);
                                                }
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Head, body and foot are each shown only when non-empty. Body and foot are
                    // parsed as HTML.
                    if (modelMessage != null) {
                        String headStr = modelMessage.getHeadContent();
                        if (TextUtils.isEmpty(headStr)) {
                            holder.setGone(R.id.tv_model_head, false);
                        } else {
                            holder.setGone(R.id.tv_model_head, true);
                            holder.setText(R.id.tv_model_head, headStr);
                        }
                        if (this.clickHelper == null) {
                            this.clickHelper = LinkClickHelper.getInstance();
                        }
                        holder.setText(R.id.tv_model_body, Html.fromHtml(modelMessage.getBodyContent()));
                        holder.setGone(R.id.tv_model_body, !TextUtils.isEmpty(modelMessage.getBodyContent()));
                        holder.setText(R.id.tv_model_foot, Html.fromHtml(modelMessage.getFootContent()));
                        holder.setGone(R.id.tv_model_foot, !TextUtils.isEmpty(modelMessage.getFootContent()));
                        buttonsModel.setVisibility(View.VISIBLE);
                        // A new button adapter is built on every bind and attached to the nested
                        // RecyclerView, replacing the previous row's buttons.
                        ChatModelButtonAdapter buttonAdapter = new ChatModelButtonAdapter(modelMessage.getButtonList());
                        buttonAdapter.bindToRecyclerView(buttonsModel);
                    }
                } else {
                    holder.setGone(R.id.modelMessageLayout, false);
                }
                // The bind prompt shows the message text and the user's avatar. Its button opens
                // the login page with "2" appended to the base URL.
                if (item.bWABINDType()) {
                    holder.addOnLongClickListener(R.id.waBindLayout);
                    holder.setGone(R.id.waBindLayout, true);
                    holder.setText(R.id.uaContent, item.getDecodeMsgContent());
                    final CommonAvatarView uaHeadView = holder.getView(R.id.uaHead);
                    if (UserDataManager.instance().bUserLogin()) {
                        uaHeadView.update(UserDataManager.instance().getUserInfo().getUserHeadImg());
                    }
                    holder.getView(R.id.uaBind).setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            WebViewActivity.startActivityInstance((Activity) ChatMessageListAdapt.this.mContext, "", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                        }
                    });
                } else {
                    holder.setGone(R.id.waBindLayout, false);
                }
            }
            WebView webView = holder.getView(R.id.descriptionWebView);
            // AI messages are rendered as HTML in the WebView, wrapped by ThemeDarkUtils for the
            // current theme, with JavaScript enabled and the page fitted to the view width.
            if (item.bAIType()) {
                webView.setVisibility(View.VISIBLE);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.loadDataWithBaseURL("https://android-client.shop.example/", ThemeDarkUtils.getDarkModeHtml(this.mContext, item.getDecodeMsgContent().replaceAll("\n", "<br/>")), "text/html", "utf-8", null);
                // The WebView replaces the plain text view for AI messages; every other message
                // hides the WebView.
                messageTextView.setVisibility(View.GONE);
                return;
            }
            webView.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        MessageContentBean item = getData().get(position);
        if (!payloads.isEmpty() && item != null) {
            // Only the first payload is read, and it is cast to String, so every payload passed to
            // this adapter must be a String.
            String payload = (String) payloads.get(0);
            if (PART_REFRESH_UPLOAD_IMAGE_PROGRESS.equals(payload)) {
                holder.setText(R.id.messageImageProgressTextView, item.getImageUploadProgress() + "%");
            } else if (PART_REFRESH_VIDEO_POP.endsWith(payload)) {
                if (!item.bSendFromMine()) {
                    if (item.getVideoPopStatus() == 0) {
                        holder.setGone(R.id.customVideoRemindView, false);
                    } else if (item.getVideoPopStatus() == 1) {
                        holder.setVisible(R.id.customVideoRemindView, false);
                    } else if (item.getVideoPopStatus() == 2) {
                        holder.setVisible(R.id.customVideoRemindView, true);
                    }
                }
            } else if (PART_REFRESH_END_CHAT_COUNT.equals(payload)) {
                updateEndNowCount(holder.getView(R.id.dateView), item);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Builds the end-chat notice text from the JSON message content. While the chat is active and
     * the item is not in the confirmed-id set, it shows the seconds left and schedules the next
     * tick.
     */
    private void updateEndNowCount(final TextView tv, final MessageContentBean item) {
        String time = "0s";
        // endTime is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds.
        EndNowInfo endNowInfo = new Gson().fromJson(item.getMsgContent(), EndNowInfo.class);
        if (System.currentTimeMillis() < endNowInfo.getEndTime() && !SPHelper.getSpHelper().getChatConfirmId().contains(item.getId())) {
            // Remaining time is truncated to whole seconds. For example, 5400ms left gives 5,
            // shown as "5s". Once the end passes or the chat is confirmed, the text keeps "0s".
            int s = (int) ((endNowInfo.getEndTime() - System.currentTimeMillis()) / 1000);
            time = s + "s";
            // At 1 second or less, the close-page and end-chat event is posted once per item, with
            // endId recording it. No further tick is then scheduled.
            if (s <= 1 && !TextUtils.equals(item.getId(), this.endId)) {
                this.endId = item.getId();
                WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                event.setClosePage(true);
                event.setEndChat(true);
                EventBus.getDefault().postSticky(event);
            } else {
                // Ask for a refresh of this item in one second to tick the countdown
                tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The sticky event carries only the item id, so a listener can refresh
                        // that row with the PART_REFRESH_END_CHAT_COUNT payload.
                        WhatsAppCodeEvent updateEvent = new WhatsAppCodeEvent();
                        updateEvent.setUpdateId(item.getId());
                        EventBus.getDefault().postSticky(updateEvent);
                    }
                }, 1000);
            }
        }
        // The hint resource is formatted with the time and "End Now". Both spans are then located
        // by searching the formatted text, so they follow wherever the resource places them.
        SpannableStringBuilder ssb = new SpannableStringBuilder(this.mContext.getString(R.string.label_chat_end_now_hint, time, "End Now"));
        String temp = ssb.toString();
        // The span over the countdown has no click action; it only sets the text colour and
        // removes the underline.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(ChatMessageListAdapt.this.mContext, R.color.text_label_black2));
            }

            @Override
            public void onClick(View widget) {
            }
        }, temp.indexOf(time), temp.indexOf(time) + time.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A tap on "End Now" re-reads the message and does nothing once the chat has ended or been
        // confirmed. Otherwise it posts an end-chat event carrying the item id.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EndNowInfo endNowInfo2;
                if (SPHelper.getSpHelper().getChatConfirmId().contains(item.getId()) || System.currentTimeMillis() >= (endNowInfo2 = new Gson().fromJson(item.getMsgContent(), EndNowInfo.class)).getEndTime()) {
                    return;
                }
                WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                event.setEndChat(true);
                event.setId(item.getId());
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(ChatMessageListAdapt.this.mContext, R.color.text_label_orange));
            }
        }, temp.indexOf("End Now"), temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is required, or the ClickableSpan taps are never delivered.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssb);
        // Ended or confirmed notices are drawn at half opacity as a visual disabled state.
        if (System.currentTimeMillis() >= endNowInfo.getEndTime() || SPHelper.getSpHelper().getChatConfirmId().contains(item.getId())) {
            tv.setAlpha(0.5f);
        } else {
            tv.setAlpha(1.0f);
        }
    }

    /**
     * longTime is in seconds and is converted to milliseconds here. The full date is used only
     * when the time is earlier than DateUtils.getTodayCurrentTime() divided by 1000; otherwise
     * only the time of day is shown.
     */
    private String getStringDate(long time) {
        return getDateToString(time * 1000, time < DateUtils.getTodayCurrentTime() / 1000);
    }

    private String getDateToString(long time, boolean bFirst) {
        Date d = new Date(time);
        // Uses a 12-hour clock with an English AM/PM marker. The time-only pattern starts with a
        // space.
        SimpleDateFormat sf = new SimpleDateFormat(" hh:mm aa", Locale.ENGLISH);
        if (bFirst) {
            sf = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
            return sf.format(d);
        }
        return sf.format(d);
    }

    /**
     * Setting the map after rows are bound affects only later binds; rows already shown keep their
     * avatars.
     */
    public void setUserImageMap(HashMap<String, String> userImageMap) {
        this.userImageMap = userImageMap;
    }

    /**
     * Call before binding so that the user's own messages and self-quotes do not show a null name.
     */
    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }
}
