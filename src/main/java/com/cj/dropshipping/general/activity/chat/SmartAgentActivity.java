package com.cj.dropshipping.general.activity.chat;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ChatTopicDialogAdapt;
import com.cj.dropshipping.dataCore.bean.events.ChatAIChangeEvent;
import com.cj.dropshipping.dataCore.bean.events.SmartAgentNotifyEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.ticket.AddTicketActivity;
import com.cj.dropshipping.general.fragment.chat.MainChatFragment;
import com.cj.dropshipping.general.fragment.chat.OrderSmartAgentFAQFragment;
import com.cj.dropshipping.general.fragment.chat.OrderTranslateWrapperFragment;
import com.cj.dropshipping.general.mvp.contract.chat.SmartAgentContract;
import com.cj.dropshipping.general.mvp.presenter.chat.SmartAgentAppPresenter;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the support screen with three tabs (chat, order checks, FAQs). The chat runs either in
 * AI mode (bSmart) or with a human agent, and the header, complain icon and more-menu follow that
 * mode.
 */
@Route(path = "/app/general/SmartAgentActivity")
public class SmartAgentActivity extends BaseActivity<SmartAgentAppPresenter> implements SmartAgentContract.View {

    private int FRAGMENT_SIZE = 3;
    TabLayout tabLayout;
    private TabViewHelper tabViewHelper;
    private List<Fragment> fragmentList;
    ViewPager pageView;
    private MainVpAdapter mAdapter;
    TextView unReadMessageCountView;
    ImageView chatMessageView;
    ImageView complainView;
    LottieAnimationView lottieProgressView;
    View chatMoreBelowLayout;
    View rightImageView;
    View messageLayout;
    SourcingAddBelowView chatMoreBelowView;
    private boolean bSmart = true;
    private int isGoMain;
    private boolean bAgent;
    private boolean showAgent;
    private String lineId;

