/*
 * Payoneer authorization state of the account: an auth flag, an email and a rate, found under
 * data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.pay;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class WalletPayoneerAuthAccountResponse extends BaseNoResultResponse implements Serializable {
    private AuthInfo data;

    public AuthInfo getData() {
        return data;
    }

    public static class AuthInfo implements Serializable {
        private boolean auth;
        private String email;
        /**
         * A boxed Integer, so it can be null, unlike the other numbers here. Unboxing it straight
         * into an int throws NullPointerException when the reply omits it.
         */
        private Integer rate;

        public boolean isAuth() {
            return auth;
        }

        public String getEmail() {
            return email;
        }

        public Integer getRate() {
            return rate;
        }
    }
}
