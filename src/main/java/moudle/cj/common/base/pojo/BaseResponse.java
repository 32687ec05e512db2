package moudle.cj.common.base.pojo;

import android.text.TextUtils;

/**
 * Response envelope whose result is a plain string (often a URL or a JSON text).
 */
public class BaseResponse extends BaseNoResultResponse {
    protected String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * true when the result is an http(s) address.
     */
    public boolean bUrlResult() {
        return !TextUtils.isEmpty(result) && result.trim().toLowerCase().startsWith("http");
    }
}
