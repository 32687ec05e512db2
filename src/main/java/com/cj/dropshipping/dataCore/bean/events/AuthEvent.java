/*
 * Event holding a url and a function string; both are filled through setters and are null until
 * set.
 */
package com.cj.dropshipping.dataCore.bean.events;

public class AuthEvent {

    private String url;

    private String function;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
