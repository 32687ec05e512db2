/*
 * Shows the activity_comon_demo layout as the DemoContract view for DemoPresenter. Setup passes
 * from initEventAndData to initViews, which, like showToast, has an empty body.
 */
package moudle.cj.common.ui;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.mvp.contract.DemoContract;
import moudle.cj.common.mvp.presenter.DemoPresenter;

public class DemoActivity extends BaseActivity<DemoPresenter> implements DemoContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_comon_demo;
    }

    @Override
    protected void initEventAndData() {
        initViews();
    }

    private void initViews() {

    }

    @Override
    public void showToast() {
    }


}