    public boolean isbAgent() {
        return bAgent;
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_smart_agent_chat;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = findViewById(R.id.tabLayout);
        pageView = findViewById(R.id.pageView);
        unReadMessageCountView = findViewById(R.id.unReadMessageCountView);
        chatMessageView = findViewById(R.id.chatMessageView);
        complainView = findViewById(R.id.complainView);
        lottieProgressView = findViewById(R.id.lottieProgressView);
        chatMoreBelowLayout = findViewById(R.id.chatMoreBelowLayout);
        rightImageView = findViewById(R.id.rightImageView);
        messageLayout = findViewById(R.id.messageLayout);
        chatMoreBelowView = findViewById(R.id.chatMoreBelowView);
        findViewById(R.id.messageLayout).setOnClickListener((view) -> onGoCJChat());
        findViewById(R.id.chatMoreBelowLayout).setOnClickListener((view) -> onHideChatMoreLayout());
        findViewById(R.id.chatRatingView).setOnClickListener(this::onRating);
        findViewById(R.id.chatComplainView).setOnClickListener(this::onRating);
        findViewById(R.id.chatSuggestView).setOnClickListener(this::onRating);
        findViewById(R.id.ticketLabelView).setOnClickListener(this::onRating);
        findViewById(R.id.backAIView).setOnClickListener(this::onRating);
        // 顶部标题
        this.setTitle(getString(R.string.title_smart_agent));
        // 标题操作-tabLayout
        tabViewHelper = TabViewHelper.getInstance(tabLayout)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // Tabs beyond the number of pages are ignored.
                        if (position < fragmentList.size() && pageView != null) {
                            pageView.setCurrentItem(position, false);
                        }
                    }
                })
                .setTabString(new String[]{
                        getString(R.string.tab_smart_chat),
                        getString(R.string.tab_order_checks),
                        getString(R.string.tab_faqs)});
        tabViewHelper.setLabelTextPadding(0)
                .setSelectTextSize(16)
                .setLabelSelectColor(R.color.text_label_orange)
                .setUnSelectTextSize(14)
                .setLabelUnSelectColor(R.color.text_label_gray2)
                .build();
        // 初始化ViewPager
        mAdapter = new MainVpAdapter(getSupportFragmentManager());
        // The list is created empty here, so all three pages are always added. Their order is
        // fixed and other code relies on it: 0 is the chat page, which onRating, goSmartMode, the
        // events and onActivityResult cast to MainChatFragment. 1 is the order page, whose child
        // back stack onBackPressed pops.
        fragmentList = new ArrayList<>();
        if (fragmentList.size() != FRAGMENT_SIZE) {
            fragmentList.add(new MainChatFragment());
            fragmentList.add(new OrderTranslateWrapperFragment());
            fragmentList.add(new OrderSmartAgentFAQFragment());
            mAdapter.notifyDataSetChanged();
        }
        // A limit of 3 with three pages keeps every page alive. The chat page keeps its state
        // while another tab is shown.
        pageView.setOffscreenPageLimit(FRAGMENT_SIZE);
        pageView.setAdapter(mAdapter);
        pageView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 滑动时同步 tab 选中位置，不触发 tab 监听
                if (tabViewHelper != null && tabLayout != null && position < tabLayout.getTabCount()) {
                    tabViewHelper.scrollToPositionWithNoListener(position);
                }
            }
        });

        unReadMessageCountView.setVisibility(View.GONE);
        isGoMain = getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE, 0);
        // Both subscribers are sticky, so a pending event is delivered inside register(). That
        // delivery reads fragmentList.get(0) and the header views, so registration must stay after
        // the pages and views are set up.
        EventBus.getDefault().register(this);
        hasUnRead = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);
        // Human agent mode starts when an "abnormal_order" extra is present or when the screen is
        // launched through startActivityInstanceForHuman (value 2). In every other case it starts
        // in AI mode.
        if (!TextUtils.isEmpty(getAbnormalOrder()) || isGoMain == 2) {
            bAgent = true;
        }
        if (bAgent) {
            setTitleRightIcon(R.mipmap.ic_chat_more);
            setNormalTitle(getString(R.string.label_human_agent_is_assisting));
            messageLayout.setVisibility(View.GONE);
            initMineBelowView(rightImageView, chatMoreBelowView);
            bSmart = false;
        }
        complainView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ChatRatingActivity.startActivity(SmartAgentActivity.this, "CHAT_RATTING_TYPE_COMPLAIN_AI", null, getUserName());
            }
        });
        //获取一级问题类型
        mPresenter.getQuestionTypeListForChat();
    }

    public void setTitleView(String text) {
        this.setTitle(text);
    }

    public String getAbnormalOrder() {
        return getIntent().getStringExtra("abnormal_order");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUnReadMessageCount(getUserName(), "1");
        // The view is looked up again if the field is null, so that postDelayed has a view to post
        // on.
        if (lottieProgressView == null) {
            lottieProgressView = findViewById(R.id.lottieProgressView);
        }
        // The animation restarts one second after each resume, and only if the last notify event
        // showed an online agent.
        lottieProgressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lottieProgressView != null && showAgent) {
                    lottieProgressView.setVisibility(View.VISIBLE);
                    lottieProgressView.playAnimation();
                }
            }
        }, 1000);

    }

    public void onGoCJChat() {
        showSelectDialog();
    }

    /**
     * bSmart is assigned before the UI work is posted because setComplainVisible reads it. The
     * posted block can run after the activity is closing, hence the check inside it.
     */
    public void goSmartMode(boolean bS) {
        bSmart = bS;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (bS) {
                    setComplainVisible(true);
                    setNormalTitle(getString(R.string.label_alex_ai_support_is_assisting));
                    MainChatFragment mainChatFragment = (MainChatFragment) fragmentList.get(0);
                    // The message button appears only when the chat page allows human reception.
                    // The complain icon then moves 50dp left to make room beside it.
                    // hideHumanReception moves it back to 14dp.
                    if (mainChatFragment != null && mainChatFragment.isCanHumanReception()) {
                        messageLayout.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) complainView.getLayoutParams();
                        lp.setMargins(0, 0, DpPxUtils.dip2px(50f), 0);
                    }
                    rightImageView.setVisibility(View.GONE);

                } else {
                    setComplainVisible(false);
                    setTitleRightIcon(R.mipmap.ic_chat_more);
                    setNormalTitle(getString(R.string.label_human_agent_is_assisting));
                    messageLayout.setVisibility(View.GONE);
                    complainView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 隐藏人工客服按钮
     */
    public void hideHumanReception() {
        if (messageLayout != null) {
            messageLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) complainView.getLayoutParams();
            lp.setMargins(0, 0, DpPxUtils.dip2px(14f), 0);
        }
    }

    public void onHideChatMoreLayout() {
        chatMoreBelowLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();

        complainView.setVisibility(View.GONE);
        chatMoreBelowLayout.setVisibility(View.VISIBLE);
        if (chatMoreBelowView.getMarginLeftLength() == 0) {
            initMineBelowView(rightImageView, chatMoreBelowView);
        }
    }

    public void setComplainVisible(boolean bShow) {
        // The complain icon shows only in AI mode, whatever bShow says.
        complainView.setVisibility(bSmart && bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The ticket and back-to-AI entries work without an agent. Rating, complaint and suggestion
     * need at least one member in the chat page's list, and otherwise only show a toast.
     */
    public void onRating(View view) {
        onHideChatMoreLayout();
        String type = null;
        if (view.getId() == R.id.ticketLabelView) {
            AddTicketActivity.startActivityInstance(this);
            return;
        }
        if (view.getId() == R.id.backAIView) {
            showSelectDialog();
            return;
        }
        MainChatFragment mainChatFragment = (MainChatFragment) fragmentList.get(0);
        ArrayList<MemberParam> memberList = mainChatFragment.getMemberList();
        if (memberList == null || memberList.size() == 0) {
            ToastHelper.warningWithicon(getString(R.string.toast_no_online_service_currently));
            return;
        }
        if (view.getId() == R.id.chatRatingView) {
            type = "CHAT_RATTING_TYPE_RATING";
        } else if (view.getId() == R.id.chatComplainView) {
            type = "CHAT_RATTING_TYPE_COMPLAIN";
        } else if (view.getId() == R.id.chatSuggestView) {
            type = "CHAT_RATTING_TYPE_SUGGESTION";
        }
        ChatRatingActivity.startActivityNew(this, type, mainChatFragment.getGroupId(), getUserName());
    }

    private boolean selectedSmart;

    private void showSelectDialog() {
        List<ChatTeamResponse.DataDTO> chatQuestionTypeList = SPHelper.getSpHelper().getChatQuestionTypeList();
        // An empty cached list is replaced by one placeholder entry with an empty id. The dialog
        // therefore always offers at least one topic.
        if (CommonUtils.listIsEmpty(chatQuestionTypeList)) {
            chatQuestionTypeList = new ArrayList<>();
            ChatTeamResponse.DataDTO dataDTO = new ChatTeamResponse.DataDTO();
            dataDTO.setId("");
            dataDTO.setMemo(getString(R.string.label_personal_agent));
            dataDTO.setQuestionEnName(getString(R.string.label_personal_agent));
            dataDTO.setSourceIdAi(R.mipmap.ic_chat_head8);
            dataDTO.setSourceId(R.mipmap.ic_chat_head_man8);
            chatQuestionTypeList.add(dataDTO);
        } else {
            // Icons are assigned by position: the first seven topics get heads 1 to 7, and every
            // later topic reuses head 8.
            for (int i = 0; i < chatQuestionTypeList.size(); i++) {
                ChatTeamResponse.DataDTO dataDTO = chatQuestionTypeList.get(i);
                if (i == 0){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head1);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man1);
                }else if (i == 1){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head2);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man2);
                }else if (i == 2){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head3);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man3);
                }else if (i == 3) {
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head4);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man4);
                }else if (i == 4){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head5);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man5);
                }else if (i == 5){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head6);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man6);
                }else if (i == 6){
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head7);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man7);
                }else {
                    dataDTO.setSourceIdAi(R.mipmap.ic_chat_head8);
                    dataDTO.setSourceId(R.mipmap.ic_chat_head_man8);
                }
            }
        }

        List<ChatTeamResponse.DataDTO> finalChatQuestionTypeList = chatQuestionTypeList;
        new CommonBaseDialog(this, R.layout.dialog_chat_select_topic) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.closeView, (view) -> dismiss());
                TextView tv_man = holder.getView(R.id.tv_man);
                TextView tv_ai = holder.getView(R.id.tv_ai);
                View line_man = holder.getView(R.id.line_man);
                View line_ai = holder.getView(R.id.line_ai);
                // selectedSmart is only the tab picked inside the dialog. bSmart, the mode
                // actually in use, changes only when a topic is clicked. Closing the dialog leaves
                // the mode as it was.
                selectedSmart = bSmart;
                if (bSmart) {
                    tv_man.setTextColor(getResources().getColor(R.color.text_label_black));
                    tv_ai.setTextColor(getResources().getColor(R.color.text_label_orange));
                    line_man.setVisibility(View.GONE);
                    line_ai.setVisibility(View.VISIBLE);
                } else {
                    tv_man.setTextColor(getResources().getColor(R.color.text_label_orange));
                    tv_ai.setTextColor(getResources().getColor(R.color.text_label_black));
                    line_man.setVisibility(View.VISIBLE);
                    line_ai.setVisibility(View.GONE);
                }

                RecyclerView rv_topic_list = holder.getView(R.id.rv_topic_list);
                rv_topic_list.setLayoutManager(new GridLayoutManager(SmartAgentActivity.this, 2));
                ChatTopicDialogAdapt chatTopicDialogAdapt = new ChatTopicDialogAdapt(finalChatQuestionTypeList);
                chatTopicDialogAdapt.setbSmart(bSmart);
                chatTopicDialogAdapt.setId(lineId);
                chatTopicDialogAdapt.bindToRecyclerView(rv_topic_list);

                tv_man.setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        tv_man.setTextColor(getResources().getColor(R.color.text_label_orange));
                        tv_ai.setTextColor(getResources().getColor(R.color.text_label_black));
                        line_man.setVisibility(View.VISIBLE);
                        line_ai.setVisibility(View.GONE);
                        chatTopicDialogAdapt.setbSmart(false);
                        // The adapter receives the current lineId only when the tab shown matches
                        // the active mode. The other tab always gets "-1".
                        if(bSmart){
                            chatTopicDialogAdapt.setId("-1");
                        }else {
                            chatTopicDialogAdapt.setId(lineId);
                        }
                        chatTopicDialogAdapt.notifyDataSetChanged();
                        selectedSmart = false;
                    }
                });
                tv_ai.setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        tv_man.setTextColor(getResources().getColor(R.color.text_label_black));
                        tv_ai.setTextColor(getResources().getColor(R.color.text_label_orange));
                        line_man.setVisibility(View.GONE);
                        line_ai.setVisibility(View.VISIBLE);
                        chatTopicDialogAdapt.setbSmart(true);
                        if(bSmart){
                            chatTopicDialogAdapt.setId(lineId);
                        }else {
                            chatTopicDialogAdapt.setId("-1");
                        }
                        chatTopicDialogAdapt.notifyDataSetChanged();
                        selectedSmart = true;
                    }
                });

                chatTopicDialogAdapt.setOnItemChildClickListener(new OnNoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                        // This guards against a click position that no longer matches the
                        // adapter's items.
                        if (position < 0 || position >= adapter.getItemCount()) {
                            return;
                        }
                        ChatTeamResponse.DataDTO item = (ChatTeamResponse.DataDTO) adapter.getItem(position);
                        if (item == null) return;
                        // The warn icon only shows the topic's memo text. Only a tap on the row
                        // itself changes mode.
                        if (view.getId() == R.id.warn) {
                            showCostDialog(item.getMemo());
                        } else if (view.getId() == R.id.relativeLayout) {
                            // The chosen topic's id becomes the current lineId for either mode,
                            // before the chat page is told to switch.
                            lineId = item.getId();
                            // AI mode runs goSmartMode before backAI is called on the chat page.
                            // The human branch sets the header itself and gives the chat page the
                            // line id and auto agent request before setChatMode(false).
                            if (selectedSmart) {
                                goSmartMode(true);
                                MainChatFragment fragment = (MainChatFragment) fragmentList.get(0);
                                fragment.setChatMode(true);
                                fragment.backAI(lineId);
                            } else {
                                setTitleRightIcon(R.mipmap.ic_chat_more);
                                setNormalTitle(getString(R.string.label_human_agent_is_assisting));
                                messageLayout.setVisibility(View.GONE);
                                bSmart = false;
                                // This repeats the popup positioning from onRightIconClicked for
                                // the case where human mode starts from this dialog.
                                if (chatMoreBelowView.getMarginLeftLength() == 0) {
                                    initMineBelowView(rightImageView, chatMoreBelowView);
                                }
                                MainChatFragment fragment = (MainChatFragment) fragmentList.get(0);
                                fragment.setLineId(lineId);
                                fragment.setAutoAgent();
                                fragment.setChatMode(false);
                            }
                            dismiss();
                        }
                    }
                });
            }
        }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    public void showCostDialog(String je) {
        // Nothing is shown for an empty memo or for an activity that is closing.
        if (TextUtils.isEmpty(je) || isFinishing() || isDestroyed()) return;
        new NormalSingleRemindDialog(this)
                .initDialog(je)
                .setClickButtonLabel(getString(R.string.label_ok))
                .show();
    }

    /**
     * The 50 ms delay lets the right icon be laid out before its screen position is read. The
     * right margin puts the arrow of the popup under the icon's centre. For example, with a screen
     * width of 1080, the icon at x 960, an icon width of 96 and 12dp = 36 px, the margin is 1080 -
     * 960 - 48 - 36 = 36.
     */
    private void initMineBelowView(View rightImageView, SourcingAddBelowView chatMoreBelowView) {
        rightImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                rightImageView.getLocationOnScreen(location);
                chatMoreBelowView.setMarginRightLength(DpPxUtils.getWidth(SmartAgentActivity.this)
                        - location[0] - rightImageView.getWidth() / 2 - DpPxUtils.dip2px(SmartAgentActivity.this, 12f));
                chatMoreBelowView.requestLayout();
            }
        }, 50);
    }

    /**
     * These lookups prefer the logged-in user, then the bean passed in the launch intent, and
     * return an empty string when neither exists.
     */
    public String getUserName() {
        if (UserDataManager.instance().bUserLogin()) {
            return UserDataManager.instance().getUserInfo().getLoginName();
        }
        ChatLoginBean.ResultBean resultBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        if (resultBean != null) {
            return resultBean.getUserName();
        }
        return "";
    }

    public String getUserId_2() {
        if (UserDataManager.instance().bUserLogin()) {
            return UserDataManager.instance().getUserInfo().getId();
        }
        ChatLoginBean.ResultBean resultBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        if (resultBean != null) {
            return resultBean.getID();
        }
        return "";
    }

    public ChatLoginBean.ResultBean getTemBean() {
        return getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
    }

    /**
     * The full name is preferred, and the short name is used when the full name is empty.
     */
    public String getNickName() {
        if (UserDataManager.instance().bUserLogin()) {
            if (TextUtils.isEmpty(UserDataManager.instance().getUserInfoFull().getFullName())) {
                return UserDataManager.instance().getUserInfo().getName();
            } else {
                return UserDataManager.instance().getUserInfoFull().getFullName();
            }
        }
        ChatLoginBean.ResultBean resultBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        if (resultBean != null) {
            return resultBean.getName();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: first the nested back stack of the order page, then the
        // activity's own back stack, then leaving the screen. Any exception on the way falls back
        // to the default back behaviour.
        try {
            if (fragmentList.get(1).getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragmentList.get(1).getChildFragmentManager().popBackStack();
            } else if (getSupportFragmentManager().getBackStackEntryCount() > 0){
                getSupportFragmentManager().popBackStack();
            }else {
                // A value of 1 comes only from startActivityInstanceForSplash. In that case
                // MainActivity is opened before this screen finishes.
                if (isGoMain == 1) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBackClickListener() {
        onBackPressed();
        super.onBackClickListener();
    }

    @Override
    public void showUnReadMessageCount(int count) {
        // The badge is hidden for zero. Larger counts are capped in the text: 150 shows as "99+",
        // and 99 shows as "99".
        if (count == 0) {
            unReadMessageCountView.setVisibility(View.GONE);
        } else {
            String str = count + "";
            if (count > 99) {
                str = "99+";
            }
            unReadMessageCountView.setVisibility(View.VISIBLE);
            setNoneTextLabel(unReadMessageCountView, str);
        }
    }

    class MainVpAdapter extends FragmentPagerAdapter {
        public MainVpAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 复用的 fragment 与列表中的不一致时，替换为列表中的实例
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            final String tag = fragment.getTag();
            Fragment newFragment = getItem(position);
            if (fragment != newFragment) {
                FragmentManager manager = SmartAgentActivity.this.getSupportFragmentManager();
                if (manager != null) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.remove(fragment);
                    fragment = newFragment;
                    ft.add(container.getId(), fragment, tag);
                    ft.attach(fragment);
                    ft.commitAllowingStateLoss();
                }
            }
            return fragment;
        }
    }

    private boolean hasUnRead;

    public boolean isHasUnRead() {
        return hasUnRead;
    }

    /**
     * START_ACTIVITY_INTENT carries the login bean used by getUserName, getUserId_2 and
     * getNickName when no user is logged in.
     */
    public static void startActivityInstance(Activity activity, ChatLoginBean.ResultBean resultBean) {
        activity.startActivity(new Intent(activity, SmartAgentActivity.class).putExtra(START_ACTIVITY_INTENT, resultBean));
        if (resultBean != null) {
            MineLogUtils.e("xxxxx", new Gson().toJson(resultBean));
        }

    }

    /**
     * This entry point also sets the flag returned by isHasUnRead.
     */
    public static void startAgentActivityInstance(Activity activity, ChatLoginBean.ResultBean resultBean) {
        activity.startActivity(new Intent(activity, SmartAgentActivity.class).putExtra(START_ACTIVITY_INTENT, resultBean).putExtra(START_ACTIVITY_INTENT_BUNDLE2, true));
    }

    public static void startActivityInstanceForSplash(Activity activity) {
        activity.startActivity(new Intent(activity, SmartAgentActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, 1));
    }

    public static void startActivityInstanceForHuman(Activity activity) {
        activity.startActivity(new Intent(activity, SmartAgentActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, 2));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChatAIChangeEvent aiChangeEvent) {
        onGoCJChat();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SmartAgentNotifyEvent smartAgentNotifyEvent) {
        // Agent status is shown only to logged-in users, and only while the chat page allows human
        // reception.
        if (!UserDataManager.instance().bUserLogin()) {
            return;
        }
        MainChatFragment mainChatFragment = (MainChatFragment) fragmentList.get(0);
        if (mainChatFragment != null && !mainChatFragment.isCanHumanReception()) {
            return;
        }
        // showAgent becomes true only for an online agent with an avatar, and onResume uses it to
        // replay the animation. An online agent with an empty avatar leaves the icon and animation
        // as they were.
        showAgent = false;
        if (smartAgentNotifyEvent != null) {
            ChatAgentInfo info = smartAgentNotifyEvent.getAgentInfo();
            if (info != null) {
                if (info.isOnline()) {
                    if (!TextUtils.isEmpty(info.getAvatar())) {
                        showAgent = true;
                        ImageLoader.loadOssCircleImage(this, info.getAvatar(), chatMessageView);
                        lottieProgressView.setVisibility(View.VISIBLE);
                        lottieProgressView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (lottieProgressView != null && showAgent) {
                                    lottieProgressView.playAnimation();
                                }
                            }
                        }, 100);
                    }
                } else {
                    chatMessageView.setImageResource(R.mipmap.ic_btn_smart_agent);
                    lottieProgressView.setVisibility(View.INVISIBLE);
                    lottieProgressView.pauseAnimation();
                }
            } else {
                chatMessageView.setImageResource(R.mipmap.ic_btn_smart_agent);
                lottieProgressView.setVisibility(View.INVISIBLE);
                lottieProgressView.pauseAnimation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (lottieProgressView != null && lottieProgressView.isAnimating()) {
            lottieProgressView.pauseAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the chat page.
        fragmentList.get(0).onActivityResult(requestCode, resultCode, data);
    }
}
