/*
 * Response for a SKU change whose payload may arrive under either data or result and is held as an
 * untyped Object. Only when the base response reports failure does getDataList convert that
 * payload into sku and message pairs. It caches the converted list for later calls.
 */
package com.cj.order.dataCore.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class OrderModifySkuResponse extends BaseNoResultResponse {

    /**
     * The alternate lets Gson accept result as the key too. Object keeps whatever JSON shape
     * arrives; for example, an array becomes a list of maps.
     */
    @SerializedName(value = "data", alternate = {"result"})
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    private List<DataBean> dataList;

    public void setDataList(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    public List<DataBean> getDataList() {
        // Conversion runs only when bResponseSuccess is false, data is non-null with non-empty
        // text, and no list is cached yet. The payload is serialised back to JSON and parsed as
        // List<DataBean>, and a payload that is not a JSON array makes Gson throw. In the success
        // case, the list is returned as set, possibly null.
        if (!bResponseSuccess() && data != null && !TextUtils.isEmpty(data.toString()) && dataList == null) {
            dataList = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<DataBean>>() {
            }.getType());
            // This guards against fromJson returning null, so a converted result is never null.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
        }
        return dataList;
    }

    public static class DataBean {
        /**
         * sku :
         * msg :
         */

        private String sku;
        private String msg;

        public String getSku() {
            return sku == null ? "" : sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
