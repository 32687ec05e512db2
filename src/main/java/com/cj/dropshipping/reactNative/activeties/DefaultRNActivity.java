/*
 * React Native host activity, reachable through the ARouter path on the class, that starts the
 * CJApp-Default component. Its delegate turns the intent's START_ACTIVITY_INTENT route and that
 * route's extras into launch options. It adds the user id, environment type and request header to
 * those options. While alive, the activity listens on EventBus and closes itself when a
 * PaySuccEvent arrives. Registration in onCreate and unregistration in onDestroy must stay paired.
 * For four of the routes, building the launch options also sets the static Constants.goPayPath.
 */
package com.cj.dropshipping.reactNative.activeties;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/rn/default/ReactActivity")
public class DefaultRNActivity extends ReactActivity {
    /**
     * React Native starts the JS component registered under this name, so it must match the name
     * the bundle registers.
     */
    private static final String MAIN_COMPONENT = "CJApp-Default";

    @Override
    protected String getMainComponentName() {
        return MAIN_COMPONENT;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new CJReactDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate, and the matching unregister is in onDestroy.
        // Because the subscriber below is sticky, a PaySuccEvent already posted as sticky is
        // delivered at once here and finishes the activity right away.
        EventBus.getDefault().register(this);
        // Pads the content bottom by the navigation bar height after passing that height through
        // DpPxUtils.dip2px, so the React view is not drawn under the navigation bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
    }

    @Override
    protected void onStop() {
        // If super.onStop throws, it is called once more. An exception from that second call
        // propagates to the caller.
        try {
            super.onStop();
        } catch (Exception e) {
            super.onStop();
        }
    }

