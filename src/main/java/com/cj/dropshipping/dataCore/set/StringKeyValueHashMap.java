package com.cj.dropshipping.dataCore.set;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Request parameters: keys with values of any type, chained with addParam and sent as a map or as
 * a JSON body.
 */
public class StringKeyValueHashMap extends HashMap<String, Object> {

    public StringKeyValueHashMap addParam(String key, Object value) {
        put(key, value);
        return this;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
