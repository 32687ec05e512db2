/*
 * Builds on the single-field edit contract. Its view and presenter add an industry list request
 * and its display to editUserInfo and showEditSucceedView.
 */
package com.cj.dropshipping.general.mvp.contract.forum.mine;

import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumIndustryListBean;

import java.util.List;

public interface ForumIndustryEditUserInfoContract {
    interface View extends ForumEditUserInfoContract.View {
        void showIndustryListView(List<ForumIndustryListBean.DataBean> dataBeanList);
    }

    interface Presenter extends ForumEditUserInfoContract.Presenter {
        void getIndustryList();
    }
}
