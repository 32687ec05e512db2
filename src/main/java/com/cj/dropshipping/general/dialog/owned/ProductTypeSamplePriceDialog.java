/*
 * Shows a bottom sheet in which the user picks sample quantities per SKU, with SKUs grouped by the
 * first dash-separated segment of their variant key. parseAllSet builds the group list, and
 * getList fills the lower list with the SKUs of the selected group. Quantities live in vMap, keyed
 * by SKU, so they survive group switches. Each count change writes to vMap, updates the group's
 * badge and recomputes totals over every SKU in syncSelected. Add or buy-now builds the request
 * list from vMap, needs a login and a non-zero total, hands the list to the listener, then resets
 * and closes.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ProductMultiPriceTypeAdapter;
import com.cj.dropshipping.dataCore.adapter.ProductSamplePriceTypeListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductMultiPriceTypeBean;
import com.cj.order.dataCore.request.SaveShopCartRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;

public class ProductTypeSamplePriceDialog {

    private Context context;
    private View contentView;
    private Dialog bottomDialog;
    private ItemClickListener listener;
    private RecyclerView mRecyclerView;
    private RecyclerView mListRecyclerView;
    private ProductMultiPriceTypeAdapter typeAdapter;
    private ProductSamplePriceTypeListAdapter listAdapter;
    private List<ProductMultiPriceTypeBean> typeBeans;
    /**
     * Sample counts keyed by SKU, shared by all groups, so counts chosen in one group reappear
     * when it is shown again; getList, syncSelected and onAdd all read counts back from here.
     */
    private LinkedHashMap<String, Integer> vMap = new LinkedHashMap<String, Integer>();
    /**
     * Index into typeBeans of the highlighted group; getList filters SKUs by this group's value.
     */
    private int selectCategoryPosition = 0;
    private ImageView productImageView;

    private ProductDetailBean.ResultBean productDetail;
    private TextView priceView;
    private TextView priceNowView;
    private TextView numberView;
    private TextView selectNumView;
    /**
     * English variant-key segments of the product; only their count is used, to size
     * selectStringArray.
     */
    private String[] styles;
    /**
     * One entry per variant segment, starting as empty strings and replaced by the first SKU's
     * segments when that SKU has at least as many.
     */
    private String[] selectStringArray;

    private ProductTypeSamplePriceDialog(Context context, ProductDetailBean.ResultBean productDetail) {
        this.context = context;
        this.productDetail = productDetail;
        initBottomDialog();
    }

    public static ProductTypeSamplePriceDialog newInstance(Context context, ProductDetailBean.ResultBean productDetail) {
        return new ProductTypeSamplePriceDialog(context, productDetail);
    }

    /**
     * Builds one group per distinct first key segment; for example, keys "Red-S", "Red-M" and
     * "Blue-S" give groups Red and Blue. Deduplication goes through List.contains, so it depends
     * on how ProductMultiPriceTypeBean defines equality.
     */
    private void parseAllSet() {
        typeBeans = new ArrayList<>();
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            if (bean == null || TextUtils.isEmpty(bean.getVARIANTKEY())) {
                continue;
            }
            // A key made only of dashes splits to an empty array and is skipped by the length
            // check.
            String[] ss = bean.getVARIANTKEY().split("-");
            if (ss.length > 0) {
                ProductMultiPriceTypeBean typeBean = new ProductMultiPriceTypeBean();
                if (!TextUtils.isEmpty(bean.getIMG())) {
                    typeBean.setImg(bean.getIMG());
                } else {
                    // A SKU without its own image shows the product's large image on its group.
                    typeBean.setImg(productDetail.getBIGIMG());
                }
                typeBean.setValue(ss[0]);
                if (!typeBeans.contains(typeBean)) {
                    typeBeans.add(typeBean);
                }
            }
        }
        if (typeBeans.size() > 0) {
            // The first group is marked selected, matching selectCategoryPosition of 0.
            typeBeans.get(0).setbSelect(true);
        }

    }

    /**
     * Rebuilds the groups from the new detail, selects the first group again and refreshes the
     * SKU list. vMap is left as it was.
     */
    public void setDetailData(ProductDetailBean.ResultBean productDetail) {
        this.productDetail = productDetail;
        selectCategoryPosition = 0;
        parseAllSet();
        typeAdapter.setNewData(typeBeans);
        listAdapter.setNewData(getList());
        ProductUtils.setCheapPriceFunction(priceNowView, numberView, productDetail, true, true);

        // Reloads the header image 200 ms later through the recycler's message queue, from the
        // first SKU of the newly shown group.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);

    }

    /**
     * Runs from the constructor. parseAllSet must come before initRecyclerView, because the type
     * adapter is filled from typeBeans. getVARIANTKEYEN must be non-null for the split.
     */
    private void initBottomDialog() {
        styles = productDetail.getVARIANTKEYEN().split("-");
        parseAllSet();
        selectStringArray = new String[styles.length];
        for (int i = 0; i < styles.length; i++) {
            selectStringArray[i] = "";
        }

        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_product_type_sample_price, null);
        bottomDialog.setContentView(contentView);
        // Read only after setContentView, which gives layout params to a view inflated without a
        // parent.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        productImageView = contentView.findViewById(R.id.productImageView);
        selectNumView = contentView.findViewById(R.id.selectNumView);
        priceView = contentView.findViewById(R.id.priceTotalView);
        priceNowView = contentView.findViewById(R.id.priceView);
        numberView = contentView.findViewById(R.id.numberView);

        ProductUtils.setCheapPriceFunction(priceNowView, numberView, productDetail, true, true);

        TextView addTextView = contentView.findViewById(R.id.addView);
        TextView buyNowTextView = contentView.findViewById(R.id.buy_now);
        addTextView.setOnClickListener(v -> onAdd(true));
        buyNowTextView.setOnClickListener(v -> onAdd(false));

        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and four fifths of the height; for example, a 2400 px tall screen
        // gives a 1920 px sheet.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        // 关闭
        contentView.findViewById(R.id.closeView).setOnClickListener(view -> {
            if (bottomDialog != null) {
                bottomDialog.dismiss();
            }
        });

        // Preselects the first SKU's segments when its key has at least as many parts as the
        // English key.
        if (productDetail.getStanProducts() != null && productDetail.getStanProducts().size() > 0) {
            String variantkey = productDetail.getStanProducts().get(0).getVARIANTKEY();
            if (!TextUtils.isEmpty(variantkey)) {
                String[] ss = variantkey.split("-");
                if (ss.length >= selectStringArray.length) {
                    selectStringArray = ss;
                }
            }
        }

        initRecyclerView();
    }

    /**
     * Reads counts for every SKU of the product, not just the shown group. isAdd is true for
     * add-to-cart and false for buy-now, which also sends the product id.
     */
    private void onAdd(boolean isAdd) {
        List<SaveShopCartRequest.BeanInfo> list = new ArrayList<>();
        int totalCount = 0;
        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            int count = 0;
            Integer temp = vMap.get(bean.getSKU());
            if (temp != null) {
                count = temp;
            }
            // Writes the vMap count back onto each bean, so beans outside the shown list agree
            // with the map.
            bean.setSampleCount(count);
            if (bean.getSampleCount() > 0) {
                totalCount += bean.getSampleCount();
                SaveShopCartRequest.BeanInfo beanInfo = new SaveShopCartRequest.BeanInfo();
                beanInfo.setId(bean.getID());
                beanInfo.setQuantity(bean.getSampleCount());
                if (!isAdd) {
                    beanInfo.setProductId(bean.getPID());
                }
                list.add(beanInfo);
            }
        }

        // The login check comes after the list is built, but nothing is sent and the counts stay
        // when logged out.
        if (!UserDataManager.instance().bUserLogin()) {
            UserDataManager.instance().startLoginActivity(context);
            return;
        }

        // With no quantity chosen, a toast is shown and the dialog stays open.
        if (totalCount == 0) {
            ToastHelper.normal(context.getString(R.string.label_please_select_a_variant));
            return;
        }

        if (listener != null) {
            listener.onConfirmItemClick(isAdd, list);

        }

        // Resetting before dismissal means the next showing starts with empty counts.
        resetData();

        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Clears vMap, zeroes every group badge and the counts in the shown list, and sets the totals
     * text to zero. Beans outside the shown list keep their old counts until getList or
     * syncSelected overwrites them from the now empty map. Needs both adapters, which the
     * constructor creates.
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
        List<ProductDetailBean.ResultBean.StanProductsBean> data1 = listAdapter.getData();
        for (int i = 0; i < data1.size(); i++) {
            data1.get(i).setSampleCount(0);
            listAdapter.notifyItemChanged(i);
        }

        priceView.setText(context.getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(0.0)));
        selectNumView.setText(String.format("Selected: %d, Total: %d", 0, 0));
    }

    private void initRecyclerView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mListRecyclerView = contentView.findViewById(R.id.mListRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // The type adapter is bound before listAdapter exists; its click handler only touches
        // listAdapter when a click happens.
        typeAdapter = new ProductMultiPriceTypeAdapter(new ArrayList<>());
        typeAdapter.bindToRecyclerView(mRecyclerView);
        typeAdapter.setNewData(typeBeans);
        typeAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                if (typeAdapter.getItem(position) == null) {
                    return;
                }

                // Clicking the group that is already selected does nothing, so the list is not
                // rebuilt.
                if (position == selectCategoryPosition) {
                    return;
                }

                typeAdapter.getItem(selectCategoryPosition).setbSelect(false);
                typeAdapter.notifyItemChanged(selectCategoryPosition);

                typeAdapter.getItem(position).setbSelect(true);
                typeAdapter.notifyItemChanged(position);
                selectCategoryPosition = position;
                // getList restores each SKU's count from vMap, so counts entered earlier for this
                // group show again.
                listAdapter.setNewData(getList());
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPrice();
                    }
                }, 200);
            }
        });


        // After the base handling, stores the changed item's count in vMap. The selected group's
        // badge becomes the sum over the shown list; for example, counts 2 and 3 give 5.
        listAdapter = new ProductSamplePriceTypeListAdapter(getList()) {
            @Override
            protected void onCountChanged(int position) {
                super.onCountChanged(position);
                ProductDetailBean.ResultBean.StanProductsBean item = listAdapter.getItem(position);
                vMap.put(item.getSKU(), item.getSampleCount());
                int totalNum = 0;
                for (ProductDetailBean.ResultBean.StanProductsBean bean : listAdapter.getData()) {
                    totalNum += bean.getSampleCount();
                }
                // Guards against an index past the end of the group list before updating the
                // badge.
                if (typeAdapter.getItemCount() > selectCategoryPosition
                        && typeAdapter.getItem(selectCategoryPosition) != null) {
                    typeAdapter.getItem(selectCategoryPosition).setNum(totalNum);
                    typeAdapter.notifyItemChanged(selectCategoryPosition);
                }
                syncSelected();
            }
        };
        listAdapter.bindToRecyclerView(mListRecyclerView);

        // First header image load once the lists are set up.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPrice();
            }
        }, 200);
    }

    /**
     * Totals over all SKUs from vMap: kinds counts SKUs with a count above zero, the total sums
     * counts, and money sums price times count, skipping unparseable prices. For example, A at
     * 1.50 x 2 and B at 3.00 x 1 give kinds 2, total 3 and 6.00.
     */
    private void syncSelected() {

        double totalMoney = 0;
        int totalKinds = 0;
        int totalCount = 0;

        for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
            int count = 0;
            Integer temp = vMap.get(bean.getSKU());
            if (temp != null) {
                count = temp;
            }
            bean.setSampleCount(count);
            if (bean.getSampleCount() > 0) {
                totalKinds++;
                totalCount += bean.getSampleCount();
                if (CommonUtils.canParseDouble(bean.getTrueSellPrice())) {
                    totalMoney = MathUtils.add(totalMoney, MathUtils.multiply(Double.parseDouble(bean.getTrueSellPrice()), bean.getSampleCount()));
                }
            }
        }
        priceView.setText(context.getString(R.string.money_how,
                MathUtils.formatString2DotMoneyByFloorMode(totalMoney)));
        selectNumView.setText(String.format("Selected: %d, Total: %d", totalKinds, totalCount));
    }

    /**
     * Loads the header image from the first shown SKU's image, or from the product's large image
     * when that is empty. Nothing is loaded for an empty list.
     */
    private void initPrice() {
        if (listAdapter != null && mListRecyclerView != null) {
            List<ProductDetailBean.ResultBean.StanProductsBean> data = listAdapter.getData();
            if (!CommonUtils.listIsEmpty(data)) {
                if (!TextUtils.isEmpty(data.get(0).getIMG())) {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), data.get(0).getIMG(), productImageView);
                } else {
                    ImageLoader.loadOssRoundImage(mListRecyclerView.getContext(), productDetail.getBIGIMG(), productImageView);
                }
            }
        }
    }


    /**
     * Returns the SKUs whose first key segment equals the selected group's value, each with its
     * count restored from vMap, or 0 when it has none. Returns an empty list when there are no
     * groups or the index is out of range.
     */
    private List<ProductDetailBean.ResultBean.StanProductsBean> getList() {
        List<ProductDetailBean.ResultBean.StanProductsBean> list = new ArrayList<>();
        if (!CommonUtils.listIsEmpty(typeBeans) && selectCategoryPosition < typeBeans.size()) {
            String value = typeBeans.get(selectCategoryPosition).getValue();
            for (ProductDetailBean.ResultBean.StanProductsBean bean : productDetail.getStanProducts()) {
                if (bean != null && !TextUtils.isEmpty(bean.getVARIANTKEY())) {
                    String[] ss = bean.getVARIANTKEY().split("-");
                    if (ss.length > 0) {
                        if (TextUtils.equals(ss[0], value)) {
                            int count = 0;

                            Integer temp = vMap.get(bean.getSKU());
                            if (temp != null) {
                                count = temp;
                            }
                            bean.setSampleCount(count);

                            list.add(bean);
                        }
                    }
                }
            }
        }
        return list;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives isAdd and one entry per SKU with a positive count, holding its id and quantity,
     * plus the product id for buy-now.
     */
    public interface ItemClickListener {
        void onConfirmItemClick(boolean isAdd, List<SaveShopCartRequest.BeanInfo> arrayMap);
    }

    /**
     * Shows the dialog as built. Counts carry over from an earlier showing unless resetData or a
     * confirm cleared them.
     */
    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    public interface PriceChangeListener {
        void onShowTotalDropShippingPrice(String totalDropShippingPrice);
    }
}
