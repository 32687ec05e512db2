/*
 * Abstract chat screen that works out who the user is, asks the presenter for online agents, binds
 * the IM socket service and shows the connection state in the title. initEventAndData takes the
 * identity from the logged-in account or, for a guest, from a parcelable in the launch intent,
 * then calls the subclass's initChatListView before initViews starts the presenter request. When
 * showAlreadyOnLineView is called, a login on another device brings up a dialog; otherwise
 * startIMService binds IMSocketService. The connection callback passes guest info to the binder,
 * then connectIMService hands it connectListener. onResume and onStop forward foreground state to
 * the binder, and onDestroy unbinds and unregisters from EventBus.
 */
package com.cj.dropshipping.general.activity.chat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ChatMessageListAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.general.activity.main.ticket.AddTicketActivity;
import com.cj.dropshipping.general.mvp.contract.chat.MainChatContract;
import com.cj.dropshipping.general.mvp.presenter.chat.MainChatAppPresenter;
import com.cj.dropshipping.general.service.IM.ConnectStatusListener;
import com.cj.dropshipping.general.service.IM.IIMSocketBinder;
import com.cj.dropshipping.general.service.IM.IMSocketService;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public abstract class MainChatActivity<BasePresenter> extends BaseActivity<MainChatAppPresenter> implements MainChatContract.View {
    /**
     * Views are injected by ButterKnife from R.layout.activity_main_chat, so they are non-null
     * only after the base class binds the layout.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Protected state shared with subclasses: the message adapter set up by initChatListView, the
     * binder that is null until onServiceConnected runs, and the identity fields filled in
     * initEventAndData.
     */
    protected ChatMessageListAdapt chatMessageListAdapt;
    protected IIMSocketBinder imSocketBinder;
    protected String mUserId, mName , mNickName;
    @BindView(R.id.chatMoreBelowLayout)
    View chatMoreBelowLayout;
    @BindView(R.id.chatMoreBelowView)
    SourcingAddBelowView chatMoreBelowView;
    @BindView(R.id.rightImageView)
    View rightImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_chat;
    }

    @BindView(R.id.titleView)
    TextView titleView;
    @Override
    protected void initEventAndData() {
        // Registration happens before the early return below, so the unconditional unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        if (!UserDataManager.instance().bUserLogin()) {
            chatLoginBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
            // A guest with no intent data or an empty user name cannot connect, so the screen
            // closes with a warning instead of continuing with null identity fields.
            if (chatLoginBean == null || TextUtils.isEmpty(chatLoginBean.getUserName())) {
                finish();
                ToastHelper.warningWithicon(getString(R.string.toast_unable_to_connect_the_service));
                return;
            }

            mUserId = chatLoginBean.getID();
            mName = chatLoginBean.getUserName();
            mNickName = chatLoginBean.getName();
        } else {
            mName = UserDataManager.instance().getUserInfo().getLoginName();
            // The nickname is the full name when it is non-empty, otherwise the account's plain
            // name.
            if (TextUtils.isEmpty(UserDataManager.instance().getUserInfoFull().getFullName())) {
                mNickName = UserDataManager.instance().getUserInfo().getName();
            } else {
                mNickName = UserDataManager.instance().getUserInfoFull().getFullName();
            }
            mUserId = UserDataManager.instance().getUserInfo().getId();
        }

        // The subclass list must exist before initViews, because initViews starts the presenter
        // request whose callbacks drive the rest of the connection.
        initChatListView();
        initViews();
    }

    /**
     * 回到前台时通知服务
     */
    @Override
    protected void onResume() {
        super.onResume();
        MineLogUtils.e("UI", "服务返回前台");
        // The binder is null until the service connects, so a resume before binding sends nothing.
        if (imSocketBinder != null)
            imSocketBinder.onAPPBackground(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MineLogUtils.e("UI", "当前服务进入后台");
        if (imSocketBinder != null)
            imSocketBinder.onAPPBackground(true);
    }

    private void initViews() {
        setTitleRightIcon(R.mipmap.ic_chat_more);
        setNormalTitle(getString(R.string.title_main_chat));
        initChatService();
        initChatMoreView();
    }

    private void initChatMoreView() {
        initMineBelowView(rightImageView, chatMoreBelowView);
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        chatMoreBelowLayout.setVisibility(View.VISIBLE);
        // When the menu view reports a left margin of 0, the icon position is measured again,
        // because the first measurement may have run before layout.
        if (chatMoreBelowView.getMarginLeftLength() == 0) {
            initMineBelowView(rightImageView, chatMoreBelowView);
        }
    }

    public void onHideChatMoreLayout() {
        chatMoreBelowLayout.setVisibility(View.GONE);
    }

    /**
     * 根据右上角图标的位置设置下拉菜单的右边距
     */
    private void initMineBelowView(View rightImageView, SourcingAddBelowView minAddBelowView) {
        // Posting defers the measurement to a later turn of the main-thread queue, so the icon's
        // screen position is read after the pending layout.
        rightImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] localLocations = new int[2];
                rightImageView.getLocationOnScreen(localLocations);
                // Right margin is the screen width minus the icon's left edge, half its width and
                // 12dp; for example, width 1080px, icon at x=960 and 96px wide at density 3 gives
                // 1080 - 960 - 48 - 36 = 36px.
                minAddBelowView.setMarginRightLength(DpPxUtils.getWidth(MainChatActivity.this)
                        - localLocations[0] - rightImageView.getWidth() / 2 - DpPxUtils.dip2px(MainChatActivity.this, 12));
            }
        }, 0);
    }

    /**
     * Online members handed to the rating screen; onRating refuses rating, complaint and
     * suggestion while this list is empty.
     */
    protected ArrayList<MemberParam> memberList = new ArrayList<>();

    /**
     * 倒序遍历获取 position
     *
     * @param list      数据集
     */
    private int getMessagePositionById(String messageId, List<MessageContentBean> list) {
        // The search runs from the end, so the newest matching message wins and recent ids are
        // found fastest; it returns -1 when none match, and messageId must be non-null because
        // equals is called on it.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (messageId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    private void setStatus(String status) {
        // Posts to the UI thread so the service and listener callbacks can call it from any
        // thread; the null check skips the update when the title view is not bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleView != null)
                    titleView.setText("" + status);
            }
        });
    }


    /**
     * 初始化聊天客服
     */
    private void initChatService() {
        // The presenter's answer arrives through the contract view callbacks, such as
        // showAlreadyOnLineView, and the progress view stays up until a later step replaces it.
        mPresenter.getAllOnLineUser(mName);
        showProgressView();
    }

    public void onRating(View view) {
        onHideChatMoreLayout();
        // Opening a ticket does not depend on online agents, so it is handled before the member
        // check.
        if (view.getId() == R.id.ticketLabelView) {
            AddTicketActivity.startActivityInstance(this);
            return;
        }

        if (memberList == null || memberList.size() == 0) {
            ToastHelper.warningWithicon(getString(R.string.toast_no_online_service_currently));
            return;
        }

        Intent chatRatingIntent = new Intent(this, ChatRatingActivity.class);
        // The clicked view id picks the type string, and any id other than the three listed passes
        // null.
        ChatRatingActivity.startActivity(this, view.getId() == R.id.chatRatingView ? "CHAT_RATTING_TYPE_RATING" : view.getId() == R.id.chatComplainView ? "CHAT_RATTING_TYPE_COMPLAIN" : view.getId() == R.id.chatSuggestView ? "CHAT_RATTING_TYPE_SUGGESTION" : null,
                memberList, imSocketBinder.getTemporaryUserName());
    }

    private NormalRemindDialog alreadyOnLineDialog;

    @Override
    public void showAlreadyOnLineView(boolean bAlreadyOnLine) {
        if (bAlreadyOnLine) {
            // The dialog is built on first use and reused afterwards; confirm binds the service
            // anyway, and cancel closes the screen.
            if (alreadyOnLineDialog == null)
                alreadyOnLineDialog = new NormalRemindDialog(this).initDialog(getString(R.string.suggest_your_account_other_drive_online))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                startIMService();
                            }

                            @Override
                            public void onCancelClick() {
                                MainChatActivity.this.finish();
                            }
                        });
            alreadyOnLineDialog.show();
        } else {
            startIMService();
        }
    }

    private ChatLoginBean.ResultBean chatLoginBean;

    /**
     * Set once any bindService call succeeds and never cleared, so onDestroy knows whether
     * unbindService may be called.
     */
    private boolean bServiceBound;

    public void startIMService() {
        Intent it = new Intent(this, IMSocketService.class);
        // bindService sits on the left of the OR so it runs on every call, and a later failed bind
        // cannot reset a true flag to false.
        bServiceBound = bindService(it, conn, Context.BIND_AUTO_CREATE) || bServiceBound;
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // For a guest, the temporary identity must reach the binder before connectIMService
            // runs; without intent data the screen closes instead.
            imSocketBinder = (IIMSocketBinder) iBinder;
            //判断是否是登录用户
            if (!UserDataManager.instance().bUserLogin()) {
                if (chatLoginBean == null) {
                    ToastHelper.warningWithicon(getString(R.string.toast_unable_to_connect_the_service));
                    finish();
                    return;
                }
                imSocketBinder.setTemporaryUserInfo(chatLoginBean);
            }
            connectIMService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            setStatus(getString(R.string.label_unconnected_service));
        }
    };


    /* 连接结果
     * core socket链接回调
     * */
    protected ConnectStatusListener connectListener = new ConnectStatusListener() {
        // Only connect, success, error and disconnect events change the title; the other callbacks
        // do nothing here.
        @Override
        public void aiSwitch(boolean bAISwitch) {

        }

        @Override
        public void onConnectSucceed() {
            setStatus(getString(R.string.title_main_chat));
        }

        @Override
        public void onConnect() {
            setStatus(getString(R.string.label_connecting));
        }

        @Override
        public void onConnectError() {
            setStatus(getString(R.string.label_unconnected_service));
        }

        @Override
        public void onDiscount() {
            setStatus(getString(R.string.label_unconnected_service));
        }

        @Override
        public void onReConnect() {

        }

        @Override
        public void onGetGroup() {

        }

        @Override
        public void startAgent(boolean bStartAgent) {

        }
    };

    /**
     * 打开等待界面并连接 IM 服务
     */
    public void connectIMService() {
        showProgressView(getString(R.string.label_connecting));
        // The binder must be set first, so this is only reached from onServiceConnected.
        imSocketBinder.connectIOSocketService(connectListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws for a connection that was never bound, and the flag set by a
        // successful bindService call is the sign that binding took place.
        if (bServiceBound)
            unbindService(conn);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化聊天列表
     */
    protected abstract void initChatListView();
}
