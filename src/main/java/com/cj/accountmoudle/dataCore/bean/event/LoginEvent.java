package com.cj.accountmoudle.dataCore.bean.event;

import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;

/**
 * Posted when a user has logged in: with the saved user info after a login or register, or with
 * bThirdLogin set when a third-party sign-in finished on its own screen (the login screen then
 * closes).
 */
public class LoginEvent {
    private LoginUserInfoBean.ResultBean userInfo;
    private boolean bThirdLogin;

    public LoginEvent(LoginUserInfoBean.ResultBean userInfo) {
        this.userInfo = userInfo;
    }

    public LoginEvent(boolean bThirdLogin) {
        this.bThirdLogin = bThirdLogin;
    }

    public boolean isbThirdLogin() {
        return bThirdLogin;
    }
}
