/*
 * Collects a search term for the store page and passes it back through EventBus. The term starts
 * from the intent extra. The search button and the keyboard's search action both go through
 * goSearch. goSearch posts the trimmed text as a sticky ProductStoreSearchContentEvent and closes
 * the screen, or shows a warning toast when the text is empty. A text watcher shows the clear icon
 * only while the trimmed input is non-empty.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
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
import com.cj.dropshipping.dataCore.bean.events.ProductStoreSearchContentEvent;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 店铺页搜索
 */
public class ProductStoreSearchActivity extends BaseCenterActivity {

    EditText searchInputView;
    TextView searchView;
    View clearTextImageView;
    private String searchContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sourcing_search;
    }

    @Override
    protected void initEventAndData() {
        initViews();
        // May be null when the launcher passes no content.
        searchContent = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        searchInputView.setHint(R.string.label_search);
        setNoneTextLabel(searchInputView, searchContent);
    }

    private void initViews() {
        searchInputView = findViewById(R.id.searchInputView);
        searchView = findViewById(R.id.searchView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        searchView.setOnClickListener(view -> goSearch());
        clearTextImageView.setOnClickListener(view -> clearInputText());
        findViewById(R.id.backView).setOnClickListener(view -> onBack());
        // Hidden at the start. The watcher below shows it once real text is entered.
        clearTextImageView.setVisibility(View.INVISIBLE);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search.
                return false;
            }
        });

        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden for it.
                if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                    clearTextImageView.setVisibility(View.INVISIBLE);
                } else {
                    clearTextImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Public entry that runs the same search as the button.
     */
    public void onExecute() {
        goSearch();
    }

    /**
     * 进行搜索
     */
    private void goSearch() {
        String searchString = searchInputView.getText().toString().trim();
        if (!TextUtils.isEmpty(searchString)) {
            // Posted sticky so the store screen still receives the term if it subscribes after
            // this one finishes.
            EventBus.getDefault().postSticky(new ProductStoreSearchContentEvent(searchString));
            finish();
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_content_cannot_be_empty));
        }
    }

    public void clearInputText() {
        // Clearing the text triggers the watcher, which hides the clear icon again.
        searchInputView.setText("");
    }

    public void onBack() {
        finish();
    }

    /**
     * The content becomes the prefilled search text.
     */
    public static void startActivityInstance(Activity activity, String content) {
        Intent intent = new Intent(activity, ProductStoreSearchActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, content);
        activity.startActivity(intent);
    }
}
