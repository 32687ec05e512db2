/*
 * Collects a shipping address, warehouse, destination country and shipping method for the selected
 * cart variants, shows the goods, shipping and grand totals, and submits the order through the
 * presenter. Variant data arrives as a parcelable list in the intent, and the goods total is
 * computed once in initView. The presenter fetches a shipping quote whenever postcode, country and
 * warehouse are all set. A change to any of those three drops the held quote and resets the
 * shipping display, so the picker and totals follow the latest inputs. The chosen country comes
 * back through a sticky EventBus event, and presenter results return through the contract
 * callbacks.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LogisticsListBean;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderShipToAddressContract;
import com.cj.dropshipping.general.mvp.presenter.order.createorder.CreateOrderShipToAddressPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.ProductSkuListBean;
import com.cj.order.ui.activity.order.impt.OrderImportActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateOrderShipToAddressActivity extends BaseActivity<CreateOrderShipToAddressPresenter> implements CreateOrderShipToAddressContract.View {

    /**
     * The order is passed as a Gson JSON string under "order" and parsed back in initEventAndData,
     * so its class must stay Gson-serializable both ways.
     */
    public static void startInstance(Activity activity, int fromAddToCartType , OrderImportQueryOrderResponse.ResultBean.OrderList addToCartData) {
        activity.startActivity(new Intent(activity, CreateOrderShipToAddressActivity.class)
                .putExtra("type", fromAddToCartType)
                .putExtra("order", new Gson().toJson(addToCartData)));

    }

    RelativeLayout linearLayout;

    private View dialogView;
    private EditText et_address1;
    private EditText et_address2;
    private EditText et_city;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_postcode;
    private EditText et_province;

    private TextView amountView;
    private TextView contentView;
    private TextView totalView;
    private TextView shipingView;
    private EditText et_store_order_number;
    private TextView et_shiping_method;
    private TextView tv_country;
    /**
     * Set only by the country event; it is sent both in logistics requests and in the final update
     * call.
     */
    private String countryId;
    List<CountryBean> localCountryList;
    private List<String> method = new ArrayList<>();
    /**
     * Goods subtotal of the selected variants, before shipping; every reset of the grand total
     * shows this value again.
     */
    private BigDecimal all = BigDecimal.ZERO;
    /**
     * Shipping quote for the current postcode, country and warehouse, or null when none is held;
     * cleared whenever any of those inputs changes.
     */
    LogisticsListBean logisticsListBean;
    TextView warehouseView;
    private List<ProductStoreInventoryPojo.DataBean> warehouseList;
    private ProductStoreInventoryPojo.DataBean mineSelectWarehouse;
    private OptionsPickerView wareHousePickerView;

    private OptionsPickerView selectMethodPickerView;
    OrderImportQueryOrderResponse.ResultBean.OrderList orderList;
    int type = 0;
    /**
     * Becomes true after a successful update; it blocks a second submit and changes where the back
     * key leads.
     */
    private boolean isOk;

    /**
     * Variant list from the intent; both logistics requests and the update call take it as the
     * order's line items.
     */
    private List<ProductSkuListBean.ResultBean.VariantsBean> extra;
    NormalSingleRemindDialog normalSingleHighlightRemindDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order_ship_to_address;
    }

    @Override
    protected void initEventAndData() {
        // Registered before the views exist and unregistered in onDestroy; the subscriber is
        // sticky, so a pending country event can be delivered during this call.
        EventBus.getDefault().register(this);
        try {
            // A parse failure shows a toast and finishes, returning before the country list and
            // views are set up.
            orderList = new Gson().fromJson(getIntent().getStringExtra("order"),
                    OrderImportQueryOrderResponse.ResultBean.OrderList.class);
            // Falls back to -1 when the caller put no "type" extra.
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }

        // Country list bundled in the app assets, parsed into CountryBean objects.
        String countryStr = CommonUtils.getAssetsString(this, "country/country.json");
        localCountryList = new Gson().fromJson(countryStr, new TypeToken<List<CountryBean>>() {
        }.getType());
        // May be null or empty; initView then skips the totals and openShippingMethod returns at
        // once.
        extra = getIntent().getParcelableArrayListExtra(OrderListActivity.START_ACTIVITY_INTENT);
        initView();
    }

    private void initView() {
        setNormalTitle(getString(R.string.title_ship_to_address_below));
        tv_country = findViewById(R.id.tv_country);
        // The tag sent here is the one Event(SelectCountryEvent) matches, so the two strings must
        // stay equal.
        tv_country.setOnClickListener(view ->
                startActivity(new Intent(this, CountrySearchActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, "AIM_SHIPPING_INFO_ACTIVITY")

                ));


        et_store_order_number = findViewById(R.id.et_store_order_number);
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        et_province = findViewById(R.id.et_province);
        et_city = findViewById(R.id.et_city);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_postcode = findViewById(R.id.et_postcode);
        et_shiping_method = findViewById(R.id.et_shiping_method);

        totalView = findViewById(R.id.totalView);
        shipingView = findViewById(R.id.ShipingCostView);
        amountView = findViewById(R.id.amountView);
        findViewById(R.id.btn_manage_cart_confirm).setOnClickListener(view -> {
            createOrder();
        });
        findViewById(R.id.titleView).setOnClickListener(view->CreateOrderModifyActivity.startInstance(CreateOrderShipToAddressActivity.this));

        // Sums price times quantity over variants whose isSelected is "1". For example, price 5.5,
        // nowPrice 0, num 2 gives 11, and nowPrice 4.25, num 3 gives 12.75, for a total of 23.75.
        if (!CommonUtils.listIsEmpty(extra)) {
            all = new BigDecimal("0");
            for (ProductSkuListBean.ResultBean.VariantsBean addToCartData : extra) {
                if ("1".equals(addToCartData.getIsSelected())) {
                    // A nowPrice of 0 is taken as no current price, so the list price is used
                    // instead.
                    if (addToCartData.getNowPrice() == 0) {
                        all = all.add(BigDecimal.valueOf(addToCartData.getPrice()).multiply(BigDecimal.valueOf(addToCartData.getNum())));
                    } else {
                        all = all.add(BigDecimal.valueOf(addToCartData.getNowPrice()).multiply(BigDecimal.valueOf(addToCartData.getNum())));

                    }
                }
            }
            // FLOOR at two places truncates rather than rounds, so 23.759 is shown as 23.75.
            totalView.setText(getString(R.string.money_how, all.setScale(2, RoundingMode.FLOOR).toString()));
            amountView.setText(getString(R.string.money_how, all.setScale(2, RoundingMode.FLOOR).toString()));
        }

        et_postcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // A logistics request is only made when the postcode is not blank and both the
                // country and the warehouse are set.
                if (!b) {//失去焦点去计算运费
                    String postCode = et_postcode.getText().toString().trim();
                    if (postCode.length() > 0) {
                        if (countryId != null && mineSelectWarehouse!=null) {
                            mPresenter.getLogistics(extra, countryId, postCode, mineSelectWarehouse);
                        }
                    }
                }
            }
        });

        et_postcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With no quote held there is nothing to reset. A new quote is not requested while
                // typing; that waits for the field to lose focus.
                if (logisticsListBean == null) {
                    return;
                }
                logisticsListBean = null;
                shipingView.setText(getString(R.string.label_dollar) + "0");
                amountView.setText(getString(R.string.money_how, all.setScale(2, RoundingMode.FLOOR).toString()));
                et_shiping_method.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                et_shiping_method.setText("");
            }
        });
        contentView = findViewById(R.id.contentView);

        // Leaves for the order import screen and finishes this one.
        findViewById(R.id.confirmView).setOnClickListener(view -> {
            startActivity(new Intent(CreateOrderShipToAddressActivity.this, OrderImportActivity.class));
            CreateOrderShipToAddressActivity.this.finish();
        });
        dialogView = findViewById(R.id.dialogView);
        // Being clickable, the overlay takes the touches meant for the form beneath it once it is
        // shown.
        dialogView.setClickable(true);
    }


    /**
     * 打开运输方式
     */
    public void openShippingMethod() {
        //先隐藏输入框
        CommonUtils.hideInput(findViewById(R.id.contentAllView));
        // Moving focus to totalView makes the postcode field lose focus, which fires its focus
        // listener and may start a logistics request.
        if (et_postcode.isFocusable()) {
            //去除输入框焦点
            totalView.setFocusable(true);
            totalView.setFocusableInTouchMode(true);
            totalView.requestFocus();
        }
        // The checks run in order, and each failing one shows its own toast and stops before the
        // picker opens.
        if (CommonUtils.listIsEmpty(extra)) {
            return;
        }
        if(mineSelectWarehouse == null){
            ToastHelper.errorWithicon(getString(R.string.toast_please_select_a_warehouse));
            return;
        }
        if (tv_country.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_country));
            return;
        }
        if (et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }
        // Also reached while a request started by the focus change above has not yet returned.
        if (logisticsListBean == null || logisticsListBean.getResult() == null) {//运输方式未获取到
            ToastHelper.errorWithicon(getString(R.string.label_shipping_method_error));
            return;
        }

        if(mineSelectWarehouse ==null){
            ToastHelper.successWithicon(getString(R.string.toast_please_select_a_warehouse));
            return;
        }

        if (CommonUtils.listIsEmpty(logisticsListBean.getResult().getLogistics())) {
            ToastHelper.errorWithicon(getString(R.string.label_the_selected_country_and_postcode_does_not_match_or_no_shipping_method_to_the_country));
            return;
        }
        method.clear();
        for (LogisticsListBean.ResultBean.LogisticsBean logistics : logisticsListBean.getResult().getLogistics()) {
            method.add(logistics.getLogisticName());
        }
        // The picker is built once; later calls only refill the method list and show it again.
        if(selectMethodPickerView==null){
            selectMethodPickerView = ViewUtils.getCustomPickerView(this, linearLayout, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int i, int i1, int i2, View view) {
                    // Guards the index against the current quote's list. The grand total is the
                    // subtotal plus this method's price, e.g. 23.75 + 3.10 = 26.85, shown with
                    // FLOOR at two places.
                    if (i < logisticsListBean.getResult().getLogistics().size()) {
                        et_shiping_method.setText(logisticsListBean.getResult().getLogistics().get(i).getLogisticName());
                        shipingView.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(logisticsListBean.getResult().getLogistics().get(i).getPrice())));
                        BigDecimal add = all.add(BigDecimal.valueOf(logisticsListBean.getResult().getLogistics().get(i).getPrice()));
                        amountView.setText(getString(R.string.money_how, add.setScale(2, RoundingMode.FLOOR).toString()));
                        et_shiping_method.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_check_box_select, 0);
                    }
                }
            });
            selectMethodPickerView.setPicker(method);
        }
        selectMethodPickerView.show();
    }

    private void createOrder() {
        // Stops any submit after a success has been reported.
        if (isOk) return;
        if (et_store_order_number.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_store_order_number));
            return;
        }
        if (et_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_name));
            return;
        }
        if (et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_address1));
            return;
        }
        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_city));
            return;
        }
        if (et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_province));
            return;
        }
        if (tv_country.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_country));
            return;
        }
        if (et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }

        if (et_phone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_phone));
            return;
        }
        if (et_shiping_method.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_shiping_method));
            return;
        }

        // The shipping method is sent as the chosen method's display name, not as an index or id.
        mPresenter.update(extra,
                et_store_order_number.getText().toString().trim(),
                et_shiping_method.getText().toString().trim(),
                et_address1.getText().toString().trim(),
                et_address2.getText().toString().trim(),
                et_postcode.getText().toString().trim(),
                et_name.getText().toString().trim(),
                et_city.getText().toString().trim(),
                et_province.getText().toString().trim(),
                countryId,
                et_phone.getText().toString().trim());

    }

    @Override
    public void updateSucceed() {
        for (ProductSkuListBean.ResultBean.VariantsBean data : extra) {
            data.getNum();
        }
        // From here on the back key and the confirm overlay both go to the import screen.
        isOk = true;
        dialogView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFailed() {
        // The dialog is built on the first failure and reused on later ones.
        if(normalSingleHighlightRemindDialog==null) {
            normalSingleHighlightRemindDialog = new NormalSingleRemindDialog(this)
                    .initDialog(getString(R.string.dialog_order_creation_failed))
                    .setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
        }
        normalSingleHighlightRemindDialog.show();
    }

    @Override
    public void getLogisticsSucceed(LogisticsListBean data) {
        // Incomplete responses are ignored, leaving the held quote as it was, which after a reset
        // is null.
        if (data == null||data.getResult() == null||data.getResult().getLogistics()==null) {
            return;
        }
        logisticsListBean = data;
    }

    /**
     * 选择仓库
     */
    public void onSelectWareHouse() {
        // The result arrives in showWareHouseList.
        mPresenter.getWareHorseList();
    }

    /**
     * 仓库列表
     */
    @Override
    public void showWareHouseList(List<ProductStoreInventoryPojo.DataBean> infoData) {
        // The field is replaced on each call; the picker listener reads it when a choice is made,
        // so it always sees the latest list.
        warehouseList = infoData;
        if (wareHousePickerView == null) {
            wareHousePickerView = ViewUtils.getCustomPickerView(this, linearLayout, (option1, option2, option3, v) -> {
                // Picking the same index again returns early, so the current quote and totals are
                // kept.
                if (option1 < warehouseList.size()) {
                    //1重复选择上一个
                    if (lastSelectTypePosition == option1) {
                        return;
                    }

                    //2更新lastTypeId
                    lastSelectTypePosition = option1;

                    //3改UI文字
                    mineSelectWarehouse = warehouseList.get(option1);
                    setNoneTextLabel(warehouseView, mineSelectWarehouse.getAreaEn());
                    // A new warehouse drops the quote and resets shipping to 0 and the grand total
                    // to the subtotal, then requests again if postcode and country are set.
                    logisticsListBean = null;
                    shipingView.setText(getString(R.string.label_dollar) + "0");
                    amountView.setText(getString(R.string.money_how, all.setScale(2, RoundingMode.FLOOR).toString()));
                    et_shiping_method.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    et_shiping_method.setText("");
                    String postCode = et_postcode.getText().toString().trim();
                    if (postCode.length() > 0) {
                        if (countryId != null && mineSelectWarehouse!=null) {
                            mPresenter.getLogistics(extra, countryId, postCode, mineSelectWarehouse);
                        }
                    }
                }
            });
        }
        wareHousePickerView.setPicker(warehouseList);
        wareHousePickerView.setSelectOptions(lastSelectTypePosition);
        wareHousePickerView.show();
    }

    /**
     * -1 means no warehouse has been picked yet; it is also passed as the picker's initial
     * selection.
     */
    private int lastSelectTypePosition = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, since it updates views; being sticky, it also reaches this
     * screen when it registers after the event was posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent brandEvent) {
        if ("AIM_SHIPPING_INFO_ACTIVITY".equals(brandEvent.getAim())) {
            // Removed once handled so it is not delivered again to a later registration.
            EventBus.getDefault().removeStickyEvent(brandEvent);
            String nameEn = brandEvent.getBrand().getNameEn();
            tv_country.setText(nameEn);
            if (tv_country.getText().length() > 0) {
                tv_country.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_check_box_select, 0);
            }
            countryId = brandEvent.getBrand().getId();
            logisticsListBean = null;
            // The quote is cleared before a new request for the new country, and the shipping
            // display is reset after.
            if (et_postcode.getText().toString().trim().length() > 0 && mineSelectWarehouse !=null  ) {
                mPresenter.getLogistics(extra, brandEvent.getBrand().getId(), et_postcode.getText().toString().trim(), mineSelectWarehouse);
            }
            shipingView.setText(getString(R.string.label_dollar) + "0");
            amountView.setText(getString(R.string.money_how, all.setScale(2, RoundingMode.FLOOR).toString()));
            et_shiping_method.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            et_shiping_method.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // After a successful order, back opens the import screen rather than just closing this
            // one.
            if(isOk){
                startActivity(new Intent(CreateOrderShipToAddressActivity.this, OrderImportActivity.class));
                CreateOrderShipToAddressActivity.this.finish();
            }else {
                finish();
            }
            // Returning true consumes the back press, so the default handling below never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);//会执行按键默认操作
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
