/*
 * Shows a single image full screen in a one-page ViewPager, with a close control and a "1/1" index
 * label. Two startInstance overloads launch it. One passes an order and a product as Gson JSON
 * strings; the other passes only an image string. initEventAndData parses these extras, and
 * initView picks an adapter. With both an order and a product, the adapter chooses between the
 * product's own image and its CJ image based on the store name and SKU. With neither, it loads the
 * given image string.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.google.gson.Gson;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportPodImageViewActivity extends BaseCenterActivity {

    ViewPager vp_container;
    TextView tv_direction;
    TextView tv_index;
    /**
     * Set only by the image-string overload.
     */
    String img;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        // 是否需要调整statusBar的模式
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        // 是否需要调整statusBar
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_pod_image_view;
    }


    /**
     * Both must parse to non-null for the product-image branch; either one null falls through to
     * the img branch.
     */
    OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order;
    OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean productBean;

    @Override
    protected void initEventAndData() {
        try {
            // Both objects arrive as JSON strings built by startInstance with Gson, or only the
            // image from the other overload. A missing extra parses to null rather than throwing;
            // with neither both objects nor an image the pager gets no adapter.
            order = new Gson().fromJson(getIntent().getStringExtra("order"), OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean.class);
            productBean = new Gson().fromJson(getIntent().getStringExtra("product"), OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean.class);
            img = getIntent().getStringExtra("img");
        } catch (Exception e) {
            // Malformed JSON ends up here: the user gets a toast, the activity finishes, and the
            // return keeps initView from running on half-filled fields.
            e.printStackTrace();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }
        initView();
    }

    private void initView() {

        tv_direction = findViewById(R.id.tv_direction);
        tv_index = findViewById(R.id.tv_index);
        vp_container = findViewById(R.id.vp_container);

        View backView = findViewById(R.id.backView);
        View rightView = findViewById(R.id.rightImageView);
        if (backView != null) {
            // The back and right views both just close the viewer.
            backView.setOnClickListener(v -> finish());
        }
        if (rightView != null) {
            rightView.setOnClickListener(v -> finish());
        }

        // The order-and-product branch is checked first; the img branch runs only when that pair
        // is incomplete.
        if (productBean != null && order != null) {
            vp_container.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    return 1;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView view = new ImageView(container.getContext());
                    // Stores other than "Excel Imported" and "Shipstation" use the product image
                    // unless the SKU contains "BZSP". For example, store "Shipstation" uses the CJ
                    // image; another store with SKU "ABC1" uses the product image; the same store
                    // with SKU "BZSP12" uses the CJ image.
                    if (!"Excel Imported".equals(order.getSTORE_NAME()) && !"Shipstation".equals(order.getSTORE_NAME()) &&
                            (productBean.getSKU() == null || !productBean.getSKU().contains("BZSP"))
                    ) {
                        // getImage returns an object, so its string form is tested; null or an
                        // empty string shows the loading placeholder instead.
                        if (productBean.getImage() == null || TextUtils.isEmpty(productBean.getImage().toString())) {
                            view.setImageResource(moudle.cj.common.R.mipmap.bg_image_loading);
                        } else {
                            ImageLoader.loadOssImage(mActivity, productBean.getImage().toString(), view);
                        }
                    } else {
                        if (TextUtils.isEmpty(productBean.getCjImage())) {
                            view.setImageResource(moudle.cj.common.R.mipmap.bg_image_loading);
                        } else {
                            ImageLoader.loadOssImage(mActivity, productBean.getCjImage(), view);
                        }
                    }
                    // The page view is both added to the container and returned as the key, which
                    // lets isViewFromObject match by identity.
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Removes exactly the view returned by instantiateItem, since that view is the
                    // page key.
                    container.removeView((View) object);
                }

                @Override
                public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.setPrimaryItem(container, position, object);
                    // Runs when the page becomes current; with position 0 and a count of 1, the
                    // label reads "1/1".
                    tv_index.setText(String.format("%d/%d", position + 1, getCount()));
                }
            });
        } else if (img != null) {
            // Unlike the product branch, a null-safe placeholder is not used here; the string goes
            // straight to the loader.
            vp_container.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public int getCount() {
                    // One image string, so one page.
                    return 1;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView view = new ImageView(container.getContext());
                    // This overload passes no order or product, only the image.
                    ImageLoader.loadOssImage(mActivity, img, view);

                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }

                @Override
                public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    super.setPrimaryItem(container, position, object);
                    tv_index.setText(String.format("%d/%d", position + 1, getCount()));
                }
            });

        }
    }

    public static void startInstance(Activity activity, OrderImportQueryOrderResponse.ResultBean.OrderList.OrderBean order, OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean product) {
        // The beans travel as JSON strings and are parsed back with the same classes in
        // initEventAndData.
        activity.startActivity(new Intent(activity, OrderImportPodImageViewActivity.class)
                .putExtra("product", new Gson().toJson(product))
                .putExtra("order", new Gson().toJson(order)));
    }

    public static void startInstance(Activity activity, String img) {
        // The order and product extras are left unset, so only the img branch can apply.
        activity.startActivity(new Intent(activity, OrderImportPodImageViewActivity.class)
                .putExtra("img", img));
    }

}
