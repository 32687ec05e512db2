/*
 * Runs a chat screen with three inputs. Tapping a topic chip asks the presenter for that type's
 * recommended messages. Typing text that then sits unchanged for 800 ms sends it to the presenter
 * for matching questions, which appear in a popup above the input. Tapping a contact icon opens
 * Messenger, WhatsApp or WeChat, or their Play Store listing. The presenter calls back into
 * showMatchQuestion, showBindInfo, showBindSucceed and showFail, which fill the shared questions
 * and bindData fields. Sticky EventBus events deliver a WhatsApp bind code and the keyboard's
 * shown or hidden state; registration starts in initEventAndData and ends in onDestroy.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SmartRobotMatchQuestionAdapt;
import com.cj.dropshipping.dataCore.bean.events.KeyBoardEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.MatchQuestionListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindDialog;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindResultDialog;
import com.cj.dropshipping.general.mvp.presenter.chat.CooperationSmartChartAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.view.CommonPopupWindow;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class CooperationSmartChatFragment extends BaseChatFragment<CooperationSmartChartAppPresenter> {
    /**
     * Topic chips: each click handler passes its own fixed type code to onTypeClick, which
     * outlines only the tapped chip.
     */
    TextView serviceView;
    TextView productView;
    TextView shipView;
    TextView afterView;
    TextView listView;
    TextView connectView;
    TextView foreNewView;
    ImageView me;
    ImageView wa;
    /**
     * Views whose widths onMeClick widens (38 and 76 dp) and the keyboard-hidden event narrows
     * back (14 and 30 dp), each flipping bOpen.
     */
    View viewMe;
    View viewWe;
    ImageView wechat;
    /**
     * One dialog shared by the WeChat, Messenger and WhatsApp paths; it is created on first use
     * and reconfigured with initDialog before each show.
     */
    private NormalRemindDialog remindDialog;
    /**
     * userName and userId stay empty strings unless the host activity is a SmartAgentActivity;
     * they are passed into recommendation and question-detail requests.
     */
    private String userName = "" ;
    private String userId = "" ;
    /**
     * Set in getChildView while the popup is built, so the keyboard-shown event can dismiss it and
     * show it again.
     */
    public CommonPopupWindow matchQuestionPopup;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cooperation_smart_chat;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registering here delivers any sticky WhatsAppCodeEvent or KeyBoardEvent posted earlier
        // right away; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Hides the operate layout from the start by reusing the override below.
        onOperateBaseLayoutClicked();
        messageInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: every keystroke cancels the pending lookup and, if the trimmed text is
                // not empty, schedules a new one 800 ms later. Typing "ab" quickly therefore sends
                // one request, 800 ms after the "b"; clearing the field schedules none.
                mHandler.removeCallbacks(mRunnable);
                if(messageInputView.getText().toString().trim().length()>0){
                    mHandler.postDelayed(mRunnable,800);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // User fields are only filled when hosted by SmartAgentActivity; otherwise they keep their
        // empty defaults.
        if(getActivity()!=null){
            if(getActivity() instanceof SmartAgentActivity){
                userName = ((SmartAgentActivity)getActivity()).getUserName();
                userId = ((SmartAgentActivity)getActivity()).getUserId_2();
            }
        }

        // Each chip sends a fixed type string; the codes used are "2" and "4" through "9".
        serviceView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "2");
            }
        });
        productView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "4");
            }
        });
        shipView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "5");
            }
        });
        afterView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "6");
            }
        });
        listView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "7");
            }
        });
        connectView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "8");
            }
        });
        foreNewView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onTypeClick(v, "9");
            }
        });
        // wa routes to the WhatsApp branch of onMeClick and me to the Messenger branch.
        wa.setOnClickListener(view -> onMeClick(false));
        me.setOnClickListener(view -> onMeClick(true));
        // Unread count is requested only for a logged-in user inside a SmartAgentActivity; "1" is
        // passed through unchanged.
        SmartAgentActivity activity = getActivity() instanceof SmartAgentActivity ? (SmartAgentActivity)getActivity() : null;
        if(activity!=null&& UserDataManager.instance().bUserLogin()){
            mPresenter.getUnReadCountByUserId(activity.getUserName(),"1");
        }
        wechat.setOnClickListener(view -> {
            // The install check picks the dialog: open WeChat through a URL, or go to its Play
            // Store listing.
            boolean checkAPPInstall = moudle.cj.common.utils.CommonUtils.checkAPPInstall(WECHAT,getContext());
            if(remindDialog==null){
                remindDialog = NormalRemindDialog.getInstance(getActivity());
            }
            if (checkAPPInstall) {
                remindDialog.initDialog("Acme is trying to gain access to your ‘WeChat’.")
                        .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                try {
                                    // The URL comes from DateUtils using the current Beijing-time
                                    // hour; any parse or start failure is only printed.
                                    String urlStr = DateUtils.getWechatUrl(DateUtils.getBJTimeHour());
                                    Uri uri = Uri.parse(urlStr);
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    intent.setData(uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } else {
                remindDialog.initDialog("You haven’t downloaded the WeChat. Acme is trying to gain access to your ‘GooglePlay’.")
                        .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                goPlay(WECHAT);
                            }
                        });
            }
            remindDialog.show();
        });
    }
    /**
     * Resets all seven chips to the plain background before outlining the tapped one, so exactly
     * one chip looks selected. It then asks the presenter for that type's recommended messages
     * with false and userId.
     */
    private void onTypeClick(View view,String type){
        serviceView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        productView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        shipView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        afterView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        listView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        connectView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        foreNewView.setBackgroundResource(R.drawable.bg_rectangle_solid_white_corners_x45);
        view.setBackgroundResource(R.drawable.bg_rectangle_solid_white_stroke_orange_corners_x45);
        mPresenter.getRecommendIndMsgList(type, false,userId);
    }
    /**
     * Package names used both for install checks and as Play Store ids in goPlay.
     */
    final String GOOGLE_PLAY = "com.android.vending";
    final String MESSENGER = "com.facebook.orca";
    final String WHATSAPP = "com.whatsapp";
    final String WECHAT = "com.tencent.mm";

    /**
     * While bOpen is false, a tap only widens the icon row and sets bOpen. Only a tap while bOpen
     * is true builds and shows an app dialog. The keyboard-hidden event collapses the row and
     * clears bOpen, so the next tap after that expands again.
     */
    private void onMeClick(boolean isMessenger){
        if(!bOpen){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewMe.getLayoutParams();
            layoutParams.width = DpPxUtils.dip2px(38f);
            viewMe.requestLayout();
            RelativeLayout.LayoutParams weLayoutParams = (RelativeLayout.LayoutParams) viewWe.getLayoutParams();
            weLayoutParams.width = DpPxUtils.dip2px(76f);
            viewWe.requestLayout();
            bOpen = !bOpen;
        }else{
            if(remindDialog==null){
                remindDialog = NormalRemindDialog.getInstance(getActivity());
            }
            if(isMessenger){
                // Installed Messenger gets an open prompt; otherwise the prompt leads to the Play
                // Store listing.
                boolean checkAPPInstall = moudle.cj.common.utils.CommonUtils.checkAPPInstall(MESSENGER,getContext());
                if (checkAPPInstall) {
                    remindDialog.initDialog("Acme is trying to gain access to your ‘Messenger’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    try {
                                        Uri uri = Uri.parse("fb-messenger://user/");
                                        // withAppendedId adds the numeric id as the last path
                                        // segment of the messenger URI.
                                        uri = ContentUris.withAppendedId(uri, Long.parseLong("100000000000000"));
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        // If starting Messenger throws, the shared dialog is
                                        // reconfigured with the Play Store message and a handler
                                        // that calls goPlay(MESSENGER).
                                        e.printStackTrace();
                                        Logger.e(e.getMessage());
                                        remindDialog.initDialog("You haven’t downloaded the Messenger. Acme is trying to gain access to your ‘GooglePlay’.")
                                                .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                                                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                                    @Override
                                                    public void onConfirmClick() {
                                                        goPlay(MESSENGER);
                                                    }
                                                });
                                    }
                                }
                            });
                } else {
                    remindDialog.initDialog("You haven’t downloaded the Messenger. Acme is trying to gain access to your ‘GooglePlay’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    goPlay(MESSENGER);
                                }
                            });
                }
            }else{
                // When bindData says WhatsApp is not bound, the tap opens the WhatsApp login web
                // page and returns before any dialog. When bindData is still null, this step is
                // skipped and the install check runs.
                if(bindData!=null&&!bindData.isBindWhatsApp()){
                    if(getActivity()!=null){
                        WebViewActivity.startActivityInstance(getActivity(),"wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                    }
                    return;
                }
                boolean checkAPPInstall = moudle.cj.common.utils.CommonUtils.checkAPPInstall(WHATSAPP,getContext());
                if (checkAPPInstall) {
                    remindDialog.initDialog("Acme is trying to gain access to your ‘WhatsApp’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    try {
                                        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=15550100000");
                                        Intent sendIntent = new Intent(Intent.ACTION_VIEW,uri);
                                        // setPackage limits the view intent to the WhatsApp app
                                        // rather than letting any handler of the web URL take it.
                                        sendIntent.setPackage(WHATSAPP);
                                        getContext().startActivity(sendIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                } else {
                    remindDialog.initDialog("You haven’t downloaded the WhatsAPP. Acme is trying to gain access to your ‘GooglePlay’.")
                            .setClickButtonLabel(getString(R.string.label_cancel), "Open")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    goPlay(WHATSAPP);
                                }
                            });
                }
            }
            // Reached by both the Messenger and WhatsApp branches; the dialog configured above is
            // shown once here.
            remindDialog.show();
        }
    }

    private void goPlay(String packname){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packname));
            intent.setPackage(GOOGLE_PLAY);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            }else{
                Intent marketWebIntent = new Intent(Intent.ACTION_VIEW);
                marketWebIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packname));
                startActivity(marketWebIntent);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperateBaseLayoutClicked() {
        // Hides the base layout on every call, including the call from initEventAndData.
        operateBaseLayout.setVisibility(View.GONE);
    }

    /*操作匹配问题*/
    private void showMatchInfo(){
        // Nothing is shown without an activity or when questions is null or empty.
        if(getActivity()==null || CommonUtils.listIsEmpty(questions)){
            return ;
        }
        // The popup is sized for five rows. With fewer rows, each missing one moves it down 34.5
        // dp so it still sits just above the input; three questions give dip2px(69) pixels of
        // offset.
        int offset=0;
        if(5>questions.size()){
            offset = DpPxUtils.dip2px(getActivity(), (5-questions.size())*34.5f);
        }
        // The input's screen position, written into inputLocation, gives the y anchor.
        messageInputView.getLocationOnScreen(inputLocation);
        // Shown at x = screen width minus 173 dp, near the right edge, and y = input top minus
        // input height minus 176 dp plus offset. The popup is not focusable, so the input keeps
        // the keyboard.
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_smart_agent_input_match)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setFocusable(false)
                .setViewOnClickListener(this::getChildView)
                .setBackgroundDarkEnable(false)
                .setBackgroundAlpha(0.3f)
                .build(getActivity())
                .showAtLocation(messageInputView, Gravity.NO_GRAVITY,
                        DpPxUtils.getScreenW(getActivity())-DpPxUtils.dip2px(getActivity(),173f),
                        inputLocation[1]-messageInputView.getMeasuredHeight()-DpPxUtils.dip2px(getActivity(),176f)+offset
                );
    }

    /**
     * Reused buffer for getLocationOnScreen, with x at index 0 and y at index 1.
     */
    private int[] inputLocation = new int[2];

    /**
     * Called while the popup is built. The popup is stored in matchQuestionPopup so the keyboard-shown
     * event can dismiss it and show it again.
     */
    private void getChildView(CommonPopupWindow popupWindow,View view,int position){
        // Keeping this reference lets the keyboard event reposition the popup later.
        matchQuestionPopup = popupWindow;
        RecyclerView rlvMatchQuestion = view.findViewById(R.id.matchQuestionRecyclerView);
        rlvMatchQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        SmartRobotMatchQuestionAdapt matchQuestionAdapt = new SmartRobotMatchQuestionAdapt(new ArrayList<>());
        matchQuestionAdapt.bindToRecyclerView(rlvMatchQuestion);
        matchQuestionAdapt.setNewData(questions);
        matchQuestionAdapt.setListener(new SmartRobotMatchQuestionAdapt.OnMatchQuestionSelectListener() {
            @Override
            public void onSelectQuestion(MatchQuestionListResponse.DataBean dataBean) {
                // On a pick, the question is echoed as a sent message with its HTML stripped and
                // the presenter is asked for its answer. The keyboard is hidden, the popup
                // dismissed, the list cleared and the input emptied. Emptying the input fires
                // onTextChanged with no text, which cancels any pending lookup.
                sendMessage(Html.fromHtml(dataBean.getIndustryQuestion()).toString(),false,true);
                mPresenter.getIndMsgAndRelevanceById(dataBean.getId(),userName,userId,dataBean.getIndustryQuestion(),false);
                CommonUtils.hideInput(messageInputView);
                popupWindow.dismiss();
                questions.clear();
                messageInputView.setText("");
            }
        });
    }
    /**
     * Only message 200 is handled. It re-reads the trimmed input and sends it to
     * getMatchQuestionList when it is not empty. It also clears the old questions, so the keyboard
     * event cannot re-show a stale list before the new result arrives.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (200 == msg.what) {
                if (messageInputView != null) {
                    String content = messageInputView.getText().toString().trim();
                    if (content.length() != 0) {
                        mPresenter.getMatchQuestionList(messageInputView.getText().toString().trim());
                        if(!CommonUtils.listIsEmpty(questions)){
                            questions.clear();
                        }
                    }
                }
            }
        }
    };
    /**
     * Posted by the text watcher after 800 ms; it only forwards message 200 to the handler.
     */
    private Runnable mRunnable = new Runnable(){
        @Override
        public void run() {
            mHandler.sendEmptyMessage(200);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, and the null token removes every pending callback and message, so no lookup
        // runs after destruction.
        EventBus.getDefault().unregister(this);
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Null until the presenter calls showMatchQuestion. It is cleared after a pick, before each
     * new lookup and when the keyboard hides.
     */
    private List<MatchQuestionListResponse.DataBean> questions;
    /*展示弹出框*/
    @Override
    public void showMatchQuestion(List<MatchQuestionListResponse.DataBean> matchQuestionList) {
        // Stores the list and shows the popup; a null or empty list shows nothing.
        questions = matchQuestionList;
        showMatchInfo();
    }

    /*连接WA检查*/
    private TicketRemindResponse.DataDTO bindData ;
    @Override
    public void showBindInfo(TicketRemindResponse.DataDTO dataDTO) {
        bindData = dataDTO;
        // dataDTO is read without a null check. The prompt appears only when the first-chat flag
        // is set and WhatsApp is not bound. Confirming opens the WhatsApp login page with the "2"
        // suffix, the same address used in onMeClick and showFail.
        if(bindData.isOpenChatFirst()&&!bindData.isBindWhatsApp()){
            NormalRemindWaBindDialog.getInstance(getActivity())
                    .initDialog("")
                    .setClickListener(new NormalRemindWaBindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if(getActivity()!=null){
                                WebViewActivity.startActivityInstance(getActivity(),"wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showBindSucceed() {
        // If binding succeeds before showBindInfo has run, a default DTO is created. Either way
        // the bound flag is set, so later WhatsApp taps skip the login page.
        if(bindData==null){
            bindData = new TicketRemindResponse.DataDTO();
        }
        bindData.setBindWhatsApp(true);
    }

    @Override
    public void showFail(WhatsAppConnectResponse.DataBean dataBean) {
        // A null result shows nothing. Otherwise the result dialog's confirm reopens the WhatsApp
        // login page.
        if(dataBean!=null){
            NormalRemindWaBindResultDialog.getInstance(getActivity())
                    .initDialog("")
                    .setResultData(dataBean)
                    .setClickListener(new NormalRemindWaBindResultDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if(getActivity()!=null){
                                WebViewActivity.startActivityInstance(getActivity(),"wa_smart_agent", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    })
                    .show();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWALoginEvent(WhatsAppCodeEvent event){
        // Events with an empty code are ignored and stay sticky. A real code is removed from the
        // sticky store before the bind request, so registering again does not bind twice.
        if(event!=null&&!TextUtils.isEmpty(event.getSmartBindCode())){
            EventBus.getDefault().removeStickyEvent(event);
            mPresenter.customerBindWhatsApp(event.getSmartBindCode());
        }
    }
    private boolean bOpen;
    /**
     * Removes the sticky event first so it is handled once. Status 1 (hidden) clears questions and
     * collapses the icon row. Status 2 (shown) dismisses a live popup that still has questions and
     * re-shows it after 250 ms, measured against the input's new screen position. Because status 1
     * clears the list, a status 2 after it re-shows nothing. Other status values are only
     * consumed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(KeyBoardEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(event.getStatus()==1){
            //隐藏
            if(!CommonUtils.listIsEmpty(questions)){
                questions.clear();
            }
            if(bOpen){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewMe.getLayoutParams();
                layoutParams.width = DpPxUtils.dip2px(14f);
                viewMe.requestLayout();
                RelativeLayout.LayoutParams weLayoutParams = (RelativeLayout.LayoutParams) viewWe.getLayoutParams();
                weLayoutParams.width = DpPxUtils.dip2px(30f);
                viewWe.requestLayout();
                bOpen = !bOpen;
            }
        }else if(event.getStatus()==2){
            //显示
            if(matchQuestionPopup!=null&& !CommonUtils.listIsEmpty(questions)){
                matchQuestionPopup.dismiss();
                messageInputView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks again after the delay, since the view or list may have changed in
                        // the meantime.
                        if(messageInputView!=null&& !CommonUtils.listIsEmpty(questions)){
                            showMatchInfo();
                        }
                    }
                },250);
            }
        }
    }
}
