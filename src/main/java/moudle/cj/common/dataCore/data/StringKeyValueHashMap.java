package moudle.cj.common.dataCore.data;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Request parameters: addParam chains, toJsonString gives the JSON object of the pairs.
 */
public class StringKeyValueHashMap extends HashMap<String, String> {

    public StringKeyValueHashMap addParam(String key, String value) {
        put(key, value);
        return this;
    }

    public HashMap<String, String> getHashMap() {
        return this;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
