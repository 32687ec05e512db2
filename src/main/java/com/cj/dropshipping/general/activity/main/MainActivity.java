package com.cj.dropshipping.general.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.message.NotifyMessageBean;
import com.cj.dropshipping.general.activity.login.UnLoginActivity;
import com.cj.dropshipping.general.fragment.mine.MineFragment;
import com.cj.dropshipping.general.fragment.index.IndexFragment;
import com.cj.dropshipping.general.helper.badge.BadgeHelper;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five tabs under one bottom bar. Extras: "TAB_INDEX" (or START_ACTIVITY_INTENT
 * as an int) picks the tab, "pushData" carries the extras of a tapped push notification as JSON.
 */
@Route(path = "/app/main/MainActivity")
public class MainActivity extends BaseInitManiActivity {
    public static final String TAB_INDEX = "TAB_INDEX";
    public static final String PUSH_DATA = "pushData";
    public static final int TAB_HOME = 0;
    public static final int TAB_ELITES = 1;
    public static final int TAB_NOTIFS = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_MINE = 4;
    /**
     * Event codes posted (sticky) by the push services: a Getui client id, a pushed message id
     * ("pushId" or "pushId,taskUserId") and an FCM token.
     */
    private static final int EVENT_GETUI_CLIENT_ID = 10086;
    private static final int EVENT_PUSH_MESSAGE = 10010;
    private static final int EVENT_FCM_TOKEN = 1008611;

    private static WeakReference<MainActivity> runningInstance = new WeakReference<>(null);

    private final int[] tabViewIds = {R.id.main_tab_home, R.id.main_tab_elites, R.id.main_tab_notifs,
            R.id.main_tab_cart, R.id.main_tab_mine};
    private final int[] tabLabels = {R.string.main_tab_home, R.string.main_tab_elites,
            R.string.main_tab_notifs, R.string.main_tab_cart, R.string.main_tab_mine};
    private View bottomBar;
    private int currentTab = -1;
    private int unReadCount;
    private int ticketInfoCount;

    /**
     * The screen of each tab. A tab whose screen is not part of the build shows an empty Fragment.
     */
    protected Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_ELITES:
                return new com.cj.dropshipping.general.fragment.ve.ElitesFragment();
            case TAB_NOTIFS:
                return new com.cj.dropshipping.general.fragment.notifs.NotifsFragment();
            case TAB_CART:
                return new com.cj.order.ui.fragment.OrderCartFragment();
            case TAB_MINE:
                return new MineFragment();
            case TAB_HOME:
            default:
                return new IndexFragment();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        runningInstance = new WeakReference<>(this);
        bottomBar = findViewById(R.id.main_bottom_bar);
        for (int i = 0; i < tabViewIds.length; i++) {
            final int index = i;
            View tab = findViewById(tabViewIds[i]);
            ((TextView) tab.findViewById(R.id.main_tab_label)).setText(tabLabels[i]);
            tab.setOnClickListener(v -> {
                // A signed-out user's tap on the mine tab opens the sign-in sheet instead.
                if (index == TAB_MINE && !UserDataManager.instance().bUserLogin()) {
                    UnLoginActivity.startUnLoginActivity(this);
                } else {
                    selectTab(index);
                }
            });
        }
        selectTab(getRequestedTab(getIntent(), TAB_HOME));
        handlePushData(getIntent());

        mPresenter.getNotifyAndVersion();
        mPresenter.getSearchBanCategoryIds();
        mPresenter.getDefaultJson();
        mPresenter.getAllCountry();
        if (UserDataManager.instance().bUserLogin()) {
            mPresenter.getMineInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(getRequestedTab(intent, currentTab));
        handlePushData(intent);
    }

    private int getRequestedTab(Intent intent, int defaultTab) {
        int tab = intent.getIntExtra(TAB_INDEX, intent.getIntExtra(BaseCenterActivity.START_ACTIVITY_INTENT, defaultTab));
        return tab >= 0 && tab < tabViewIds.length ? tab : defaultTab;
    }

    /**
     * Shows the tab, creating its screen the first time; the other tabs' screens are hidden.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabViewIds.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_tab_content, createTabFragment(i), tabTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            TextView label = findViewById(tabViewIds[i]).findViewById(R.id.main_tab_label);
            label.setTextColor(getResources().getColor(i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        // The shown tab's screen runs onViewResume (BaseCenterFragment.setUserVisibleHint), once
        // currentTab is set: the mine tab of a logged-out user goes back to home from there.
        for (int i = 0; i < tabViewIds.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTag(i));
            if (fragment != null) {
                fragment.setUserVisibleHint(i == index);
            }
        }
        if (index != TAB_ELITES) {
            onIsInVideoFragmentChanged(false);
        }
    }

    /**
     * The home tab's photo picker starts from this activity; its answer goes on to the tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment home = getSupportFragmentManager().findFragmentByTag(tabTag(TAB_HOME));
        if (home != null) {
            home.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static String tabTag(int index) {
        return "main_tab_" + index;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void goIndex() {
        selectTab(TAB_HOME);
    }

    /**
     * The window y of the bottom bar's top edge.
     */
    public int getBottomBarHeightY() {
        int[] location = new int[2];
        bottomBar.getLocationInWindow(location);
        return location[1];
    }

