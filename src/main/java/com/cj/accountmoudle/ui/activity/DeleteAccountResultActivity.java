/*
 * Final deletion screen. It clears the local session, tells other screens through EventBus that
 * the user is logged out, and after a three-second countdown routes to the main activity with
 * ARouter. Tapping the button skips the wait, and both paths pass 0 as the START_ACTIVITY_INTENT
 * extra.
 */
package com.cj.accountmoudle.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 关闭用户结果提示
 */

public class DeleteAccountResultActivity extends BaseCenterActivity {

    private TextView nextView;
    /**
     * Holds the countdown subscription so that a tap or onDestroy can stop it.
     */
    private Disposable countDownDisposable;
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_delete_account_result;
    }

    @Override
    protected void initEventAndData() {
        setTitle("Delete Account");
        nextView = findViewById(R.id.nextView);

        // interval emits 0, 1, 2, 3 one second apart, starting at once, and the map turns these
        // into 3, 2, 1, 0. The label therefore reads 3s, 2s, 1s, and navigation happens on the
        // zero tick about three seconds after start.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4) //设置总共发送的次数
                .map(aLong -> 3 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(aLong -> {
                    nextView.setText(String.format("Back to home page（%ds）", aLong));

                    // These clearing steps and both events run on each of the four ticks. The
                    // session is therefore already cleared on the first tick, before any early
                    // tap.
                    Constants.token = "";//设置本地token
                    Constants.access_token = "";//设置本地access_token
                    UserDataManager.instance().clearUserInfo();
                    //通知论坛修改登录状态
                    EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
                    //通知清空页面数据
                    EventBus.getDefault().post(new NormalSingleEvent("EVENT_NAME_LOGIN_OUT"));
                    if (aLong == 0) {
                        nextView.setText("Back to home page");
                        ARouter.getInstance().build("/app/main/MainActivity").withInt(START_ACTIVITY_INTENT, 0).navigation();
                    }

                }, throwable -> {
                });

        nextView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Stopping the countdown first keeps its zero tick from navigating a second time
                // after this tap.
                if (countDownDisposable != null) {
                    countDownDisposable.dispose();
                }
                ARouter.getInstance().build("/app/main/MainActivity").withInt(START_ACTIVITY_INTENT, 0).navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops later ticks from touching the view or navigating once the activity
        // is gone.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }
}
