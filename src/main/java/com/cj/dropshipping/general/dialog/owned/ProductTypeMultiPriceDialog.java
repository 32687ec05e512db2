/*
 * Shows a bottom-sheet dialog where the user enters quantities for many variants of one product,
 * then sends the chosen variant ids and quantities to a listener as add-to-cart or buy-now.
 * parseAllSet groups the variants into categories by the first segment of their variant key, and
 * getList picks out the variants of the selected category for the list. vMap, keyed by SKU, holds
 * the quantities across category switches. onCountChanged, syncSelected, onAdd and getList each
 * copy vMap back into the variant beans before reading them. The constructor builds every view, so
 * setEnterType, setDetailData and resetData can touch views right away.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceDialogAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceTypeAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceTypeListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceTypeBean;
import com.cj.dropshipping.dataCore.manager.ProductInfoManager;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.request.SaveShopCartRequest;
import com.cj.order.ui.adapter.cart.CartProductMultiPriceAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ProductTypeMultiPriceDialog {

    private Context context;
    private Dialog bottomDialog;
    private ProductDetailBean.ResultBean productDetail;
    private List<ProductMultiPriceTypeBean> typeBeans;
    private RecyclerView mRecyclerView, mListRecyclerView;
    private RecyclerView priceRecycler;
    private ProductMultiPriceTypeAdapter typeAdapter;
    private ProductMultiPriceDialogAdapter priceAdapter;
    private int enterType = 1;  //1 add to cart and buy now, 2 add to cart, other confirm
    /**
     * Index into typeBeans and typeAdapter's data. It marks the category whose variants
     * listAdapter shows, and its item is the one whose num gets the summed quantity.
     */
    private int selectCategoryPosition = 0;
    private ProductMultiPriceTypeListAdapter listAdapter;
    private TextView priceView, priceView2;
    private TextView selectNumView, selectNumView2;
    private TextView confirm_button;
    private View contentView;
    private LinearLayout contentLayout;
    private LinearLayout vBottom, vSingleBottom;
    private ImageView productImageView;

    private ItemClickListener listener;
    /**
     * Maps SKU to entered quantity and holds the quantities; the beans' multiInput fields are
     * refilled from it. A SKU set back to 0 stays in the map with value 0, which every reader
     * treats the same as a missing key.
     */
    private LinkedHashMap<String, Integer> vMap = new LinkedHashMap<>();
    private int space;

    /**
     * Private, so instances come from newInstance. All views are inflated and wired here, so the
     * context must be able to inflate layouts and show a Dialog.
     */
    private ProductTypeMultiPriceDialog(Context context, ProductDetailBean.ResultBean productDetail) {
        this.context = context;
        this.productDetail = productDetail;

        initBottomDialog();
    }

    /**
     * The views already exist after construction, so the null check passes and the buttons and
     * list margin are laid out again for the new mode.
     */
    public void setEnterType(int enterType) {
        this.enterType = enterType;
        if (vBottom != null && confirm_button != null) {
            initButton();
        }
    }

    public static ProductTypeMultiPriceDialog newInstance(Context context, ProductDetailBean.ResultBean productDetail) {
        return new ProductTypeMultiPriceDialog(context, productDetail);
    }

    /**
     * Rebuilds the categories from the new detail. selectCategoryPosition returns to the first
     * category and vMap is kept as it is.
     */
    public void setDetailData(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
        selectCategoryPosition = 0;
        parseAllSet();

        typeAdapter.setNewData(typeBeans);
        listAdapter.setNewData(getList());
        // initPrice runs later and keeps the price tiers it already holds, because it only
        // rebuilds them when priceAdapter is empty. Only the product image check is redone for the
        // new detail.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);
    }

    /**
     * Builds one category per distinct first segment of VARIANTKEY, in first-seen order. For
     * example, keys "Red-S", "Red-M" and "Blue-S" give Red then Blue. A key made only of dashes
     * splits to an empty array and is skipped by the length check. Duplicates are found through
     * the bean's equals via contains.
     */
    private void parseAllSet() {
        typeBeans = new ArrayList<>();
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            if (bean == null || TextUtils.isEmpty(bean.getVARIANTKEY())) continue;
            String[] split = bean.getVARIANTKEY().split("-");
            if (split.length > 0) {
                ProductMultiPriceTypeBean typeBean = new ProductMultiPriceTypeBean();
                if (!TextUtils.isEmpty(bean.getIMG())) {
                    typeBean.setImg(bean.getIMG());
                } else {
                    typeBean.setImg(productDetail.getBIGIMG());
                }
                typeBean.setValue(split[0]);
                if (!typeBeans.contains(typeBean)) typeBeans.add(typeBean);

            }
        }

        // Flags the first category as selected, matching selectCategoryPosition 0.
        if (typeBeans.size() > 0) typeBeans.get(0).setbSelect(true);
    }

    /**
     * Clears every quantity and zeroes the totals shown. Only the variants currently listed get
     * multiInput set to 0 here. Variants of other categories are zeroed the next time getList,
     * syncSelected or onAdd copies the now-empty vMap into them.
     */
    public void resetData() {
        vMap.clear();
        List<ProductMultiPriceTypeBean> data = typeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getNum() != 0) {
                data.get(i).setNum(0);
                typeAdapter.notifyItemChanged(i);
            }
        }

        List<ProductDetailBean.ResultBean.StanProductsBean> variants = listAdapter.getData();
        for (int i = 0; i < variants.size(); i++) {
            variants.get(i).setMultiInput(0);
            listAdapter.notifyItemChanged(i);
        }

        priceView.setText(priceRecycler.getContext().getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
        priceView2.setText(priceRecycler.getContext().getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));

        selectNumView.setText(String.format("Selected: %d, Total: %d", 0, 0));
        selectNumView2.setText(String.format("Selected: %d, Total: %d", 0, 0));
    }

    private void initBottomDialog() {
        // Categories must exist before initRecyclerView hands typeBeans to typeAdapter and builds
        // the first variant list with getList.
        parseAllSet();
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_product_type_multi_price, null);
        bottomDialog.setContentView(contentView);
        // Read after setContentView has attached the view, then resized below. On a 2000px-high
        // screen the sheet is 1600px high.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        productImageView = contentView.findViewById(R.id.productImageView);
        selectNumView = contentView.findViewById(R.id.selectNumView);
        selectNumView2 = contentView.findViewById(R.id.selectNumView2);
        priceView = contentView.findViewById(R.id.priceView);
        priceView2 = contentView.findViewById(R.id.priceView2);
        confirm_button = contentView.findViewById(R.id.confirm_button);
        TextView addView = contentView.findViewById(R.id.addView);
        TextView buy_now = contentView.findViewById(R.id.buy_now);
        confirm_button = contentView.findViewById(R.id.confirm_button);
        addView.setOnClickListener(v -> {
            onAdd(true);
        });
        buy_now.setOnClickListener(v -> {
            onAdd(false);
        });
        // In single-button mode, enterType 2 adds to the cart. Any other value, including the
        // plain confirm mode, goes down the buy-now path with isCart false.
        confirm_button.setOnClickListener(v -> {
            onAdd(enterType == 2);
        });
        vSingleBottom = contentView.findViewById(R.id.vSingleBottom);
        vBottom = contentView.findViewById(R.id.vBottom);
        contentLayout = contentView.findViewById(R.id.contentLayout);
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        space = context.getResources().getDisplayMetrics().heightPixels / 5;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        ImageView closeView = contentView.findViewById(R.id.closeView);
        closeView.setOnClickListener(v -> {
            if (bottomDialog != null) bottomDialog.dismiss();
        });

        /**
         * 加载数据
         */
        initRecyclerView();

        // Needs contentLayout, vBottom and vSingleBottom, which are looked up above.
        initButton();
    }

    /**
     * Copies vMap into every variant of every category and builds one id and quantity entry per
     * variant with a positive quantity. For example, vMap {A:2, B:0, C:3} gives two entries and
     * count 5. If the user is not logged in, the login screen opens and the quantities stay. A
     * count of 0 shows a toast. Otherwise the listener gets the list, then everything is reset and
     * the dialog closes.
     */
    private void onAdd(boolean isCart) {
        List<SaveShopCartRequest.BeanInfo> list = new ArrayList<>();
        int count = 0;
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            Integer num = vMap.get(bean.getSKU());
            bean.setMultiInput(num == null ? 0 : num);
            if (bean.getMultiInput() > 0) {
                count = count + bean.getMultiInput();
                SaveShopCartRequest.BeanInfo beanInfo = new SaveShopCartRequest.BeanInfo();
                beanInfo.setId(bean.getID());
                beanInfo.setQuantity(bean.getMultiInput());
                list.add(beanInfo);
            }
        }

        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(context);
            return;
        }

        if (count == 0) {
            ToastHelper.normal(context.getString(R.string.label_please_select_a_variant));
            return;
        }

        if (listener != null) {
            listener.onConfirmItemClick(isCart, list);
        }

        //销毁重置数据
        resetData();

        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * enterType 1 shows the two-button bar; any other value shows the single button. The list's
     * bottom margin is 85dp or 55dp so the content stays clear of whichever bar is visible.
     */
    private void initButton() {
        if (enterType == 1) {
            vBottom.setVisibility(View.VISIBLE);
            vSingleBottom.setVisibility(View.GONE);
        } else {
            vBottom.setVisibility(View.GONE);
            vSingleBottom.setVisibility(View.VISIBLE);

            if (enterType == 2) {
                confirm_button.setText(context.getString(R.string.label_add_to_cart));
            } else {
                confirm_button.setText(context.getString(R.string.label_confirm));
            }

        }

        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        cp.setMargins(0, 0, 0, DpPxUtils.dip2px(enterType == 1 ? 85f : 55f));
    }

    /**
     * Three lists: categories (vertical), the selected category's variants (vertical), and the
     * price tiers (horizontal).
     */
    private void initRecyclerView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        priceRecycler = contentView.findViewById(R.id.priceRecycler);
        mListRecyclerView = contentView.findViewById(R.id.mListRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        priceRecycler.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));

        // Starts empty so that initPrice knows it still has to fill the tiers.
        priceAdapter = new ProductMultiPriceDialogAdapter(new ArrayList<>());
        priceAdapter.setbDialog(true);
        priceAdapter.bindToRecyclerView(priceRecycler);

        typeAdapter = new ProductMultiPriceTypeAdapter(new ArrayList<>());
        typeAdapter.bindToRecyclerView(mRecyclerView);
        typeAdapter.setNewData(typeBeans);
        typeAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {

                if (typeAdapter.getItem(position) == null) {
                    return;
                }
                // Tapping the current category does nothing. Otherwise the selected flag moves,
                // and the variant list is rebuilt from getList with quantities restored from vMap.
                if (position == selectCategoryPosition) {
                    return;
                }
                typeAdapter.getItem(selectCategoryPosition).setbSelect(false);
                typeAdapter.notifyItemChanged(selectCategoryPosition);
                typeAdapter.getItem(position).setbSelect(true);
                typeAdapter.notifyItemChanged(position);
                selectCategoryPosition = position;
                listAdapter.setNewData(getList());

                // After 200 ms the list is redrawn and initPrice checks the product image again.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                        initPrice();
                    }
                }, 200);

            }
        });

        // The first list shows category 0, since selectCategoryPosition is 0 at this point.
        listAdapter = new ProductMultiPriceTypeListAdapter(getList()) {
            @Override
            protected void onCountChanged(int position) {
                super.onCountChanged(position);
                ProductDetailBean.ResultBean.StanProductsBean bean = listAdapter.getItem(position);
                vMap.put(bean.getSKU(), bean.getMultiInput());

                int sum = 0;
                for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : (List<ProductDetailBean.ResultBean.StanProductsBean>) listAdapter.getData()) {
                    sum = sum + stanProductsBean.getMultiInput();
                }

                // The bounds and null check keep a stale position from failing when the category
                // list is empty or shorter.
                if (typeAdapter.getItemCount() > selectCategoryPosition && typeAdapter.getItem(selectCategoryPosition) != null) {
                    typeAdapter.getItem(selectCategoryPosition).setNum(sum);
                    typeAdapter.notifyItemChanged(selectCategoryPosition);
                }
                syncSelected();
            }
        };
        // The keyboard is hidden first. Tapping a variant's child view opens a second bottom sheet
        // listing that variant's wholesale tiers. It only opens when the variant has a non-empty
        // cjWholesalePrice list.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommonUtils.hideInput(contentView);
            if (listAdapter == null || contentView == null) {
                return;
            }
            ProductDetailBean.ResultBean.StanProductsBean bean = listAdapter.getItem(position);
            if (bean != null && bean.getWholesalePrice() != null && !CommonUtils.listIsEmpty(bean.getWholesalePrice().getCjWholesalePrice())) {


                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean> data = new ArrayList<>();
                for (ProductMultiPriceBean productMultiPriceBean : bean.getWholesalePrice().getCjWholesalePrice()) {
                    if (productMultiPriceBean == null) continue;

                    OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean beanI = new OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean();
                    // Maps each tier: realWholePrice becomes the step price, wholePrice the
                    // discount price, plus the min and max order counts. Null tiers are skipped.
                    beanI.setStepPrice(productMultiPriceBean.getRealWholePrice());
                    beanI.setWholeDiscountPrice(productMultiPriceBean.getWholePrice());
                    beanI.setMaxCount(productMultiPriceBean.getMaximumOrderQuantity());
                    beanI.setMinCount(productMultiPriceBean.getMinimumOrderQuantity());
                    data.add(beanI);
                }



                // Usable height is the screen height without the navigation bar, minus the status
                // bar. For example, 2000 - 80 = 1920 gives a sheet of 576px (30%).
                int height = DpPxUtils.getScreenHeightWithoutNavigationBar(context) - StatusBarUtils.getStatusHeight(context);
                new CommonBaseDialog(context, com.cj.order.R.layout.dialog_cart_product_multi_price) {
                    @Override
                    public void convert(BaseDialogViewHolder myViewHolder) {
                        //图标关闭
                        myViewHolder.getView(com.cj.order.R.id.img_close).setOnClickListener(viewI -> dismiss());
                        if (!CommonUtils.listIsEmpty(data)) {
                            RecyclerView recyclerView = myViewHolder.getView(com.cj.order.R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ProductTypeMultiPriceDialog.this.context));
                            new CartProductMultiPriceAdapter(data).bindToRecyclerView(recyclerView);
                        }
                    }
                }.setWidthAndHeight(-1, (int) (height * 0.3)).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM)
                        .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);

            }
        });
        listAdapter.bindToRecyclerView(mListRecyclerView);

        // Fills the price tiers and the product image 200 ms after setup.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);
    }

    /**
     * Walks every variant, not just the listed ones. It refills multiInput from vMap and counts
     * variants with a positive quantity (num) and their total units (count). It also adds
     * wholePrice × quantity with MathUtils. A at 1.50 × 2 plus B at 2.00 × 3 gives "Selected: 2,
     * Total: 5" and 9.00.
     */
    private void syncSelected() {
        double price = 0;
        int num = 0;
        int count = 0;
        for (ProductDetailBean.ResultBean.StanProductsBean stanProductsBean : productDetail.getStanProducts()) {
            Integer i = vMap.get(stanProductsBean.getSKU());
            stanProductsBean.setMultiInput(i == null ? 0 : i);
            if (stanProductsBean.getMultiInput() > 0) {
                num++;
                count = count + stanProductsBean.getMultiInput();

                double subtotal = MathUtils.multiply(stanProductsBean.getWholePrice(), stanProductsBean.getMultiInput());

                price = MathUtils.add(price, subtotal);
            }
        }


        // Both the price view and the quantity view are written in pairs, so the two summary
        // copies in the layout always match.
        priceView.setText(priceRecycler.getContext().getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));
        priceView2.setText(priceRecycler.getContext().getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(price)));

        selectNumView.setText(String.format("Selected: %d, Total: %d", num, count));
        selectNumView2.setText(String.format("Selected: %d, Total: %d", num, count));
    }

    /**
     * Does nothing until the variant list exists. The tiers from
     * ProductInfoManager.getMultiPriceList are loaded only once, while priceAdapter is empty. The
     * hold flag is set when any tier has a non-empty multiPriceOri.
     */
    private void initPrice() {
        if (listAdapter == null || mListRecyclerView == null) return;
        List<ProductDetailBean.ResultBean.StanProductsBean> data = listAdapter.getData();
        if (priceAdapter.getItemCount() == 0) {
            List<ProductMultiPriceBean> list = ProductInfoManager.getMultiPriceList(productDetail.getStanProducts());

            boolean hold = false;
            for (ProductMultiPriceBean bean : list) {
                if (bean == null) continue;
                if (!TextUtils.isEmpty(bean.getMultiPriceOri())) {
                    hold = true;
                    break;
                }
            }

            priceAdapter.setbShowHold(hold);
            priceAdapter.setNewData(list);
            // More than two tiers hides the image. With two or fewer, the first listed variant's
            // IMG is shown, or the product's BIGIMG when that is empty. Both branches apply this
            // same rule.
            if (list.size() > 2) {
                productImageView.setVisibility(View.GONE);
                return;
            }

            if (!CommonUtils.listIsEmpty(data)) {
                productImageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.get(0).getIMG())) {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), data.get(0).getIMG(), productImageView);
                } else {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), productDetail.getBIGIMG(), productImageView);
                }
            }
        } else {
            if (priceAdapter.getItemCount() > 2) {
                productImageView.setVisibility(View.GONE);
                return;
            }
            if (!CommonUtils.listIsEmpty(data)) {
                productImageView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.get(0).getIMG())) {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), data.get(0).getIMG(), productImageView);
                } else {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), productDetail.getBIGIMG(), productImageView);
                }
            }
        }
    }


    /**
     * Returns the selected category's variants, in detail order. Only variants with a non-empty
     * cjWholesalePrice list are returned. An empty or out-of-range category list yields an empty
     * list.
     */
    private List<ProductDetailBean.ResultBean.StanProductsBean> getList() {
        List<ProductDetailBean.ResultBean.StanProductsBean> list = new ArrayList<>();
        if (CommonUtils.listIsEmpty(typeBeans)) return list;
        if (selectCategoryPosition >= typeBeans.size()) return list;
        String categoryValue = typeBeans.get(selectCategoryPosition).getValue();
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            if (bean == null || TextUtils.isEmpty(bean.getVARIANTKEY())) continue;
            String[] split = bean.getVARIANTKEY().split("-");
            if (split.length > 0) {
                if (TextUtils.equals(split[0], categoryValue)) {
                    Integer positionNum = vMap.get(bean.getSKU());
                    // The quantity is restored from vMap before the wholesale filter, so left-out
                    // variants also get their multiInput refreshed.
                    bean.setMultiInput(positionNum == null ? 0 : positionNum);
                    if (bean.getWholesalePrice() != null && !CommonUtils.listIsEmpty(bean.getWholesalePrice().getCjWholesalePrice())) {
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * onAdd calls the listener only when one has been set. Without one, a confirm still resets the
     * data and closes the dialog.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示单属性边框标签Dialog
     */
    public void showLabelsBottomDialog() {
        // bottomDialog is created in the constructor, so this shows the same sheet each time with
        // the entered quantities kept.
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    public interface PriceChangeListener {
        void onShowTotalDropShippingPrice(String totalDropShippingPrice);
    }

    public interface ItemClickListener {
        void onConfirmItemClick(boolean isCart, List<SaveShopCartRequest.BeanInfo> beanInfos);    //true为加入购物车  false为立即购买
    }
}
