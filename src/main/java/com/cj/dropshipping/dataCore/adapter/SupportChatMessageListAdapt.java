/*
 * Binds support-chat messages into a RecyclerView, picking one row layout per item view type: left
 * or right bubbles, a quick-question list, a guess list and a welcome card. convert deals with the
 * three special types first and returns early. Every other row becomes either a centred notice
 * (recalled, system or unknown message) or a full bubble, where it sets the name, text, timestamp,
 * translation, send status, image, HTML answer, rating buttons and related questions. The setters
 * only store state that convert reads at bind time, so their values show on the next bind. A
 * partial-refresh payload rewrites only the upload progress text, and showAccessAnswerSucceed
 * records a rating result and redraws the matching rows.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.ChatMainMessageListAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierCreateResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.fuction.htmltext.ImageGetterUtils;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.view.chat.ChatMessageTextBuilder;
import com.cj.dropshipping.view.chat.ChatMessageTextView;
import com.cj.dropshipping.view.chat.LinkClickHelper;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Rows of types 0 and 1 share the bubble code in convert. Type 0 gets the left text style, and
 * only type 1 gets the send-status indicators.
 */
public class SupportChatMessageListAdapt extends BaseMultiItemQuickAdapter<SupportMessageBean, BaseViewHolder> {
    /**
     * Pass this string as the first payload of notifyItemChanged, and onBindViewHolder only
     * rewrites the progress percentage instead of rebinding the whole row.
     */
    public static final String PART_REFRESH_UPLOAD_IMAGE_PROGRESS = "PART_REFRESH_UPLOAD_IMAGE_PROGRESS";
    /**
     * A tapped link is opened in WebViewActivity with an empty title. The cast needs mContext,
     * which is the RecyclerView's context here, to be an Activity.
     */
    private LinkClickHelper clickHelper = LinkClickHelper.getInstance().setOnUrlClickListener(new LinkClickHelper.OnUrlClickListener() {
        @Override
        public void onClick(String url) {
            // The cast throws ClassCastException if the context is not an Activity.
            WebViewActivity.startActivityInstance((Activity) mContext, "", url);
        }
    });
    /**
     * 两次对话间隔(单位秒):显示对话时间
     */
    private final int breakTime = 120;
    /**
     * Shown as the sender name on the user's own bubbles. It stays null until setNickName is
     * called.
     */
    private String mNickName;
    /**
     * Used together with the name constant below as the avatar and label for agent rows: the
     * welcome card, the guess list and smart-type bubbles.
     */
    private static final String ALEX_LOGO = "https://assets.example/agent/logo.png";
    private static final String ALEX_NAME = "Alex";
    /**
     * Passed on to every nested quick-question adapter on each bind, so a listener set later
     * reaches those lists once their rows bind again.
     */
    private ChatMainMessageListAdapt.OnQuickQusetionSelectListener onQuickQuestionSelectListener;
    /**
     * Looked up by getImage to find avatars for senders who are not the current user. It stays
     * null until setMemberList is called.
     */
    private List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList;

    /**
     * Stores the list reference and does not notify, so avatars change only when rows bind again.
     */
    public void setMemberList(List<SupplierCreateResponse.DataDTO.MemberListDTO> memberList) {
        this.memberList = memberList;
    }

    /**
     * Registers the view type codes: 0 left bubble, 1 right bubble, 12 quick-question list, 13
     * guess list and -12 welcome card.
     */
    public SupportChatMessageListAdapt(List<SupportMessageBean> data) {
        super(data);
        addItemType(0, R.layout.recycler_item_chat_message_left_layout);
        addItemType(1, R.layout.recycler_item_chat_message_right_layout);
        addItemType(12, R.layout.recycler_item_smart_robot_quick_question_layout);
        addItemType(13, R.layout.recycler_item_chat_message_guess_base);
        addItemType(-12, R.layout.recycler_item_chat_message_smart_agent_welcome);
    }

