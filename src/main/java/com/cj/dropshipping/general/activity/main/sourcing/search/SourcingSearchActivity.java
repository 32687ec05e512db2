/*
 * Collects a sourcing search term and passes it to SourcingSearchResultActivity. Typing shows or
 * hides the clear icon. The keyboard search action runs goSearch, which starts the result screen
 * for a result. When that screen reports result code 4097, onActivityResult closes this screen
 * too.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SourcingSearchActivity extends BaseCenterActivity{

    TextView searchView;
    View clearTextImageView;
    EditText searchInputView;

    @Override
    protected int getLayoutId() {
        // These window changes run each time the layout id is requested: the status bar becomes
        // transparent and the bottom padding is set from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
       return R.layout.activity_sourcing_search;
    }

    @Override
    protected void initEventAndData() {
        initViews();
    }

    private void initViews() {
        findViewById(R.id.backView).setVisibility(View.GONE);
        // The right-hand action view is relabelled as cancel, and the clear icon starts hidden
        // because the field starts empty.
        searchView.setText(getString(R.string.label_cancel));
        clearTextImageView.setVisibility(View.INVISIBLE);
        searchInputView.setHint(R.string.hint_please_enter_sourcing_name);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after goSearch.
                return false;
            }
        });

        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed first, so input made only of spaces keeps the clear icon
                // hidden.
                if (TextUtils.isEmpty(searchInputView.getText().toString().trim())){
                    clearTextImageView.setVisibility(View.INVISIBLE);
                }else {
                    clearTextImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void clearInputText() {
        // Emptying the field fires afterTextChanged, which hides the clear icon again.
        searchInputView.setText("");
    }

    public void onBack() {
        finish();
    }

    private void goSearch() {
        // The text is trimmed before both the emptiness check and the extra, so "  shoes " is sent
        // as "shoes" and "   " only shows the warning toast.
        String content = searchInputView.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            startActivityForResult(new Intent(SourcingSearchActivity.this, SourcingSearchResultActivity.class).putExtra(START_ACTIVITY_INTENT, content), 0x1186);
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_content_cannot_be_empty));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. SourcingSearchResultActivity.onBack sets 4097, so
        // backing out of the results closes this screen as well. Any other result returns the user
        // here to search again.
        if (resultCode == 4097){
            finish();
        }
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Registers the hint and the search label for runtime translation, keyed by view id,
        // string resource and language code.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.searchInputView, R.string.hint_please_enter_sourcing_name, null, LanguageCodeConstants.hint_please_enter_sourcing_name),
                mMLHelper.getMLP(R.id.searchView, R.string.label_search, LanguageCodeConstants.label_search)
        );
    }
}
