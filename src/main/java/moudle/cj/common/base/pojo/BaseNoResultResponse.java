/*
 * Base shape of an API reply, mapping several alternative JSON key names onto a single message and
 * status code, and judging success from either field.
 */
package moudle.cj.common.base.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BaseNoResultResponse {
    public static final int FAILED = 2;
    public static final int SUCCESS = 200;
    @SerializedName(value = "message", alternate = {"msg", "error"})
    private String message = "";
    @SerializedName(value = "statusCode", alternate = {"code", "resultCode"})
    private int statusCode = 0;
    private String success;

    /**
     * True when the success field is the string "true" or the status code is 200, e.g.
     * {"code":200} with no success field passes, but bResultSuccess does not.
     */
    public boolean bResponseSuccess() {
        return (TextUtils.equals(success, "true") || SUCCESS == statusCode);
    }

    public boolean bResultSuccess() {
        return (TextUtils.equals(success, "true"));
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
