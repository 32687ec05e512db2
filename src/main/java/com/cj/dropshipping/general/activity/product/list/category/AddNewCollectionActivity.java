/*
 * Asks for a collection name for one shop and creates the collection through the presenter,
 * instead of returning the text directly. The shop name arrives in the START_ACTIVITY_INTENT extra
 * set by startActivityInstance, and the screen closes at once without it. After a save with
 * non-empty text, nothing happens here until the presenter reports success through
 * addCollectionSucceedView. That method wraps the created collection in a sticky event on the
 * default EventBus and closes the screen.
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
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductShopifyAddCollectionContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductShopifyAddCollectionAppPresenter;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AddNewCollectionActivity extends BaseActivity<ProductShopifyAddCollectionAppPresenter> implements ProductShopifyAddCollectionContract.View {
    @BindView(R.id.categoryInputView)
    EditText categoryInputView;
    @BindView(R.id.clearInputView)
    ImageView clearInputView;
    @BindView(R.id.enterView)
    TextView enterView;


    private ClearEditTextHelper helper;

    private String shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_product_add_category;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_collections));
        shopName = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // A missing or empty shop name ends the screen before the helper is created, so every
        // later step depends on this check passing.
        if (TextUtils.isEmpty(shopName)) {
            finish();
            return;
        }
        helper = ClearEditTextHelper.getInstance(categoryInputView, clearInputView).init();
        enterView.setVisibility(View.VISIBLE);
        enterView.setText(getString(R.string.label_save));
    }

    @OnClick(R.id.enterView)
    public void onSave() {
        String stringLabel = helper.getStringLabel();
        if (!TextUtils.isEmpty(stringLabel)) {
            // Nothing is posted or closed here. The screen stays open until success is reported
            // through addCollectionSucceedView.
            mPresenter.addShopifyCollection(shopName, stringLabel);
        }
    }

    public static void startActivityInstance(Activity mActivity, String shopName) {
        mActivity.startActivity(new Intent(mActivity, AddNewCollectionActivity.class).putExtra(START_ACTIVITY_INTENT, shopName));
    }

    /**
     * Carries the collection object handed to addCollectionSucceedView, not just the typed name,
     * so receivers get the full result.
     */
    public static class AddNewShopifyCollectionEvent {
        private ShopifyCollectionPojo.ResultBean collection;

        public ShopifyCollectionPojo.ResultBean getCollection() {
            return collection;
        }

        public void setCollection(ShopifyCollectionPojo.ResultBean collection) {
            this.collection = collection;
        }
    }

    @Override
    public void addCollectionSucceedView(ShopifyCollectionPojo.ResultBean collection) {
        AddNewShopifyCollectionEvent event = new AddNewShopifyCollectionEvent();
        event.setCollection(collection);
        // Sticky posting lets a subscriber that registers after this screen finishes still pick up
        // the new collection.
        EventBus.getDefault().postSticky(event);
        finish();
    }
}
