/*
 * Parses the banner list reply, reading its IndexBannerBean entries from either a "result" or a
 * "data" key.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 类文件描述：
 * 获取首页  轮播广告图接口
 */
public class IndexBannerListBean extends BaseNoResultResponse {

    @SerializedName(value = "result", alternate = {"data"})
    private List<IndexBannerBean> result;

    public List<IndexBannerBean> getResult() {
        // Returns null, not an empty list, when neither key was in the JSON.
        return result;
    }

    public void setResult(List<IndexBannerBean> result) {
        this.result = result;
    }


}
