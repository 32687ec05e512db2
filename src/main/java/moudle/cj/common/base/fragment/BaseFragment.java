/*
 * Base for presenter-backed fragments: it builds the presenter from the class's type argument,
 * attaches this fragment to it and detaches it on teardown. onViewCreated precedes
 * onActivityCreated, where the parent's lazy load runs initEventAndData, so the presenter exists
 * by then. Loading calls show an in-layout progress overlay when the layout has one, and otherwise
 * delegate to a hosting BaseActivity.
 */
package moudle.cj.common.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public abstract class BaseFragment<T extends BasePresenter> extends BaseCenterFragment implements BaseView {
    protected T mPresenter;
    //CJ-加载数据一开始的时候显示的视图
    private LottieAnimationView lottieProgressView;
    //-加载数据一开始的时候暂且加载的视图
    private View customProgress;

    //presenter 由泛型参数实例化，失败时取 getMinePresenter
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mPresenter == null) {
            // newInstance needs an accessible no-argument constructor; otherwise the exception is
            // only logged and mPresenter stays null.
            try {
                // Reads the type argument of the runtime class's direct superclass; if that
                // superclass isn't parameterized, or the argument isn't a concrete class, the
                // casts throw ClassCastException, which is caught below.
                Type genericSuperclass = getClass().getGenericSuperclass();
                ParameterizedType type = (ParameterizedType) genericSuperclass;
                Type[] types = type.getActualTypeArguments();
                //根据class创建新的实例
                mPresenter = ((Class<T>) types[0]).newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        // Fallback when reflection fails; the default getMinePresenter returns null, which leads
        // to the exception below.
        if (mPresenter == null) {
            mPresenter = getMinePresenter();
        }
        //报错提示（presenter 无法实例化）
        if (mPresenter == null) {
            throw new IllegalStateException(getClass() + " presenter 无法被实例");
        }
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    //子类可重写以提供 presenter
    public T getMinePresenter() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        this.showLoading("");
    }

    @Override
    public void showLoading(String msg) {
        // Looks up R.id.progress on each call and caches it inside the condition, so a layout
        // without it sets customProgress to null and a later hideLoading goes to the activity too;
        // a null getView() keeps the old cache.
        if (getView() != null && (customProgress = getView().findViewById(R.id.progress)) != null) {
            lottieProgressView = getView().findViewById(R.id.lottieProgressView);

            customProgress.setVisibility(View.VISIBLE);
            // Clickable with an empty listener, the overlay consumes taps so views beneath it
            // can't be pressed while loading.
            customProgress.setClickable(true);
            //拦截一次点击防止穿透
            customProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            playOrPauseProgressAnimation(true);
        } else {
            // 注意 只有 BaseActivity 才有这个方法
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showProgressView(msg);
            }
        }
    }

    private void playOrPauseProgressAnimation(boolean play) {
        if (lottieProgressView != null) {
            if (play) {
                lottieProgressView.playAnimation();
            } else {
                lottieProgressView.pauseAnimation();
            }
        }
    }

    /**
     * True only when an in-layout overlay was found and is visible; the activity fallback is not
     * reflected here.
     */
    public boolean bShowLoadingView() {
        return customProgress != null && customProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoading() {
        if (customProgress != null) {
            customProgress.setVisibility(View.GONE);
            playOrPauseProgressAnimation(false);
        } else {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideProgressView();
            }
        }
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
