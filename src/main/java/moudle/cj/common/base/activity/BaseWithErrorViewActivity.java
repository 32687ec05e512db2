/*
 * Base activity that adds an error overlay next to the layout's normalContentView and switches
 * between the two. initEventAndData requires that view with a ViewGroup parent, inflates
 * error_view into the parent, wires its reload label to showNormal followed by reload, and starts
 * with the normal content visible. showNormal uses both views without a null check, so it relies
 * on initEventAndData having run first.
 */
package moudle.cj.common.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;

/**
 * 自定义的几个页面
 * 1.正常页面     -----------new
 * 2.错误页面     ----------new
 */

public abstract class BaseWithErrorViewActivity<T extends BasePresenter> extends BaseActivity<T> {

    private ViewGroup normalView;
    protected View mErrorView;


    @Override
    protected void initEventAndData() {
        normalView = (ViewGroup) findViewById(R.id.normalContentView);
        if (normalView == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }
        if (!(normalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }
        ViewGroup parent = (ViewGroup) normalView.getParent();
        // Inflating with the parent attaches the error layout as a sibling of the normal content.
        View.inflate(this, R.layout.error_view, parent); //inflate a error view

        mErrorView = parent.findViewById(R.id.error_group);
        TextView reload_tv = mErrorView.findViewById(R.id.error_reload_tv);

        reload_tv.setOnClickListener((view) -> {
            // The content is restored before reload so that whatever reload shows is visible.
            showNormal();
            reload();
        });

        mErrorView.setVisibility(View.GONE);

        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public abstract void reload();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showNormal() {
        normalView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }


    @Override
    public void showError() {
        // The null check lets showError be called before initEventAndData has set up the views.
        if (normalView != null && mErrorView != null) {
            normalView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
