/*
 * Shows a bottom sheet that lists the cart products an inventory deduction would cover and lets
 * the user choose whether to use it. On creation it reads the product ids and shipment id from its
 * arguments and asks CartOrderInventoryDeductionPresenter for the first page. The presenter calls
 * back through the view methods to fill the list, switch between content, empty and error states,
 * and toggle a loading overlay. Further pages load as the list reaches its end. A use or not-use
 * tap stores the choice and asks the presenter to confirm it; on success the choice is posted on
 * EventBus and the sheet closes.
 */
package com.cj.order.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.dataCore.pojo.CartOrderMyDefaultDeductionResponse;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartOrderInventoryDeductionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

@Deprecated
public class CartInventoryDeductionDialogFragment extends DialogFragment implements OrderCartContract.CartOrderInventoryDeductionView {


    /**
     * Packs the product ids under the shared activity bundle key and the shipment id under
     * "shipmentsId", the same keys onCreateView reads back.
     */
    public static CartInventoryDeductionDialogFragment newInstance(ArrayList<String> productIdLists, String shipmentsId) {

        CartInventoryDeductionDialogFragment fragment = new CartInventoryDeductionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, productIdLists);
        bundle.putString("shipmentsId", shipmentsId);
        fragment.setArguments(bundle);

        return fragment;
    }

    RecyclerView recyclerView;
    View bottomLayout;
    TextView tvTotalKindsPieces;
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout normalContentView;
    View appendEmptyView;
    private View mErrorView;


    protected View progressView;
    private LottieAnimationView lottieProgressView;

    private ArrayList<String> productIdLists;
    private String shipmentsId;
    /**
     * Holds the choice from the last use or not-use tap, so the success callback can post it.
     */
    private boolean isUserWillingPay;
    /**
     * Holds the pending hide of the loading overlay, so a later show can cancel it.
     */
    private Runnable hideProgressTask;
    private ItemAdapter mItemAdapter;
    public CartOrderInventoryDeductionPresenter mPresenter;
    /**
     * Host activity, set in onAttach; onStart and the view setup use it as a context, so the sheet
     * expects an Activity host.
     */
    public Activity mActivity;




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        mPresenter = new CartOrderInventoryDeductionPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, DpPxUtils.dip2px(mActivity, 100), 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.cj.order.R.layout.dialog_cart_order_confirm_deduction_setup, container, false);
        // Finds the sheet's views and sets the close, use and not-use taps.
        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            productIdLists = getArguments().getStringArrayList(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE);
            shipmentsId = getArguments().getString("shipmentsId");
        }
        // Falls back to an empty list so the presenter gets no null ids when the arguments or the
        // list are absent.
        if (productIdLists == null) {
            productIdLists = new ArrayList<>();
        }
        // Order matters: the list and error views must exist before initData, because presenter
        // callbacks may touch them.
        initView();
        initErrorView();
        initData();
        return rootView;
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If the normal show throws, as FragmentManager does after state is saved, the fragment is
        // added with a state-loss commit so it still appears.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }

    }

    private void initView() {
        // Pull-to-refresh is off; only paging at the bottom is on, and it fires automatically as
        // the end scrolls into view.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
        });
        DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin(mActivity, DpPxUtils.dip2px(12), R.drawable.divider_gray_h_x1dp);
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(true);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Starts empty; showRefreshData and showLoadMoreData fill it.
        mItemAdapter = new ItemAdapter(new ArrayList<>(0));
        mItemAdapter.bindToRecyclerView(recyclerView);

        ImageView emptyImageView = appendEmptyView.findViewById(R.id.emptyImageView);
        TextView emptyLabelView = appendEmptyView.findViewById(R.id.emptyLabelView);

        emptyImageView.setImageResource(R.mipmap.common_bg_no_product);
        emptyLabelView.setText(R.string.common_label_no_product_yet);
    }

    public void onCloseIVClick() {
        dismiss();
    }

    /**
     * Confirms whether the inventory deduction is used, depending on the clicked button.
     */
    public void onUsedInventory(View view) {
        // Stays false for any view other than the two buttons, so an unknown source counts as not
        // using the deduction.
        boolean isDeduct = false;
        if (view.getId() == com.cj.order.R.id.btn_not_used) {
            isDeduct = false;
        } else if (view.getId() == com.cj.order.R.id.btn_used) {
            isDeduct = true;
        }
        // Stored before the request because showConfirmDeductionSuccess reads it when the
        // presenter reports back.
        isUserWillingPay = isDeduct;
        mPresenter.confirmDeduction(shipmentsId, isDeduct);
    }

    @Override
    public void showConfirmDeductionSuccess() {
        // Carries the stored choice as the event object under this event name.
        EventBus.getDefault().post(NormalSingleEvent.getInstance("EVENT_NAME_CART_INVENTORY_DEDUCTION").setObj(isUserWillingPay));
        dismiss();
    }

    private void initData() {
        mPresenter.getRefreshData(productIdLists, shipmentsId);
    }

    private void loadMoreData() {
        mPresenter.getLoadMoreData();
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter while the views still exist, before super tears them down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        super.onDestroyView();
    }


    @Override
    public void showNormal() {
        mErrorView.setVisibility(View.GONE);
        normalContentView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Hides the content and the bottom bar together, leaving the error view's reload tap as
        // the only action.
        mErrorView.setVisibility(View.VISIBLE);
        normalContentView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        appendEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        initData();
    }

    @Override
    public void hideLoading() {
        hideProgressView();
    }

    @Override
    public void showLoading(String msg) {
        showProgressView();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showEmptyView() {
        // Clears the adapter as well, so old rows are not kept behind the empty view.
        appendEmptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        mItemAdapter.setNewData(new ArrayList<>());
        bottomLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }


    @Override
    public void showNoMoreData() {
        smartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefreshLayout.setNoMoreData(true);
            }
        }, 500);
    }

    @Override
    public void getDataFinish() {
        // Ends only the animation that is running, so the same call fits both a first load and a
        // paged load.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List datas) {
        smartRefreshLayout.finishRefresh();
        // Replaces all rows, unlike showLoadMoreData, which appends.
        mItemAdapter.replaceData(datas);
        appendEmptyView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreData(List datas) {
        smartRefreshLayout.finishLoadMore();
        mItemAdapter.addData(datas);
    }

    /**
     * 初始化loading
     */
    private void initProgressView() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        progressView = inflater.inflate(R.layout.include_progress, null);
        lottieProgressView = progressView.findViewById(R.id.lottieProgressView);
        progressView.setVisibility(View.GONE);
        progressView.setClickable(true);
        if (normalContentView != null) {
            normalContentView.addView(progressView);
            normalContentView.requestLayout();
        }
    }

    /**
     * Cancels any pending hide first, so a show right after a hide keeps the overlay up. The
     * overlay itself is created on the first show.
     */
    private void showProgressView() {
        if (progressView != null) {
            progressView.removeCallbacks(hideProgressTask);
            progressView.setVisibility(View.VISIBLE);
            startProgressAnima(true);
        } else {
            initProgressView();
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                startProgressAnima(true);
            }
        }
    }

    /**
     * Hiding runs 300ms later, and a show inside that window cancels it, so back-to-back requests
     * keep one continuous overlay.
     */
    private void hideProgressView() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.removeCallbacks(hideProgressTask);
            hideProgressTask = new Runnable() {
                @Override
                public void run() {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                        startProgressAnima(false);
                    }
                }
            };
            progressView.postDelayed(hideProgressTask, 300);
        }
    }

    /**
     * Plays on true and pauses on false; does nothing until the overlay has been inflated.
     */
    private void startProgressAnima(boolean isStart) {
        if (lottieProgressView != null) {
            if (isStart) {
                lottieProgressView.playAnimation();
            } else {
                lottieProgressView.pauseAnimation();
            }
        }
    }

    private void initErrorView() {
        // Inflates the error layout into normalContentView's parent, so the error view sits beside
        // the content and the two are swapped by visibility.
        ViewGroup errorContainer = (ViewGroup) normalContentView.getParent();
        View.inflate(mActivity, R.layout.error_view, errorContainer);
        mErrorView = errorContainer.findViewById(R.id.error_group);
        TextView textView = mErrorView.findViewById(R.id.error_reload_tv);
        textView.setOnClickListener(v -> reload());
        mErrorView.setVisibility(View.GONE);
        normalContentView.setVisibility(View.VISIBLE);
    }



    @Override
    public void showProductsTypeAndCounts(int productKinds, int totalQuantity) {
        String kinds = getString(productKinds == 1 ? com.cj.order.R.string.label_order_variant_2 : com.cj.order.R.string.label_order_variants_2, productKinds);
        String pieces = getString(totalQuantity == 1 ? com.cj.order.R.string.label_order_piece_2 : com.cj.order.R.string.label_order_pieces_2, totalQuantity);
        String cunstomKinds = getString(com.cj.order.R.string.label_order_total_kinds_and_pieces2, kinds, pieces);
        SpannableStringBuilder info = new SpannableStringBuilder(cunstomKinds);
        // The kinds span starts at the first occurrence of its digits and the quantity span at the
        // last occurrence of its digits. With 2 kinds and 12 pieces, the spans cover the first "2"
        // and the final "12".
        int startSize = info.toString().indexOf(String.valueOf(productKinds));
        int endSize = info.toString().lastIndexOf(String.valueOf(totalQuantity));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_label_orange));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.text_label_orange));
        info.setSpan(foregroundColorSpan1, startSize, startSize + String.valueOf(productKinds).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        info.setSpan(foregroundColorSpan2, endSize, endSize + String.valueOf(totalQuantity).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTotalKindsPieces.setText(info);
    }

    /**
     * Binds one product row of the deduction list: image, name, SKU, price, quantity and weight.
     */
    public static class ItemAdapter extends BaseQuickAdapter<CartOrderMyDefaultDeductionResponse.DataBean.MyInventoryDeductionDetails.Content.CommodityInfoDetails, BaseViewHolder> {

        public ItemAdapter(@Nullable List<CartOrderMyDefaultDeductionResponse.DataBean.MyInventoryDeductionDetails.Content.CommodityInfoDetails> data) {
            super(com.cj.order.R.layout.recycler_item_cart_inventory_deduction_dialog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderMyDefaultDeductionResponse.DataBean.MyInventoryDeductionDetails.Content.CommodityInfoDetails item) {
            // A null row leaves the recycled view as it was.
            if (item==null){
                return;
            }
            String imgUrl = item.getProductImg();
            ImageView productImgView = helper.getView(com.cj.order.R.id.iv_product);
            ImageLoader.loadOssRoundImage(mContext, imgUrl, productImgView);

            // Quantity shows with an x prefix and weight in grams with a g suffix, so 3 and 250
            // give "x3" and "250g".
            helper.setText(com.cj.order.R.id.tv_desc , item.getProductName())
                    .setText(com.cj.order.R.id.tv_sku, item.getSku())
                    .setText(com.cj.order.R.id.tv_price, mContext.getString(R.string.label_price_, item.getPrice()))
                    .setText(com.cj.order.R.id.tv_quantity, "x" + item.getQuantity())
                    .setText(com.cj.order.R.id.tv_weight, mContext.getString(com.cj.order.R.string.label_product_weight, item.getGrams()+"g"));
        }
    }
}
