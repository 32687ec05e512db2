/*
 * Defines profile requests and their view callbacks. The presenter loads user, agent and binding
 * data and uploads a photo from a local path. The view receives those results, upload progress and
 * failures, and a country list.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.AgentInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.dataCore.pojo.CountryBean;

public interface ProfileContract {
    interface View extends BaseView {
        /**
         * Takes a list of ResultBean, unlike MineContract.showMineInfo, which takes a single one.
         */
        void showMineInfo(List<UserInfoBean.ResultBean> bean);

        void showAgent(AgentInfoResponse.DataBean bean);

        void showAgentFailed();

        void showBinding(GetBindingResponse.Data data);

        void showBindWhatsApp(boolean isBind);

        void showUpdateHeaderSucc(String url);
        void showUploadPhotoSucc(String path);
        /**
         * Progress arrives already as a String, not as a number.
         */
        void showUploadPhotoProgress(String percent);
        void showUploadPhotoFailed(String oss);
        void hideUploadPhotoProgress();
        void getDataFail(String msg);
        void getDataSuccess();

        void showCountryList(List<CountryBean> list);
    }

    interface Presenter extends AbstractPresenter<View> {

        void getMineInfo();

        void getAgentInfo();

        void updateHeaderPhoto(String path);

        void getBindWhatsApp();

        /**
         * getOss and uploadImg both take the same kind of local file path.
         */
        void getOss(String path);

        void uploadImg(String path);

        void getBindingAccount();
    }
}
