/*
 * Shows a full-screen splash, then after 200 ms, or at once when skip is tapped, sets up
 * environment and user state and routes to the smart-agent chat, a product detail page or the main
 * screen. initEventAndData posts setupTask first and then reads the launching intent's URI and
 * extras into isGoChart, isGoProduct, productId and pushData. Because the post only runs once this
 * method has returned, those fields are filled before setupTask calls enterMain. enterMain picks
 * one screen from the fields and finishes the splash.
 */
package com.cj.dropshipping.general.activity.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.login.ChatLoginActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.mvp.contract.splash.SplashContract;
import com.cj.dropshipping.general.mvp.presenter.splash.SplashAppPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;

/**
 * description: 启动闪屏页
 */
public class SplashActivity extends BaseActivity<SplashAppPresenter> implements SplashContract.View {

    /**
     * setupTask is posted on this view, so the skip button removes it through the same view.
     */
    RelativeLayout baseLayout;

    /**
     * 是否去product详情
     */
    private boolean isGoProduct;
    /**
     * 是否去智能客服聊天
     */
    private boolean isGoChart;
    /**
     * 商品详情的id
     */
    private String productId;
    /**
     * 点击推送后的intent bundle参数
     */
    private HashMap<String, String> pushData;
    /**
     * Kept so skip can cancel the pending post before running it itself; without the
     * removeCallbacks, setupTask would run twice and enterMain would start two screens.
     */
    private Runnable setupTask;

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        // FLAG_FULLSCREEN hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        baseLayout = findViewById(R.id.baseLayout);
        // Skip runs the delayed setup below at once, then enterMain, without waiting.
        findViewById(R.id.tv_skip).setOnClickListener((v) -> {
            baseLayout.removeCallbacks(setupTask);
            setupTask.run();
        });

        // Runs on the main thread 200 ms after setup, unless skip has already removed and run it.
        baseLayout.postDelayed(setupTask = new Runnable() {
            @Override
            public void run() {
                // The debug flag comes from the app build, and the environment type and address
                // come from saved preferences.
                Constants.changeDebugStatus(APPController.getInstance().isDebugVersion(), SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType(), SPHelper.getSpHelper().getAPPEnvironmentalMineEditUrlAddress());
                //初始化请求头状态
                UserDataManager.instance().initUserDataInfo();
                //关闭WWW组网优选
                SPHelper.getSpHelper().saveWWWSetEurAll(false);
                // The same build flavor is written to both the account module's and the common
                // module's preferences.
                UserDataSPHelper.getUserDataSpHelper().saveBuildFlavor("google");
                moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveBuildFlavor("google");
                enterMain();
            }
        }, 200);

        Uri data = getIntent().getData();
        if (data != null) {
            String host = data.getHost();
            String path = data.getPath();
            Logger.e(path);
            // Precedence among deep links: host smartAgent opens chat, store hosts with a
            // /product/details/ path open a product, and store hosts with the exact path
            // /smartAgent open chat. Anything else leaves both flags false.
            if (TextUtils.equals(host, "smartAgent")) {
                //推送消息客服入口
                isGoChart = true;
            } else if ((TextUtils.equals(host, "m.store.example") || TextUtils.equals(host, "m.store-cn.example"))
                    && data.getPath() != null && data.getPath().startsWith("/product/details/")) {
                // Example: path /product/details/ABC gives ABC, and ABC?x=1 is cut at the "?" to
                // ABC. A bare /product/details/ gives an empty id, which enterMain treats as no
                // product.
                String productId = data.getPath().replace("/product/details/", "");
                if (!productId.contains("?")) {
                    this.productId = productId;
                } else {
                    this.productId = productId.split("\\?")[0];
                }
                isGoProduct = true;
            } else if (TextUtils.equals(host, "m.store.example") ||
                    TextUtils.equals(host, "m.store-cn.example")
            ) {
                if (TextUtils.equals(data.getPath(), "/smartAgent")) {
                    isGoChart = true;
                }
            }
        }

        // Every non-null extra is kept as its toString() text and null values are dropped.
        // pushData stays null when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pushData = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    pushData.put(key, value.toString());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void timeDown(long mSecondCount) {
    }

    @Override
    public void enterMain() {
        // Chat wins over product and product wins over main. Chat sends a logged-out user to the
        // chat login screen instead.
        if (isGoChart) {
            if (UserDataManager.instance().bUserLogin()) {
                SmartAgentActivity.startActivityInstanceForSplash(this);
            } else {
                ChatLoginActivity.startActivityInstanceForSplash(this);
            }
        } else if (isGoProduct && !TextUtils.isEmpty(productId)) {
            ProductDetailActivity.startActivityInstanceForSplash(this, productId);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            if (pushData != null) {
                // Push extras reach the main screen as one JSON string under "pushData", and only
                // on this route.
                intent.putExtra("pushData", new Gson().toJson(pushData));
            }
            startActivity(intent);
        }
        // The splash always finishes, whichever screen was started.
        finish();
    }


}
