/*
 * Shows the import-sync screen as a window 90% of the screen wide that slides in from the bottom.
 * The start button asks the presenter to sync orders and shows the progress frame. The contract
 * callbacks updateStatus, onSyncFailed and onSyncComplete then drive the four phase icons and the
 * buttons. The shared status string decides whether closing needs a confirmation dialog. The
 * refresh button, shown after completion, returns RESULT_OK to the caller.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportSyncContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportSyncAppPresenter;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;

public class OrderImportSyncActivity extends BaseActivity<OrderImportSyncAppPresenter> implements OrderImportSyncContract.View {
    TextView tv_order_import_sync_phase_1, tv_order_import_sync_phase_2, tv_order_import_sync_phase_3, tv_order_import_sync_phase_4;
    TextView btn_refresh;
    TextView btn_start;
    View fl_sync, spaceView;
    /**
     * Only "0" and "5" let the screen close without a prompt; "1" is set on start, and "2" to "5"
     * mark how many phases carry the second icon.
     */
    String status = "0";//根据不同状态 显示不同图标
    Drawable[] drawables;

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_sync;
    }

    /**
     * The order matters: updateStatus puts index 1 on the phases reached so far and index 0 on the
     * rest.
     */
    int[] icons = {R.mipmap.ic_order_import_sync_1, R.mipmap.ic_order_import_sync_0};

    /**
     * Field initializers run before the constructor body, so icons is already filled when its
     * length sizes the array.
     */
    public OrderImportSyncActivity() {
        drawables = new Drawable[icons.length];
    }

    @Override
    protected void initEventAndData() {
        // The window is narrowed, animated and kept open on outside touches before the views are
        // bound.
        getWindow().setWindowAnimations(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);//设置窗口弹出动画
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a window 972 px wide.
        layoutParams.width = (int) (DpPxUtils.getScreenW(this) * 0.9f);
        getWindow().setAttributes(layoutParams);
        setFinishOnTouchOutside(false);

        // setCompoundDrawables draws with each drawable's own bounds, so every icon gets a fixed
        // 12 dp square here; without it the icons would have no size.
        for (int i = 0; i < icons.length; i++) {
            drawables[i] = getResources().getDrawable(icons[i]);
            drawables[i].setBounds(new Rect(0, 0, DpPxUtils.dip2px(this, 12), DpPxUtils.dip2px(this, 12)));
        }
        // This must come after the drawables are loaded, because initView ends with updateStatus,
        // which reads them.
        initView();
    }

    private void initView() {
        spaceView = findViewById(R.id.spaceView);
        tv_order_import_sync_phase_1 = findViewById(R.id.tv_order_import_sync_phase_1);
        tv_order_import_sync_phase_2 = findViewById(R.id.tv_order_import_sync_phase_2);
        tv_order_import_sync_phase_3 = findViewById(R.id.tv_order_import_sync_phase_3);
        tv_order_import_sync_phase_4 = findViewById(R.id.tv_order_import_sync_phase_4);

        btn_refresh = findViewById(R.id.btn_refresh);
        btn_refresh.setOnClickListener(this::onRefreshClick);
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this::onStartClick);
        fl_sync = findViewById(R.id.fl_sync);

        findViewById(R.id.ib_close).setOnClickListener(this::onCloseClick);

        // Starts with every phase on the first icon and the status at "0".
        updateStatus("0");

    }

    /**
     * The caller receives RESULT_OK under requestCode only when the user leaves through the
     * refresh button.
     */
    public static void startInstance(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderImportSyncActivity.class), requestCode);
    }

    /**
     * For example, status "3" gives phases 1 and 2 drawables[1] and phases 3 and 4 drawables[0];
     * "5" gives all four drawables[1].
     */
    @Override
    public void updateStatus(String status) {
        this.status = status;
        switch (status) {
            case "2":
                tv_order_import_sync_phase_1.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_2.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_3.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_4.setCompoundDrawables(drawables[0], null, null, null);
                break;
            case "3":
                tv_order_import_sync_phase_1.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_2.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_3.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_4.setCompoundDrawables(drawables[0], null, null, null);
                break;
            case "4":
                tv_order_import_sync_phase_1.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_2.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_3.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_4.setCompoundDrawables(drawables[0], null, null, null);
                break;
            case "5":
                tv_order_import_sync_phase_1.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_2.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_3.setCompoundDrawables(drawables[1], null, null, null);
                tv_order_import_sync_phase_4.setCompoundDrawables(drawables[1], null, null, null);
                break;
            // Covers "0", "1" and any unknown value, so all phases fall back to drawables[0].
            default:
                tv_order_import_sync_phase_1.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_2.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_3.setCompoundDrawables(drawables[0], null, null, null);
                tv_order_import_sync_phase_4.setCompoundDrawables(drawables[0], null, null, null);
                break;
        }
    }

    /**
     * Brings back the start button so the user can try again; the phase icons keep their last
     * state.
     */
    @Override
    public void onSyncFailed() {
        btn_start.setVisibility(View.VISIBLE);
        btn_refresh.setVisibility(View.GONE);
        fl_sync.setVisibility(View.GONE);
        // Resetting to "0" lets close and back finish without the confirmation dialog.
        status = "0";
    }

    @Override
    public void onSyncComplete() {
        fl_sync.setVisibility(View.GONE);
        btn_start.setVisibility(View.GONE);
        btn_refresh.setVisibility(View.VISIBLE);
        // Only the field changes here, not the icons, so close and back now finish directly.
        status = "5";
    }

    /**
     * The sync request goes out first, then the start button hides so it cannot be pressed again
     * while the frame is visible.
     */
    public void onStartClick(View view) {
        mPresenter.syncOrder();
        fl_sync.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.GONE);
        btn_refresh.setVisibility(View.GONE);
        updateStatus("1");
        status = "1";
    }

    /**
     * Back goes through the same status check as the close button.
     */
    @Override
    public void onBackPressed() {
        onCloseClick();
    }

    public void onCloseClick(View view) {
        onCloseClick();
    }

    /**
     * While a sync is in progress, "1" to "4", a dialog asks first, and only its confirm button
     * finishes the activity.
     */
    public void onCloseClick() {
        if ("0".equals(status) || "5".equals(status)) {//未开始同步或已经同步完成,关闭界面
            finish();
            return;
        }

        new NormalRemindDialog(this)
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }
                })
                .initDialog(getString(R.string.label_are_you_sure_to_stop_syncing_latest_orders))
                .show();
    }

    /**
     * Reports RESULT_OK so the activity that started this screen can reload its data.
     */
    public void onRefreshClick(View view) {
        setResult(RESULT_OK);
        finish();
    }

}
