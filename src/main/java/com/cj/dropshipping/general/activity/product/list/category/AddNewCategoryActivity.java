/*
 * Collects a category name typed by the user and hands it back to whichever screen is listening.
 * It does this by posting a sticky AddNewCategoryEvent on the default EventBus and then closing.
 * The helper wraps the input field and its clear button, and the save action in the title bar acts
 * only on non-empty text.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AddNewCategoryActivity extends BaseCenterActivity {
    @BindView(R.id.categoryInputView)
    EditText categoryInputView;
    @BindView(R.id.clearInputView)
    ImageView clearInputView;
    @BindView(R.id.enterView)
    TextView enterView;


    private ClearEditTextHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_product_add_category;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_category));
        // The helper must exist before onSave runs, because onSave reads the typed text through it
        // rather than from the EditText.
        helper = ClearEditTextHelper.getInstance(categoryInputView, clearInputView).init();
        enterView.setVisibility(View.VISIBLE);
        enterView.setText(getString(R.string.label_save));
    }

    @OnClick(R.id.enterView)
    public void onSave() {
        String stringLabel = helper.getStringLabel();
        // Empty input is ignored and the screen stays open. Because the event is sticky, a
        // subscriber registered after this screen closes still receives it.
        if (!TextUtils.isEmpty(stringLabel)) {
            AddNewCategoryEvent event = new AddNewCategoryEvent();
            event.setCategoryName(stringLabel);
            EventBus.getDefault().postSticky(event);
            finish();
        }
    }

    public static void startActivityInstance(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, AddNewCategoryActivity.class));
    }

    /**
     * Carries only the typed name and is delivered on the bus by its type.
     */
    public static class AddNewCategoryEvent {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
