/*
 * Base main screen that prepares the window, asks for push-privacy consent and permissions, sets
 * up a debug-only server switch button and shows update dialogs reported by the presenter.
 * initEventAndData runs the startup chain: the privacy dialog, or straight to the phone-state
 * permission request, which ends by posting a sticky event. It then registers with EventBus, looks
 * up the install referrer and schedules a presenter call 5 seconds later. Both showNeedUpdateView
 * overloads share one UpdateDialog field and the stored cancelled version, so a recommendation the
 * user dismissed is not shown again unless it is forced. onRestart asks the presenter for version
 * data again each time the screen comes back.
 */
package com.cj.dropshipping.general.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.APPInitController;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.tool.EditNetServiceAddressActivity;
import com.cj.dropshipping.general.dialog.GetuiPrivacyDialog;
import com.cj.dropshipping.general.dialog.UpdateDialog;
import com.cj.dropshipping.general.mvp.contract.main.MainContract;
import com.cj.dropshipping.general.mvp.presenter.main.MainAppPresenter;
import com.cj.dropshipping.utils.GoogleReferrerHelper;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses inherit the startup sequence in initEventAndData and the update dialogs; the
 * presenter type is fixed to MainAppPresenter.
 */
abstract public class BaseInitManiActivity extends BaseActivity<MainAppPresenter> implements MainContract.View {
     RelativeLayout normalContentView;
     TextView testAddressChangeButton;
     UpdateDialog updateDialog;
     private GetuiPrivacyDialog getuiPrivacyDialog;

