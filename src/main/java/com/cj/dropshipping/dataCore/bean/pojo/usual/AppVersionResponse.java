/*
 * Reply of a version check. current_version holds a CurrentVersionBean, and force and recommend
 * hold lists whose elements are typed as CheckVersionBean.ResultBean.UpdateBean.
 */
package com.cj.dropshipping.dataCore.bean.pojo.usual;

import java.util.List;

public class AppVersionResponse {
    public CurrentVersionBean current_version;
        /**
         * The fields are public and also have getters and setters, so callers may reach them
         * either way; either list is null when its key is absent.
         */
        public List<CheckVersionBean.ResultBean.UpdateBean> force;
        public List<CheckVersionBean.ResultBean.UpdateBean> recommend;


    public CurrentVersionBean getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(CurrentVersionBean current_version) {
        this.current_version = current_version;
    }

    public List<CheckVersionBean.ResultBean.UpdateBean> getForce() {
        return force;
    }

    public void setForce(List<CheckVersionBean.ResultBean.UpdateBean> force) {
        this.force = force;
    }

    public List<CheckVersionBean.ResultBean.UpdateBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<CheckVersionBean.ResultBean.UpdateBean> recommend) {
        this.recommend = recommend;
    }


}
