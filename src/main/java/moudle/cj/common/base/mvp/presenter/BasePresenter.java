/*
 * Base for presenters that holds the attached view and one lazily created CompositeDisposable.
 * Subscriptions added through addSubscribe, addObservable or addRxBindingSubscribe are all
 * disposed by detachView, so it must be called when the view goes away. Login and paging methods
 * return fixed defaults (null, 0, false) until a subclass overrides them.
 */
package moudle.cj.common.base.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.RxUtils;

public abstract class BasePresenter<T extends BaseView> implements AbstractPresenter<T> {
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_SIZE_20 = 20;
    protected T mView;
    private CompositeDisposable compositeDisposable;

    protected void addSubscribe(Disposable subscribe) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscribe);
    }

    /**
     * Runs the observable on the schedulers from RxUtils with an observer that ignores values and
     * errors, so a failure is silently dropped. The subscription is tracked for detachView.
     */
    protected <P> void addObservable(Observable<P> observable) {
        addSubscribe(observable.compose(RxUtils.rxSchedulerHelper()).subscribeWith(new ResourceObserver<P>() {
            @Override
            public void onNext(P object) {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    protected void deleteSubscribe(Disposable subscribe) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        if (subscribe != null) {
            // delete removes the subscription without disposing it, so the explicit dispose that
            // follows is what stops it; a null argument does nothing.
            compositeDisposable.delete(subscribe);
            subscribe.dispose();
        }
    }

    @Override
    public void attachView(T mvpView) {
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // clear disposes everything but keeps the container usable, so the presenter can be
            // attached and subscribe again afterwards.
            compositeDisposable.clear();
        }
        mView = null;
    }

    protected abstract String getString(int id);

    protected abstract void toastErrorMsg(String string);

    @Override
    public void addRxBindingSubscribe(Disposable subscription) {
        addSubscribe(subscription);
    }

    @Override
    public String getLoginAccount() {
        return null;
    }

    @Override
    public int getCurrentPage() {
        return 0;
    }

    public abstract BaseApiModel getModel();

    @Override
    public boolean getLoginStatus() {
        return false;
    }

    @Override
    public void setLoginStatus(boolean bLogin) {
    }

}
