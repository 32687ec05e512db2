/*
 * Shows an order's message in an editable field, prefilled from the launching intent, and either
 * lets the user change and save it or shows it read-only, depending on an integer type. The caller
 * starts it with startInstance and a request code. Saving hands the order number, text and type to
 * the presenter's update. The updateSucceed callback then returns the text as the result and
 * closes the screen. Leaving with unsaved, non-empty changes first asks for confirmation.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUpdateMessageContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportUpdateShippingMessageAppPresenter;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportDetailMessageActivity extends BaseActivity<OrderImportUpdateShippingMessageAppPresenter> implements OrderImportUpdateMessageContract.View {

    /**
     * The cap applies both to the prefilled text and to what the user types or pastes.
     */
    private static final int MAXLENTH = 280; // 允许编辑 280 个字符
    EditText et_content;
    TextView tv_save;
    /**
     * Kept as received and not truncated; the back check compares against it, so a 300-character
     * original shown as its first 280 characters counts as changed.
     */
    String original;
    String orderNum = "";
    /**
     * Types 1, 2 and 3 make the screen read-only; a missing extra becomes -1, which is editable.
     */
    int type = 0;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        // 是否需要调整statusBar的模式
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        // 是否需要调整statusBar
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The window is set up here, when the layout id is supplied, so content draws under a
        // transparent status bar.
        Window window = getWindow();
        // 取消透明状态栏FLAG
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 让布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 注册FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏的颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);

        return R.layout.activity_order_import_detail_message;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra yields null or the default rather than an exception; any exception only
        // prints a trace, and initView still runs.
        try {
            original = getIntent().getStringExtra("msg");
            orderNum = getIntent().getStringExtra("orderNum");
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        et_content = findViewById(R.id.et_content);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this::onSaveClick);

        setNormalTitle(getString(moudle.cj.common.R.string.label_message));
        View backView = findViewById(R.id.backView);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressedSupport();
                }
            });
        }
        // For example, a 300-character message shows characters 0 to 279, while a 100-character
        // one shows in full; null or empty leaves the field blank.
        if (!TextUtils.isEmpty(original)) {
            et_content.setText(original.substring(0, original.length() <= MAXLENTH ? original.length() : MAXLENTH));
        }

        // Read-only types get no length watcher and no save button, so update can never be called
        // from this screen.
        if (type == 1 || type == 2 || type == 3) {
            et_content.setEnabled(false);
            tv_save.setVisibility(View.GONE);
        } else {
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Pasting that grows the text to 290 characters resets it to the first 280 and
                    // shows a toast. The setText call fires this watcher again, but the length is
                    // then 280, so it does not repeat.
                    if (s.length() > MAXLENTH) {
                        et_content.setText(s.subSequence(0, MAXLENTH));
                        ToastHelper.normalRectBg(getString(R.string.label_the_message_exceeds_the_word_count));
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Confirmation is needed only for non-empty text that differs from the original; clearing
        // the field completely exits without asking.
        if (et_content.getText().length() > 0 && !TextUtils.equals(original, et_content.getText().toString())) {
            new NormalRemindDialog(this).initDialog(getString(R.string.forum_hint_exit_answer))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            // Calls the superclass handler directly, because calling this override
                            // again would reopen the dialog.
                            OrderImportDetailMessageActivity.super.onBackPressedSupport();
                        }
                    }).show();
        } else {
            super.onBackPressedSupport();
        }
    }

    public void onSaveClick(View view) {
        // The presenter reports success through updateSucceed; no other result path is shown here.
        mPresenter.update(orderNum,et_content.getText().toString(),type);
    }

    @Override
    public void updateSucceed() {
        // Returns the edited text under the same "msg" key used for input, so the caller can read
        // it back.
        setResult(RESULT_OK,new Intent().putExtra("msg",et_content.getText().toString()));
        finish();
    }

    public static void startInstance(Activity activity, int requestCode, String orderNum,String msg, int type) {
        activity.startActivityForResult(new Intent(activity, OrderImportDetailMessageActivity.class)
                .putExtra("type", type)
                .putExtra("orderNum", orderNum)
                .putExtra("msg", msg), requestCode);
    }
}
