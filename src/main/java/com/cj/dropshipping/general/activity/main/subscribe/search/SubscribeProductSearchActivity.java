/*
 * Collects a search text and opens one of two result screens, chosen by the START_ACTIVITY_INTENT
 * extra that is stored in aim. When aim equals START_ACTIVITY_AIM_SUBSCRIBE_PUSH_LIST, the push
 * list results open. Otherwise the product results open, and the same extra is forwarded as the
 * push id. The button and the keyboard search action both run goSearch, and empty input only shows
 * a warning toast. A result screen that returns result code 4097 closes this screen as well.
 */
package com.cj.dropshipping.general.activity.main.subscribe.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cj.dropshipping.R;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class SubscribeProductSearchActivity extends BaseCenterActivity {
    /**
     * Value of the START_ACTIVITY_INTENT extra that selects the push list search instead of the
     * product search.
     */
    public static final String START_ACTIVITY_AIM_SUBSCRIBE_PUSH_LIST = "START_ACTIVITY_AIM_SUBSCRIBE_PUSH_LIST";

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_search;
    }

    View normalSearchLayout;


    @Override
    protected void initEventAndData() {
        initViews();

        aim = getIntent().getStringExtra(START_ACTIVITY_INTENT);
    }

    private void initViews() {
        normalSearchLayout = findViewById(R.id.normalSearchLayout);
        View searchView = findViewById(R.id.searchView);
        View backView = findViewById(R.id.backView);
        searchView.setOnClickListener(view -> onExecute());
        backView.setOnClickListener(view -> onBack());

        clearEditTextHelper = ClearEditTextHelper.getInstance(normalSearchLayout).init();
        // Returning false lets the editor go on with its default handling after goSearch.
        clearEditTextHelper.getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
    }

    private ClearEditTextHelper clearEditTextHelper;

    public void onExecute() {
        goSearch();
    }

    private void goSearch() {
        String inputContent = clearEditTextHelper.getStringLabel();
        if (!TextUtils.isEmpty(inputContent)) {
            // Calling equals on the constant means a missing extra (null aim) falls through to the
            // product branch.
            if (START_ACTIVITY_AIM_SUBSCRIBE_PUSH_LIST.equals(aim)) {
                // onActivityResult checks only the result code, never this request code.
                startActivityForResult(new Intent(SubscribeProductSearchActivity.this, SubscribePushListSearchResultActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, inputContent), 4486);
            } else {
                // In this branch the same extra holds a push id, which the product result screen
                // reads under START_ACTIVITY_INTENT_PUSH_ID.
                String pushId = getIntent().getStringExtra(START_ACTIVITY_INTENT);

                startActivityForResult(new Intent(SubscribeProductSearchActivity.this, SubscribeProductSearchResultActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, inputContent)
                        .putExtra(SubscribeProductSearchResultActivity.START_ACTIVITY_INTENT_PUSH_ID, pushId), 4486);
            }
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_content_cannot_be_empty));
        }
    }


    private String aim;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result screens set 4097 from their back button, so back closes this screen too.
        // Tapping their search text finishes them without it and leaves this screen open to edit
        // the query.
        if (resultCode == 4097) {
            finish();
        }
    }

    public void onBack() {
        finish();
    }
}
