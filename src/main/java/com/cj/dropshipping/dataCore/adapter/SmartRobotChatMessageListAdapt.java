/*
 * Binds a robot-assisted chat conversation into a RecyclerView and picks each row's layout from
 * its item type: a robot welcome card (-2), received and sent bubbles (0 and 1), a quick-question
 * list (2) and a guessed-questions card (3). convert first branches on view type and returns early
 * for the card types. For ordinary bubbles it handles system and unknown notices, the sender name,
 * HTML or link text, a nested related-question list, a date separator computed against the
 * previous item, send status, images, avatars and the solved/unsolved buttons. The listeners
 * stored by the setters are handed to the nested question adapters on every bind. Payload
 * PART_REFRESH_UPLOAD_IMAGE_PROGRESS refreshes only an upload percentage, and
 * showAccessAnswerSucceed updates matching items and rebinds them.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.cj.dropshipping.dataCore.bean.pojo.chat.RobotChatMessage;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartRobotQuickQuestionBean;
import com.cj.dropshipping.fuction.htmltext.ImageGetterUtils;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.service.IM.IMConstants;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.view.chat.ChatMessageTextBuilder;
import com.cj.dropshipping.view.chat.ChatMessageTextView;
import com.cj.dropshipping.view.chat.LinkClickHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class SmartRobotChatMessageListAdapt
        extends BaseMultiItemQuickAdapter<RobotChatMessage.MessageContentBean, BaseViewHolder> {


    /**
     * Nested question adapters receive this listener on each bind, so a listener set after rows
     * are shown reaches them only when those rows rebind.
     */
    public void setOnQuickQusetionSelectListener(OnQuickQusetionSelectListener onQuickQusetionSelectListener) {
        this.onQuickQusetionSelectListener = onQuickQusetionSelectListener;
    }

    /**
     * May be null; SmartRobotQuickQuestionAdapt then ignores taps and leaves the question's color
     * unchanged.
     */
    private OnQuickQusetionSelectListener onQuickQusetionSelectListener;

    public void setOnGoCustomChatListener(OnGoCustomChatListener onGoCustomChatListener) {
        this.onGoCustomChatListener = onGoCustomChatListener;
    }

    /**
     * May be null, in which case tapping the welcome card's onCustomChatView does nothing.
     */
    private OnGoCustomChatListener onGoCustomChatListener;

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered for the type each item reports, so
     * an item whose type is not one of these five values has no layout.
     */
    public SmartRobotChatMessageListAdapt(List<RobotChatMessage.MessageContentBean> datas) {
        super(datas);
        addItemType(0, R.layout.recycler_item_chat_message_left_layout);
        addItemType(1, R.layout.recycler_item_chat_message_right_layout);
        addItemType(2, R.layout.recycler_item_smart_robot_quick_question_layout);
        addItemType(3, R.layout.recycler_item_chat_message_guess_base);

        /*
        智能机器人欢迎语单独处理
         */
        addItemType(-2, R.layout.recycler_item_chat_message_smart_agent_welcome);

    }

    /**
     * 相邻消息时间差小于该秒数时不显示日期
     */
    private final int breakTime = 120;

    /**
     * Shared LinkClickHelper instance, with a listener that opens a tapped URL in WebViewActivity
     * with an empty title; the cast requires the adapter's context to be an Activity.
     */
    private LinkClickHelper clickHelper = LinkClickHelper.getInstance().setOnUrlClickListener(new LinkClickHelper.OnUrlClickListener() {
        @Override
        public void onClick(String url) {
            //对url进行处理
            WebViewActivity.startActivityInstance((Activity) mContext, "", url);
        }
    });

    /**
     * SmartRobotQuickQuestionAdapt passes true for fromQuickClick when a row is tapped.
     */
    public interface OnQuickQusetionSelectListener {
        void onSelectQuestion(SmartRobotQuickQuestionBean.QuestionListBean questionListBean, boolean fromQuickClick);
    }

    /**
     * View-type branches come first and return early; the later code assumes a bubble layout (type
     * 0 or 1) with messageBaseLayout, nameView, dateView and the other bubble views.
     */
    @Override
    protected void convert(BaseViewHolder helper, RobotChatMessage.MessageContentBean item) {
        /*
        智能机器人欢迎语
         */
        if (helper.getItemViewType() == -2) {
            // The cast assumes welcomeLayout sits in a LinearLayout; width becomes 62% of
            // DpPxUtils.getWidth, truncated, e.g. 1080 * 0.62 = 669.6 gives 669.
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ((RelativeLayout) helper.getView(R.id.welcomeLayout)).getLayoutParams();
            if (contentLayoutParams != null) {
                contentLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            // An empty or null message falls back to the fixed hint about talking to a human.
            if (!TextUtils.isEmpty(item.getMessage())) {
                helper.setText(R.id.onCustomChatTextView, item.getMessage());
            } else {
                helper.setText(R.id.onCustomChatTextView, mContext.getString(R.string.label_you_can_click_here_to_talk_with_human_anytime));
            }
            CommonAvatarView commonAvatarView = helper.getView(R.id.userHeaderImageView);
            commonAvatarView.update(R.mipmap.ic_smart_robot_head_image);
            // The listener is re-attached on every bind and reads onGoCustomChatListener at click
            // time, so a listener set later still takes effect.
            helper.getView(R.id.onCustomChatView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGoCustomChatListener != null) {
                        onGoCustomChatListener.onCustomChat();
                    }
                }
            });
            // Returning here keeps the welcome card out of the bubble handling below, whose views
            // it does not have.
            return;
        }
        /*
        快速提问列表处理
         */
        if (helper.getItemViewType() == 2) {
            if (item.getQuestionListBeanList() != null) {
                RecyclerView recyclerView = helper.getView(R.id.quickQuestionRecyclerView);
                // The layout manager and nested adapter are created once per holder and kept when
                // the holder is recycled; each bind replaces only the data and the listener.
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                SmartRobotQuickQuestionAdapt adapt = (SmartRobotQuickQuestionAdapt) recyclerView.getAdapter();
                if (adapt == null) {
                    adapt = new SmartRobotQuickQuestionAdapt(new ArrayList<>());
                    adapt.bindToRecyclerView(recyclerView);
                }
                // The item's own list object is passed in.
                adapt.setNewData(item.getQuestionListBeanList());
                adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
            }
            return;
        }
        /*
        猜想到你要问的
         */
        if (helper.getItemViewType() == 3) {
            // Same 62% width rule as the welcome card, applied to guessLayout, which is cast as a
            // LinearLayout inside a LinearLayout.
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ((LinearLayout) helper.getView(R.id.guessLayout)).getLayoutParams();
            if (contentLayoutParams != null) {
                contentLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
            }
            CommonAvatarView commonAvatarView = helper.getView(R.id.agentHeaderImageView);
            commonAvatarView.update(R.mipmap.ic_smart_robot_head_image);
            if (item.getQuestionListBeanList() != null) {
                RecyclerView recyclerView = helper.getView(R.id.quickQuestionGuessRecyclerView);
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                SmartRobotQuickQuestionRelatedAdapt adapt = (SmartRobotQuickQuestionRelatedAdapt) recyclerView.getAdapter();
                if (adapt == null) {
                    adapt = new SmartRobotQuickQuestionRelatedAdapt(new ArrayList<>());
                    //机器人本身的提问
                    adapt.setSystem(true);
                    adapt.bindToRecyclerView(recyclerView);
                }
                adapt.setNewData(item.getQuestionListBeanList());
                adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
            }
            return;
        }
        /*
        系统消息会居中显示字符
         */
        if (item.bSystemMessage()) {
            helper.setGone(R.id.messageBaseLayout, false)
                    .setGone(R.id.dateView, true);
            helper.setText(R.id.dateView, item.getMessage());
            return;
        }
        // Unknown message types are shown the same way, with a fixed suggestion string in place of
        // the message.
        if (item.bUnknownType()) {
            helper.setGone(R.id.messageBaseLayout, false)
                    .setGone(R.id.dateView, true);
            helper.setText(R.id.dateView, mContext.getString(R.string.suggest_unknown_message_type));
            return;
        }
        // Only received messages touch accessLayout; sent rows leave it as it is.
        if (!item.isbSendFromMine()) {
            //是否展示底部评价条目
            helper.setGone(R.id.accessLayout, item.bCanAssess());
        }
        // The bubble must be shown again here because the system and unknown branches hide it on
        // holders that may be recycled.
        helper.setGone(R.id.messageBaseLayout, true);
        /*
        显示发送者名称
         */
        if (item.isbSendFromMine()) {
            // For sent messages the name is resolved in order: the nickname from setNickName when
            // not logged in (null if never set), then the full name, then the basic user name.
            if (!UserDataManager.instance().bUserLogin()) {
                helper.setText(R.id.nameView, mNickName);
            } else if (TextUtils.isEmpty(UserDataManager.instance().getUserInfoFull().getFullName())) {
                helper.setText(R.id.nameView, UserDataManager.instance().getUserInfo().getName());
            } else {
                helper.setText(R.id.nameView, UserDataManager.instance().getUserInfoFull().getFullName());
            }
        } else if (!item.isbSendFromMine() && item.bSmartType()) {
            helper.setText(R.id.nameView, R.string.label_smart_agent);
        } else {
            helper.setText(R.id.nameView, item.getSendName());
        }
        ChatMessageTextView messageTextView = helper.getView(R.id.messageTextView);
        // The builder is created before the text is chosen; the setText calls below then replace
        // the displayed text.
        messageTextView.setBuilder(new ChatMessageTextBuilder()
                .setText(item.getMessage())
                .setbCanAccess(item.bCanAssess())
                .setbLeftStyle(helper.getItemViewType() == 0));
        // Received rows hide the related list by default so a recycled holder does not keep a
        // previous list; the block below shows it again when it applies.
        if (helper.getItemViewType() == 0) {
            //默认隐藏相关问题布局
            helper.setGone(R.id.relatedLayout, false);
        }
        // Robot messages are rendered as HTML with an image getter and tag handler; other messages
        // go through URL detection instead.
        if (item.bSmartType()) {
            CommonAvatarView commonAvatarView = helper.getView(R.id.userHeaderImageView);
            commonAvatarView.update(R.mipmap.ic_smart_robot_head_image);

            /*
            底部展开推荐相关问题界面
             */
            if (!item.isbSendFromMine() && item.bCanAssess() && !CommonUtils.listIsEmpty(item.getQuestionListBeanList())) {
                // Shown only for received, assessable robot replies with a non-empty question
                // list; width uses the same 62% rule.
                helper.setGone(R.id.relatedLayout, true);
                LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ((LinearLayout) helper.getView(R.id.relatedLayout)).getLayoutParams();
                if (contentLayoutParams != null) {
                    contentLayoutParams.width = (int) (DpPxUtils.getWidth(mContext) * 0.62);
                }
                RecyclerView recyclerView = helper.getView(R.id.quickQuestionRelatedRecyclerView);
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                }
                // Unlike the guessed-questions card, this nested adapter is not marked with
                // setSystem(true).
                SmartRobotQuickQuestionRelatedAdapt adapt = (SmartRobotQuickQuestionRelatedAdapt) recyclerView.getAdapter();
                if (adapt == null) {
                    adapt = new SmartRobotQuickQuestionRelatedAdapt(new ArrayList<>());
                    adapt.bindToRecyclerView(recyclerView);
                }
                adapt.setNewData(item.getQuestionListBeanList());
                adapt.setOnQuickQusetionSelectListener(onQuickQusetionSelectListener);
            }
            /*
            用户的问题与机器人返回的结果拼接显示
             */
            if (!item.isbSendFromMine() && item.bCanAssess() && !TextUtils.isEmpty(item.getMessageQuestion())) {
                // The user's question, an empty paragraph spacer and the answer form one HTML
                // string, e.g. question "Q" and answer "A" give "Q<p style='height: 1px;width:1px
                // ' />A".
                messageTextView.setText(Html.fromHtml(new StringBuilder(item.getMessageQuestion()).append("<p style='height: 1px;width:1px ' />").append(item.getMessage()).toString(),
                        ImageGetterUtils.getImageGetter(mContext, messageTextView),
                        ImageGetterUtils.getDetailTagHandler(mContext)));
            } else {
                // Without a stored question, only the answer HTML is parsed.
                messageTextView.setText(Html.fromHtml(item.getMessage(),
                        ImageGetterUtils.getImageGetter(mContext, messageTextView),
                        ImageGetterUtils.getDetailTagHandler(mContext)));
            }
        } else {
            // Non-robot messages take the default head image here; a logged-in user's own image or
            // the store image may replace it further down.
            CommonAvatarView commonAvatarView = helper.getView(R.id.userHeaderImageView);
            commonAvatarView.update(R.mipmap.ic_default_head_image);
            // Fallback to the shared instance, without setting a listener, in case the field is
            // null.
            if (clickHelper == null) {
                clickHelper = LinkClickHelper.getInstance();
            }
            messageTextView.setText(clickHelper.identifyUrl(item.getMessage()));
        }
        /*
        文本消息展示
         */
        helper.setGone(R.id.messageTextView, item.bTextType() || item.bSmartType());
        /*
        图片布局展示
         */
        helper.setGone(R.id.messageImageLayout, item.bImageType());
        /*
        时间文本显示，用列表中的前后时间差判断
         */
        if (helper.getAdapterPosition() == 0) {
            // The first row always shows its date.
            helper.setGone(R.id.dateView, true)
                    .setText(R.id.dateView, getStringDate(item.getDate()));
        } else {
            // Dates are in seconds (getStringDate multiplies by 1000), and the row above is
            // compared with this one: previous 1000 and current 1100 give 100 < 120, so the date
            // is hidden, while current 1130 gives 130 and shows it. A negative difference also
            // hides it.
            RobotChatMessage.MessageContentBean bottomMessage = getData().get(helper.getAdapterPosition() - 1);
            long bottomTime = bottomMessage.getDate();
            long topTime = item.getDate();
            long diff = topTime - bottomTime;
            if (diff < breakTime) {
                helper.setGone(R.id.dateView, false);
            } else {
                helper.setGone(R.id.dateView, true)
                        .setText(R.id.dateView, getStringDate(item.getDate()));
            }
        }
        /*1.文本翻译布局是否展示
         */
        helper.setGone(R.id.messageTranslateLayout, false);
        /*
        消息是否展示翻译
         */
        if (item.bTextType()) {
            helper.setGone(R.id.messageTranslateLayout, false);
        }
        /*
        消息是否展示发送进度指示器
         */
        if (helper.getItemViewType() == 1) {
            // The failed indicator is shown only for MESSAGE_SEND_FAILED; sent rows use its click,
            // registered below, to resend.
            if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_FAILED) {
                helper.setGone(R.id.messageSendFailedView, true);
                helper.getView(R.id.messageSendFailedView);
            } else {
                helper.setGone(R.id.messageSendFailedView, false);
            }
            if (item.getMessageSendStatus() == IMConstants.MESSAGE_CREATE) {
                helper.setGone(R.id.messageOnSendingView, false);
            } else {
                helper.setGone(R.id.messageOnSendingView, false);
            }
            if (item.getMessageSendStatus() == IMConstants.MESSAGE_SEND_OK) {
                helper.setGone(R.id.messageSendSucceedView, false);
            } else {
                helper.setGone(R.id.messageSendSucceedView, false);
            }
        }
        /*
        2.加载大图
         */
        if (item.bImageType()) {
            // For image items the message field holds the image path passed to ImageLoader.
            String imagePath = item.getMessage();
            if (item.isbSendFromMine()) {
                // Own images hide the sending, crop and upload progress overlays before loading.
                helper.setGone(R.id.messageOnSendingView, false);
                helper.setGone(R.id.messageImageCropView, false).setGone(R.id.messageImageProgressLayout, false);
                ImageLoader.loadChatImage(mContext, imagePath, helper.getView(R.id.messageImageView));
            } else {
                ImageLoader.loadChatImage(mContext, imagePath, helper.getView(R.id.messageImageView));
            }
        }
        /*
        复制聊天消息图片
         */
        helper.addOnLongClickListener(R.id.messageTextView).addOnLongClickListener(R.id.messageImageLayout);
        // Avatars are decided after the name, so a logged-in user's image overrides the default
        // set earlier.
        if (item.isbSendFromMine() && UserDataManager.instance().bUserLogin()) {
            CommonAvatarView commonAvatarView = helper.getView(R.id.userHeaderImageView);
            commonAvatarView.update(UserDataManager.instance().getUserInfo().getUserHeadImg());
        } else if (!item.isbSendFromMine() && !item.bSmartType() && !TextUtils.isEmpty(supportStoreHeadImage)) {
            /*
            非我发送的消息头像展示
             */
            CommonAvatarView commonAvatarView = helper.getView(R.id.userHeaderImageView);
            // Passes the text already written to nameView, so this must stay after the name is
            // set.
            commonAvatarView.update(supportStoreHeadImage, ((TextView) helper.getView(R.id.nameView)).getText().toString());
        }
        /*
        消息发送失败，重新发送
         */
        helper.addOnClickListener(R.id.messageSendFailedView)
                .addOnClickListener(R.id.messageImageView);
        /*
        是否可以评价
         */
        if (!item.isbSendFromMine() && item.bCanAssess()) {
            /*
            评价按钮点击事件
             */
            helper.addOnClickListener(R.id.goodAccessView)
                    .addOnClickListener(R.id.badAccessView);
            // getAccessAnswerSolved is three-state: true shows only the highlighted solved button,
            // false only the highlighted unsolved one, null both in default style.
            if (item.getAccessAnswerSolved() != null && item.getAccessAnswerSolved()) {
                //点赞
                ((TextView) helper.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved_high_light, 0, 0, 0);
                helper.setGone(R.id.goodAccessView, true);
                helper.setGone(R.id.badAccessView, false);
                /*
                选中之后显示橘色字体
                 */
                ((TextView) helper.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));

            } else if (item.getAccessAnswerSolved() != null) {
                //点踩，只显示未解决
                ((TextView) helper.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved_high_light, 0, 0, 0);
                // Only the unsolved button remains, highlighted.
                helper.setGone(R.id.goodAccessView, false);
                helper.setGone(R.id.badAccessView, true);
                /*
                选中之后显示橘色字体
                 */
                ((TextView) helper.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_orange));

            } else {
                //未选中，显示两个图片
                ((TextView) helper.getView(R.id.goodAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_solved, 0, 0, 0);
                ((TextView) helper.getView(R.id.badAccessView)).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_smart_answer_un_solved, 0, 0, 0);
                // Both icons and colors are reset because a recycled holder may still carry a
                // previous highlight.
                helper.setGone(R.id.goodAccessView, true);
                helper.setGone(R.id.badAccessView, true);
                /*
                还原为默认颜色
                 */
                ((TextView) helper.getView(R.id.goodAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
                ((TextView) helper.getView(R.id.badAccessView)).setTextColor(mContext.getResources().getColor(R.color.text_label_black));
            }
        }
    }

    /**
     * Only the first payload is read and it must be a String; any other payload value falls
     * through to a full bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        if (payloads.isEmpty()) {
            //没有payload时刷新全部内容
            super.onBindViewHolder(holder, positions, payloads);
        } else {
            //刷新对应部分数据源
            String payload = (String) payloads.get(0);
            if (PART_REFRESH_UPLOAD_IMAGE_PROGRESS.equals(payload)) {
                // Only the progress text changes, e.g. progress 45 shows "45%"; positions indexes
                // getData directly.
                holder.setText(R.id.messageImageProgressTextView, getData().get(positions).getImageUploadProgress() + "%");
            } else {
                super.onBindViewHolder(holder, positions, payloads);
            }
        }
    }

    /**
     * dateTime is in seconds; the full date is used when it is earlier than
     * DateUtils.getTodayCurrentTime() divided by 1000, otherwise the time alone.
     */
    private String getStringDate(long dateTime) {
        return getDateToString(dateTime * 1000L, dateTime < DateUtils.getTodayCurrentTime() / 1000L);
    }

    /**
     * 获取时间字符串
     */
    private String getDateToString(long time, boolean fullDate) {
        // time is in milliseconds here.
        Date d = new Date(time);
        // hh is the 1–12 hour and aa the AM/PM marker, fixed to English. For example, 13:05 gives
        // " 01:05 PM" in the time-only pattern, including its leading space. A new formatter is
        // built on every call.
        SimpleDateFormat dateFormat = fullDate ? new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH) : new SimpleDateFormat(" hh:mm aa", Locale.ENGLISH);
        return dateFormat.format(d);
    }

    /**
     * Sender name for the user's own messages when no user is logged in.
     */
    private String mNickName;

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    /**
     * 供应商店铺头像
     */
    private String supportStoreHeadImage;

    /**
     * Head image for received non-robot messages; when it is empty those rows keep the default
     * head image.
     */
    public void setSupportStoreHeadImage(String supportStoreHeadImage) {
        this.supportStoreHeadImage = supportStoreHeadImage;
    }

    /**
     * 评价是否提交成功
     *
     * @param indMsgId
     * @param solved
     */
    public void showAccessAnswerSucceed(String indMsgId, boolean solved, long date) {
        // Matches on both indMsgId and date and skips items with an empty id; every match is
        // updated, and notifyItemChanged without a payload rebinds the whole row.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i) != null) {
                if (TextUtils.isEmpty(getItem(i).getIndMsgId())) {
                } else {
                    if (TextUtils.equals(getItem(i).getIndMsgId(), indMsgId) && getItem(i).getDate() == date) {
                        getItem(i).setAccessAnswerSolved(solved);
                        notifyItemChanged(i);
                    }
                }

            }
        }
    }

    /**
     * Fired when the welcome card's onCustomChatView is tapped.
     */
    public interface OnGoCustomChatListener {
        void onCustomChat();
    }

    /**
     * Payload passed to notifyItemChanged to refresh only the image upload percentage.
     */
    public static final String PART_REFRESH_UPLOAD_IMAGE_PROGRESS = "PART_REFRESH_UPLOAD_IMAGE_PROGRESS";
}