    public int getTicketInfoCount() {
        return ticketInfoCount;
    }

    public void setTicketInfoCount(int ticketInfoCount) {
        this.ticketInfoCount = ticketInfoCount;
    }

    /**
     * The video page of the Elites tab plays full screen on black, and the bottom bar follows it.
     */
    public void onIsInVideoFragmentChanged(boolean isInVideo) {
        bottomBar.setBackgroundColor(getResources().getColor(isInVideo ? R.color.main_bottom_bar_dark : R.color.main_bottom_bar_light));
    }

    @Override
    public void showUnReadSubscribeCount(int unReadCount) {
        this.unReadCount = unReadCount;
        showUnReadBadge();
    }

    /**
     * A further page of messages was loaded: its unread ones are added to the count.
     */
    public void showLoadMoreUnreadCount(int count) {
        unReadCount += count;
        showUnReadBadge();
    }

    private void showUnReadBadge() {
        TextView badge = findViewById(R.id.main_tab_notifs).findViewById(R.id.main_tab_badge);
        if (unReadCount > 0) {
            badge.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
        BadgeHelper.getInstance().showBadgeCount(unReadCount, this);
    }

    /**
     * The home tab reads the flags getDefaultJson set (Constants.IS_SHOW_USA_TAX) when it shows.
     */
    @Override
    public void updateUsa() {
    }

    @Override
    public void showMineInfo(List<UserInfoBean.ResultBean> resultBean) {
        UserDataManager.instance().setUserInfoBeanFull(resultBean.get(0));
    }

    /**
     * The main address failed: the counts and the version check are asked of the European one,
     * once until the screen is left and entered again.
     */
    @Override
    public void showGetVersionFail() {
        if (!showGetVersionFail) {
            showGetVersionFail = true;
            mPresenter.getNotifyAndVersionEur();
        }
    }

    @Override
    public void showGetBanIdFail() {
        if (!showGetBanIdFail) {
            showGetBanIdFail = true;
            mPresenter.getSearchBanCategoryIdsEur();
        }
    }

    /**
     * A push message that arrived while the app runs: the unread counts are asked again.
     */
    public static void onReceiveGetuiMessage(NotifyMessageBean message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            MainActivity activity = runningInstance.get();
            if (activity != null && !activity.isFinishing() && activity.mPresenter != null) {
                activity.mPresenter.getNotifyAndVersion();
            }
        });
    }

    /**
     * A tapped notification: its message id is recorded as opened, as for a message the push
     * service delivered.
     */
    private void handlePushData(Intent intent) {
        String pushData = intent.getStringExtra(PUSH_DATA);
        if (TextUtils.isEmpty(pushData)) {
            return;
        }
        intent.removeExtra(PUSH_DATA);
        try {
            NotifyMessageBean message = new Gson().fromJson(pushData, NotifyMessageBean.class);
            NotifyMessageBean.ParamBean param = message == null || TextUtils.isEmpty(message.getParams()) ? null
                    : new Gson().fromJson(message.getParams(), NotifyMessageBean.ParamBean.class);
            if (param != null && param.getPush_id() != null && UserDataManager.instance().bUserLogin()) {
                mPresenter.updateRecordStatusNew(param.getPush_id(), param.getTask_user_id());
            }
        } catch (RuntimeException e) {
            // Extras of a notification not sent by this app's server carry no message record.
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushEvent(Message message) {
        EventBus.getDefault().removeStickyEvent(message);
        if (!(message.obj instanceof String) || TextUtils.isEmpty((String) message.obj)) {
            return;
        }
        String value = (String) message.obj;
        if (message.what == EVENT_GETUI_CLIENT_ID) {
            mPresenter.saveOrUpdateAppClient(value);
        } else if (message.what == EVENT_FCM_TOKEN) {
            mPresenter.saveOrUpdateAppClientFcm(value);
        } else if (message.what == EVENT_PUSH_MESSAGE && UserDataManager.instance().bUserLogin()) {
            String[] ids = value.split(",");
            mPresenter.updateRecordStatusNew(ids[0], ids.length > 1 ? ids[1] : null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleEvent(NormalSingleEvent event) {
        if (TextUtils.equals(event.getEventName(), NormalSingleEvent.EVENT_NAME_LOGIN_OUT)) {
            showUnReadSubscribeCount(0);
            setTicketInfoCount(0);
            goIndex();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
