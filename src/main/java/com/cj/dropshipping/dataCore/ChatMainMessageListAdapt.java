/*
 * Binds chat messages to rows of a multi-type RecyclerView, picking one of six layouts by item
 * type and filling it from a ChatMessageContentBean. convert runs a long chain of branches:
 * welcome, quick-question, guess and feedback cards first, then a general left/right bubble that
 * layers quotes, tickets, web cards, template messages, AI web content, assessments and sourcing
 * cards. Countdown texts are never ticked here; instead they post a sticky WhatsAppCodeEvent with
 * the item id one second later. onBindViewHolder treats three string payloads as partial
 * refreshes. Listeners, nickname, avatar map and hideAck are set by the owner and read on every
 * bind.
 */
package com.cj.dropshipping.dataCore;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ChatModelButtonAdapter;
import com.cj.dropshipping.dataCore.adapter.SmartRobotQuickQuestionRelated2Adapt;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SourcingBean;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketDetailResponse;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.fuction.htmltext.ImageGetterUtils;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.tool.InvoiceViewActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.general.service.IM.param.AICollectBean;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;
import com.cj.dropshipping.general.service.IM.param.EndNowInfo;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;
import com.cj.dropshipping.general.service.IM.param.QuoteBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.view.chat.ChatMessageTextBuilder;
import com.cj.dropshipping.view.chat.ChatMessageTextView;
import com.cj.dropshipping.view.chat.LinkClickHelper;
import com.cj.dropshipping.view.text.NoUnderlineSpan;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.view.CustomWebView;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * mContext, getData and the holder helpers used throughout come from the multi-item base adapter.
 * mContext is cast to Activity in several click paths, so the list must be shown inside an
 * Activity context or those taps throw ClassCastException.
 */
public class ChatMainMessageListAdapt extends BaseMultiItemQuickAdapter<ChatMessageContentBean, BaseViewHolder> {
    /**
     * Payload strings for notifyItemChanged(position, payload). onBindViewHolder compares the
     * first payload against these to update only the upload percentage, the video reminder, or the
     * end-chat countdown instead of rebinding the whole row.
     */
    public static final String PART_REFRESH_UPLOAD_IMAGE_PROGRESS = "PART_REFRESH_UPLOAD_IMAGE_PROGRESS";
    public static final String PART_REFRESH_VIDEO_POP = "PART_REFRESH_VIDEO_POP";
    public static final String PART_REFRESH_END_CHAT_COUNT = "PART_REFRESH_END_CHAT_COUNT";

    /**
     * Fixed display name and avatar URL for every bot-side row: welcome, guess, smart and AI
     * messages. The name still passes through CommonUtils.getShowChatName with the item's question
     * type and admin flag before it is displayed.
     */
    private final static String ALEX_NAME = "Alex";
    private final static String ALEX_LOGO = "https://cdn.shop.example/assets/agent_logo.png";
    /**
     * Sender name on the user's own rows and on quotes whose sender equals the logged-in login
     * name; it stays null until setNickName is called.
     */
    private String mNickName;
    /**
     * When true, right-side rows hide the sending, failed and delivered indicators instead of
     * reflecting send status and ack.
     */
    private boolean hideAck;
    private OnQuickQusetionSelectListener onQuickQusetionSelectListener;
    private OnGoCustomChatListener onGoCustomChatListener;
    /**
     * Looked up by the item's fromProductId; a non-empty entry replaces the item's own images URL
     * for avatars of other senders. A null map leaves item avatars as they are.
     */
    private HashMap<String, String> userImageMap;//聊天时，商品和cs头像map
    /**
     * Gap in seconds between consecutive message times (getLongTime is in seconds, see
     * getStringDate) at or above which a row shows its timestamp. With a previous message at 1000
     * and this one at 1120, 120 >= 120 shows the date; at 1119 it stays hidden.
     */
    private final int breakTime = 60 * 2;
    /**
     * One span instance, reused on every web-card body to strip link underlines.
     */
    private NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
    /**
     * Shared LinkClickHelper whose URL taps open WebViewActivity with an empty title. The null
     * checks further down fall back to getInstance() without registering this listener again.
     */
    private LinkClickHelper clickHelper = LinkClickHelper.getInstance().setOnUrlClickListener(new LinkClickHelper.OnUrlClickListener() {
        @Override
        public void onClick(String url) {
            WebViewActivity.startActivityInstance((Activity) mContext, "", url);
        }
    });

    /**
     * Takes effect on the next bind of each right-side row; rows already on screen keep their
     * indicators until they are rebound.
     */
    public void setHideAck(boolean hideAck) {
        this.hideAck = hideAck;
    }