    /**
     * Public flags that other code can read and write; onRestart clears showGetVersionFail before
     * the version request is repeated, while showGetBanIdFail is never changed here.
     */
    public boolean showGetVersionFail;
    public boolean showGetBanIdFail;
    @Override
    protected int getLayoutId() {

        // Window flags are set as a side effect of supplying the layout id: the translucent flag
        // is cleared and the layout is drawn under a transparent status bar, so content starts at
        // the top of the screen.
        Window window = getWindow();
        // 透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //设置可以显示support渲染模式的状态栏效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the first in its task, for example when it is started again on
        // top of an existing task, it finishes itself; super.onCreate has already run by then.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        testAddressChangeButton = findViewById(R.id.testAddressChangeButton);
        normalContentView=findViewById(R.id.normalContentView);
        // Starts the consent and permission chain before the EventBus registration below; the
        // event it ends with is sticky, so subscribers that register afterwards still receive it.
        initGeTuiService();
        EventBus.getDefault().register(this);
        APPInitController.getInstance().fixAndroid7BadToken();
        intTestChangeNetAddressView();
        // The install referrer is only fetched while none is stored; the delayed check below reads
        // the stored value.
        if (TextUtils.isEmpty(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer())) {
            GoogleReferrerHelper.getInstance().start(this);
        }
        // After 5000 ms, and only if the presenter exists and the screen is not finishing, the
        // presenter loads the name map. The user source is sent only when it was not added before,
        // the user is logged in and a referrer string is stored, so a referrer saved after the
        // delay is not sent by this run.
        normalContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter!=null&&!BaseInitManiActivity.this.isFinishing()){
                    mPresenter.getShowNameMap();
                    if (!UserDataManager.instance().getIsAddedReferrer() && UserDataManager.instance()
                            .bUserLogin() && !TextUtils.isEmpty(UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer
                            ())) {
                        mPresenter.addUserSource();
                    }
                }
            }
        },5000);
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
    }


    /**
     * Only debug builds see the environment button. Its label follows the stored address type (2,
     * 1 and anything else give three different labels), a tap opens the address editor, a long
     * press hides it, and Crashlytics collection is turned off. Release builds hide the button and
     * turn collection on, logging any exception rather than letting it escape.
     */
    private void intTestChangeNetAddressView() {
        if (APPController.getInstance().isDebugVersion()){
            if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType()==2){
                testAddressChangeButton.setText("测");
            }else if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType()==1){
                testAddressChangeButton.setText("预");
            }else {
                testAddressChangeButton.setText("正");
            }
            testAddressChangeButton.setTextColor(Color.WHITE);
            testAddressChangeButton.setVisibility(View.VISIBLE);
            testAddressChangeButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    testAddressChangeButton.setVisibility(View.GONE);
                    testAddressChangeButton.setClickable(false);
                    return true;
                }
            });
            testAddressChangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditNetServiceAddressActivity.startActivityInstance(BaseInitManiActivity.this);
                }
            });
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }else {
            testAddressChangeButton.setVisibility(View.GONE);
            try {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    /**
     * Runs only while the activity is alive. Without stored consent the dialog is shown, created
     * once and reused on later calls; with consent the flow goes straight to initPermission.
     */
    private void initGeTuiService() {
        boolean isAgreeGetuiPrivacy = SPHelper.getSpHelper().getIsAgreeGetuiPrivacy();
        if (!isFinishing()&&!isDestroyed()){
            if (!isAgreeGetuiPrivacy) {
                if (getuiPrivacyDialog==null){
                    getuiPrivacyDialog=new GetuiPrivacyDialog(this);
                }
                getuiPrivacyDialog.initDialog().setClickListener(new GetuiPrivacyDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm stores the flag first. On Android 13 and above the notification
                        // permission is requested and initPermission follows whether it was
                        // granted or not, but an error from the request only logs and skips
                        // initPermission.
                        SPHelper.getSpHelper().saveIsCheckAgreeGetuiPrivacy(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 13 及以上需要申请发送通知的权限
                            new RxPermissions(BaseInitManiActivity.this)// 权限请求方法
                                    .request(Manifest.permission.POST_NOTIFICATIONS)
                                    .subscribe(granted -> {
                                        initPermission();
                                    }, e -> {
                                        LogHelper.e(e.getMessage());
                                    });
                        } else {
                            initPermission();
                        }
                    }

                    @Override
                    public void onDenyClick() {
                        // Deny also stores true and still continues to initPermission, so either
                        // button leads to the phone-state request.
                        initPermission();
                        SPHelper.getSpHelper().saveIsCheckAgreeGetuiPrivacy(true);
                    }
                }).show();
            }else {
                initPermission();
            }
        }

    }

    /**
     * Requests phone-state access; a denial shows a toast and still posts the sticky finish event,
     * so listeners go on either way. An error from the request shows the same toast and logs, but
     * posts no event.
     */
    private void initPermission() {
        new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(isGranted -> {
                    if (!isGranted) {
                        ToastHelper.errorWithicon(getString(R.string.suggest_grant_permission_read_and_phone_info));
                    }
                    EventBus.getDefault().postSticky(new NormalSingleEvent(
                            "SINGLE_EVENT_MAIN_PERMISSION_GAIN_FINISH"));
                }, e -> {

                    MineLogUtils.e(e.getMessage());
                    ToastHelper.errorWithicon(getString(R.string.suggest_grant_permission_read_and_phone_info));
                    MineLogUtils.e("MainActivity", "We highly recommend that you need to grant " +
                            "the special permissions before initializing the SDK, otherwise some " +
                            "functions will not work");
                });

    }

    /**
     * Confirm sends the user to a store page built from this app's package name; cancel remembers
     * recommendVersion and reports the dismissal to Sentry.
     */
    @Override
    public void showNeedUpdateView(final boolean isForce, final String recommendVersion, final String
            updateMessage) {
        //判断如果不是强制更新并且隐藏点击的版本等于推荐更新的版本就不提示更新
        if (!isForce && TextUtils.equals(recommendVersion, SPHelper.getSpHelper().getCancelRecommend()
        )) {
            // Example: after a cancel stored 3.2, an optional 3.2 returns here, while a forced 3.2
            // or an optional 3.3 goes on to the dialog.
            return;
        }
        if (!isFinishing()&&!isDestroyed()){
            // The dialog is created on the first call and set up again on every call with that
            // call's force flag, message and version. Both overloads share this field.
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this);
            }
            // initDialog builds a new window, so one still showing from an earlier call is closed.
            updateDialog.onDismissDialog();
                updateDialog= updateDialog.initDialog(isForce, updateMessage).setClickListener(new
                                                                                                                 UpdateDialog
                        .OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        // Any exception while building or starting the intent, such as no app to
                        // handle it, is caught below and turned into a toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // 打包渠道固定为 google，按渠道跳转到对应的应用商店
                            if (TextUtils.equals("google", "google")) {
                                // If the store app is not installed, the web listing for this
                                // package opens instead and the handler returns before the store
                                // intent is used.
                                boolean hasApp = CommonUtils.checkAPPInstall(GOOGLE_PLAY,BaseInitManiActivity.this);
                                if (!hasApp) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BaseInitManiActivity.this.getApplicationInfo().packageName));
                                    startActivity(webIntent);
                                    return;
                                }
                                intent.setData(Uri.parse("market://details?id=" + BaseInitManiActivity.this.getApplicationInfo().packageName));
                                // setPackage limits the intent to the Play Store app, so no other
                                // handler of market links is picked.
                                intent.setPackage("com.android.vending");
                            } else if (TextUtils.equals("huawei", "google")) {
                                boolean hasApp = CommonUtils.checkAPPInstall(HUAWEI,BaseInitManiActivity.this);
                                if (!hasApp) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                                            ".com/store/apps/details?id=com.cj.dropshipping"));
                                    startActivity(webIntent);
                                    return;
                                }
                                intent.setData(Uri.parse("appmarket://details?id=" + BaseInitManiActivity.this.getApplicationInfo().packageName));
                                intent.setPackage("com.huawei.appmarket");
                            }else if (TextUtils.equals("samsung", "google")) {
                                boolean hasApp = CommonUtils.checkAPPInstall(SAMSUNG,BaseInitManiActivity.this);
                                if (!hasApp) {
                                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                                            ".com/store/apps/details?id=com.cj.dropshipping"));
                                    startActivity(webIntent);
                                    return;
                                }
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("samsungapps://ProductDetail/" + BaseInitManiActivity.this.getApplicationInfo().packageName));
                                intent.setPackage("com.sec.android.app.samsungapps");
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastHelper.normal("Please open the app store, search for CJdropshipping, " +
                                    "and click update.");
                        }

                    }

                    @Override
                    public void onCancelClick() {
                        // Storing the version here is what makes the early return above skip this
                        // same recommendation next time; the Sentry event is tagged as a closed,
                        // non-forced update with no API error.
                        SPHelper.getSpHelper().saveCancelRecommend(recommendVersion);
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("apiError", "False");
                                scope.setTag("appUpdateClose", "True");
                                scope.setTag("appUpdateForce", "False");
                                Sentry.captureMessage(recommendVersion + "  推荐升级：点击取消", SentryLevel.WARNING);
                            }
                        });
                    }
                });
            updateDialog.show();
        }
    }
    /**
     * Package names passed to CommonUtils.checkAPPInstall to see whether a store app is present;
     * GOOGLE_PLAY is the same package set on the Play Store intent.
     */
    final String GOOGLE_PLAY="com.android.vending";
    final String HUAWEI="com.huawei.appmarket";
    final String SAMSUNG="com.sec.android.app.samsungapps";
    /**
     * Same skip rule and dialog field as the overload above, but confirm opens the given url and
     * cancel only stores the version, with no Sentry report.
     */
    @Override
    public void showNeedUpdateView(boolean isForce, String recommendVersion, String updateMessage, String url) {
        //判断如果不是强制更新并且隐藏点击的版本等于推荐更新的版本就不提示更新
        if (!isForce && TextUtils.equals(recommendVersion, SPHelper.getSpHelper().getCancelRecommend()
        )) {
            return;
        }
        if (!isFinishing()&&!isDestroyed()){
            // A null or empty url leaves nothing to open, so no dialog is shown and the dialog
            // field is left as it was.
            if (TextUtils.isEmpty(url)){
                return;
            }
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this);
            }
            // initDialog builds a new window, so one still showing from an earlier call is closed.
            updateDialog.onDismissDialog();
                updateDialog= updateDialog.initDialog(isForce, updateMessage).setClickListener(new
                                                                                                                 UpdateDialog
                        .OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastHelper.normal("Please open the app store, search for CJdropshipping, " +
                                    "and click update.");
                        }

                    }

                    @Override
                    public void onCancelClick() {
                        SPHelper.getSpHelper().saveCancelRecommend(recommendVersion);
                    }
                });
            updateDialog.show();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The failure flag is cleared before a fresh request so a failure from an earlier visit
        // does not carry over.
        showGetVersionFail = false;
        mPresenter.getNotifyAndVersion();
    }
    /**
     * Returns null until one of the showNeedUpdateView overloads has created the dialog.
     */
    public UpdateDialog getUpdateDialog() {
        return updateDialog;
    }
}
