/*
 * Contract of a presenter: attaching and detaching its BaseView, collecting Rx disposables, and
 * reporting the login account, login status and current page.
 */
package moudle.cj.common.base.mvp.presenter;

import io.reactivex.disposables.Disposable;

import moudle.cj.common.base.mvp.view.BaseView;

/**
 * The presenter side of every contract.
 */
public interface AbstractPresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();

    void addRxBindingSubscribe(Disposable subscription);

    String getLoginAccount();

    int getCurrentPage();

    boolean getLoginStatus();

    void setLoginStatus(boolean bLogin);
}