    /**
     * Registers six view types: 0 and 1 map to the left and right message layouts, 12 to the
     * quick-question list, 13 to the guess list, -12 to the welcome card and 9 to the AI feedback
     * card. Types 0 and 1 both go through the general branch at the end of convert.
     */
    public ChatMainMessageListAdapt(@Nullable List<ChatMessageContentBean> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_chat_message_left_layout);
        addItemType(1, R.layout.recycler_item_chat_message_right_layout);
        addItemType(12, R.layout.recycler_item_smart_robot_quick_question_layout);
        addItemType(13, R.layout.recycler_item_chat_message_guess_base);
        addItemType(-12, R.layout.recycler_item_chat_message_smart_agent_welcome);
        addItemType(9, R.layout.recycler_item_chat_ai_collect);
    }

    /**
     * The listener is handed to each nested quick-question adapter at bind time. Rows bound before
     * this call keep the previous listener until they are rebound.
     */
    public void setOnQuickQusetionSelectListener(OnQuickQusetionSelectListener onQuickQusetionSelectListener) {
        this.onQuickQusetionSelectListener = onQuickQusetionSelectListener;
    }

    /**
     * Read inside click handlers at tap time, so it may be set after binding. A null listener
     * makes welcome and feedback taps do nothing.
     */
    public void setOnGoCustomChatListener(OnGoCustomChatListener onGoCustomChatListener) {
        this.onGoCustomChatListener = onGoCustomChatListener;
    }

    /**
     * Dispatches by view type. Types -12, 12, 13 and 9 fill a special card. All other types fall
     * to the general branch, which exits early for AI feedback results, recalls, system, end,
     * required and unknown messages before it builds a normal bubble. Holders are recycled, so
     * nearly every optional view is set gone or visible explicitly on each pass.
     */
    @Override
    protected void convert(BaseViewHolder holder, ChatMessageContentBean item) {
        if (holder.getItemViewType() == -12) {
            CommonAvatarView userImage = holder.getView(R.id.userHeaderImageView);
            userImage.update(ALEX_LOGO, ALEX_NAME);
            String chatName = CommonUtils.getShowChatName(ALEX_NAME, item.getQuestionTypeId(), item.getIsAdmin());
            holder.setText(R.id.nameView, chatName);//Alex
            // The card is 62% of the screen width from DpPxUtils, truncated: a 1080 px screen
            // gives 669 px. The same ratio sizes every card below. The cast requires welcomeLayout
            // to sit inside a LinearLayout.
            LinearLayout.LayoutParams welcomeLayoutParams = (LinearLayout.LayoutParams) ((RelativeLayout) holder.getView(R.id.welcomeLayout)).getLayoutParams();
            if (welcomeLayoutParams != null) {
                welcomeLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            // Text fallback order: the item's own message first, else a fixed label when no
            // question type is set, else the content CommonUtils derives from the question type
            // id.
            if (!TextUtils.isEmpty(item.getMessage())) {
                holder.setText(R.id.onCustomChatTextView, item.getMessage());
            } else {
                if (TextUtils.isEmpty(item.getQuestionTypeId())) {
                    holder.setText(R.id.onCustomChatTextView, mContext.getString(R.string.label_you_can_click_here_to_talk_with_human_anytime));
                } else {
                    String showChatContent = CommonUtils.getShowChatContent(item.getQuestionTypeId());
                    holder.setText(R.id.onCustomChatTextView, showChatContent);
                }
            }
            // A fresh listener is set on each bind so the tap always reaches whatever
            // onGoCustomChatListener is current.
            holder.getView(R.id.onCustomChatView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoCustomChatListener != null) {
                        onGoCustomChatListener.onCustomChat();
                    }
                }
            });
        } else if (holder.getItemViewType() == 12) {
            // The nested list keeps its layout manager and adapter across recycles. Both are
            // created only the first time this RecyclerView is seen; later binds just swap in the
            // item's question list with setNewData. A null list leaves whatever the recycled view
            // last showed.
            if (item.getQuestionListBeanList() != null) {
                RecyclerView quickQuestionRecyclerView = holder.getView(R.id.quickQuestionRecyclerView);
                if (quickQuestionRecyclerView.getLayoutManager() == null) {
                    quickQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                SmartRobotQuickQuestionRelated2Adapt adapt = (SmartRobotQuickQuestionRelated2Adapt) quickQuestionRecyclerView.getAdapter();
                if (adapt == null) {
                    ArrayList<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans = new ArrayList<>();
                    adapt = new SmartRobotQuickQuestionRelated2Adapt(questionListBeans);
                    adapt.bindToRecyclerView(quickQuestionRecyclerView);
                }
                // The listener is reassigned on every bind so a recycled nested adapter never
                // keeps one from an older setter call.
                adapt.setNewData(item.getQuestionListBeanList());
                adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
            }
        } else if (holder.getItemViewType() == 13) {
            // Guess rows use the same lazy nested-adapter pattern as type 12, but mark the nested
            // adapter with setSystem(true). That flag is set only when the adapter is first
            // created, so this RecyclerView must be used by guess rows alone.
            String chatName = CommonUtils.getShowChatName(ALEX_NAME, item.getQuestionTypeId(), item.getIsAdmin());
            CommonAvatarView userImage = holder.getView(R.id.agentHeaderImageView);
            userImage.update(ALEX_LOGO, chatName);
            LinearLayout.LayoutParams chatLayoutParams = (LinearLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.guessLayout)).getLayoutParams();
            if (chatLayoutParams != null) {
                chatLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            if (item.getQuestionListBeanList() != null) {
                RecyclerView relatedRecyclerView = holder.getView(R.id.quickQuestionGuessRecyclerView);
                if (relatedRecyclerView.getLayoutManager() == null) {
                    relatedRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                SmartRobotQuickQuestionRelated2Adapt adapt = (SmartRobotQuickQuestionRelated2Adapt) relatedRecyclerView.getAdapter();
                if (adapt == null) {
                    ArrayList<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans = new ArrayList<>();
                    adapt = new SmartRobotQuickQuestionRelated2Adapt(questionListBeans);
                    adapt.setSystem(true);
                    adapt.bindToRecyclerView(relatedRecyclerView);
                }
                adapt.setNewData(item.getQuestionListBeanList());
                adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
            }
        } else if (holder.getItemViewType() == 9) {
            // The message content is parsed as JSON into an AICollectBean on every bind; empty
            // content or a failed parse leaves the views untouched. The status picks one of four
            // presentations: 0 open (countdown or expired), 1 resolved, 2 unresolved, 3 expired.
            View resolvedTextView = holder.getView(R.id.resolvedTextView);
            View unresolvedTextView = holder.getView(R.id.unresolvedTextView);
            View spaceView = holder.getView(R.id.space_between);
            TextView titleView = holder.getView(R.id.titleView);
            String decodeMsgContent = item.getDecodeMsgContent();
            AICollectBean aiCollectBean = null;
            if (!TextUtils.isEmpty(decodeMsgContent)) {
                try {
                    aiCollectBean = new Gson().fromJson(decodeMsgContent, AICollectBean.class);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }

                if (aiCollectBean != null) {
                    int status = aiCollectBean.getStatus();
                    // Visibility and alpha are reset first because the row may have been recycled
                    // from a card in another status.
                    spaceView.setVisibility(View.GONE);
                    resolvedTextView.setAlpha(1);
                    unresolvedTextView.setAlpha(1);
                    if (status == 0) {
                        spaceView.setVisibility(View.VISIBLE);
                        resolvedTextView.setVisibility(View.VISIBLE);
                        unresolvedTextView.setVisibility(View.VISIBLE);
                        long systemTime = System.currentTimeMillis();
                        // The expiration time is compared with System.currentTimeMillis, so it
                        // must be an epoch time in milliseconds.
                        if (aiCollectBean.getExpirationTime() > systemTime) {
                            long distanceTimestamp = aiCollectBean.getExpirationTime() - System.currentTimeMillis();
                            // Remaining time is truncated to whole seconds: 7450 ms left gives 7,
                            // shown as "7s".
                            int distanceCount = (int) (distanceTimestamp / 1000);
                            String secondsString = distanceCount + "s";
                            String chatTheFeedbackPopUpWillExpire = mContext.getString(R.string.label_chat_the_feedback_pop_up_will_expire, secondsString);
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(chatTheFeedbackPopUpWillExpire);
                            String message = stringBuilder.toString();
                            // The seconds text is coloured orange by a ClickableSpan whose click
                            // does nothing. The range is the first occurrence of the seconds
                            // string in the formatted message, so a label containing those
                            // characters earlier would colour that earlier text.
                            stringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {

                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_orange));
                                }
                            }, message.indexOf(secondsString), message.indexOf(secondsString) + secondsString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            titleView.setText(stringBuilder);
                            // One second later a sticky WhatsAppCodeEvent carries this item's id
                            // as expiredId. The adapter never redraws the countdown itself, so the
                            // number changes only when the row is bound again.
                            titleView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                                    event.setExpiredId(item.getId());
                                    EventBus.getDefault().postSticky(event);
                                }
                            }, 1000);
                            // Effectively final copy for the click handlers. Status changes made
                            // in them live only in this parsed object. The next bind parses the
                            // message content again, so a lasting change has to come through the
                            // item.
                            AICollectBean finalAiCollectBean = aiCollectBean;
                            resolvedTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onGoCustomChatListener != null) {
                                        if (finalAiCollectBean.getStatus() == 0) {
                                            // Expiry is checked again at tap time because the card
                                            // may have stayed on screen past its deadline since it
                                            // was bound.
                                            long systemTime = System.currentTimeMillis();
                                            if (finalAiCollectBean.getExpirationTime() > systemTime) {
                                                // On success only the resolved button stays. The
                                                // local status becomes 1, so the status check
                                                // ignores further taps on this bound row.
                                                onGoCustomChatListener.onResolved(finalAiCollectBean, item.getId());
                                                resolvedTextView.setVisibility(View.VISIBLE);
                                                unresolvedTextView.setVisibility(View.GONE);
                                                spaceView.setVisibility(View.GONE);
                                                finalAiCollectBean.setStatus(1);
                                            } else {
                                                resolvedTextView.setAlpha(0.5f);
                                                unresolvedTextView.setAlpha(0.5f);
                                            }
                                            resolvedTextView.setAlpha(0.5f);
                                            unresolvedTextView.setAlpha(0.5f);
                                        }
                                    }
                                }
                            });
                            unresolvedTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This path only notifies the listener. The buttons and the
                                    // local status are left as they are.
                                    if (onGoCustomChatListener != null) {
                                        if (finalAiCollectBean.getStatus() == 0) {
                                            long systemTime = System.currentTimeMillis();
                                            if (finalAiCollectBean.getExpirationTime() > systemTime) {
                                                onGoCustomChatListener.onUnResolved(finalAiCollectBean, item.getId());
                                            } else {
                                                resolvedTextView.setAlpha(0.5f);
                                                unresolvedTextView.setAlpha(0.5f);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Already past expiration at bind time: the expired label is shown and
                            // both buttons are dimmed. This path sets no click listener.
                            titleView.setText(mContext.getString(R.string.label_chat_expired_feedback_pop_up_is_no_longer_clickable));
                            resolvedTextView.setAlpha(0.5f);
                            unresolvedTextView.setAlpha(0.5f);
                        }
                    } else if (status == 1) {
                        titleView.setText(mContext.getString(R.string.label_your_feedback_has_been_successfully_submitted));
                        resolvedTextView.setVisibility(View.VISIBLE);
                        unresolvedTextView.setVisibility(View.GONE);
                        resolvedTextView.setAlpha(0.5f);
                        // An empty click listener makes the whole card clickable, so taps on it
                        // are consumed by the card.
                        holder.getView(R.id.collectLayout).setOnClickListener(v -> {
                        });
                    } else if (status == 2) {
                        titleView.setText(mContext.getString(R.string.label_your_feedback_has_been_successfully_submitted));
                        resolvedTextView.setVisibility(View.GONE);
                        unresolvedTextView.setVisibility(View.VISIBLE);
                        unresolvedTextView.setAlpha(0.5f);
                        holder.getView(R.id.collectLayout).setOnClickListener(v -> {
                        });
                    } else if (status == 3) {
                        titleView.setText(mContext.getString(R.string.label_chat_expired_feedback_pop_up_is_no_longer_clickable));
                        spaceView.setVisibility(View.VISIBLE);
                        resolvedTextView.setVisibility(View.VISIBLE);
                        unresolvedTextView.setVisibility(View.VISIBLE);
                        resolvedTextView.setAlpha(0.5f);
                        unresolvedTextView.setAlpha(0.5f);
                        holder.getView(R.id.collectLayout).setOnClickListener(v -> {
                        });
                    }
                }
            }
        } else {
            // AI feedback results bind nothing in this branch and return before any other view is
            // touched.
            if (item.bAIFeedBackResultType()) {
                //ai 反馈结果
                return;
            }
            if (item.bRecall()) {
                // A recalled message collapses to the centred dateView line. The user's own recall
                // shows a fixed label; other recalls show the sender's fromProductId before the
                // recalled label.
                holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
                holder.setText(R.id.dateView, item.bSendFromMine() ? mContext.getString(R.string.label_you_have_recalled_a_message) : item.getFromProductId() + " " + mContext.getString(R.string.label_has_recalled_a_message));
                return;
            }
            if (item.bSystemMessage()) {
                // dateView shows the raw content only when it is non-empty and does not start with
                // "abnormal-order". Otherwise the view is gone, although its text is still set.
                holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, !TextUtils.isEmpty(item.getMsgContent()) && !item.getMsgContent().startsWith("abnormal-order"));
                holder.setText(R.id.dateView, item.getMsgContent());

                // A positive local back-to-AI time turns the line into a countdown. Once now
                // reaches that time, the fixed serving-you text replaces it. Before then, the
                // remaining milliseconds divided by 1000 into whole seconds go through
                // convertSecondsToMinutesSeconds into the reminder string.
                if (item.getLocalBackAICreateTime() > 0) {
                    long localBackAICreateTime = item.getLocalBackAICreateTime();
                    if (System.currentTimeMillis() >= localBackAICreateTime) {
                        holder.setText(R.id.dateView, mContext.getString(R.string.text_hello_ai_support_is_currently_serving_you));
                    } else {
                        holder.setText(R.id.dateView, String.format(mContext.getString(R.string.text_system_remind_the_conversation_will), moudle.cj.common.utils.CommonUtils.convertSecondsToMinutesSeconds((localBackAICreateTime - System.currentTimeMillis()) / 1000L)));
                        // Same one-second sticky-event tick as the feedback card, this time with
                        // backAIUpdateId set to the item id.
                        holder.getView(R.id.dateView).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                                event.setBackAIUpdateId(item.getId());
                                EventBus.getDefault().postSticky(event);
                            }
                        }, 1000);
                    }
                }
                return;
            }
            if (item.bEndType()) {
                // End-type rows show the end-now line built by updateEndNowCount. The
                // PART_REFRESH_END_CHAT_COUNT payload later refreshes only that line.
                holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
                updateEndNowCount(holder.getView(R.id.dateView), item);
                return;
            }
            if (item.bRequiredType()) {
                // Required and unknown types show fixed hint strings in the date line and skip the
                // bubble.
                holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
                holder.setText(R.id.dateView, mContext.getString(R.string.suggest_required_message_type));
                return;
            }
            if (item.bUnknownType()) {
                holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
                holder.setText(R.id.dateView, mContext.getString(R.string.suggest_unknown_message_type));
                return;
            }
            // The quote block starts hidden and is shown only when quoteInfo parses to a bean with
            // non-empty content. bQuoteHandle records that a quote branch rendered; it later hides
            // the plain message text view.
            holder.setGone(R.id.quoteLayout, false);
            boolean bQuoteHandle = false;
            if (!TextUtils.isEmpty(item.getQuoteInfo())) {
                QuoteBean quoteBean = null;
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
                    // The quoted sender shows as the user's nickname when the quote's
                    // fromProductId equals the logged-in login name, otherwise as the raw
                    // fromProductId. getUserInfo is dereferenced directly, so a user record has to
                    // exist.
                    if (TextUtils.equals(UserDataManager.instance().getUserInfo().getLoginName(), quoteBean.getFromProductId())) {
                        holder.setText(R.id.quoteName, mNickName + ":");
                    } else {
                        holder.setText(R.id.quoteName, quoteBean.getFromProductId() + ":");
                    }
                    LinearLayout.LayoutParams widthParams = (LinearLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.quoteLayout)).getLayoutParams();
                    if (widthParams != null) {
                        widthParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                    }
                    String quoteType = quoteBean.getType();
                    // Quote type "1" takes this text path only when the quote is not a sourcing
                    // card. A type "1" sourcing card misses "2", "22" and "30" and lands in the
                    // bSourcingCard branch. Newlines become <br> before parsing so line breaks
                    // survive Html.fromHtml.
                    if ((TextUtils.equals("1", quoteType) && !quoteBean.bSourcingCard()) || TextUtils.equals("24", quoteType) || TextUtils.equals("32", quoteType)) {
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, Html.fromHtml(quoteBean.getDecodeMsgContent().replaceAll("\n", "<br>")));
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        bQuoteHandle = true;
                    } else if (TextUtils.equals("2", quoteType)) {
                        holder.setGone(R.id.quoteContent, false);
                        holder.setGone(R.id.iv_quote, true);
                        ImageLoader.loadOssImage(mContext, quoteBean.getDecodeMsgContent(), holder.getView(R.id.iv_quote));
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        bQuoteHandle = true;
                    } else if (TextUtils.equals("22", quoteType)) {
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        ModelMessageBean modelMessage = quoteBean.getModelMessage();
                        ImageView quoteImageView = holder.getView(R.id.iv_quote);
                        if (modelMessage != null) {
                            String headContent = modelMessage.getHeadContent();
                            if (TextUtils.isEmpty(headContent)) {
                                holder.setGone(R.id.quoteContent, false);
                                holder.setGone(R.id.iv_quote, false);
                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                                    for (ModelMessageBean.ComponentsDTO component : modelMessage.getComponents()) {
                                        if (component != null) {
                                            if ("header".equalsIgnoreCase(component.getType())) {
                                                List<ModelMessageBean.ComponentsDTO.ParametersDTO> parameters = component.getParameters();
                                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parameters)) {
                                                    ModelMessageBean.ComponentsDTO.ParametersDTO parameter = parameters.get(0);
                                                    if ("video".equalsIgnoreCase(parameter.getType()) && parameter.getVideo() != null && !TextUtils.isEmpty(parameter.getVideo().getLink())) {
                                                        // Video thumbnails are cached as <MD5 of link>.jpg
                                                        // in the saved-image directory. When the file is
                                                        // missing, the thumbnail slot is hidden for now and
                                                        // SPHelper.getVideoBitmap is subscribed; on each
                                                        // emitted bitmap the file is checked again and
                                                        // loaded into this holder's views if it exists.
                                                        String fileDirPath = FileUtils.getSavedImageFileDir();
                                                        String fileName = MathUtils.getStringMD5(parameter.getVideo().getLink()) + ".jpg";
                                                        File file = new File(fileDirPath, fileName);
                                                        if (file.exists()) {
                                                            ImageLoader.loadFileImage(mContext, file, quoteImageView);
                                                            holder.setGone(R.id.iv_quote, true);
                                                            holder.setGone(R.id.ic_video_quote, true);
                                                        } else {
                                                            SPHelper.getSpHelper().getVideoBitmap(parameter.getVideo().getLink()).doOnNext(bitmap -> {
                                                                if (file.exists()) {
                                                                    ImageLoader.loadFileImage(mContext, file, quoteImageView);
                                                                    holder.setGone(R.id.iv_quote, true);
                                                                    holder.setGone(R.id.ic_video_quote, true);
                                                                }
                                                            }).subscribe();
                                                            holder.setGone(R.id.iv_quote, false);
                                                            holder.setGone(R.id.ic_video_quote, false);
                                                        }
                                                        // break leaves the component loop after the first
                                                        // recognised header parameter, so later header
                                                        // components are ignored.
                                                        break;
                                                    } else if ("document".equalsIgnoreCase(parameter.getType()) && parameter.getDocument() != null && !TextUtils.isEmpty(parameter.getDocument().getLink())) {
                                                        quoteImageView.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                                        holder.setGone(R.id.iv_quote, true);
                                                        break;
                                                    } else if ("image".equalsIgnoreCase(parameter.getType()) && parameter.getImage() != null && !TextUtils.isEmpty(parameter.getImage().getLink())) {
                                                        ImageLoader.loadChatImage(mContext, parameter.getImage().getLink(), quoteImageView);
                                                        holder.setGone(R.id.iv_quote, true);
                                                        break;
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(modelMessage.getBodyContent())) {
                                    holder.setText(R.id.quoteContent, modelMessage.getBodyContent());
                                    holder.setGone(R.id.quoteContent, true);
                                }
                            } else {
                                holder.setGone(R.id.iv_quote, false);
                                holder.setText(R.id.quoteContent, headContent);
                                holder.setGone(R.id.quoteContent, true);
                            }
                        }
                        bQuoteHandle = true;
                    } else if (TextUtils.equals("30", quoteType)) {
                        // A ticket quote falls back to the raw decoded content. When the content
                        // parses with both a business number and a type, it becomes "<label>:
                        // <number>", using the order-issue label for type "Order Issue" and the
                        // product-issue label for anything else.
                        String ticketContent = quoteBean.getDecodeMsgContent();
                        try {
                            AddSourcingTicketDetailResponse.ResultBean ticketBean = new Gson().fromJson(quoteBean.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                            if (ticketBean != null && !TextUtils.isEmpty(ticketBean.getBusinessNum()) && !TextUtils.isEmpty(ticketBean.getType())) {
                                ticketContent = TextUtils.equals("Order Issue", ticketBean.getType()) ? (mContext.getString(R.string.label_order_issue) + ": " + ticketBean.getBusinessNum()) : (mContext.getString(R.string.label_product_issue) + ": " + ticketBean.getBusinessNum());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, ticketContent);
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        bQuoteHandle = true;
                    } else if (quoteBean.bSourcingCard()) {
                        // A sourcing quote reads messageOtherInfo, not the message content. Only a
                        // parsed product name marks the quote as handled and shows text; the first
                        // image, if any, becomes the thumbnail. The click target is registered
                        // either way.
                        SourcingBean sourcingBean = null;
                        try {
                            sourcingBean = new Gson().fromJson(quoteBean.getMessageOtherInfo(), SourcingBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sourcingBean != null && sourcingBean.getQuickSource() != null && !TextUtils.isEmpty(sourcingBean.getQuickSource().getProductName())) {
                            holder.setGone(R.id.quoteContent, true);
                            holder.setText(R.id.quoteContent, sourcingBean.getQuickSource().getProductName());
                            if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(sourcingBean.getQuickSource().getImage())) {
                                holder.setGone(R.id.iv_quote, true);
                                ImageLoader.loadOssImage(mContext, sourcingBean.getQuickSource().getImage().get(0), holder.getView(R.id.iv_quote));
                            }
                            bQuoteHandle = true;
                        }
                        holder.addOnClickListener(R.id.quoteContentLayout);
                    } else {
                        // Any other quote type shows a fixed unsupported-type text.
                        holder.setGone(R.id.quoteContent, true);
                        holder.setGone(R.id.iv_quote, false);
                        holder.setText(R.id.quoteContent, "Unsupported message type");
                        holder.addOnClickListener(R.id.quoteContentLayout);
                        bQuoteHandle = true;
                    }
                    if (clickHelper == null) {
                        clickHelper = LinkClickHelper.getInstance();
                    }
                    // When a quote is present, the message body goes to textContent after
                    // identifyUrl turns URLs into tappable spans.
                    holder.setText(R.id.textContent, clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent())));
                }
            }

            // The assessment bar shows only on incoming, smart, non-history messages that
            // bCanAssess. Every other row hides it. Not every layout contains accessLayout, so
            // getView can return null here, hence the checks.
            if (!item.isbSendFromMine() && item.isbSmartMessage() && !item.isbHistory()) {
                if (holder.getView(R.id.accessLayout) != null) {
                    holder.setGone(R.id.accessLayout, item.bCanAssess());
                    if (item.bCanAssess()) {
                        //动态修改 布局宽度
                        RelativeLayout.LayoutParams widthParams = (RelativeLayout.LayoutParams) holder.getView(R.id.accessLayout).getLayoutParams();
                        if (widthParams != null) {
                            widthParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                            holder.getView(R.id.accessLayout).requestLayout();
                        }
                    }
                }
            } else {
                if (holder.getView(R.id.accessLayout) != null) {
                    holder.setGone(R.id.accessLayout, false);
                }
            }
            holder.setGone(R.id.messageBaseLayout, true);
            // Sender name: own rows use mNickName, incoming smart rows use the ALEX_NAME-based
            // name, and all other incoming rows use fromProductId. All three except mNickName pass
            // through getShowChatName with question type and admin flag.
            if (item.bSendFromMine()) {
                holder.setText(R.id.nameView, mNickName);
            } else {
                if (!item.isbSendFromMine() && item.bSmartType()) {
                    String chatName = CommonUtils.getShowChatName(ALEX_NAME, item.getQuestionTypeId(), item.getIsAdmin());
                    holder.setText(R.id.nameView, chatName);//Alex
                } else {
                    String chatName = CommonUtils.getShowChatName(item.getFromProductId(), item.getQuestionTypeId(), item.getIsAdmin());
                    holder.setText(R.id.nameView, chatName);//cs
                }
            }
            // canShowDate lets the ticket branch suppress the timestamp. Its final value after the
            // date logic also sets the top margin of the video reminder.
            boolean canShowDate = true;
            // Own ticket messages parse the decoded content as a ticket result. A missing business
            // number or type, or any parse exception, hides the entire row including its date.
            if (item.bTicketType() && !TextUtils.isEmpty(item.getMsgContent()) && item.bSendFromMine()) { //工单消息类型处理
                try {
                    AddSourcingTicketDetailResponse.ResultBean ticketBean = new Gson().fromJson(item.getDecodeMsgContent(), AddSourcingTicketDetailResponse.ResultBean.class);
                    if (ticketBean != null && !TextUtils.isEmpty(ticketBean.getBusinessNum()) && !TextUtils.isEmpty(ticketBean.getType())) {
                        holder.addOnLongClickListener(R.id.ticketLayout);
                        //工单类型
                        if (TextUtils.equals("Order Issue", ticketBean.getType())) {
                            holder.setText(R.id.ticketTypeView, mContext.getString(R.string.label_order_issue));
                            holder.setText(R.id.typeLabelView, mContext.getString(R.string.label_cj_order_no));
                        } else {
                            holder.setText(R.id.ticketTypeView, mContext.getString(R.string.label_product_issue));
                            holder.setText(R.id.typeLabelView, mContext.getString(R.string.label_sourcing_id));
                        }
                        holder.setText(R.id.sourcingID, ticketBean.getBusinessNum());
                        holder.setGone(R.id.ticketLayout, true);
                        if (clickHelper == null) {
                            clickHelper = LinkClickHelper.getInstance();
                        }
                        // A null subject is replaced by an empty string before HTML parsing and
                        // URL detection.
                        holder.setText(R.id.messageContentView, clickHelper.identifyUrl(Html.fromHtml(ticketBean.getSUBJECT() == null ? "" : ticketBean.getSUBJECT())));
                        LinearLayout.LayoutParams widthParams = (LinearLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.ticketLayout)).getLayoutParams();
                        if (widthParams != null) {
                            widthParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);

                        }
                        // The remark label and its value are shown together, and only when the
                        // remark is non-empty.
                        if (TextUtils.isEmpty(ticketBean.getRemark())) {
                            holder.setGone(R.id.tv_remark, false);
                            holder.setGone(R.id.remarkView, false);
                        } else {
                            holder.setGone(R.id.tv_remark, true);
                            holder.setGone(R.id.remarkView, true);
                            holder.setText(R.id.remarkView, ticketBean.getRemark());
                        }
                    } else {
                        canShowDate = false;
                        holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, false);
                        holder.setGone(R.id.ticketLayout, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    canShowDate = false;
                    holder.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, false);
                    holder.setGone(R.id.ticketLayout, false);
                }
            } else {
                // Own non-ticket rows hide the ticket card; incoming rows do not touch it.
                if (item.bSendFromMine()) {
                    holder.setGone(R.id.ticketLayout, false);
                }
            }
            ChatMessageTextView messageTextView = holder.getView(R.id.messageTextView);
            // The custom text view receives a builder with the raw text, the assessment and
            // history flags, and whether this is the left layout. The displayed text itself is set
            // again below.
            messageTextView.setBuilder(new ChatMessageTextBuilder()
                    .setText(item.getDecodeMsgContent())
                    .setbCanAccess(item.bCanAssess())
                    .setbCanHistory(item.isbHistory())
                    .setbLeftStyle(holder.getItemViewType() == 0));

            if (clickHelper == null) {
                clickHelper = LinkClickHelper.getInstance();
            }
            // Related questions start hidden on left rows and are shown again only for smart rows
            // with a non-empty list.
            if (holder.getItemViewType() == 0) {
                holder.setGone(R.id.relatedLayout, false);
            }
            // Smart messages use the fixed bot avatar. Incoming ones that can be assessed or are
            // history show related questions through the same lazily created nested adapter as the
            // type 12 row.
            if (item.bSmartType()) {
                String chatName = CommonUtils.getShowChatName(ALEX_NAME, item.getQuestionTypeId(), item.getIsAdmin());
                CommonAvatarView userImage = holder.getView(R.id.userHeaderImageView);
                userImage.update(ALEX_LOGO, chatName);

                if (!item.isbSendFromMine()) {
                    if (item.bCanAssess() || item.isbHistory()) {
                        if (!CommonUtils.listIsEmpty(item.getQuestionListBeanList())) {
                            holder.setGone(R.id.relatedLayout, true);
                            LinearLayout.LayoutParams relatedLayoutParams = (LinearLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.relatedLayout)).getLayoutParams();
                            if (relatedLayoutParams != null) {
                                relatedLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                            }
                            RecyclerView relatedRecyclerView = holder.getView(R.id.quickQuestionRelatedRecyclerView);
                            if (relatedRecyclerView.getLayoutManager() == null) {
                                relatedRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            }
                            SmartRobotQuickQuestionRelated2Adapt adapt = (SmartRobotQuickQuestionRelated2Adapt) relatedRecyclerView.getAdapter();
                            if (adapt == null) {
                                ArrayList<SmartRobotQuickQuestionBean.QuestionListBean> questionListBeans = new ArrayList<>();
                                adapt = new SmartRobotQuickQuestionRelated2Adapt(questionListBeans);
                                adapt.bindToRecyclerView(relatedRecyclerView);
                            }
                            adapt.setNewData(item.getQuestionListBeanList());
                            adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
                        }
                    }
                }
                // For an assessable or history answer that carries a question, the question and
                // the trimmed answer are joined with a 1px paragraph as a spacer. The result is
                // parsed as HTML with the shared image getter and detail tag handler, so inline
                // images load into this view. getMessage is trimmed here, so it must not be null.
                if (!item.isbSendFromMine() && (item.bCanAssess() || item.isbHistory())) {

                    if (!TextUtils.isEmpty(item.getMessageQuestion())) {
                        String questionString = item.getMessageQuestion();
                        messageTextView.setText(Html.fromHtml(new StringBuilder(questionString)
                                        .append("<p style='height: 1px;width:1px ' />")
                                        .append(item.getMessage().trim())
                                        .toString().trim(),
                                ImageGetterUtils.getImageGetter(mContext, messageTextView),
                                ImageGetterUtils.getDetailTagHandler(mContext)));
                    } else {
                        messageTextView.setText(Html.fromHtml(item.getMessage(),
                                ImageGetterUtils.getImageGetter(mContext, messageTextView),
                                ImageGetterUtils.getDetailTagHandler(mContext)));
                    }

                } else
                    messageTextView.setText(Html.fromHtml(item.getMessage(),
                            ImageGetterUtils.getImageGetter(mContext, messageTextView),
                            ImageGetterUtils.getDetailTagHandler(mContext)));
                // History rows always hide the assessment bar, overriding the visibility decided
                // earlier.
                if (item.isbHistory() && holder.getView(R.id.accessLayout) != null) {
                    holder.getView(R.id.accessLayout).setVisibility(View.GONE);
                }
            } else {
                // Non-smart text turns newlines into <br/> before HTML parsing; identifyUrl then
                // makes links tappable through clickHelper.
                messageTextView.setText(clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent().replaceAll("\n", "<br/>"))));
            }

            // Plain text shows for text or smart messages unless a quote rendered or the item is a
            // sourcing card. The web card and AI WebView sections below may hide it again.
            holder.setGone(R.id.messageTextView, (item.bTextType() || item.bSmartType()) && !bQuoteHandle && !item.bSourcingCard());//文本
            holder.setGone(R.id.messageImageLayout, item.bImageType());
            // A web card needs a non-null card with a URL and haveContent. When shown, it replaces
            // the text and image views.
            if (item.getDspWebCard() == null || TextUtils.isEmpty(item.getDspWebCard().getUrl()) || !item.getDspWebCard().haveContent()) {
                holder.setGone(R.id.cardMessageLayout, false);
            } else {
                holder.addOnLongClickListener(R.id.cardMessageLayout);
                holder.setGone(R.id.messageTextView, false);
                holder.setGone(R.id.messageImageLayout, false);
                holder.setGone(R.id.cardMessageLayout, true);
                holder.setBackgroundRes(R.id.cardMessageLayout, item.bSendFromMine() ? R.drawable.bg_rectangle_solid_white_top_left_corner_x20 : R.drawable.bg_rectangle_solid_white_top_right_corner_x20);

                // The pattern matches two consecutive newline characters and replaces each pair
                // with one space, so "a\n\nb" becomes "a b".
                String cardDescribe = item.getDspWebCard().getDescription();
                if (!TextUtils.isEmpty(cardDescribe))
                    cardDescribe = cardDescribe.replaceAll("\\n\\n", " ");
                ImageLoader.loadOssImage(mContext, item.getDspWebCard().getImage(), holder.getView(R.id.cardImageView));
                holder.setText(R.id.cardTitleView, item.getDspWebCard().getTitle())
                        .setText(R.id.cardDescribeView, cardDescribe)
                        .setText(R.id.cardUrlView, item.getDspWebCard().getDomainName());
                // Each card part shows only when its source field is non-empty. The divider shows
                // when either the title or the description exists.
                holder.setGone(R.id.cardTitleView, !TextUtils.isEmpty(item.getDspWebCard().getTitle()))
                        .setGone(R.id.cardLineView, !TextUtils.isEmpty(item.getDspWebCard().getTitle()) || !TextUtils.isEmpty(item.getDspWebCard().getDescription()))
                        .setGone(R.id.cardDescribeView, !TextUtils.isEmpty(item.getDspWebCard().getDescription()))
                        .setGone(R.id.cardUrlLayout, !TextUtils.isEmpty(item.getDspWebCard().getDomainName()))
                        .setGone(R.id.cardImageLayout, !TextUtils.isEmpty(item.getDspWebCard().getImage()));

                // Own cards show the left shadow and incoming cards the right one.
                holder.setGone(R.id.leftCardShadowImageView, item.bSendFromMine());
                holder.setGone(R.id.rightCardShadowImageView, !item.bSendFromMine());
                // The body text shows only when the message is more than the bare card URL;
                // content equal to the URL hides it.
                holder.setGone(R.id.cardContentView, !TextUtils.equals(item.getDspWebCard().getUrl(), item.getDecodeMsgContent()));
                TextView cardContentView = holder.getView(R.id.cardContentView);
                cardContentView.setText(clickHelper.identifyUrl(Html.fromHtml(item.getDecodeMsgContent())));
                // Only a Spannable result gets the underline-removing span across its whole
                // length.
                if (cardContentView.getText() instanceof Spannable) {
                    Spannable spannable = (Spannable) cardContentView.getText();
                    spannable.setSpan(mNoUnderlineSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(item.getDspWebCard().getIcon()))
                    ImageLoader.loadOssCircleImage(mContext, item.getDspWebCard().getIcon(), holder.getView(R.id.cardIconImageView), R.mipmap.ic_chat_message_url_icon_default);
                else
                    holder.setImageResource(R.id.cardIconImageView, R.mipmap.ic_chat_message_url_icon_default);

                holder.getView(R.id.cardMessageLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转url
                        WebViewActivity.startActivityInstance((Activity) mContext, "", item.getDspWebCard().getUrl());
                    }
                });
            }
            // The first adapter position always shows the timestamp. Later rows show it only when
            // at least breakTime seconds have passed since the previous item in getData.
            // getAdapterPosition is read at bind time, so it reflects the holder's current place
            // in the list.
            if (canShowDate) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == 0) {
                    holder.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getLongTime()));
                    canShowDate = true;
                } else if (item.getLongTime() - getData().get(holder.getAdapterPosition() - 1).getLongTime() >= breakTime) {
                    holder.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getLongTime()));
                    canShowDate = true;
                } else {
                    holder.setGone(R.id.dateView, false);
                    canShowDate = false;
                }
            }
            // Video reminder on incoming rows: status 0 removes it from the layout, 1 keeps its
            // space but hides it, and 2 shows it. In state 2 it sits flush when this row shows a
            // timestamp and is shifted up by 30 dp when it does not.
            if (!item.bSendFromMine()) {
                if (item.getVideoPopStatus() == 0) {
                    holder.setGone(R.id.customVideoRemindView, false);
                } else if (item.getVideoPopStatus() == 1) {
                    holder.setVisible(R.id.customVideoRemindView, false);
                } else if (item.getVideoPopStatus() == 2) {
                    holder.setVisible(R.id.customVideoRemindView, true);
                    RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) ((LinearLayout) holder.getView(R.id.customVideoRemindView)).getLayoutParams();
                    if (videoParams != null) {
                        videoParams.setMargins(0, canShowDate ? 0 : -DpPxUtils.dip2px(mContext, 30), 0, 0);
                    }
                }
            }

            // Translation is hidden first on every bind and shown only for translated text
            // messages.
            holder.setGone(R.id.messageTranslateLayout, false);
            if (item.bTextType() && item.bTranslate()) {
                //翻译内容
                holder.setGone(R.id.messageTranslateLayout, true).setText(R.id.messageTranslateView, item.getTranslateContent());
            }
            // Right rows map send status to three indicators: failed, being created (sending), and
            // ok. Any non-zero ack then forces the delivered indicator on and the other two off.
            // ack 2 selects the received icon and delivered label, 3 the read icon and label, and
            // any other value the sent icon and label.
            if (holder.getItemViewType() == 1 && !hideAck) {

                //自己发送的消息状态
                //GONE = 0[发送中], OK = 66[ok], FAIL = -1 发送失败
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_FAILED) {
                    holder.setGone(R.id.messageSendFailedView, true);
                } else {
                    holder.setGone(R.id.messageSendFailedView, false);
                }

                if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE) {
                    holder.setGone(R.id.messageOnSendingView, true);
                } else {
                    holder.setGone(R.id.messageOnSendingView, false);
                }

                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_OK) {
                    holder.setGone(R.id.messageSendSucceedView, true);
                } else {
                    holder.setGone(R.id.messageSendSucceedView, false);
                }
                int ack = item.getAck();
                if (ack != 0) {
                    holder.setGone(R.id.messageOnSendingView, false);
                    holder.setGone(R.id.messageSendFailedView, false);
                    holder.setGone(R.id.messageSendSucceedView, true);//显示已送达
                }
                ImageView messageSendSucceedView = holder.getView(R.id.messageSendSucceedView);
                switch (ack) {
                    case 2:
                        messageSendSucceedView.setImageResource(R.mipmap.ic_chat_received);
                        break;
                    case 3:
                        messageSendSucceedView.setImageResource(R.mipmap.ic_chat_read);
                        break;
                    default:
                        messageSendSucceedView.setImageResource(R.mipmap.ic_chat_send_ok);
                        break;
                }
                holder.setText(R.id.messageSendStatusLabelView, ack == 3 ? R.string.label_read : ack == 2 ? R.string.label_delivered : R.string.label_sent);
                // The tap handler captures the ack seen at bind time and shows a toast for the
                // matching delivery state. OnNoDoubleViewClickListener filters rapid repeated
                // taps.
                holder.getView(R.id.messageSendSucceedView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        switch (ack) {
                            case 2:
                                messageSendSucceedView.setImageResource(R.mipmap.ic_chat_received);
                                //已送达  未阅读
                                ToastHelper.normal(mContext.getString(R.string.text_message_sent_successfully_received));
                                break;
                            case 3:
                                //已阅读
                                ToastHelper.normal(mContext.getString(R.string.text_message_read));
                                break;
                            default:
                                //已发送   待送达
                                ToastHelper.normal(mContext.getString(R.string.text_message_sent_successfully_not_yet_received));
                                break;
                        }

                    }
                });
            } else if (holder.getItemViewType() == 1) {
                //自己发送的消息状态
                //GONE = 0[发送中], OK = 66[ok], FAIL = -1 发送失败
                holder.setGone(R.id.messageOnSendingView, false);
                holder.setGone(R.id.messageSendFailedView, false);
                holder.setGone(R.id.messageSendSucceedView, false);
            }

            // Own images still in MESSAGE_CREATE on a right row show the crop overlay and the
            // upload percentage; PART_REFRESH_UPLOAD_IMAGE_PROGRESS then updates only that
            // percentage. The image loads from getUnNullImageUrl in all cases.
            if (item.bImageType()) {//图片
                String imageUrl = item.getUnNullImageUrl();
                if (item.bSendFromMine()) {
                    holder.setGone(R.id.messageOnSendingView, false);
                    boolean showImageProgress = false;
                    if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE && holder.getItemViewType() == 1) {
                        //显示上传进度
                        showImageProgress = true;
                    }
                    holder.setGone(R.id.messageImageCropView, showImageProgress)
                            .setGone(R.id.messageImageProgressLayout, showImageProgress);
                    if (!showImageProgress) {
                        ImageLoader.loadChatImage(mContext, imageUrl, holder.getView(R.id.messageImageView));
                    } else {
                        holder.setText(R.id.messageImageProgressTextView, item.getImageUploadProgress() + "%");
                        ImageLoader.loadChatImage(mContext, imageUrl, holder.getView(R.id.messageImageView));
                    }
                } else {
                    ImageLoader.loadChatImage(mContext, imageUrl, holder.getView(R.id.messageImageView));
                }
            }

            // Long-click and click targets are registered with the base adapter, which routes them
            // to the child listeners the owner sets on it.
            holder.addOnLongClickListener(R.id.messageTextView).addOnLongClickListener(R.id.messageImageLayout).addOnLongClickListener(R.id.messageImageView);

            // Own rows with a logged-in user show that user's head image. Incoming rows that are
            // neither smart nor AI show the avatar-map entry or the item's images, with
            // fromProductId as the avatar's name. Smart and AI rows set their avatars in their own
            // sections.
            if (item.bSendFromMine() && UserDataManager.instance().bUserLogin()) {
                ((CommonAvatarView) holder.getView(R.id.userHeaderImageView)).update(UserDataManager.instance().getUserInfo().getUserHeadImg());
            } else {
                if (!item.bSmartType() && !item.bAIType()) {
                    String url = item.getImages();
                    if (userImageMap != null && !TextUtils.isEmpty(userImageMap.get(item.getFromProductId()))) {
                        url = userImageMap.get(item.getFromProductId());
                    }
                    ((CommonAvatarView) holder.getView(R.id.userHeaderImageView)).update(url, item.getFromProductId());

                }
            }
            holder.addOnClickListener(R.id.messageSendFailedView).addOnClickListener(R.id.messageImageView);
            holder.addOnClickListener(R.id.userHeaderImageView);

            if (!item.bSendFromMine()) {
                // Incoming template messages: header media comes from the first parameter of the
                // first header component with a recognised video, document or image, and the loop
                // stops there.
                if (item.bModelType()) {
                    holder.setGone(R.id.modelMessageLayout, true);
                    holder.addOnLongClickListener(R.id.modelMessageLayout);
                    ModelMessageBean modelMessage = item.getModelMessage();
                    holder.setGone(R.id.model_head, false);
                    holder.setGone(R.id.tv_model_head, false);
                    RecyclerView buttonsRv = holder.getView(R.id.buttonsModel);
                    if (modelMessage != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(modelMessage.getComponents())) {
                        for (ModelMessageBean.ComponentsDTO component : modelMessage.getComponents()) {
                            if (component != null) {
                                if ("header".equalsIgnoreCase(component.getType())) {
                                    List<ModelMessageBean.ComponentsDTO.ParametersDTO> parameters = component.getParameters();
                                    if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(parameters)) {
                                        ModelMessageBean.ComponentsDTO.ParametersDTO parameter = parameters.get(0);
                                        // A video header shows the cached thumbnail if <MD5 of
                                        // link>.jpg exists and clears the image otherwise. Tapping
                                        // tries a system VIEW intent for the link; if
                                        // startActivity throws, for example because no app handles
                                        // it, the tap routes to the in-app player path with the
                                        // URL.
                                        ImageView videoIv = holder.getView(R.id.ic_model_video);
                                        View documentView = holder.getView(R.id.view_model);
                                        ImageView pdfIv = holder.getView(R.id.ic_video_pdf);
                                        if ("video".equalsIgnoreCase(parameter.getType()) && parameter.getVideo() != null && !TextUtils.isEmpty(parameter.getVideo().getLink())) {
                                            holder.setGone(R.id.model_head, true);
                                            documentView.setVisibility(View.GONE);
                                            videoIv.setVisibility(View.VISIBLE);
                                            pdfIv.setImageResource(R.mipmap.common_ic_chat_model_video);
                                            String fileDirPath = FileUtils.getSavedImageFileDir();
                                            String fileName = MathUtils.getStringMD5(parameter.getVideo().getLink()) + ".jpg";
                                            File file = new File(fileDirPath, fileName);
                                            if (file.exists()) {
                                                ImageLoader.loadFileImage(mContext, file, videoIv);
                                            } else {
                                                videoIv.setImageResource(0);
                                            }
                                            videoIv.setOnClickListener(new OnNoDoubleViewClickListener() {
                                                @Override
                                                protected void onNoDoubleClick(View view) {

                                                    try {
                                                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(parameter.getVideo().getLink()));
                                                        mContext.startActivity(viewIntent);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        //调用三方播放器
                                                        ARouter.getInstance().
                                                                build("/video/player/CommonAliVideoPlayActivity")
                                                                .withString("url", parameter.getVideo().getLink())
                                                                .navigation();
                                                    }
                                                }
                                            });
                                            break;
                                        } else if ("document".equalsIgnoreCase(parameter.getType()) && parameter.getDocument() != null && !TextUtils.isEmpty(parameter.getDocument().getLink())) {
                                            // A document header shows the document badge and opens
                                            // the link in InvoiceViewActivity as a PDF.
                                            holder.setGone(R.id.model_head, true);
                                            documentView.setVisibility(View.VISIBLE);
                                            videoIv.setVisibility(View.GONE);
                                            pdfIv.setImageResource(R.mipmap.common_ic_chat_model_pdf);
                                            documentView.setOnClickListener(new OnNoDoubleViewClickListener() {
                                                @Override
                                                protected void onNoDoubleClick(View view) {
                                                    InvoiceViewActivity.startActivityInstance((Activity) mContext, parameter.getDocument().getLink(), "PDF");
                                                }
                                            });
                                            break;
                                        } else if ("image".equalsIgnoreCase(parameter.getType()) && parameter.getImage() != null && !TextUtils.isEmpty(parameter.getImage().getLink())) {
                                            // An image header loads the picture into the same
                                            // ImageView and opens a full preview on tap. The type
                                            // and link are checked again inside the handler
                                            // against the captured parameter.
                                            holder.setGone(R.id.model_head, true);
                                            documentView.setVisibility(View.GONE);
                                            videoIv.setVisibility(View.VISIBLE);
                                            pdfIv.setImageResource(0);
                                            ImageLoader.loadChatImage(mContext, parameter.getImage().getLink(), videoIv);
                                            videoIv.setOnClickListener(new OnNoDoubleViewClickListener() {
                                                @Override
                                                protected void onNoDoubleClick(View view) {
                                                    //图片预览大图
                                                    if ("image".equalsIgnoreCase(parameter.getType()) && parameter.getImage() != null && !TextUtils.isEmpty(parameter.getImage().getLink())) {
                                                        ImagePreviewActivity.startImagePreviewActivity(mContext, parameter.getImage().getLink(), "", true);
                                                    }
                                                }
                                            });
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Head, body and foot texts show only when non-empty; body and foot are parsed
                    // as HTML. A new ChatModelButtonAdapter is bound to the buttons list on every
                    // bind, using the template's button list.
                    String headContent = null;
                    if (modelMessage != null) {
                        headContent = modelMessage.getHeadContent();
                        if (TextUtils.isEmpty(headContent)) {
                            holder.setGone(R.id.tv_model_head, false);
                        } else {
                            holder.setGone(R.id.tv_model_head, true);
                            holder.setText(R.id.tv_model_head, headContent);
                        }
                        if (clickHelper == null) {
                            clickHelper = LinkClickHelper.getInstance();
                        }
                        holder.setText(R.id.tv_model_body, Html.fromHtml(modelMessage.getBodyContent()));
                        holder.setGone(R.id.tv_model_body, !TextUtils.isEmpty(modelMessage.getBodyContent()));
                        holder.setText(R.id.tv_model_foot, Html.fromHtml(modelMessage.getFootContent()));
                        holder.setGone(R.id.tv_model_foot, !TextUtils.isEmpty(modelMessage.getFootContent()));
                        buttonsRv.setVisibility(View.VISIBLE);
                        List<ModelMessageBean.ContentDTO.ButtonsBean> buttonList = modelMessage.getButtonList();
                        ChatModelButtonAdapter adapter = new ChatModelButtonAdapter(buttonList);
                        adapter.bindToRecyclerView(buttonsRv);
                    }

                } else {
                    holder.setGone(R.id.modelMessageLayout, false);
                }

                // Binding prompts show the decoded text and, when the user is logged in, the
                // user's avatar. The bind button opens the login web page constant with "2"
                // appended.
                if (item.bWABINDType()) {//WA绑定推荐
                    holder.addOnLongClickListener(R.id.waBindLayout);
                    holder.setGone(R.id.waBindLayout, true);
                    holder.setText(R.id.uaContent, item.getDecodeMsgContent());
                    CommonAvatarView avatarView = holder.getView(R.id.uaHead);
                    if (UserDataManager.instance().bUserLogin()) {
                        avatarView.update(UserDataManager.instance().getUserInfo().getUserHeadImg());
                    }
                    holder.getView(R.id.uaBind).setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            WebViewActivity.startActivityInstance((Activity) mContext, "", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                        }
                    });
                } else {
                    holder.setGone(R.id.waBindLayout, false);
                }
            }
            WebView descriptionWebView = holder.getView(R.id.descriptionWebView);
            // AI replies render as HTML in a WebView instead of the text view. JavaScript and zoom
            // are enabled and pages fit the viewport width. The content, with newlines turned into
            // <br/>, is wrapped by ThemeDarkUtils.getSmartModeHtml and loaded against a fixed base
            // URL, so relative links resolve there.
            if (item.bAIType()) {
                String chatName = CommonUtils.getShowChatName(ALEX_NAME, item.getQuestionTypeId(), item.getIsAdmin());
                CommonAvatarView userImage = holder.getView(R.id.userHeaderImageView);
                userImage.update(ALEX_LOGO, chatName);

                descriptionWebView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams moneyLayoutParams = (LinearLayout.LayoutParams) ((CustomWebView) holder.getView(R.id.descriptionWebView)).getLayoutParams();
                if (moneyLayoutParams != null) {
                    moneyLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                }

                WebSettings webSettings = descriptionWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setUseWideViewPort(true);
                //缩放至屏幕的大小
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                descriptionWebView.loadDataWithBaseURL("https://android-client.shop.example/",
                        ThemeDarkUtils.getSmartModeHtml(mContext, item.getDecodeMsgContent().replaceAll("\n", "<br/>")),
                        "text/html", "utf-8", null);

                // Hidden here, after the general text visibility rule above, so AI rows never show
                // both the text view and the WebView.
                messageTextView.setVisibility(View.GONE);
                holder.addOnLongClickListener(R.id.descriptionWebView);
            } else {
                descriptionWebView.setVisibility(View.GONE);
            }
            // Assessment buttons on incoming assessable rows: accessAnswerSolved true leaves only
            // the highlighted good button, false leaves only the highlighted bad button, and null
            // shows both with neutral icons and black text. showAccessAnswerSucceed sets this
            // flag.
            if (!item.isbSendFromMine() && item.bCanAssess()) {
                holder.addOnClickListener(R.id.goodAccessView).addOnClickListener(R.id.badAccessView);
                if (item.getAccessAnswerSolved() != null && item.getAccessAnswerSolved()) {
                    ((TextView) holder.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved_high_light, 0, 0, 0);
                    holder.setGone(R.id.goodAccessView, true);
                    holder.setGone(R.id.badAccessView, false);

                    ((TextView) holder.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));
                } else if (item.getAccessAnswerSolved() != null) {
                    ((TextView) holder.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved_high_light, 0, 0, 0);
                    holder.setGone(R.id.goodAccessView, false);
                    holder.setGone(R.id.badAccessView, true);

                    ((TextView) holder.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));
                } else {
                    ((TextView) holder.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved, 0, 0, 0);
                    ((TextView) holder.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved, 0, 0, 0);
                    holder.setGone(R.id.goodAccessView, true);
                    holder.setGone(R.id.badAccessView, true);
                    ((TextView) holder.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
                    ((TextView) holder.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
                }
            }

            //查询是否有 sourcing为 key的消息
            View sourcingLayout = holder.getView(R.id.sourcingLayout);
            // The sourcing card is hidden first. It is shown only for sourcing-card items whose
            // content is non-empty and whose messageOtherInfo parses.
            if (sourcingLayout != null) {
                sourcingLayout.setVisibility(View.GONE);
            }
            if (item.bSourcingCard() && sourcingLayout != null) {
                if (!TextUtils.isEmpty(item.getDecodeMsgContent())) {
                    holder.addOnLongClickListener(R.id.sourcingLayout);
                    LinearLayout.LayoutParams sourcingLayoutParams = (LinearLayout.LayoutParams) sourcingLayout.getLayoutParams();
                    if (sourcingLayoutParams != null) {
                        sourcingLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                    }

                    //解析 sourcingbean
                    SourcingBean sourcingBean = null;
                    try {
                        sourcingBean = new Gson().fromJson(item.getMessageOtherInfo(), SourcingBean.class);
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                    if (sourcingBean != null) {
                        sourcingLayout.setVisibility(View.VISIBLE);
                        View resultLayout = holder.getView(R.id.resultLayout);
                        View resultProductView = holder.getView(R.id.resultProductView);
                        TextView productName2View = holder.getView(R.id.productName2View);
                        TextView skuView = holder.getView(R.id.skuView);

                        TextView titleSourcingView = holder.getView(R.id.titleSourcingView);
                        TextView money2View = holder.getView(R.id.money2View);
                        TextView countView = holder.getView(R.id.countView);
                        countView.setVisibility(View.GONE);
                        resultProductView.setVisibility(View.GONE);
                        ImageView goodsImage2View = holder.getView(R.id.goodsImage2View);
                        holder.setGone(R.id.reasonView, false);
                        resultLayout.setVisibility(View.GONE);
                        TextView statusView = holder.getView(R.id.statusView);
                        // Status mapping: "1" shows pending and "19" payment processing, both in
                        // blue; "3" shows success in green with the first result product; "5"
                        // shows failure in red with a reason; any other status shows similar
                        // products in yellow unless the source type is "67".
                        if ("1".equals(sourcingBean.getSourceStatus()) || "19".equals(sourcingBean.getSourceStatus())) {
                            //pending
                            statusView.setText(R.string.label_pending);
                            if ("19".equals(sourcingBean.getSourceStatus())) {
                                //payment processing
                                statusView.setText(R.string.label_payment_processing);
                            }
                            statusView.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                        } else if ("3".equals(sourcingBean.getSourceStatus())) {
                            titleSourcingView.setText(R.string.label_result);
                            //success
                            statusView.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                            statusView.setText(R.string.label_sourcing_success);
                            // Success hides the result block when there are no results or the
                            // source type is "67". Otherwise the first result is shown, and a
                            // count such as "x 3" appears when there is more than one.
                            if (moudle.cj.common.utils.CommonUtils.listIsEmpty(sourcingBean.getResultVO()) || "67".equals(sourcingBean.getSourceType())) {
                                resultLayout.setVisibility(View.GONE);
                            } else {
                                resultProductView.setVisibility(View.VISIBLE);
                                if (sourcingBean.getResultVO().size() > 1) {
                                    countView.setVisibility(View.VISIBLE);
                                    countView.setText("x " + sourcingBean.getResultVO().size());
                                }
                                resultLayout.setVisibility(View.VISIBLE);
                                SourcingBean.ResultVODTO resultVODTO = sourcingBean.getResultVO().get(0);
                                if (resultVODTO != null) {
                                    productName2View.setText(resultVODTO.getProductName());
                                    skuView.setText(resultVODTO.getSpu());
                                    money2View.setText(mContext.getString(R.string.money_how, resultVODTO.getPrice()));
                                    ImageLoader.loadOssRoundImage(mContext, resultVODTO.getImage(), goodsImage2View);
                                    // Tapping the SPU copies it to the clipboard; tapping the name
                                    // opens product detail when a product id exists.
                                    skuView.setOnClickListener(v -> {
                                        if (!TextUtils.isEmpty(resultVODTO.getSpu())) {
                                            moudle.cj.common.utils.CommonUtils.copyClipBoardText(resultVODTO.getSpu());
                                            ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                                        }
                                    });
                                    productName2View.setOnClickListener(v -> {
                                        if (!TextUtils.isEmpty(resultVODTO.getProductId())) {
                                            com.cj.dropshipping.general.activity.product.ProductDetailActivity.startInstanceActivity((Activity) mContext, resultVODTO.getProductId(), null);
                                        }
                                    });
                                }
                            }
                        } else if ("5".equals(sourcingBean.getSourceStatus())) {
                            statusView.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                            //fail
                            statusView.setText(R.string.label_sourcing_fail);
                            // For failures outside source type "67", the reason comes from the
                            // first result's failReason. It falls back to "---" when the list or
                            // the reason is empty.
                            if (!"67".equals(sourcingBean.getSourceType())) {
                                resultLayout.setVisibility(View.VISIBLE);
                                titleSourcingView.setText(R.string.label_reason);
                                holder.setGone(R.id.reasonView, true);
                                if (!moudle.cj.common.utils.CommonUtils.listIsEmpty(sourcingBean.getResultVO())) {
                                    SourcingBean.ResultVODTO resultVODTO = sourcingBean.getResultVO().get(0);
                                    String failReason = resultVODTO.getFailReason();
                                    if (!TextUtils.isEmpty(failReason)) {
                                        holder.setText(R.id.reasonView, failReason);
                                    } else {
                                        holder.setText(R.id.reasonView, "---");
                                    }
                                } else {
                                    holder.setText(R.id.reasonView, "---");
                                }
                            }
                        } else {
                            // Any other status, unless the source type is "67", lists the first
                            // similar product the same way as a success result.
                            if (!"67".equals(sourcingBean.getSourceType())) {
                                statusView.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                                statusView.setText(R.string.label_similar_products);
                                if (moudle.cj.common.utils.CommonUtils.listIsEmpty(sourcingBean.getResultVO())) {
                                    resultLayout.setVisibility(View.GONE);
                                } else {
                                    titleSourcingView.setText(R.string.label_result);
                                    resultProductView.setVisibility(View.VISIBLE);
                                    if (sourcingBean.getResultVO().size() > 1) {
                                        countView.setVisibility(View.VISIBLE);
                                        countView.setText("x " + sourcingBean.getResultVO().size());
                                    }
                                    resultLayout.setVisibility(View.VISIBLE);
                                    SourcingBean.ResultVODTO resultVODTO = sourcingBean.getResultVO().get(0);
                                    if (resultVODTO != null) {
                                        productName2View.setText(resultVODTO.getProductName());
                                        skuView.setText(resultVODTO.getSpu());
                                        skuView.setOnClickListener(v -> {
                                            if (!TextUtils.isEmpty(resultVODTO.getSpu())) {
                                                moudle.cj.common.utils.CommonUtils.copyClipBoardText(resultVODTO.getSpu());
                                                ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                                            }
                                        });
                                        money2View.setText(mContext.getString(R.string.money_how, resultVODTO.getPrice()));
                                        ImageLoader.loadOssRoundImage(mContext, resultVODTO.getImage(), goodsImage2View);
                                        productName2View.setOnClickListener(v -> {
                                            if (!TextUtils.isEmpty(resultVODTO.getProductId())) {
                                                com.cj.dropshipping.general.activity.product.ProductDetailActivity.startInstanceActivity((Activity) mContext, resultVODTO.getProductId(), null);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                        // The sourcing id is shown and copied to the clipboard on tap. The
                        // creation time is parsed by DateUtils.getStringToCurrentTime and
                        // formatted again by getDateToStringEnMonthHHmmSS.
                        holder.setText(R.id.numberView, sourcingBean.getSourceId());
                        SourcingBean finalSourcingBean = sourcingBean;
                        holder.getView(R.id.numberView).setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(finalSourcingBean.getSourceId())) {
                                moudle.cj.common.utils.CommonUtils.copyClipBoardText(finalSourcingBean.getSourceId());
                                ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
                            }
                        });
                        holder.setText(R.id.createTime, DateUtils.getDateToStringEnMonthHHmmSS(DateUtils.getStringToCurrentTime(sourcingBean.getCreateAt())));
                        ImageView goodsImageView = holder.getView(R.id.goodsImageView);
                        View goodsImageLayout = holder.getView(R.id.goodsImageLayout);
                        View spaceLayout = holder.getView(R.id.spaceLayout);

                        View spaceImgView = holder.getView(R.id.space_img);
                        View spaceImg2View = holder.getView(R.id.space_img2);
                        SourcingBean.QuickSourceDTO quickSourceDTO = sourcingBean.getQuickSource();
                        // Spacer height follows the quick-source images: 33 dp without images and
                        // 50 dp with them, and the two spacer images are toggled to match. Both
                        // are changed only when the spacer's layout params are non-null.
                        LinearLayout.LayoutParams spaceLayoutParams = (LinearLayout.LayoutParams) spaceLayout.getLayoutParams();
                        if (quickSourceDTO != null) {
                            if (moudle.cj.common.utils.CommonUtils.listIsEmpty(quickSourceDTO.getImage())) {
                                goodsImageLayout.setVisibility(View.GONE);

                                if (spaceLayoutParams != null) {
                                    spaceLayoutParams.height = DpPxUtils.dip2px(33);
                                    spaceImgView.setVisibility(View.GONE);
                                    spaceImg2View.setVisibility(View.GONE);
                                }
                            } else {
                                if (spaceLayoutParams != null) {
                                    spaceLayoutParams.height = DpPxUtils.dip2px(50);
                                    spaceImgView.setVisibility(View.VISIBLE);
                                    spaceImg2View.setVisibility(View.VISIBLE);
                                }
                                goodsImageLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadOssRoundImage(mContext, quickSourceDTO.getImage().get(0), goodsImageView);
                            }
                            holder.setText(R.id.productNameInputView, quickSourceDTO.getProductName());
                            // Source type "67" shows beforePrice through the money format and
                            // collapses " -- " to "-", so "1.00 -- 2.00" becomes "1.00-2.00".
                            // Other types format price with
                            // MathUtils.formatString2DotMoneyByFloorMode.
                            if ("67".equals(sourcingBean.getSourceType())) {
                                String price = mContext.getString(R.string.money_how, quickSourceDTO.getBeforePrice());
                                price = price.replaceAll(" -- ", "-");
                                holder.setText(R.id.moneyView, price);
                            } else {
                                holder.setText(R.id.moneyView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(quickSourceDTO.getPrice())));
                            }
                            // Tapping the product name opens the shop product for type "67" when
                            // shopPid exists. For other types with a URL it opens the link with a
                            // VIEW intent and ignores any failure to start it.
                            holder.getView(R.id.productNameInputView).setOnClickListener(new OnNoDoubleViewClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    if (TextUtils.equals("67", finalSourcingBean.getSourceType()) || TextUtils.isEmpty(quickSourceDTO.getUrl())) {
                                        if (TextUtils.equals("67", finalSourcingBean.getSourceType()) && !TextUtils.isEmpty(finalSourcingBean.getShopPid())) {
                                            ProductDetailActivity.startInstanceActivity((Activity) mContext, finalSourcingBean.getShopPid(), null);
                                        }
                                    } else {
                                        //跳转浏览器
                                        try {
                                            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(quickSourceDTO.getUrl()));
                                            mContext.startActivity(viewIntent);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } else {
                            // Without quick-source data the image is hidden and the name and price
                            // show "---".
                            goodsImageLayout.setVisibility(View.GONE);
                            holder.setText(R.id.productNameInputView, "---");
                            holder.setText(R.id.moneyView, "---");
                        }

                        // View more opens the React Native host activity on the /sourcingDetail
                        // route with the sourcing id, but only when that id is non-empty.
                        holder.getView(R.id.view_more).setOnClickListener(new OnNoDoubleViewClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                //查看 sourcing 详情
                                if (!TextUtils.isEmpty(finalSourcingBean.getSourceId())) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext,
                                            com.cj.dropshipping.reactNative.activeties.DefaultRNActivity.class).
                                            putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "/sourcingDetail").
                                            putExtra("id", finalSourcingBean.getSourceId());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    sourcingLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Partial refresh. An empty payload list or a null item does a full bind through the base
     * class. Otherwise only the first payload is read and cast to String, so every payload sent to
     * this adapter must be a String. Unrecognised strings also fall back to a full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        ChatMessageContentBean bean = getData().get(position);
        if (payloads.isEmpty() || bean == null) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String object = (String) payloads.get(0);
            if (PART_REFRESH_UPLOAD_IMAGE_PROGRESS.equals(object)) {
                // Only the percentage text changes; a progress of 42 becomes "42%".
                holder.setText(R.id.messageImageProgressTextView, bean.getImageUploadProgress() + "%");
            } else if (PART_REFRESH_VIDEO_POP.endsWith(object)) {
                // Repeats the three-state reminder visibility from convert but leaves the top
                // margin unchanged.
                if (!bean.bSendFromMine()) {
                    if (bean.getVideoPopStatus() == 0) {
                        holder.setGone(R.id.customVideoRemindView, false);
                    } else if (bean.getVideoPopStatus() == 1) {
                        holder.setVisible(R.id.customVideoRemindView, false);
                    } else if (bean.getVideoPopStatus() == 2) {
                        holder.setVisible(R.id.customVideoRemindView, true);
                    }
                }
            } else if (PART_REFRESH_END_CHAT_COUNT.equals(object)) {
                // Recomputes only the end-now countdown line, leaving the rest of the row as
                // bound.
                TextView dateView = holder.getView(R.id.dateView);
                updateEndNowCount(dateView, bean);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * Id of the last end-type item whose countdown reached one second or less and posted the
     * close-page event. It keeps that event from being posted again for the same item on later
     * refreshes.
     */
    private String endId;

    /**
     * Builds the end-now line from the item's JSON EndNowInfo. While now is before endTime and the
     * id is not among the stored chat-confirm ids, the line shows the remaining whole seconds at
     * full alpha; otherwise it shows "0s" at half alpha. It also drives the tick: a sticky
     * updateId event one second later, or a one-time close-page end-chat event near zero.
     */
    private void updateEndNowCount(final TextView tv, final ChatMessageContentBean item) {
        String content = item.getMsgContent();
        EndNowInfo endNowInfo = new Gson().fromJson(content, EndNowInfo.class);
        String gotoTxtString = "0s";
        if (System.currentTimeMillis() < endNowInfo.getEndTime() && !SPHelper.getSpHelper().getChatConfirmId().contains(item.getId())) {
            long outTime = (endNowInfo.getEndTime() - System.currentTimeMillis());
            // Example: an endTime 5800 ms ahead gives sec 5 and "5s" and schedules the update
            // event. At 1500 ms ahead sec is 1, so the end event is posted, unless this id is
            // already endId.
            int sec = (int) (outTime / 1000);
            gotoTxtString = sec + "s";
            if (sec <= 1 && !TextUtils.equals(item.getId(), endId)) {
                endId = item.getId();
                WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                event.setClosePage(true);
                event.setEndChat(true);
                EventBus.getDefault().postSticky(event);
            } else {
                tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                        event.setUpdateId(item.getId());
                        EventBus.getDefault().postSticky(event);
                    }
                }, 1000);
            }
        }
        // The hint string takes the seconds text and the literal "End Now". The first span colours
        // the seconds at their first occurrence; the second runs from "End Now" to the end of the
        // text, so that phrase must appear in the formatted label.
        String chatTheFeedbackPopUpWillExpire = mContext.getString(R.string.label_chat_end_now_hint, gotoTxtString, "End Now");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(chatTheFeedbackPopUpWillExpire);
        String message = stringBuilder.toString();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_black2));
            }
        }, message.indexOf(gotoTxtString), message.indexOf(gotoTxtString) + gotoTxtString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping End Now checks both conditions again at tap time by parsing the content afresh,
        // then posts a sticky end-chat event with the item id. Confirmed or expired items do
        // nothing.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (SPHelper.getSpHelper().getChatConfirmId().contains(item.getId())) {
                    return;
                }
                EndNowInfo endNowInfo = new Gson().fromJson(item.getMsgContent(), EndNowInfo.class);
                if (System.currentTimeMillis() >= endNowInfo.getEndTime()) {
                    return;
                }
                WhatsAppCodeEvent event = new WhatsAppCodeEvent();
                event.setEndChat(true);
                event.setId(item.getId());
                EventBus.getDefault().postSticky(event);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_label_orange));
            }
        }, message.indexOf("End Now"), message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick; without it
        // the End Now span would only be coloured.
        tv.setMovementMethod(new LinkMovementMethod());
        tv.setText(stringBuilder);
        if (System.currentTimeMillis() < endNowInfo.getEndTime() && !SPHelper.getSpHelper().getChatConfirmId().contains(item.getId())) {
            tv.setAlpha(1f);
        } else {
            tv.setAlpha(0.5f);
        }
    }

    /**
     * Takes a message time in seconds and adds the calendar date only for messages before the
     * start of today (DateUtils.getTodayCurrentTime in milliseconds, divided by 1000). A message
     * from earlier today shows like " 03:05 PM"; an older one shows as yyyy-MM-dd followed by the
     * time.
     */
    private String getStringDate(long msgTime) {
        boolean bAddDate = msgTime < (DateUtils.getTodayCurrentTime() / 1000);
        return getDateToString(msgTime * 1000, bAddDate);
    }

    /**
     * Uses 12-hour hh with an AM/PM marker in the English locale; the time-only pattern keeps a
     * leading space. New formatters are created on each call, so no SimpleDateFormat instance is
     * shared.
     */
    private String getDateToString(long milliSecond, boolean bAddDate) {
        Date date = new Date(milliSecond);   //将时间戳转化为Date类型
        SimpleDateFormat sdf = new SimpleDateFormat(" hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
        if (bAddDate)
            return sdf1.format(date);
        return sdf.format(date);
    }


    /**
     * Rows bound before this call keep their old avatars until they are rebound; the map is stored
     * by reference.
     */
    public void setUserImageMap(HashMap<String, String> userImageMap) {
        this.userImageMap = userImageMap;
    }

    /**
     * Used for the sender name on own rows and on quotes of the user's own messages. No refresh is
     * triggered.
     */
    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    /**
     * Sets the assessment result on every item whose indMsgId matches and whose date string equals
     * the decimal form of the given date, so date 12345 matches getDate() "12345". Each match is
     * redrawn with notifyItemChanged. Items with an empty indMsgId never match.
     */
    public void showAccessAnswerSucceed(String accessIndMsgId, boolean f, long date) {
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) != null && !TextUtils.isEmpty(getItem(i).getIndMsgId()) && TextUtils.equals(getItem(i).getIndMsgId(), accessIndMsgId) && (getItem(i).getDate().equals(String.valueOf(date)))) {
                getItem(i).setAccessAnswerSolved(f);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Passed through to the nested quick-question adapters, which supply the clickText flag.
     */
    public interface OnQuickQusetionSelectListener {
        void onSelectQuestion(SmartRobotQuickQuestionBean.QuestionListBean questionListBean, boolean clickText);
    }

    /**
     * onCustomChat comes from the welcome card; onResolved and onUnResolved come from the feedback
     * card buttons while the card has not expired.
     */
    public interface OnGoCustomChatListener {
        void onCustomChat();

        void onResolved(AICollectBean aiCollectBean, String messageId);

        void onUnResolved(AICollectBean aiCollectBean, String messageId);

        void onExpired(AICollectBean aiCollectBean, String messageId);
    }
}
