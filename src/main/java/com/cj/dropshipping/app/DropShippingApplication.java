package com.cj.dropshipping.app;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.cj.accountmoudle.api.AccountModel;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.payment.api.PaymentModel;
import com.cj.order.api.OrderModel;
import com.cj.videoplayer.api.VideoPlayerModel;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.shell.MainReactPackage;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.app.CommonApplication;
import moudle.cj.common.oss.OssResponse;

/**
 * The application: the common module's application with its OSS clients; sets up logging, the
 * route table and React Native, and hosts the React Native screens.
 */
public class DropShippingApplication extends CommonApplication implements ReactApplication {
    /**
     * The package of the app's own React Native module. It is made by name: a direct reference
     * would tie every class that reaches the Application to the screens that module opens.
     */
    private static final String APP_REACT_PACKAGE_CLASS = "com.cj.dropshipping.reactNative.packages.RNAppPackage";
    /**
     * The route roots: the one arouter-compiler generates for this module (AROUTER_MODULE_NAME=app)
     * and ARouter's own, which holds its interceptor service.
     */
    private static final String[] ROUTE_ROOT_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"};
    private static DropShippingApplication instance;

    private OSS oss;
    private OSS ossOld;

    private final ReactNativeHost reactNativeHost = new DefaultReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return APPController.getInstance().isDebugVersion();
        }

        @Override
        protected List<ReactPackage> getPackages() {
            try {
                ReactPackage appPackage = (ReactPackage) Class.forName(APP_REACT_PACKAGE_CLASS).getConstructor().newInstance();
                return Arrays.asList(new MainReactPackage(), appPackage);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(APP_REACT_PACKAGE_CLASS, e);
            }
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected boolean isNewArchEnabled() {
            return false;
        }

        @Override
        protected Boolean isHermesEnabled() {
            return true;
        }
    };

    public static DropShippingApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AccountModel.init(this);
        PaymentModel.init(this);
        OrderModel.init(this);
        VideoPlayerModel.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return APPController.getInstance().isDebugVersion();
            }
        });
        initRouter();
        try {
            SoLoaderHelper.INSTANCE.initSoLoader(this);
        } catch (Throwable e) {
            // Without the native libraries the React Native screens cannot run; the rest of the
            // app does not need them.
            Logger.e("SoLoader: " + e);
        }
    }

    private void initRouter() {
        if (APPController.getInstance().isDebugVersion()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds its generated route classes by scanning the installed dex files. The groups of
     * the route roots are registered here directly, before init needs the interceptor service, so
     * routes resolve wherever the scan finds nothing.
     */
    private void registerRoutes() {
        for (String rootClass : ROUTE_ROOT_CLASSES) {
            try {
                IRouteRoot root = (IRouteRoot) Class.forName(rootClass).getConstructor().newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                root.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Logger.e("ARouter routes of " + rootClass + ": " + e);
            }
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }

    public String getStripePublishableKey() {
        return getString(R.string.stripe_publishable_key);
    }

    /**
     * Creates the client for the default bucket on the service-address setting's OSS endpoint; it
     * signs each request with temporary credentials that the server's upload policy
     * (app/oss/policy) gives when the request is sent. It also serves downloads until a
     * bucket-specific client is made.
     */
    @Override
    public Observable<Object> initOss() {
        return Observable.create(emitter -> {
            ossOld = new OSSClient(this, Constants.defaultServiceAddress.URL_OSS_ENDPOINT, new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("appId", SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2 ? "oss-public-test" : "android-upload-oss");
                    OssResponse.DataDTO policy = AppModel.getInstance().ossPolicy(params).blockingFirst().getData();
                    // the policy names no expiry: an expiry of 0 has the client ask again for each request
                    return new OSSFederationToken(policy.getAccessKeyId(), policy.getAccessKeySecret(), policy.getSecurityToken(), 0);
                }
            }, new ClientConfiguration());
            if (oss == null) {
                oss = ossOld;
            }
            emitter.onComplete();
        });
    }

    /**
     * Creates the client for a bucket the server named, with the temporary credentials it gave.
     */
    @Override
    public Observable<Object> initOssNew(String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        return Observable.create(emitter -> {
            oss = new OSSClient(this, endpoint,
                    new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken),
                    new ClientConfiguration());
            emitter.onComplete();
        });
    }

    @Override
    public OSS getOss() {
        return oss;
    }

    @Override
    public OSS getOssOld() {
        return ossOld;
    }
}
