/*
 * Connects the product-list publishing screen to its layout. The constructor finds about forty
 * required views under the root, assigns them to the activity's fields, and attaches thirteen
 * click listeners that call the activity's handlers. Each listener's view is also kept in a
 * private field, because unbind() must detach it after it nulls the activity's fields. unbind()
 * can succeed only once, and it relies on the constructor having set every holder. The
 * one-argument constructor searches the decor view, so it must run after the activity has set its
 * content view.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cj.dropshipping.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * Each of the thirteen ...ClickView fields holds a view that received a listener, so unbind()
   * can remove it. For the warehouse, store, category, Shopify collection and submit layouts,
   * these fields are the only references, because the activity has no field for them.
   */
  private View translateSelectClickView;

  private View specialClickView;

  private View extraInfoClickView;

  private View stationClickView;

  private View selectMoneyTypeClickView;

  private View stockClickView;

  private View preSaleClickView;

  private View publishMethodClickView;

  private View selectWareHouseClickView;

  private View selectStoreClickView;

  private View selectCategoryClickView;

  private View shopifyCollectionClickView;

  private View submitClickView;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so each view is
    // looked up once.
    View view;
    // Every required lookup throws IllegalStateException, naming the quoted field or method, if
    // its id is missing or the view has the wrong type. The activity then never receives a partial
    // binding because the error propagates out of the constructor.
    target.normalContentView = Utils.findRequiredViewAsType(source, R.id.normalContentView, "field 'normalContentView'", RelativeLayout.class);
    target.selectStoreView = Utils.findRequiredViewAsType(source, R.id.selectStoreView, "field 'selectStoreView'", TextView.class);
    target.selectCategoryView = Utils.findRequiredViewAsType(source, R.id.selectCategoryView, "field 'selectCategoryView'", TextView.class);
    // Stored as a plain View without a cast; the field and the listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.translateSelectLayout, "field 'translateSelectLayout' and method 'onSelectTranslate'");
    target.translateSelectLayout = view;
    translateSelectClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any bound
    // click, further clicks on any of these views are ignored until the re-enable task posted to
    // the main thread runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectTranslate();
      }
    });
    target.translateSelectLabelView = Utils.findRequiredViewAsType(source, R.id.translateSelectLabelView, "field 'translateSelectLabelView'", TextView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    // The store-specific input sections (Lazada, eBay, Shopify, Shopee) are bound as plain Views
    // with no listener, so the activity can only show, hide or position them.
    target.lazadaInputLayout = Utils.findRequiredView(source, R.id.lazadaInputLayout, "field 'lazadaInputLayout'");
    view = Utils.findRequiredView(source, R.id.specialLayout, "field 'specialLayout' and method 'onSpecialOptionInput'");
    target.specialLayout = view;
    specialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialOptionInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.extraInfoLayout, "field 'extraInfoLayout' and method 'onExtraInfoInput'");
    target.extraInfoLayout = view;
    extraInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtraInfoInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.stationLayout, "field 'stationLayout' and method 'onSelectStation'");
    target.stationLayout = view;
    stationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectStation();
      }
    });
    target.ebayLimitLayout = Utils.findRequiredView(source, R.id.ebayLimitLayout, "field 'ebayLimitLayout'");
    target.ebayTotalEditLayout = Utils.findRequiredView(source, R.id.ebayTotalEditLayout, "field 'ebayTotalEditLayout'");
    // The five bulk-change inputs are required to be EditText; a layout that uses another widget
    // type for any of these ids fails at bind time.
    target.totalBulkPriceChangeInputView = Utils.findRequiredViewAsType(source, R.id.totalBulkPriceChangeInputView, "field 'totalBulkPriceChangeInputView'", EditText.class);
    target.bulkWeightChangeInputView = Utils.findRequiredViewAsType(source, R.id.bulkWeightChangeInputView, "field 'bulkWeightChangeInputView'", EditText.class);
    target.bulkWidthChangeInputView = Utils.findRequiredViewAsType(source, R.id.bulkWidthChangeInputView, "field 'bulkWidthChangeInputView'", EditText.class);
    target.bulkHeightChangeInputView = Utils.findRequiredViewAsType(source, R.id.bulkHeightChangeInputView, "field 'bulkHeightChangeInputView'", EditText.class);
    target.bulkLengthChangeInputView = Utils.findRequiredViewAsType(source, R.id.bulkLengthChangeInputView, "field 'bulkLengthChangeInputView'", EditText.class);
    // Found once as a View so that the same object serves as the listener holder and, after the
    // TextView cast, as the activity's field.
    view = Utils.findRequiredView(source, R.id.selectMoneyTypeView, "field 'selectMoneyTypeView' and method 'onSelectMoneyType'");
    target.selectMoneyTypeView = Utils.castView(view, R.id.selectMoneyTypeView, "field 'selectMoneyTypeView'", TextView.class);
    selectMoneyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectMoneyType();
      }
    });
    target.lazadaRateUSDView = Utils.findRequiredViewAsType(source, R.id.lazadaRateUSDView, "field 'lazadaRateUSDView'", TextView.class);
    target.totalMoneyTypeLabelView = Utils.findRequiredViewAsType(source, R.id.totalMoneyTypeLabelView, "field 'totalMoneyTypeLabelView'", TextView.class);
    target.specialLabelView = Utils.findRequiredViewAsType(source, R.id.specialLabelView, "field 'specialLabelView'", TextView.class);
    target.shopifyInputLayout = Utils.findRequiredView(source, R.id.shopifyInputLayout, "field 'shopifyInputLayout'");
    target.shopifySelectCollectionView = Utils.findRequiredViewAsType(source, R.id.shopifySelectCollectionView, "field 'shopifySelectCollectionView'", TextView.class);
    target.shopeeTitleRemindLayout = Utils.findRequiredView(source, R.id.shopeeTitleRemindLayout, "field 'shopeeTitleRemindLayout'");
    target.shopifyTitleRemindLayout = Utils.findRequiredView(source, R.id.shopifyTitleRemindLayout, "field 'shopifyTitleRemindLayout'");
    target.shopeeInputLayout = Utils.findRequiredView(source, R.id.shopeeInputLayout, "field 'shopeeInputLayout'");
    // The stock and pre-sale layouts both route to onPickSaleType and pass the clicked view p0. It
    // is the only handler here that takes an argument.
    view = Utils.findRequiredView(source, R.id.stockLayout, "field 'stockLayout' and method 'onPickSaleType'");
    target.stockLayout = view;
    stockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickSaleType(p0);
      }
    });
    // A second listener for the same handler; if either layout id is missing from the layout,
    // binding fails even though the other is present.
    view = Utils.findRequiredView(source, R.id.preSaleLayout, "field 'preSaleLayout' and method 'onPickSaleType'");
    target.preSaleLayout = view;
    preSaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickSaleType(p0);
      }
    });
    target.totalInvenInputView = Utils.findRequiredViewAsType(source, R.id.totalInvenInputView, "field 'totalInvenInputView'", EditText.class);
    // A NestedScrollView from androidx; the cast fails if the layout uses a framework ScrollView
    // under this id.
    target.totalScrollView = Utils.findRequiredViewAsType(source, R.id.totalScrollView, "field 'totalScrollView'", NestedScrollView.class);
    target.keyBoardAboveView = Utils.findRequiredView(source, R.id.keyBoardAboveView, "field 'keyBoardAboveView'");
    target.selectWareHouseView = Utils.findRequiredViewAsType(source, R.id.selectWareHouseView, "field 'selectWareHouseView'", TextView.class);
    target.storeLocateLayout = Utils.findRequiredView(source, R.id.storeLocateLayout, "field 'storeLocateLayout'");
    target.storeLocateView = Utils.findRequiredViewAsType(source, R.id.storeLocateView, "field 'storeLocateView'", TextView.class);
    target.shadeSelectWareHouseLayoutView = Utils.findRequiredView(source, R.id.shadeSelectWareHouseLayoutView, "field 'shadeSelectWareHouseLayoutView'");
    target.stationView = Utils.findRequiredViewAsType(source, R.id.stationView, "field 'stationView'", TextView.class);
    target.extraInfoLabelView = Utils.findRequiredViewAsType(source, R.id.extraInfoLabelView, "field 'extraInfoLabelView'", TextView.class);
    target.shopifyChargeTaxCheckBox = Utils.findRequiredViewAsType(source, R.id.shopifyChargeTaxCheckBox, "field 'shopifyChargeTaxCheckBox'", CheckBox.class);
    target.publishMethodUnderLineView = Utils.findRequiredView(source, R.id.publishMethodUnderLineView, "field 'publishMethodUnderLineView'");
    target.selectPublishMethodView = Utils.findRequiredViewAsType(source, R.id.selectPublishMethodView, "field 'selectPublishMethodView'", TextView.class);
    // Same field-plus-listener pattern as above; the field is stored uncast as a View.
    view = Utils.findRequiredView(source, R.id.publishMethodLayout, "field 'publishMethodLayout' and method 'onSelectPublishMethod'");
    target.publishMethodLayout = view;
    publishMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPublishMethod();
      }
    });
    target.specialTitleView = Utils.findRequiredViewAsType(source, R.id.specialTitleView, "field 'specialTitleView'", TextView.class);
    target.stockImageView = Utils.findRequiredViewAsType(source, R.id.stockImageView, "field 'stockImageView'", ImageView.class);
    target.preSaleImageView = Utils.findRequiredViewAsType(source, R.id.preSaleImageView, "field 'preSaleImageView'", ImageView.class);
    // The remaining five clickable layouts are looked up with a message that names only the
    // method, because the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.selectWareHouseLayout, "method 'onSelectWareHouse'");
    selectWareHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWareHouse();
      }
    });
    // The handler name ogSelectStore is used exactly as the activity declares it; renaming it on
    // one side alone breaks compilation here.
    view = Utils.findRequiredView(source, R.id.selectStoreLayout, "method 'ogSelectStore'");
    selectStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ogSelectStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectCategoryLayout, "method 'goSelectCategory'");
    selectCategoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopifyCollectionLayout, "method 'goSelectShopifyCollection'");
    shopifyCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectShopifyCollection();
      }
    });
    // Submit is bound last; as with the others, a missing id stops binding with an exception
    // before this listener is set.
    view = Utils.findRequiredView(source, R.id.submitView, "method 'onSubmit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    // Throws on a second call; target is cleared before anything else so the activity's fields are
    // not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the activity is nulled, which releases the
    // activity's references to these views.
    target.normalContentView = null;
    target.selectStoreView = null;
    target.selectCategoryView = null;
    target.translateSelectLayout = null;
    target.translateSelectLabelView = null;
    target.productRecyclerView = null;
    target.lazadaInputLayout = null;
    target.specialLayout = null;
    target.extraInfoLayout = null;
    target.stationLayout = null;
    target.ebayLimitLayout = null;
    target.ebayTotalEditLayout = null;
    target.totalBulkPriceChangeInputView = null;
    target.bulkWeightChangeInputView = null;
    target.bulkWidthChangeInputView = null;
    target.bulkHeightChangeInputView = null;
    target.bulkLengthChangeInputView = null;
    target.selectMoneyTypeView = null;
    target.lazadaRateUSDView = null;
    target.totalMoneyTypeLabelView = null;
    target.specialLabelView = null;
    target.shopifyInputLayout = null;
    target.shopifySelectCollectionView = null;
    target.shopeeTitleRemindLayout = null;
    target.shopifyTitleRemindLayout = null;
    target.shopeeInputLayout = null;
    target.stockLayout = null;
    target.preSaleLayout = null;
    target.totalInvenInputView = null;
    target.totalScrollView = null;
    target.keyBoardAboveView = null;
    target.selectWareHouseView = null;
    target.storeLocateLayout = null;
    target.storeLocateView = null;
    target.shadeSelectWareHouseLayoutView = null;
    target.stationView = null;
    target.extraInfoLabelView = null;
    target.shopifyChargeTaxCheckBox = null;
    target.publishMethodUnderLineView = null;
    target.selectPublishMethodView = null;
    target.publishMethodLayout = null;
    target.specialTitleView = null;
    target.stockImageView = null;
    target.preSaleImageView = null;

    // Each listener is detached before its holder is nulled. If this is skipped, the views keep
    // the anonymous listeners, and through them the captured activity, alive.
    translateSelectClickView.setOnClickListener(null);
    translateSelectClickView = null;
    specialClickView.setOnClickListener(null);
    specialClickView = null;
    extraInfoClickView.setOnClickListener(null);
    extraInfoClickView = null;
    stationClickView.setOnClickListener(null);
    stationClickView = null;
    selectMoneyTypeClickView.setOnClickListener(null);
    selectMoneyTypeClickView = null;
    stockClickView.setOnClickListener(null);
    stockClickView = null;
    preSaleClickView.setOnClickListener(null);
    preSaleClickView = null;
    publishMethodClickView.setOnClickListener(null);
    publishMethodClickView = null;
    selectWareHouseClickView.setOnClickListener(null);
    selectWareHouseClickView = null;
    selectStoreClickView.setOnClickListener(null);
    selectStoreClickView = null;
    selectCategoryClickView.setOnClickListener(null);
    selectCategoryClickView = null;
    shopifyCollectionClickView.setOnClickListener(null);
    shopifyCollectionClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
