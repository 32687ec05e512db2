/*
 * Collects a product search term inside a store sourcing flow. It keeps the caller's tab list,
 * selected tab, chosen category and source-similar flag, and passes them on to
 * SourcingStoreSearchResultActivity. The launching screen must supply a category and a non-empty
 * tab array longer than the current tab index, or this screen closes at once. The tab strip only
 * updates tabCurrent, which goSearch reads when it starts the result screen. A 4097 result from
 * that screen closes this one as well.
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
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SourcingStoreSearchActivity extends BaseCenterActivity {

    /**
     * Extra keys; goSearch reuses the same keys to hand the values on to the result screen.
     */
    public static final String START_INTENT_TAB_ARRAY = "START_INTENT_TAB_ARRAY";
    public static final String START_INTENT_TAB_CURRENT = "START_INTENT_TAB_CURRENT";
    public static final String START_INTENT_SELECT_CATEGORY = "START_INTENT_SELECT_CATEGORY";
    public static final String START_INTENT_SEARCH_CONTENT = "START_INTENT_SEARCH_CONTENT";
    public static final String START_INTENT_SOURCE_SIMILAR = "START_INTENT_SOURCE_SIMILAR";


    TextView searchView;
    View clearTextImageView;
    EditText searchInputView;
    TabLayout tabLayout;

    private String[] tabArray;
    private int tabCurrent;
    /**
     * The initial 1 is overwritten in initEventAndData by the START_INTENT_SOURCE_SIMILAR extra.
     */
    private int isSourceSimilar = 1;
    private AddStoreSourcingCategoryPojo.DataBean mineSelectCategory;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_search_store;
    }

    @Override
    protected void initEventAndData() {
        // The back view is hidden; this screen is left through onBack or through a 4097 result.
        findViewById(R.id.backView).setVisibility(View.GONE);
        fixStatusBarHeight();

        tabArray = getIntent().getStringArrayExtra(START_INTENT_TAB_ARRAY);
        tabCurrent = getIntent().getIntExtra(START_INTENT_TAB_CURRENT, 0);
        // Checked just below; a missing category ends the screen.
        mineSelectCategory = (AddStoreSourcingCategoryPojo.DataBean) getIntent().getSerializableExtra(START_INTENT_SELECT_CATEGORY);
        isSourceSimilar = (Integer) getIntent().getSerializableExtra(START_INTENT_SOURCE_SIMILAR);
        if (mineSelectCategory == null) {
            finish();
            return;
        }
        // tabCurrent + 1 > length means the index is past the last tab. With 4 tabs, an index of 4
        // finishes the screen while an index of 3 is kept.
        if (tabArray == null || tabArray.length == 0 || tabCurrent + 1 > tabArray.length) {
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        clearTextImageView.setVisibility(View.INVISIBLE);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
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
                if (TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                    clearTextImageView.setVisibility(View.INVISIBLE);
                } else {
                    clearTextImageView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The listener only records the index; switching tabs on this screen starts no search.
        TabViewHelper.getInstance(tabLayout)
                .setTabString(tabArray)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int selectTableItem) {
                        tabCurrent = selectTableItem;
                    }
                }).build();

        // Posted to the tab layout's queue so that it runs after this setup has finished and the
        // tabs from build exist, not during initViews.
        this.tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = 0;
                // Sums the widths of tabs 0 through tabCurrent - 2. With tabCurrent 3 it adds tabs
                // 0 and 1; with 0 or 1 the sum stays 0 and the strip stays at its start.
                for (int i = 0; i < tabCurrent - 1; i++) {
                    width += tabLayout.getTabAt(i).getCustomView().getWidth();
                }
                // Selects the passed-in tab, then scrolls the strip horizontally by the summed
                // width.
                tabLayout.getTabAt(tabCurrent).select();
                tabLayout.smoothScrollTo(width, 0);
            }
        }, 0);
    }


    public void clearInputText() {
        searchInputView.setText("");
    }

    public void onBack() {
        finish();
    }

    /**
     * Runs the same search as the keyboard search action.
     */
    public void onExecute() {
        goSearch();
    }

    private void goSearch() {
        // The text is trimmed before the check, so input made only of spaces shows the warning
        // toast instead of searching.
        String content = searchInputView.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            Intent intent = new Intent(SourcingStoreSearchActivity.this, SourcingStoreSearchResultActivity.class);
            intent.putExtra(START_INTENT_SEARCH_CONTENT, content);
            // The tab index sent is the one selected at the moment of the search, which can differ
            // from the index this screen was started with.
            intent.putExtra(START_INTENT_TAB_CURRENT, tabCurrent);
            intent.putExtra(START_INTENT_SELECT_CATEGORY, mineSelectCategory);
            intent.putExtra(START_INTENT_SOURCE_SIMILAR, isSourceSimilar);
            startActivityForResult(intent, 0x1186);
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_content_cannot_be_empty));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code matters: 4097 closes this screen, and any other result leaves the
        // user here to edit the term.
        if (resultCode == 4097) {
            finish();
        }
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Registers the product-name hint and the search label for runtime translation by view id,
        // string resource and language code.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.searchInputView, R.string.hint_please_input_product_name, null, LanguageCodeConstants.hint_please_input_product_name),
                mMLHelper.getMLP(R.id.searchView, R.string.label_search, LanguageCodeConstants.label_search)
        );
    }
}
