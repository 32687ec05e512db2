/*
 * Defines presenter requests and view callbacks for binding accounts. The presenter fetches data,
 * lists binding codes, and generates or removes a binding per channel. The view receives a code
 * list, a single code string, binding data or a failure result.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface BindAppContract {
    interface Presenter extends AbstractPresenter<View> {

        void getData();

        void getBindingCode();

        void generateBindCode(int channel);

        void unBindingAccount(int channel, String account);
    }

    /**
     * Extends BaseRefreshView instead of BaseView, so implementations also take on whatever that
     * base adds.
     */
    interface View extends BaseRefreshView {
        void showBindCode(List<GetBindingCodeResponse.DataBean> data);

        void showCode(String data);

        void showBindWhatsApp(GetBindingResponse.Data data);

        void showFail(WhatsAppConnectResponse.DataBean result);
    }
}
