package com.cj.dropshipping.dataCore.bean.pojo.user;

/**
 * The token the machine-validation page hands to the app: {"securityToken": "..."}.
 */
public class SecurityTokenBean {
    private String securityToken;

    public String getSecurityToken() {
        return securityToken;
    }
}
