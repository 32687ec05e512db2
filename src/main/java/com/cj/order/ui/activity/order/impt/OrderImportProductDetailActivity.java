/*
 * Shows one imported order line item as two columns, the store's figures and CJ's figures, decoded
 * from JSON extras. It lets the user edit the SKU, open the POD screen or inspect a missing-SKU
 * state. initEventAndData parses the order, product and type, then initView binds every view from
 * productBean and order. initView runs again whenever those objects change, either after a SKU
 * check through onSkuChanged or from a sticky OrderImportChangedEvent. The type extra decides
 * which labels and buttons appear, and finish hands the current productBean back to the caller.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportChangedEvent;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderImportModifySkuResponse;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.dataCore.request.OrderModifySkuRequest;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.cj.order.ui.dialog.OrderImportViewNoSkuDialog;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportProductDetailContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportProductDetailAppPresenter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.TextInputDialog;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderImportProductDetailActivity extends BaseWithErrorViewActivity<OrderImportProductDetailAppPresenter> implements OrderImportProductDetailContract.View {

    Banner banner;
    ViewGroup ll_sku;
    TextView tv_label_sku;
    TextView tv_sku;
    TextView tv_your_order_name;
    TextView tv_cj_order_name;
    TextView tv_shipping_from;
    TextView tv_your_store_price;
    TextView tv_your_store_quantity;
    TextView tv_your_store_subtotal;
    TextView tv_your_store_weight;
    TextView tv_cj_store_price;
    TextView tv_cj_store_quantity;
    TextView tv_cj_store_subtotal;
    TextView tv_cj_store_weight;
    TextView tv_label_cj_order_name;
    Button btn_pod;
    Button btn_view;
    TextView tv_label_column_your_store;

    /**
     * Both objects are changed or replaced after launch, by SKU edits and events, and finish
     * returns productBean; the views only reflect a change once initView has run again.
     */
    OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean productBean;
    OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order;

    /**
     * Read from the "type" extra with a default of 0; only 0, 2 and 3 are tested below, and 0 is
     * the only value that enables SKU editing.
     */
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_product_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        try {
            // Both objects arrive as Gson JSON written by startInstance; a parse failure shows a
            // toast and closes the screen before any view is bound or the EventBus registration is
            // made.
            order = new Gson().fromJson(getIntent().getStringExtra("order"), OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean.class);
            productBean = new Gson().fromJson(getIntent().getStringExtra("product"), OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean.class);
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }
        initView();

        // Registration comes after initView so order and productBean are already set when a sticky
        // OrderImportChangedEvent is delivered to onEvent, which EventBus can do at the moment of
        // registering, and compares IDs against them.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds the views and derives all display state from order, productBean and type. Because it
     * runs again after each data change, every conditional below sets both outcomes (shown and
     * hidden, listener and null listener) so no state is left over from the previous pass.
     */
    private void initView() {
        banner = findViewById(R.id.banner);
        ll_sku = findViewById(R.id.ll_sku);
        tv_label_sku = findViewById(R.id.tv_label_sku);
        tv_sku = findViewById(R.id.tv_sku);
        tv_your_order_name = findViewById(R.id.tv_your_order_name);
        tv_cj_order_name = findViewById(R.id.tv_cj_order_name);
        tv_shipping_from = findViewById(R.id.tv_shipping_from);
        tv_your_store_price = findViewById(R.id.tv_your_store_price);
        tv_your_store_quantity = findViewById(R.id.tv_your_store_quantity);
        tv_your_store_subtotal = findViewById(R.id.tv_your_store_subtotal);
        tv_your_store_weight = findViewById(R.id.tv_your_store_weight);
        tv_cj_store_price = findViewById(R.id.tv_cj_store_price);
        tv_cj_store_quantity = findViewById(R.id.tv_cj_store_quantity);
        tv_cj_store_subtotal = findViewById(R.id.tv_cj_store_subtotal);
        tv_cj_store_weight = findViewById(R.id.tv_cj_store_weight);
        tv_label_cj_order_name = findViewById(R.id.tv_label_cj_order_name);
        tv_label_column_your_store = findViewById(R.id.tv_label_column_your_store);
        btn_pod = findViewById(R.id.btn_pod);
        btn_pod.setOnClickListener(this::onPodClick);
        btn_view = findViewById(R.id.btn_view);
        btn_view.setOnClickListener(this::onViewClick);
        findViewById(R.id.backView).setOnClickListener(this::onBackClick);

        tv_sku.setText(productBean.getSKU());
        tv_your_order_name.setText(productBean.getSHIPPING_NAME());
        tv_cj_order_name.setText(productBean.getCj_product_name());

        // The shipping origin comes from the order's logistic name, not from the product; see
        // getShippingFrom.
        tv_shipping_from.setText(getShippingFrom(order.getLOGISTIC_NAME()));

        // Zero amounts skip the formatter and show literal placeholders. Example: price 2.5 and
        // quantity 4 give a subtotal of 10.0, which is non-zero and is formatted through
        // money_how; a price of 0 shows "$0.00".
        tv_your_store_price.setText(productBean.getSHOPIFYPRICE() != 0 ? getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productBean.getSHOPIFYPRICE())) : "$0.00");
        tv_your_store_quantity.setText(productBean.getQUANTITY() != 0 ? String.format("%d", productBean.getQUANTITY()) : "0");
        tv_your_store_subtotal.setText(productBean.getSHOPIFYPRICE() * productBean.getQUANTITY() != 0 ? getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productBean.getSHOPIFYPRICE() * productBean.getQUANTITY())) : "$0.00");
        // Weight is the product's grams times quantity with a "g" suffix; zero grams shows "0g"
        // whatever the quantity.
        tv_your_store_weight.setText(productBean.getGRAMS() != 0 ? String.format("%dg", (int) productBean.getGRAMS() * productBean.getQUANTITY()) : "0g");


        tv_cj_store_price.setText(productBean.getPRICE() != 0 ? getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productBean.getPRICE())) : "$0.00");
        tv_cj_store_quantity.setText(productBean.getQUANTITY() != 0 ? String.format("%d", productBean.getQUANTITY()) : "0");
        tv_cj_store_subtotal.setText(productBean.getPRICE() * productBean.getQUANTITY() != 0 ? getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(productBean.getPRICE() * productBean.getQUANTITY())) : "$0.00");
        tv_cj_store_weight.setText(productBean.getGRAMS() != 0 ? String.format("%dg", (int) productBean.getGRAMS() * productBean.getQUANTITY()) : "0g");

        // 单元格内未填写SKU，SKU单元格内点击按钮显示-view，未填写sku为空的情况
        if (type == 2 && TextUtils.isEmpty(productBean.getSKU())) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE, so the row does not
            // shift when it is toggled.
            btn_view.setVisibility(View.VISIBLE);
        } else {
            btn_view.setVisibility(View.INVISIBLE);
        }
        if (type == 2) {
            // cj商品名列隐藏
            tv_label_cj_order_name.setVisibility(View.GONE);
            tv_cj_order_name.setVisibility(View.GONE);
        } else {
            tv_label_cj_order_name.setVisibility(View.VISIBLE);
            tv_cj_order_name.setVisibility(View.VISIBLE);
        }
        if (type == 2 || type == 3) {
            tv_label_column_your_store.setText(getString(moudle.cj.common.R.string.label_store));
        } else {
            tv_label_column_your_store.setText(getString(moudle.cj.common.R.string.label_your_store));
        }
        // sku如果为空时，获取sku报错框，无法获取cj信息
        if (TextUtils.isEmpty(productBean.getSKU())) {
            // An empty SKU puts an icon on the SKU label and makes the label tappable, explaining
            // that the product has no CJ connection.
            tv_label_sku.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_order_import_no_sku, 0);
            tv_label_sku.setOnClickListener((v) -> {
                new NormalSingleHighlightRemindDialog(this)
                        .initDialog(getString(R.string.label_this_product_has_not_been_connected_with_cj))
                        .show();
            });
        } else {
            tv_label_sku.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_label_sku.setOnClickListener(null);
        }

        // SKU editing is offered only when type is 0, a SKU exists, the SKU does not contain
        // "BZSP" and the product type is not "5"; otherwise the edit icon and the row click are
        // removed.
        if (type == 0
                && !TextUtils.isEmpty(productBean.getSKU())
                && !productBean.getSKU().contains("BZSP")
                && !TextUtils.equals(productBean.getProduct_type(), "5")) {
            tv_sku.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_order_import_sku_edit, 0);

            ll_sku.setOnClickListener((v) -> {
                // The dialog's views exist only after initDialog, so it comes before the setters.
                new TextInputDialog(this)
                        .initDialog(productBean.getSKU())
                        .setTileAndContent(order.getID(), productBean.getSKU())
                        .setInputHint(R.string.hint_order_input_product_sku, ContextCompat.getColor(this, moudle.cj.common.R.color.color_hint))
                        .setClickListener(new TextInputDialog.OnDialogClickLisener() {
                            @Override
                            public boolean onConfirmClick(String text) {
                                if (text.contains("BZSP")) {
                                    ToastHelper.normalRectBg(getString(R.string.toast_you_cannot_modify_it_to_packaging_product_sku));
                                    return false;
                                }
                                // Empty input, or input equal to the product's ID, sends no
                                // request and returns false.
                                if (text.length() > 0 && !TextUtils.equals(productBean.getID(), text)) {
                                    // The SKU is checked, then changed; showSuccModifySku applies it.
                                    OrderModifySkuRequest request = new OrderModifySkuRequest();
                                    request.setOrderCode(order.getID());
                                    // The request carries a single product: its ID, the new SKU
                                    // text and 0 as the third argument.
                                    request.setProductList(new ArrayList<>(Arrays.asList(new OrderModifySkuRequest.ProductInfo(productBean.getID(), text, 0))));
                                    mPresenter.checkSku(request, 0, text);
                                    return true;
                                }
                                return false;
                            }
                        })
                        .show();
            });
        } else {
            tv_sku.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ll_sku.setOnClickListener(null);
        }

        // The POD button is hidden when there is no SKU or type is 3; otherwise it shows only when
        // the CJ order ID starts with "GX" and the product has properties.
        if (TextUtils.isEmpty(productBean.getSKU()) || type == 3) {
            btn_pod.setVisibility(View.GONE);
        } else {
            btn_pod.setVisibility((productBean.getCJOrderId().startsWith("GX") &&
                    productBean.getProperties() != null) ?
                    View.VISIBLE : View.GONE);
        }


        // Orders from Excel import, Shipstation or manual import, and "BZSP" SKUs, show the CJ
        // image; all other orders show the store image. If the chosen image is empty, the banner
        // gets no images.
        if ("Excel Imported".equals(order.getSTORE_NAME())
                || "Shipstation".equals(order.getSTORE_NAME())
                || (productBean.getSKU() != null && productBean.getSKU().contains("BZSP"))
                || "Import Manually".equals(order.getSTORE_NAME())) {
            if (!TextUtils.isEmpty(productBean.getCjImage())) {
                banner.setImages(new ArrayList<>(Arrays.asList(productBean.getCjImage())));
            }
        } else if (productBean.getImage() != null && !TextUtils.isEmpty(productBean.getImage().toString())) {
            banner.setImages(new ArrayList<>(Arrays.asList(productBean.getImage().toString())));
        }
        // The banner passes each image entry to this loader; strings go through the common
        // ImageLoader, and any other object gets the loading placeholder.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                if (o instanceof String) {
                    moudle.cj.common.utils.ImageLoader.load(context, (String) o, imageView);
                } else {
                    imageView.setImageResource(moudle.cj.common.R.mipmap.bg_image_loading);
                }
            }
        });
        banner.start();
    }

    @Override
    public void reload() {

    }

    public void onBackClick(View view) {
        onBackPressedSupport();
    }

    public void onPodClick(View view) {
        OrderImportPodActivity.startInstance(this, productBean);
    }

    public void onViewClick(View view) {
        new OrderImportViewNoSkuDialog(this)
                .setClickListener(new OrderImportViewNoSkuDialog.OnDialogClickLisener() {
                    @Override
                    public void onSourceRequestClick() {

                    }

                    @Override
                    public void onConnectClick() {

                    }

                    @Override
                    public void onConfirmClick() {

                    }
                })
                .initDialog()
                .show();
    }

    @Override
    public void finish() {
        // The result is RESULT_OK even on back navigation. It carries productBean as JSON with any
        // SKU, price or image changes made here, so the caller can replace its copy.
        setResult(Activity.RESULT_OK, new Intent().putExtra("product", new Gson().toJson(productBean)));
        super.finish();
    }

    /**
     * Writes the "product", "order" and "type" extras that initEventAndData reads; the request
     * code lets the caller match the product returned by finish.
     */
    public static void startInstance(Activity context, int requestCode, OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean productBean, OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order, int type) {
        context.startActivityForResult(new Intent(context, OrderImportProductDetailActivity.class)
                .putExtra("product", new Gson().toJson(productBean))
                .putExtra("order", new Gson().toJson(order))
                .putExtra("type", type), requestCode);
    }

    /**
     * Maps a logistic name to its origin country by exact match: "USPS+" gives "USA",
     * "CJPacket-Tha" gives "Thailand", and any other value gives "China". A null name also gives
     * "China", because equals is called on the literal.
     */
    public static String getShippingFrom(String logisticsName) {
        if ("USPS+".equals(logisticsName)) {
            return "USA";
        }
        if ("CJPacket-Tha".equals(logisticsName)) {
            return "Thailand";
        }
        return "China";
    }


    @Override
    public void showDetail(OrderDetailResponse.DataBean dataBean) {

    }

    @Override
    public void showDetailProductList(List<OrderDetailResponse.DataBean.ProductInfo> dataList) {

    }

    @Override
    public void showPodDetail(List<PodShowDetailBean> data) {

    }

    @Override
    public void onSkuChanged(String response, String message, String sku, OrderImportModifySkuResponse parseObject, boolean b) {
        // Nothing changes when b is false. With a response object, the price takes the returned
        // value, and for type "image" so do both image fields, before initView redraws the screen.
        // With a null response, only the SKU text and field change and the rest of the screen is
        // not rebuilt.
        if (b) {
            tv_sku.setText(sku);
            productBean.setSKU(sku);

            if (parseObject != null) {
                productBean.setPRICE(parseObject.getPrice());
                if ("image".equals(parseObject.getType())) {
                    productBean.setCjImage(parseObject.getImg());
                    productBean.setImage(parseObject.getImg());
                }
                initView();
            }
        }
    }

    @Override
    public void showSuccDeleteInvalidProduct(int productInvalidCount) {

    }

    @Override
    public void showSuccModifySku(String sku, int position) {
        onSkuChanged(null, null, sku, null, true);
    }

    /**
     * 接收到分发到事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OrderImportChangedEvent event) {
        // Finds the order with the same ID, then the product with the same ID inside it, adopts
        // both and redraws. The outer break stops at the first order whose ID matches, whether or
        // not the product was found there. Because the subscription is sticky, this can run
        // straight from register with the last posted event.
        for (OrderImportQueryOrderResponse.ResultBean.OrderList orderList : event.resultBean.getOrdersList()) {
            if (TextUtils.equals(orderList.getOrder().getID(), order.getID())) {
                for (OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean productBean : orderList.getProduct()) {
                    if(TextUtils.equals(productBean.getID(),this.productBean.getID())){
                        this.order = orderList.getOrder();
                        this.productBean = productBean;
                        initView();
                        break;
                    }
                }
                break;
            }
        }
    }
}
