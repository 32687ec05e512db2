/*
 * Gets the activity's presenter before the superclass onCreate runs and attaches this activity to
 * it as its view. It detaches the presenter in onDestroy, after the superclass has finished.
 * Loading requests go to BaseCenterActivity's progress view, and the remaining view callbacks are
 * empty for subclasses to fill.
 */
package moudle.cj.common.base.activity;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;

/**
 * MVP Activity基类. The presenter is made from the class's type argument (a public no-arg
 * constructor is needed), or else taken from getMinePresenter(), and is attached before
 * initEventAndData() runs.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseCenterActivity implements BaseView {
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A presenter set earlier, for example by a subclass field initializer, is kept and not
        // replaced.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter == null) {
            mPresenter = getMinePresenter();
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Attaching first means the presenter already has its view when the superclass onCreate
        // starts the screen's setup.
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private T createPresenter() {
        // The first class type argument that is a presenter, from the nearest generic superclass.
        Class<?> cls = getClass();
        // The loop walks up from the runtime class and stops at BaseActivity. For class A extends
        // BaseActivity<P>, A's generic superclass is BaseActivity<P> and P is created. For class B
        // extends A, B's generic superclass is plain A, so the loop moves up to A and finds P
        // there.
        while (cls != null && cls != BaseActivity.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables and parameterized types are not Class instances, so they are
                    // skipped.
                    if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            // This needs an accessible no-arg constructor. If one fails, the trace
                            // is printed and the next type argument is tried.
                            return (T) ((Class<?>) arg).newInstance();
                        } catch (IllegalAccessException | InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Returning null makes onCreate fall back to getMinePresenter.
        return null;
    }

    //子类可重写以提供 presenter
    public T getMinePresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        // An empty message shows the progress view without text.
        showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        showProgressView(msg);
    }

    @Override
    public void hideLoading() {
        hideProgressView();
    }

    /**
     * 子类覆盖此方法以重新加载
     */
    @Override
    public void reload() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showNormal() {
    }
}
