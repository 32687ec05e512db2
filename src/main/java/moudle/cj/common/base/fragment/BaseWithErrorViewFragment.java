/*
 * Gives a fragment an error page that replaces its normal content. initEventAndData finds
 * normalContentView, inflates the error layout into the same parent and wires its reload button;
 * after that, showNormal and showError switch between the two views. currentState records which
 * view shows, and the switch methods read it before changing it, so hideCurrentView hides the
 * right one.
 */
package moudle.cj.common.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.base.mvp.presenter.BasePresenter;

/**
 * Fragment with a normal view (normalContentView in its layout) and an error view inflated beside
 * it; currentState says which of them shows: 0 normal, 2 error.
 */
public abstract class BaseWithErrorViewFragment<T extends BasePresenter> extends BaseFragment<T> {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_ERROR = 2;

    protected View mErrorView;
    private View normalView;
    protected int currentState = STATE_NORMAL;

    @Override
    protected void initEventAndData() {
        // With no view yet, both view fields stay null, and showNormal and showError then do
        // nothing.
        if (getView() == null) {
            return;
        }
        normalView = getView().findViewById(R.id.normalContentView);
        if (normalView == null) {
            throw new IllegalStateException("The subclass of BaseWithErrorViewFragment must contain a View named 'normalContentView'.");
        }
        if (!(normalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("normalContentView's ParentView should be a ViewGroup.");
        }
        ViewGroup parent = (ViewGroup) normalView.getParent();
        // The error layout is attached to normalContentView's own parent, so the two views share
        // one container and can stand in for each other.
        View.inflate(getContext(), R.layout.error_view, parent);
        mErrorView = parent.findViewById(R.id.error_group);
        TextView reloadView = mErrorView.findViewById(R.id.error_reload_tv);
        // Reload first restores the normal view, then asks the subclass to fetch again.
        reloadView.setOnClickListener(view -> {
            showNormal();
            reload();
        });
        mErrorView.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
        currentState = STATE_NORMAL;
    }

    /**
     * Hides whichever of the normal and error views is showing.
     */
    protected void hideCurrentView() {
        if (currentState == STATE_ERROR) {
            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
        } else if (normalView != null) {
            normalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNormal() {
        // Nothing to do when already normal, or when called before the views were wired.
        if (currentState == STATE_NORMAL || normalView == null) {
            return;
        }
        // hideCurrentView reads the old state to pick the view to hide, so currentState changes
        // only after it.
        hideCurrentView();
        currentState = STATE_NORMAL;
        normalView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        if (currentState == STATE_ERROR || mErrorView == null) {
            return;
        }
        hideCurrentView();
        currentState = STATE_ERROR;
        mErrorView.setVisibility(View.VISIBLE);
    }
}
