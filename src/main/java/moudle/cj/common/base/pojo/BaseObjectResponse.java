/*
 * Adds an untyped payload read from either "result" or "data", and prints the whole reply as JSON
 * through Gson.
 */
package moudle.cj.common.base.pojo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BaseObjectResponse extends BaseNoResultResponse {
    @SerializedName(value = "result", alternate = {"data"})
    protected Object result;

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
