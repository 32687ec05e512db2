/*
 * Declares only view callbacks: user info, an amount count, a shop reminder list, wallet data,
 * sales level and amount, a finished signal, a sales-level failure, and forum and topic states.
 * The presenter declares no methods, so its requests live in the implementing class.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSalesLevelResponse;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface MineContract {
    interface View extends BaseView {
        void showMineInfo(UserInfoBean.ResultBean data);
        void showMineInfoAmountCount(int total);
        void showLazadaShope(List<LazadaTokenRemindResponse.ShopRemindBean> total);
        void showWalletInfo(WalletInfoResponse.DataBean data);
        void showSalesLevel(MineSalesLevelResponse.DateBean data);
        /**
         * Receives the sales amount as a raw double, leaving any formatting to the view.
         */
        void showMineSalesAmount(double data);
        void getDataFinish();
        void showSalesLevelFailed();
        void showGetForumInfoOkView();
        void showTopicAttentionView();
    }
    interface Presenter extends AbstractPresenter<View> {
    }
}
