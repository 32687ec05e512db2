package moudle.cj.common.app;

import io.reactivex.observers.DisposableObserver;

import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MineLogUtils;

/**
 * The observer every presenter subscribes with. A response goes through the login check (a lost
 * session or a blocked account leads to the login or block screen); a failed request shows the
 * view's error page unless the observer was made with isShowError false. The view may be null.
 */
public class BaseAppObserver<T> extends DisposableObserver<T> {
    private final BaseView baseView;
    private final boolean isShowError;

    public BaseAppObserver(BaseView view) {
        this(view, true);
    }

    public BaseAppObserver(BaseView view, boolean isShowError) {
        this.baseView = view;
        this.isShowError = isShowError;
    }

    @Override
    public void onNext(T t) {
        CommonUtils.processLoginStatus(t);
    }

    @Override
    public void onError(Throwable e) {
        MineLogUtils.e("BaseAppObserver", String.valueOf(e));
        if (baseView != null && isShowError) {
            baseView.showError();
        }
    }

    @Override
    public void onComplete() {
    }
}