    @Override
    protected void onPause() {
        // An AssertionError from super.onPause is caught and printed, so the pause completes
        // without crashing. Other throwables still propagate.
        try {
            super.onPause();
        } catch (AssertionError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super.onSaveInstanceState drops everything the framework just saved. A
        // recreated activity then gets an empty bundle in onCreate and restores no view or
        // fragment state.
        outState.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PaySuccEvent event) {
        // Any PaySuccEvent, including a sticky one seen at registration, closes this screen.
        finish();
    }

    /**
     * The request header the bundle sends with its calls: handed over at start and again when the
     * bundle asks for it (RNAppModule.requestHeader).
     */
    public static Bundle requestHeader(Context context) {
        Bundle header = new Bundle();
        header.putString("platform", "android");
        header.putString("channel", "google");
        header.putString("rule-version", "2928");
        // Token and cookie are read from Constants on every call, so a later call picks up values
        // changed since launch.
        header.putString("token", Constants.token);
        header.putString("cookie", Constants.access_token);
        // Traced: with app_name "App", Build.VERSION.RELEASE "13" and Build.MODEL "X1", this
        // yields "Android-App/2.9.0 (13; Android X1)". The 2.9.0 here is fixed, unlike the version
        // key below.
        header.putString("user-agent", String.format("Android-%s/%s (%s; Android %s)", context.getString(R.string.app_name),
                "2.9.0", Build.VERSION.RELEASE, Build.MODEL));
        header.putString("Referer", "https://android-client.example/");
        // Unlike the literal in user-agent, this value comes from CommonUtils.getAppVersionName at
        // run time.
        header.putString("version", CommonUtils.getAppVersionName(context));
        return header;
    }

    /**
     * Inner rather than static, so getLaunchOptions can reach the activity's getIntent() and pass
     * the activity as a Context to requestHeader.
     */
    class CJReactDelegate extends DefaultReactActivityDelegate {

        public CJReactDelegate(DefaultRNActivity activity, String mainComponentName) {
            // The third argument passes DefaultNewArchitectureEntryPoint.getFabricEnabled() to the
            // delegate, tying the renderer choice to that setting.
            super(activity, mainComponentName, DefaultNewArchitectureEntryPoint.getFabricEnabled());
        }

        /**
         * Builds the initial props for the JS root: routePath always, routeParams only for the
         * recognised routes, then the shared keys. A missing or unknown path matches no branch,
         * because TextUtils.equals accepts null, so only routePath (possibly null) and the shared
         * keys are sent.
         */
        @Override
        protected Bundle getLaunchOptions() {
            Bundle params = new Bundle();
            Intent intent = getIntent();
            String path = intent.getStringExtra("START_ACTIVITY_INTENT");
            params.putString("routePath", path);

            if (TextUtils.equals("/listProduct", path)) {
                String productId = intent.getStringExtra("productId");
                String storeId = intent.getStringExtra("storeId");
                String areaId = intent.getStringExtra("areaId");
                String startCountryCode = intent.getStringExtra("startCountryCode");
                String countryCode = intent.getStringExtra("areaCode");
                String logistics = intent.getStringExtra("logistics");
                // For /listProduct, routeParams nests an areaObj bundle inside the product bundle,
                // so the JS side reads area data one level deeper than storeId and productId.
                Bundle productParams = new Bundle();
                productParams.putString("storeId", storeId);
                productParams.putString("productId", productId);
                Bundle areaObj = new Bundle();
                areaObj.putString("areaId", areaId);
                // The bundle's countryCode key is filled from the startCountryCode extra, and on
                // the next line its startCountryCode key is filled from the areaCode extra.
                areaObj.putString("countryCode", startCountryCode);
                areaObj.putString("startCountryCode", countryCode);
                areaObj.putString("logistics", logistics);
                productParams.putBundle("areaObj", areaObj);
                params.putBundle("routeParams", productParams);
            } else if (TextUtils.equals("/chooseProducts", path)) {
                String orderCode = intent.getStringExtra("orderCode");
                String orderType = intent.getStringExtra("orderType");
                Bundle orderTypeParams = new Bundle();
                orderTypeParams.putString("orderCode", orderCode);
                orderTypeParams.putString("orderType", orderType);
                params.putBundle("routeParams", orderTypeParams);
                // This static flag is also set to 4 for /disputeList, /disputeRefundDetail and
                // /sourcingDetail, but not for /listProduct or /sourcingList. It persists after
                // this screen closes.
                Constants.goPayPath = 4;
            } else if (TextUtils.equals("/disputeList", path)) {
                String orderCode = intent.getStringExtra("orderCode");
                Bundle orderTypeParams = new Bundle();
                orderTypeParams.putString("orderCode", orderCode);
                params.putBundle("routeParams", orderTypeParams);
                Constants.goPayPath = 4;
            } else if (TextUtils.equals("/disputeRefundDetail", path)) {
                String id = intent.getStringExtra("id");
                Bundle orderTypeParams = new Bundle();
                orderTypeParams.putString("id", id);
                params.putBundle("routeParams", orderTypeParams);
                Constants.goPayPath = 4;
            } else if (TextUtils.equals("/sourcingDetail", path)) {
                String id = intent.getStringExtra("id");
                Bundle orderTypeParams = new Bundle();
                orderTypeParams.putString("id", id);
                params.putBundle("routeParams", orderTypeParams);
                Constants.goPayPath = 4;
            } else if (TextUtils.equals("/sourcingList", path)) {
                String action = intent.getStringExtra("action");
                // For /sourcingList, routeParams is left out entirely when action is null or
                // empty, instead of being sent as an empty bundle.
                if (!TextUtils.isEmpty(action)) {
                    Bundle orderTypeParams = new Bundle();
                    orderTypeParams.putString("action", action);
                    params.putBundle("routeParams", orderTypeParams);
                }
            }


            // 定义公共参数
            //可选参数，例如userId，环境变量type
            params.putString("userId", UserDataManager.instance().getUserInfo().getId());
            // production/test
            params.putString("environmentType", getEnvironmentType());
            // 将公共参数传递给RN
            params.putBundle("header", requestHeader(DefaultRNActivity.this));
            // Every launch also carries userId from UserDataManager, environmentType, and a fresh
            // header bundle from requestHeader. The header reflects the token values current at
            // launch time.
            return params;
        }

        /**
         * Release builds always report production. In a debug build, a stored environment type of
         * 2 gives "test", and any other stored value, for example 1, gives "production".
         */
        private String getEnvironmentType() {
            String typeStr = "production";
            if (APPController.getInstance().isDebugVersion()) {
                int type = SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType();
                if (type == 2) {
                    typeStr = "test";
                } else {
                    typeStr = "production";
                }
            }
            return typeStr;
        }
    }
}
