package com.cj.dropshipping.dataCore.bean.events;

/**
 * The forum sign-in guide finished following the chosen topics.
 */
public class ForumLoginAttentionEvent {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
