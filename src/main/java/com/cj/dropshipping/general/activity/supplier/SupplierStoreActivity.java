/*
 * Shows a supplier store for the shop id passed under START_ACTIVITY_INTENT: a header with the
 * store name and logo (or the name's first letter), a one-page pager of SupplierStoreFragment, and
 * search, chat and back buttons. Shop details arrive through showShopInfo, which stores them in
 * mShopInfo and redraws the header; the chat button does nothing until then. The store name's
 * typeface is requested from the Google Play Services font provider with a Handler on a private
 * HandlerThread, which onDestroy quits.
 */
package com.cj.dropshipping.general.activity.supplier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupplierStoreInfoResponse;
import com.cj.dropshipping.general.activity.chat.SupplierChatActivity;
import com.cj.dropshipping.general.activity.login.ChatLoginActivity;
import com.cj.dropshipping.general.fragment.supplier.SupplierStoreFragment;
import com.cj.dropshipping.general.mvp.contract.supplier.SupplierStoreConstract;
import com.cj.dropshipping.general.mvp.presenter.supplier.SupplierStoreMainAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

/**
 * description: 供应商店铺
 */
@Deprecated
public class SupplierStoreActivity extends BaseActivity<SupplierStoreMainAppPresenter> implements SupplierStoreConstract.SupplierStoreMainView {

    ImageView ivStoreIcon;
    TextView tvStoreName;
    NoScrollViewPager viewpager;
    TextView tv_supplier;