    /**
     * Walks every item and matches on both a non-empty indMsgId and an exactly equal date. Each
     * match, duplicates included, gets the solved flag and its own notifyItemChanged. A null or
     * empty id matches nothing.
     */
    public void showAccessAnswerSucceed(String id, boolean bSolved, long date) {
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) != null) {
                if (!TextUtils.isEmpty(getItem(i).getIndMsgId()) && TextUtils.equals(getItem(i).getIndMsgId(), id) && getItem(i).getDate() == date) {
                    getItem(i).setAccessAnswerSolved(bSolved);
                    notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Branch order matters. Each special type returns before the bubble code below, which would
     * otherwise look up bubble views in a layout that differs from the bubble layouts.
     */
    @Override
    protected void convert(BaseViewHolder helper, SupportMessageBean item) {
        // Welcome card: agent avatar and name, a width of 62% of the screen, and a tap target that
        // opens a chat with a human.
        if (helper.getItemViewType() == -12) {
            ((CommonAvatarView) helper.getView(R.id.userHeaderImageView)).update(ALEX_LOGO, ALEX_NAME);
            helper.setText(R.id.nameView, ALEX_NAME);
            RelativeLayout relativeLayout = helper.getView(R.id.welcomeLayout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (layoutParams != null) {
                // The cast to int truncates. On a 1080 px wide screen, 1080 × 0.62 = 669.6, so the
                // width becomes 669.
                layoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            // Empty or null content falls back to the built-in prompt string.
            if (!TextUtils.isEmpty(item.getMsgContent())) {
                helper.setText(R.id.onCustomChatTextView, item.getMsgContent());
            } else {
                helper.setText(R.id.onCustomChatTextView, mContext.getString(R.string.label_you_can_click_here_to_talk_with_human_anytime));
            }
            // The listener field is read when the tap happens, so a listener set after binding
            // still receives the tap.
            helper.getView(R.id.onCustomChatView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGoCustomChatListener != null) {
                        onGoCustomChatListener.onCustomChat();
                    }
                }
            });
            return;
        }
        // Quick-question row: the nested RecyclerView keeps its layout manager and adapter across
        // recycling, and each bind only swaps the data. A null question list skips the update.
        if (helper.getItemViewType() == 12) {
            if (item.getQuestionListBeanList() != null) {
                RecyclerView mRecyclerView = helper.getView(R.id.quickQuestionRecyclerView);
                if (mRecyclerView.getLayoutManager() == null) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                // An adapter created once stays bound to this nested list, so it is reused
                // whenever this row view is recycled.
                SmartRobotQuickQuestionRelated2Adapt adapter = (SmartRobotQuickQuestionRelated2Adapt) mRecyclerView.getAdapter();
                if (adapter == null) {
                    adapter = new SmartRobotQuickQuestionRelated2Adapt(new ArrayList<>());
                    adapter.bindToRecyclerView(mRecyclerView);
                }
                adapter.setNewData(item.getQuestionListBeanList());
                adapter.setOnQuickQusetionSelectListener(onQuickQuestionSelectListener);
            }
            return;
        }
        // Guess row: same approach as the quick-question row, but the nested adapter is switched
        // to system mode, and the card width is 62% of the screen.
        if (helper.getItemViewType() == 13) {
            ((CommonAvatarView) helper.getView(R.id.agentHeaderImageView)).update(ALEX_LOGO, ALEX_NAME);
            LinearLayout linearLayout = helper.getView(R.id.guessLayout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            if (item.getQuestionListBeanList() != null) {
                RecyclerView mRecyclerView = helper.getView(R.id.quickQuestionGuessRecyclerView);
                if (mRecyclerView.getLayoutManager() == null) {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                SmartRobotQuickQuestionRelated2Adapt adapter = (SmartRobotQuickQuestionRelated2Adapt) mRecyclerView.getAdapter();
                if (adapter == null) {
                    adapter = new SmartRobotQuickQuestionRelated2Adapt(new ArrayList<>());
                    // System mode is set only when the adapter is created. The nested list exists
                    // only in guess-type rows, which are recycled only as guess rows, so every
                    // adapter here already has it.
                    adapter.setSystem(true);
                    adapter.bindToRecyclerView(mRecyclerView);
                }
                adapter.setNewData(item.getQuestionListBeanList());
                adapter.setOnQuickQusetionSelectListener(onQuickQuestionSelectListener);
            }
            return;
        }
        // Checks run in order: recall, required-system, system, unknown. The first match hides the
        // bubble and uses dateView as a centred notice.
        if (item.bRecall()) {
            helper.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            // Own recalls use a fixed string. Other senders' recalls put the sender login name
            // first, for example "name" + " " + the recalled-message label.
            String msg = item.bSendFromMine() ? mContext.getString(R.string.label_you_have_recalled_a_message) : item.getSender().getLoginName() + " " + mContext.getString(R.string.label_has_recalled_a_message);
            helper.setText(R.id.dateView, msg);
        } else if (item.bSystemRequiredMessage()) {
            helper.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            helper.setText(R.id.dateView, mContext.getString(R.string.suggest_required_message_type));
        } else if (item.bSystemMessage()) {
            helper.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            helper.setText(R.id.dateView, item.getMessage().getMessageContent());
        } else if (item.bUnknownType()) {
            // Unknown types are logged in full as JSON before the generic notice is shown.
            Logger.e(new Gson().toJson(item));
            helper.setGone(R.id.messageBaseLayout, false).setGone(R.id.dateView, true);
            helper.setText(R.id.dateView, mContext.getString(R.string.suggest_unknown_message_type));
        } else {
            // Normal bubble path. Every view is set explicitly on each bind so a recycled row
            // drops state left from its previous item.
            helper.setGone(R.id.messageBaseLayout, true);
            //设置昵称
            if (item.bSendFromMine()) {
                // Own messages use the nickname from setNickName. Others use the sender login
                // name.
                helper.setText(R.id.nameView, mNickName);
            } else {
                helper.setText(R.id.nameView, item.getSender().getLoginName());
            }
            ChatMessageTextView textView = helper.getView(R.id.messageTextView);
            // message2TextView may be missing from some bubble layouts, hence the null check. It
            // starts hidden and is shown only by the rating branch at the end.
            ChatMessageTextView textAccessView = helper.getView(R.id.message2TextView);
            if (textAccessView != null) {
                textAccessView.setVisibility(View.GONE);
            }
            // The builder carries the raw content and the left style, which is true only for type
            // 0.
            ChatMessageTextBuilder textBuilder = new ChatMessageTextBuilder().setText(item.getMessage().getMessageContent()).setbLeftStyle(helper.getItemViewType() == 0);
            textView.setBuilder(textBuilder);
            if (clickHelper == null) {
                clickHelper = LinkClickHelper.getInstance();
            }
            // Own smart messages show msgContent. All other messages show the message body. In
            // both cases identifyUrl makes URLs clickable.
            if (item.bSendFromMine() && item.isbSmartMessage()) {
                textView.setText(clickHelper.identifyUrl(item.getMsgContent()));
            } else {
                textView.setText(clickHelper.identifyUrl(item.getMessage().getMessageContent()));
            }

            //判断消息类型设置显示
            helper.setGone(R.id.messageTextView, item.bTextType() || item.isbSmartMessage() || item.bSmartType());
            helper.setGone(R.id.messageImageLayout, item.bImageType());

            //设置日期
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getMessage().getMineCreateLong()));
            } else {
                long diff = item.getMessage().getMineCreateLong() - getData().get(helper.getAdapterPosition() - 1).getMessage().getMineCreateLong();
                if (diff < breakTime) {
                    helper.setGone(R.id.dateView, false);
                } else {
                    helper.setGone(R.id.dateView, true).setText(R.id.dateView, getStringDate(item.getMessage().getMineCreateLong()));
                }
            }

            //文字消息显示翻译
            helper.setGone(R.id.messageTranslateLayout, false);
            if (item.bTextType()) {
                if (item.bTranslate()) {
                    helper.setGone(R.id.messageTranslateLayout, true).setText(R.id.messageTranslateView, item.getMessage().getTranslateMessageContent());
                } else {
                    helper.setGone(R.id.messageTranslateLayout, false);
                }
            }
            // Right-side rows only. The three status views follow the send status, and then a
            // non-zero ack overrides them.
            if (helper.getItemViewType() == 1) {
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_FAILED) {
                    //发送失败
                    helper.setGone(R.id.messageSendFailedView, true);
                } else {
                    helper.setGone(R.id.messageSendFailedView, false);
                }
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE) {
                    //发送中
                    helper.setGone(R.id.messageOnSendingView, true);
                } else {
                    helper.setGone(R.id.messageOnSendingView, false);
                }
                if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_OK) {
                    //发送成功
                    helper.setGone(R.id.messageSendSucceedView, true);
                } else {
                    helper.setGone(R.id.messageSendSucceedView, false);
                }
                // Any non-zero ack forces the sent indicator on and the sending and failed views
                // off, whatever the send status.
                final int ack = item.getAck();
                if (ack != 0) {
                    helper.setGone(R.id.messageOnSendingView, false);
                    helper.setGone(R.id.messageSendFailedView, false);
                    helper.setGone(R.id.messageSendSucceedView, true);
                }
                ImageView imageView = helper.getView(R.id.messageSendSucceedView);
                // Icon by ack: 1 sent, 2 received, 3 read. Any other value, including 0, gets the
                // sent icon.
                switch (ack) {
                    case 1:
                        //发送成功
                        imageView.setImageResource(R.mipmap.ic_chat_send_ok);
                        break;
                    case 2:
                        //已到达
                        imageView.setImageResource(R.mipmap.ic_chat_received);
                        break;
                    case 3:
                        //已读
                        imageView.setImageResource(R.mipmap.ic_chat_read);
                        break;
                    default:
                        //发送成功
                        imageView.setImageResource(R.mipmap.ic_chat_send_ok);
                        break;
                }
                // Label by ack: 3 gives read, 2 gives delivered, and anything else, for example 0
                // or 5, gives sent.
                helper.setText(R.id.messageSendStatusLabelView, ack == 3 ? R.string.label_read : ack == 2 ? R.string.label_delivered : R.string.label_sent);
                // The click handler captures the ack value from this bind, so the toast describes
                // the state at the last bind, not a later change.
                helper.getView(R.id.messageSendSucceedView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Toast by the captured ack: 2 also re-sets the received icon, 3 reports
                        // read, and 1 or any other value reports sent but not yet received.
                        switch (ack) {
                            case 1:
                                //尚未送达
                                ToastHelper.normal(mContext.getString(R.string.text_message_sent_successfully_not_yet_received));
                                break;
                            case 2:
                                //已到达
                                imageView.setImageResource(R.mipmap.ic_chat_received);
                                ToastHelper.normal(mContext.getString(R.string.text_message_sent_successfully_received));
                                break;
                            case 3:
                                //已读
                                ToastHelper.normal(mContext.getString(R.string.text_message_read));
                                break;
                            default:
                                //尚未送达
                                ToastHelper.normal(mContext.getString(R.string.text_message_sent_successfully_not_yet_received));
                                break;
                        }
                    }
                });
            }
            // getUnNullImageUrl supplies the URL. For own images the sending spinner, crop view
            // and upload progress layout are hidden before the image loads.
            if (item.bImageType()) {
                String imageUrl = item.getUnNullImageUrl();
                if (item.bSendFromMine()) {
                    //发送中
                    helper.setGone(R.id.messageOnSendingView, false);
                    //图片加载
                    helper.setGone(R.id.messageImageCropView, false).setGone(R.id.messageImageProgressLayout, false);
                    ImageLoader.loadChatImage(mContext, imageUrl, helper.getView(R.id.messageImageView));
                } else {
                    ImageLoader.loadChatImage(mContext, imageUrl, helper.getView(R.id.messageImageView));
                }
            }
            // Long clicks on the text or image and clicks on the failed marker or image reach the
            // host through the base adapter's child listeners.
            helper.addOnLongClickListener(R.id.messageTextView).addOnLongClickListener(R.id.messageImageLayout);
            // Own messages use the logged-in user's head image. Otherwise, including own messages
            // while logged out, the avatar comes from getImage by sender login name, with the name
            // passed too. An empty URL is passed when no member matches.
            if (item.bSendFromMine() && UserDataManager.instance().bUserLogin()) {
                ((CommonAvatarView) helper.getView(R.id.userHeaderImageView)).update(UserDataManager.instance().getUserInfo().getUserHeadImg());
            } else {
                ((CommonAvatarView) helper.getView(R.id.userHeaderImageView)).update(getImage(item.getSender().getLoginName()), item.getSender().getLoginName());
            }
            helper.addOnClickListener(R.id.messageSendFailedView).addOnClickListener(R.id.messageImageView);
            // AI answers render the decoded content as HTML in a WebView with JavaScript off and
            // zoom allowed, and they hide the plain text view.
            WebView descriptionWebView = helper.getView(R.id.descriptionWebView);
            if (item.bAIType()) {
                descriptionWebView.setVisibility(View.VISIBLE);
                WebSettings mWebSettings = descriptionWebView.getSettings();
                mWebSettings.setJavaScriptEnabled(false);
                mWebSettings.setSupportZoom(true);
                mWebSettings.setBuiltInZoomControls(true);
                mWebSettings.setDisplayZoomControls(false);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Newlines become line breaks before the dark-mode wrapper is applied, so "a\nb"
                // is rendered as "a<br/>b".
                descriptionWebView.loadDataWithBaseURL("https://android-client.example/", ThemeDarkUtils.getDarkModeHtml(mContext, item.getMessage().getDecodeMsgContent().replaceAll("\n", "<br/>")), "text/html", "utf-8", null);

                textView.setVisibility(View.GONE);
            } else {
                descriptionWebView.setVisibility(View.GONE);
            }

            // The rating bar shows only for incoming, assessable smart messages that are not
            // history. It is sized to 62% of the screen and re-laid out. The null checks cover
            // layouts that lack it.
            if (!item.isbSendFromMine() && item.isbSmartMessage() && !item.isbHistory()) {
                if (helper.getView(R.id.accessLayout) != null) {
                    if (item.bCanAssess()) {
                        helper.setGone(R.id.accessLayout, true);

                        View accessLayout = helper.getView(R.id.accessLayout);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accessLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                            helper.getView(R.id.accessLayout).requestLayout();
                        }
                    } else {
                        helper.setGone(R.id.accessLayout, false);
                    }
                }
            } else if (helper.getView(R.id.accessLayout) != null) {
                helper.setGone(R.id.accessLayout, false);
            }
            // Smart-type rows override the avatar and name with the agent constants, whatever was
            // set above.
            if (item.bSmartType()) {
                ((CommonAvatarView) helper.getView(R.id.userHeaderImageView)).update(ALEX_LOGO, ALEX_NAME);
                helper.setText(R.id.nameView, ALEX_NAME);
                // The related-question list shows only for incoming messages that are assessable
                // or history and that have a non-empty question list. It reuses the nested adapter
                // the same way the quick-question row does.
                if (!item.isbSendFromMine() && (item.bCanAssess() || item.isbHistory()) && !CommonUtils.listIsEmpty(item.getQuestionListBeanList())) {
                    helper.setGone(R.id.relatedLayout, true);
                    LinearLayout linearLayout = helper.getView(R.id.relatedLayout);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                    }
                    RecyclerView mRecyclerView = helper.getView(R.id.quickQuestionRelatedRecyclerView);
                    if (mRecyclerView.getLayoutManager() == null) {
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                    SmartRobotQuickQuestionRelated2Adapt adapter = (SmartRobotQuickQuestionRelated2Adapt) mRecyclerView.getAdapter();
                    if (adapter == null) {
                        adapter = new SmartRobotQuickQuestionRelated2Adapt(new ArrayList<>());
                        adapter.bindToRecyclerView(mRecyclerView);
                    }
                    adapter.setNewData(item.getQuestionListBeanList());
                    adapter.setOnQuickQusetionSelectListener(onQuickQuestionSelectListener);
                }
                // When a question is present, the question, a tiny spacer paragraph and the
                // trimmed answer are joined and parsed as HTML. This replaces the linked text set
                // earlier.
                if (!item.isbSendFromMine() && (item.bCanAssess() || item.isbHistory()) && !TextUtils.isEmpty(item.getMessageQuestion())) {
                    String showHtml = new StringBuilder(item.getMessageQuestion()).append("<p style='height: 1px;width:1px ' />").append(item.getMsgContent().trim()).toString().trim();
                    textView.setText(Html.fromHtml(showHtml, ImageGetterUtils.getImageGetter(mContext, textView), ImageGetterUtils.getDetailTagHandler(mContext)));
                } else {
                    textView.setText(Html.fromHtml(item.getMsgContent(), ImageGetterUtils.getImageGetter(mContext, textView), ImageGetterUtils.getDetailTagHandler(mContext)));
                }
                // History rows hide the rating bar again after the branches above.
                if (item.isbHistory()) {
                    if ((helper.getView(R.id.accessLayout) != null)) {
                        helper.getView(R.id.accessLayout).setVisibility(View.GONE);
                    }
                }
            }
            //check can eval
            if (!item.isbSendFromMine() && item.bCanAssess()) {
                // Good and bad taps reach the host as child clicks. A null solved flag shows both
                // buttons neutral in black, true shows only good highlighted in orange, and false
                // shows only bad highlighted.
                helper.addOnClickListener(R.id.goodAccessView).addOnClickListener(R.id.badAccessView);
                if (item.getAccessAnswerSolved() != null && item.getAccessAnswerSolved()) {
                    ((TextView) helper.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved_high_light, 0, 0, 0);
                    helper.setGone(R.id.goodAccessView, true);
                    helper.setGone(R.id.badAccessView, false);
                    ((TextView) helper.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));
                } else if (item.getAccessAnswerSolved() != null) {
                    ((TextView) helper.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved_high_light, 0, 0, 0);
                    helper.setGone(R.id.goodAccessView, false);
                    helper.setGone(R.id.badAccessView, true);
                    ((TextView) helper.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));
                } else {
                    ((TextView) helper.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved, 0, 0, 0);
                    ((TextView) helper.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved, 0, 0, 0);
                    helper.setGone(R.id.goodAccessView, true);
                    helper.setGone(R.id.badAccessView, true);
                    ((TextView) helper.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
                    ((TextView) helper.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
                }
                // The body width is set to 62% of the screen, matching the other agent cards.
                View bodyLayout = helper.getView(R.id.rl_body);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                }
                // Same join as above, but a null question becomes "", so the text starts with the
                // spacer. The result goes to message2TextView, which replaces the plain text view.
                String showHtml = new StringBuilder(item.getMessageQuestion() == null ? "" : item.getMessageQuestion()).append("<p style='height: 1px;width:1px ' />").append(item.getMsgContent().trim()).toString().trim();
                textAccessView.setBuilder(new ChatMessageTextBuilder().setText(showHtml).setbCanAccess(item.bCanAssess()).setbCanHistory(item.isbHistory()).setbLeftStyle(helper.getItemViewType() == 0));
                textAccessView.setText(Html.fromHtml(showHtml, ImageGetterUtils.getImageGetter(mContext, textAccessView), ImageGetterUtils.getDetailTagHandler(mContext)));
                textAccessView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the image of the first member whose login name or company name equals loginName, or
     * "" when the list is null, empty or has no match. TextUtils.equals treats two nulls as equal.
     */
    private String getImage(String loginName) {
        if (!CommonUtils.listIsEmpty(memberList)) {
            for (SupplierCreateResponse.DataDTO.MemberListDTO item : memberList) {
                if (TextUtils.equals(loginName, item.getLoginName()) || TextUtils.equals(loginName, item.getCompanyName())) {
                    return item.getImg();
                }
            }
        }
        return "";
    }

    /**
     * With no payloads the row is fully bound. Only the first payload is checked, and it is cast
     * to String. The progress constant writes the percentage, for example 42 gives "42%". Any
     * other string falls back to a full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (PART_REFRESH_UPLOAD_IMAGE_PROGRESS.equals((String) payloads.get(0))) {
                holder.setText(R.id.messageImageProgressTextView, getData().get(position).getImageUploadProgress() + "%");
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * 服务器时间戳转日期、时间
     *
     * @param time 秒
     */
    private String getStringDate(long time) {
        // Times earlier than DateUtils.getTodayCurrentTime() divided by 1000 get the long format
        // with the date. Later times show only the clock.
        boolean showYear = false;
        long currentTime = DateUtils.getTodayCurrentTime() / 1000;
        if (time < currentTime) {
            showYear = true;
        }
        // Seconds become milliseconds, so 1,700,000,000 becomes 1,700,000,000,000.
        return getDateToString(time * 1000, showYear);
    }

    /**
     * Builds a new formatter on each call and formats in the device's default time zone.
     */
    private String getDateToString(long milSecond, boolean showYear) {
        Date date = new Date(milSecond);
        // "hh" counts hours 1 to 12, so half past noon prints as "12:30 PM". The short pattern
        // keeps its leading space. Locale.ENGLISH keeps AM/PM in English whatever the device
        // locale is.
        SimpleDateFormat shortFormat = new SimpleDateFormat(" hh:mm aa", Locale.ENGLISH);
        SimpleDateFormat format = shortFormat;
        if (showYear) {
            format = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
        }
        return format.format(date);
    }

    /**
     * Fired when the welcome card's tap target is pressed.
     */
    public interface OnGoCustomChatListener {
        void onCustomChat();
    }

    /**
     * Null until set. Taps are then ignored.
     */
    private OnGoCustomChatListener onGoCustomChatListener;

    /**
     * Used for own messages on the next bind and does not refresh rows already shown.
     */
    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    /**
     * Applied to nested question adapters as their rows bind. Rows already shown keep the previous
     * listener until they bind again.
     */
    public void setOnQuickQuestionSelectListener(ChatMainMessageListAdapt.OnQuickQusetionSelectListener onQuickQuestionSelectListener) {
        this.onQuickQuestionSelectListener = onQuickQuestionSelectListener;
    }

    /**
     * Read at tap time, so a change here affects welcome cards already on screen.
     */
    public void setOnGoCustomChatListener(OnGoCustomChatListener onGoCustomChatListener) {
        this.onGoCustomChatListener = onGoCustomChatListener;
    }
}
