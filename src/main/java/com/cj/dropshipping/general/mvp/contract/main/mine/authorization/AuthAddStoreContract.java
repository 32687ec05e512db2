/*
 * Pairs a presenter that submits WooCommerce store credentials with a view. The view receives an
 * authorization URL per store platform, continue and repeat signals, and a final result with an
 * id.
 */
package com.cj.dropshipping.general.mvp.contract.main.mine.authorization;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface AuthAddStoreContract {
    interface Presenter extends AbstractPresenter<View> {
        void authWoocommerce(String url, String consumer_key, String consumer_secret, String email);
    }
    interface View extends BaseView {
        void showAuthWooWebUrl(String msg);
        void showAuthEbayWebUrl(String msg);
        void showAuthShopeeWebUrl(String msg);
        void showAuthWixWebUrl(String msg);
        void showAuthLazadaWebUrl(String msg);
        void showContinue();
        void showRepeat(boolean repeat);
        /**
         * Carries both a success flag and an id string in a single call.
         */
        void showAuthResult(boolean result, String id);

        void showAuthWooWebUrlNew(String path);

        void showAuthShopifyWebUrl(String thirdUrl);
    }
}