    private String mShopId;
    private List<Fragment> fragmentList;
    private List<CharSequence> titles;
    /**
     * Null until showShopInfo receives non-null data.
     */
    private SupplierStoreInfoResponse.ResultBean.ListBean mShopInfo;
    /**
     * Created lazily by getHandlerThreadHandler and quit and cleared in onDestroy.
     */
    private Handler mHandler = null;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_supplier_store;
    }

    @Override
    protected void initEventAndData() {
        mShopId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // finish() only schedules closing, so the rest of this method still runs for this call.
        if (CommonUtils.strIsEmpty(mShopId)) {
            finish();
        }
        // This screen has no view binding: its views and clicks are looked up here.
        ivStoreIcon = findViewById(R.id.ivStoreIcon);
        tvStoreName = findViewById(R.id.tvStoreName);
        viewpager = findViewById(R.id.viewpager);
        tv_supplier = findViewById(R.id.tv_supplier);
        for (int id : new int[]{R.id.searchView, R.id.tv_chat, R.id.backView}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        initTab();

        // Provider authority and package of Google Play Services fonts, a query string from
        // resources, and the certificate array used to verify the provider.
        FontRequest request = new FontRequest(
                "com.google.android.gms.fonts", "com.google.android.gms",
                getString(com.cj.order.R.string.label_font_query),
                com.cj.order.R.array.com_google_android_gms_fonts_certs);

        FontsContractCompat.requestFont(this, request,
                new FontsContractCompat.FontRequestCallback() {
                    @Override
                    public void onTypefaceRetrieved(Typeface typeface) {
                        tvStoreName.setTypeface(typeface);
                        Logger.e("////");
                    }

                    @Override
                    public void onTypefaceRequestFailed(int reason) {
                        Logger.e("////" + reason);
                    }
                },
                getHandlerThreadHandler());
    }

    /**
     * The thread is created and started only on the first call, and later calls return the same
     * Handler.
     */
    private Handler getHandlerThreadHandler() {
        if (mHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }
        return mHandler;
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Quitting the looper ends the "fonts" thread. Clearing the field means a later call
            // would start a new one rather than reuse the dead looper.
            mHandler.getLooper().quit();
            mHandler = null;
        }
        super.onDestroy();
    }

    private void initTab() {
        // Only one title is added, so exactly one fragment and one pager page are built.
        titles = new ArrayList<>(2);
        titles.add(getString(R.string.tab_supplier_home));

        // Fragments are built only when the list is empty, so a second initTab keeps the existing
        // ones. Each gets its tab index under TAB and the shop id under KEY_ID.
        if (CommonUtils.listIsEmpty(fragmentList)) {
            fragmentList = new ArrayList<>(titles.size());
            for (int i = 0; i < titles.size(); i++) {
                SupplierStoreFragment supplierStoreFragment = new SupplierStoreFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TAB", i);
                bundle.putString("KEY_ID", mShopId);
                supplierStoreFragment.setArguments(bundle);
                fragmentList.add(supplierStoreFragment);
            }
        }

        VPAdapter vpAdapter = new VPAdapter(getSupportFragmentManager());
        viewpager.setAdapter(vpAdapter);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.searchView) {
            //商家搜索
            SupplierStoreSearchActivity.startInstanceActivity(this, mShopId);
        } else if (view.getId() == R.id.tv_chat) {
            // Taps are ignored until shop info with a non-empty supplier id has arrived.
            if (mShopInfo == null || CommonUtils.strIsEmpty(mShopInfo.getSupplierId())) return;
            if (UserDataManager.instance().bUserLogin()) {
                SupplierChatActivity.startActivityInstance(this, mShopInfo.getSupplierId(), mShopInfo.getId());
            } else {
                // A logged-out user goes to the chat login screen carrying the supplier id and
                // shop id under the same extra keys.
                Intent intent = new Intent(this, ChatLoginActivity.class);
                intent.putExtra(START_ACTIVITY_INTENT, mShopInfo.getSupplierId());
                intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, mShopInfo.getId());
                startActivity(intent);
            }
        } else if (view.getId() == R.id.backView) {
            finish();
        }
    }

    /**
     * Out-of-range positions give a null item, and titles fall back to the default page title.
     */
    class VPAdapter extends FragmentPagerAdapter {

        VPAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return !CommonUtils.listIsEmpty(fragmentList) && fragmentList.size() > position ? fragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return !CommonUtils.listIsEmpty(fragmentList) ? fragmentList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return !CommonUtils.listIsEmpty(titles) && titles.size() > position ? titles.get(position) : super.getPageTitle(position);
        }
    }

    public static void startInstanceActivity(Context context, String shopId) {
        context.startActivity(new Intent(context, SupplierStoreActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shopId));
    }

    /**
     * A true flag routes to the FLAG_ACTIVITY_CLEAR_TOP variant below; false starts a plain
     * instance.
     */
    public static void startInstanceActivity(Context context, String shopId, boolean isSingleTask) {
        if (!isSingleTask) {
            SupplierStoreActivity.startInstanceActivity(context, shopId);
        } else {
            SupplierStoreActivity.startInstanceActivityOnSingleTop(context, shopId);
        }
    }

    public static void startInstanceActivityOnSingleTop(Context context, String shopId) {
        // setFlags replaces any existing flags. CLEAR_TOP removes the activities above an existing
        // instance of this screen in the task.
        context.startActivity(new Intent(context, SupplierStoreActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shopId).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void showShopInfo(SupplierStoreInfoResponse.ResultBean.ListBean shopInfo) {
        // A null delivery is ignored and keeps the previous shop info on screen.
        if (shopInfo != null) {
            mShopInfo = shopInfo;
            updateUI();
        }
    }

    private void updateUI() {
        if (mShopInfo != null) {
            tvStoreName.setText(mShopInfo.getShopName());
            String logoUrl = mShopInfo.getLogoUrl();
            // The logo is loaded only when its URL is non-empty and starts with "http". Otherwise
            // the first letter of the trimmed name is shown in its place.
            if (TextUtils.isEmpty(logoUrl) || !logoUrl.startsWith("http")) {
                ivStoreIcon.setVisibility(View.GONE);
                tv_supplier.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mShopInfo.getShopName()) && !TextUtils.isEmpty(mShopInfo.getShopName().trim())) {
                    // Example: a name of " acme " trims to "acme", and its first char is
                    // upper-cased with the root locale to "A".
                    String frontName = String.valueOf(mShopInfo.getShopName().trim().toCharArray()[0]).toUpperCase(Locale.ROOT);
                tv_supplier.setText(frontName);
                } else {
                    // A blank name leaves no letter to show, so the icon view is shown again
                    // without loading a logo.
                    ivStoreIcon.setVisibility(View.VISIBLE);
                    tv_supplier.setVisibility(View.GONE);
                }
            } else {
                ImageLoader.loadOssRoundImage(this, logoUrl, ivStoreIcon, R.mipmap.icon_supplier_store);
                ivStoreIcon.setVisibility(View.VISIBLE);
                tv_supplier.setVisibility(View.GONE);
            }
        }
    }
}
