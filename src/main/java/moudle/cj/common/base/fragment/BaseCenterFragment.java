package moudle.cj.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import moudle.cj.common.app.APPController;
import moudle.cj.common.helper.MultiLanguageHelper;

/**
 * 中心化集成
 * Fragment基类
 */
public abstract class BaseCenterFragment extends Fragment {
    protected  Activity _mActivity;
    //防止双击
    private long clickTime;
    //记录是否是fragment 还是在viewpage里面
    //viewpage 里面需要设置为true
    public boolean isInnerFragment = true;
    /**
     * 多语言
     */
    protected MultiLanguageHelper mMLHelper;
    /**
     * fragment 是否加载完成
     */
    private boolean isFragmentLoadFinish = false;
    /**
     * 是否执行了方法
     */
    protected boolean isLazyLoaded;

    /**
     * 是否第一次加载
     */
    private boolean isPrepared;

    protected final int RESULT_OK = -1;
    private CompositeDisposable mCompositeDisposable;

    public BaseCenterFragment() {
    }

    //获取布局文件
    protected abstract int getLayoutId();

    //初始化views和data
    protected abstract void initEventAndData();

    /**
     * 页面显示的时候
     */
    protected void onViewResume() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. _mActivity stays null until attach.
        _mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both flags are set before lazyLoad, so a fragment that is already visible initialises
        // here. One that is still hidden waits for setUserVisibleHint(true).
        isFragmentLoadFinish = true;
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate =inflater.inflate(getLayoutId(), container, false);
        // A new container is created for each view. onDestroyView clears it, so subscriptions
        // added to it end with the view.
        mCompositeDisposable = new CompositeDisposable();
        mMLHelper = MultiLanguageHelper.getInstance(inflate);
        return inflate;
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
     * returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 是否当前页面可见
     *
     * @param isVisibleToUser true当天页面可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists. lazyLoad ignores such calls until
        // onActivityCreated has set isFragmentLoadFinish.
        lazyLoad();

        // onViewResume can run from here and again from onResume for the same appearance.
        if (isVisibleToUser && isFragmentLoadFinish) {
            onViewResume();
        }
    }

    /**
     * 方法每个视图只会运行一次
     */
    private void lazyLoad() {
        //这一行判断保证 只有当前页面可见了 并且延迟加载方法只走一次
        if (getUserVisibleHint() && isFragmentLoadFinish && !isLazyLoaded) {
            //只执行一遍代码
            initEventAndData();

            //需要设置多语言情况下
            if (APPController.getInstance().showMultiTranslateFunction()) {
                setMultiLanguage();
            }
            // Set only after initEventAndData returns. If it throws, the next visible call tries
            // again.
            isLazyLoaded = true;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        isFragmentLoadFinish = false;
        isLazyLoaded = false;
    }
    protected void setNoneTextLabel(TextView textView, String value) {
        // A null or empty value leaves the existing text in place rather than clearing it.
        if (textView == null || TextUtils.isEmpty(value)) {
            return;
        }
        textView.setText(value);
    }

    /**
     * 设置多语言
     */
    protected void setMultiLanguage() {
    }

    @Override
    public void onResume() {
        // Set before the check, so onViewResume runs on every resume while the hint is true.
        // Outside a pager the hint defaults to true.
        isFragmentLoadFinish = true;
        super.onResume();
        if (getUserVisibleHint() && isFragmentLoadFinish) {
            onViewResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the flags lets the same instance lazy-load again if it is reused. onDetach
        // repeats this reset.
        isFragmentLoadFinish = false;
        isInnerFragment = true;
        isLazyLoaded = false;
        isPrepared = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isFragmentLoadFinish = false;
        isInnerFragment = true;
        isLazyLoaded = false;
        isPrepared = false;
    }

    public boolean isLazyLoaded() {
        return isLazyLoaded;
    }

    public boolean isFragmentLoadFinish() {
        return isFragmentLoadFinish;
    }

}
