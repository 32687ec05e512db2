/*
 * Plain accessor bean for four install-referrer values, with no logic of its own.
 */
package moudle.cj.common.dataCore.pojo;

public class GoogleReferrerBean {

    /**
     * 是否直接打开 应用内 （谷歌自带其他app不会去提示 可以直接用）
     */
    private Boolean googlePlayInstantParam;
    /**
     * referrer点击时间（秒）
     */
    private long referrerClickTime;
    /**
     * app 安装时间(秒)
     */
    private long appInstallTime;
    /**
     *推广字符串
     */
    private String referrerUrl;

    /**
     * A boxed Boolean, so it is null when never set, and unboxing that null into a boolean would
     * throw.
     */
    public Boolean getGooglePlayInstantParam() {
        return googlePlayInstantParam;
    }

    public void setGooglePlayInstantParam(Boolean googlePlayInstantParam) {
        this.googlePlayInstantParam = googlePlayInstantParam;
    }

    /**
     * Both times are longs in seconds, so multiply by 1000 before comparing them with millisecond
     * clocks such as System.currentTimeMillis.
     */
    public long getReferrerClickTime() {
        return referrerClickTime;
    }

    public void setReferrerClickTime(long referrerClickTime) {
        this.referrerClickTime = referrerClickTime;
    }

    public long getAppInstallTime() {
        return appInstallTime;
    }

    public void setAppInstallTime(long appInstallTime) {
        this.appInstallTime = appInstallTime;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public void setReferrerUrl(String referrerUrl) {
        this.referrerUrl = referrerUrl;
    }
}
