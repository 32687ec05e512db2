/*
 * Mutable bean that gives a logiName, a sort value and a logiCoun list of entries, each a counCode
 * with a counName. The setters assign references without copying, so lists are shared with whoever
 * passed them in.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import java.io.Serializable;
import java.util.List;

public class ConnectTranslateSetBean implements Serializable {
    private List<ConnectTranslateSetBean.LogiCounBean> logiCoun;
    private String logiName;
    /**
     * Stored as text, so ordering by it as a string puts "10" before "9" unless it is parsed to a
     * number first.
     */
    private String sort;

    public List<ConnectTranslateSetBean.LogiCounBean> getLogiCoun() {
        return logiCoun;
    }

    /**
     * Keeps the caller's list object, so later changes to that list also show through getLogiCoun.
     */
    public void setLogiCoun(List<ConnectTranslateSetBean.LogiCounBean> logiCoun) {
        this.logiCoun = logiCoun;
    }

    public String getLogiName() {
        return logiName;
    }

    public void setLogiName(String logiName) {
        this.logiName = logiName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public static class LogiCounBean implements Serializable {
        private String counCode;
        private String counName;

        public String getCounCode() {
            return counCode;
        }

        public void setCounCode(String counCode) {
            this.counCode = counCode;
        }

        public String getCounName() {
            return counName;
        }

        public void setCounName(String counName) {
            this.counName = counName;
        }
    }
}
