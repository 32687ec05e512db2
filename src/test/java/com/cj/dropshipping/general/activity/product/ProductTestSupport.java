package com.cj.dropshipping.general.activity.product;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.google.gson.Gson;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/** For the product part's tests: the backend stand-in, and a signed-in user. */
public final class ProductTestSupport {

    private ProductTestSupport() {
    }

    public static BackendStandIn startSignedIn() throws Exception {
        BackendStandIn backend = AccountTestSupport.startBackend();
        Constants.token = "token-sample";
        UserDataManager.instance().setUserInfoBean(new Gson().fromJson(
                "{\"id\":\"user-1001\",\"email\":\"seller@example.com\",\"status\":\"1\"}", LoginUserInfoBean.ResultBean.class));
        return backend;
    }

    /** Lets answers in flight arrive and their callbacks run (for checks that something did not happen). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        AccountTestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void stop(BackendStandIn backend) {
        UserDataManager.instance().clearUserInfo();
        AccountTestSupport.stopBackend(backend);
    }
}
