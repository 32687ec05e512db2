package com.cj.dropshipping.general.activity.forum;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.dropshipping.general.DiscoveryTestSupport;

import backend.standin.BackendStandIn;
import moudle.cj.common.Constants;

/**
 * For the forum and video tests: the backend stand-in with the service address at it, and a
 * signed-in member (the forum signs in with the app's account).
 */
public final class ForumTestSupport {

    private ForumTestSupport() {
    }

    public static BackendStandIn startSignedIn() throws Exception {
        BackendStandIn backend = DiscoveryTestSupport.startBackend();
        LoginUserInfoBean.ResultBean user = new LoginUserInfoBean.ResultBean();
        user.setId("user-1");
        UserDataManager.instance().setUserInfoBean(user);
        Constants.token = "token-1";
        return backend;
    }

    public static void stop(BackendStandIn backend) {
        Constants.token = "";
        UserDataManager.instance().setUserInfoBean(null);
        DiscoveryTestSupport.stopBackend(backend);
    }

    /** Whether a request went to the path (its end). */
    public static boolean asked(BackendStandIn backend, String path) {
        return backend.requests().stream().anyMatch(r -> r.endsWith(path));
    }
}
