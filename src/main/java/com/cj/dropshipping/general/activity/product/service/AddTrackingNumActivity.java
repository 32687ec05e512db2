/*
 * Runs a form for adding a tracking number to the service product passed in the intent. Five text
 * fields are combined with RxJava. Each change is copied into one AddTrackingNumInfo, the confirm
 * button is enabled only when all five have text, and any text at all makes leaving ask for
 * confirmation. Picking a warehouse stores its ids and asks the presenter for that warehouse's
 * fees, which come back through showWarehouseFees as a list where each fee can be accepted or
 * declined. A debounced confirm click sends the form, product bean and fee items to the presenter,
 * and on success the page posts AddTrackingNoEvent and closes.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.AddTrackingNoEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.AddTrackingNumInfo;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.MineServiceProductResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.services.WarehouseFeeResponse.ResultBean.MoneyListBean;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.AddTrackingNumPresenter;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter.StorageItem;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加跟踪单号
 */
@Deprecated
public class AddTrackingNumActivity extends BaseActivity<AddTrackingNumPresenter> implements ServiceProductContract.AddTrackingNumView {
    @BindView(R.id.normalContentView)
    RelativeLayout normalContentView;
    @BindView(R.id.shippingLabelNameEdit)
    TextInputEditText shippingLabelNameEdit;
    @BindView(R.id.trackingNoEdit)
    TextInputEditText trackingNoEdit;
    @BindView(R.id.warehouseEdit)
    TextInputEditText warehouseEdit;

    @BindView(R.id.quantityEdit)
    TextInputEditText quantityEdit;
    @BindView(R.id.dispatchTimeEdit)
    TextInputEditText dispatchTimeEdit;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.serviceChargeLayout)
    LinearLayout serviceChargeLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.feeTipsView)
    TextView feeTipsView;

    private WarehouseFeesItemAdapter feesItemAdapter;
    /**
     * Subscriptions for form validation and confirm clicks, released in onDetachedFromWindow.
     */
    private Disposable emptyDisposable, confirmDisposable;
    /**
     * Product that the tracking number is added to. Without it the page closes at start.
     */
    private MineServiceProductResponse.ResultBean.DPPointListBean dpPointListBean;
    /**
     * True while any of the five fields has text; it decides whether leaving shows a confirmation
     * dialog.
     */
    private boolean canBackPopup;
    /**
     * Gathers the typed values and the chosen warehouse ids. The same object is passed on every
     * submit.
     */
    private AddTrackingNumInfo mAddTrackingNumInfo;

    @Override
    protected int getLayoutId() {
        // The status bar and bottom padding are set here, so they are applied whenever the base
        // class asks for the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_add_tracking_num;
    }

    @Override
    protected void initEventAndData() {
        setNoneTextLabel(R.id.titleView, getString(R.string.label_add_tracking_number));

        dpPointListBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // Returns before any subscription or presenter call is made.
        if(dpPointListBean == null) {
            finish();
            return;
        }
        initObservable();
        initRecycler();
        mPresenter.initData(dpPointListBean.getDbProductNameen());
    }

    private void initObservable() {
        if (mAddTrackingNumInfo == null) {
            mAddTrackingNumInfo = new AddTrackingNumInfo();
        }
        // RxBinding's textChanges emits each field's current text on subscribe, so combineLatest
        // fires at once and an empty form starts with the button disabled. The warehouse stream
        // only takes part in the checks; its ids come from the warehouse picker, not from the
        // text.
        emptyDisposable = Observable.combineLatest(
                RxTextView.textChanges(shippingLabelNameEdit).doOnNext(orderName -> mAddTrackingNumInfo.setOrderName(!TextUtils.isEmpty(orderName)?orderName.toString():"")),
                RxTextView.textChanges(trackingNoEdit).doOnNext(trackingNo -> mAddTrackingNumInfo.setTrackingNumber(!TextUtils.isEmpty(trackingNo)?trackingNo.toString():"")),
                RxTextView.textChanges(warehouseEdit),
                RxTextView.textChanges(quantityEdit).doOnNext(quantity -> mAddTrackingNumInfo.setNum(!TextUtils.isEmpty(quantity)?quantity.toString():"")),
                RxTextView.textChanges(dispatchTimeEdit).doOnNext(dispatchTime -> mAddTrackingNumInfo.setDeliveryTime(!TextUtils.isEmpty(dispatchTime)?dispatchTime.toString():"")),
                (orderName, trackingNo, warehouseName, quantity, dispatchTime) -> {
                    canBackPopup = (!TextUtils.isEmpty(orderName)|| !TextUtils.isEmpty(trackingNo)
                            || !TextUtils.isEmpty(warehouseName) || !TextUtils.isEmpty(quantity)
                            || !TextUtils.isEmpty(dispatchTime));
                    return (!TextUtils.isEmpty(orderName) && !TextUtils.isEmpty(trackingNo) && !TextUtils.isEmpty(warehouseName)
                            && !TextUtils.isEmpty(quantity) && !TextUtils.isEmpty(dispatchTime));
                }
                ).subscribe(canClick -> confirmBtn.setEnabled(canClick));

        // debounce emits only after a full second without further clicks, so a burst of taps gives
        // one submission, sent a second after the last tap. observeOn brings that emission back to
        // the main thread.
        confirmDisposable = RxView.clicks(confirmBtn)
                .debounce(1, TimeUnit.SECONDS)//防抖1秒
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(click -> {
                    // Sends the adapter's fee items with each accept choice as it stands. Before
                    // any fees have loaded, an empty list is sent.
                    mPresenter.addTrackingNo(mAddTrackingNumInfo, dpPointListBean, feesItemAdapter != null ? feesItemAdapter.getData() : new ArrayList<>());
                });
    }

    private void initRecycler() {
        DividerDecoration horDecoration2 = DividerDecoration.newVerticalDividerWithMargin2(
                this, DpPxUtils.dip2px(this, 0), 0, R.drawable.divider_transparent_x12dp);
        // With first and last drawing turned off, the divider appears only between fee items.
        horDecoration2.setDrawFirst(false);
        horDecoration2.setDrawLast(false);
        recyclerview.addItemDecoration(horDecoration2);
    }

    /**
     * 选择仓库类型，仓库费用要显示并能让用户勾选
     */
    private void selectedServiceCharges() {
        serviceChargeLayout.setVisibility(!TextUtils.isEmpty(warehouseEdit.getText())?View.VISIBLE:View.GONE);
    }

    /**
     * 打开时间选择器
     */
    private void openDatePickerDialog() {
        ViewUtils.getTimerPickerView(this, normalContentView, (Date date, View v)->{
            // The formatted date goes into the dispatch time field, whose text stream updates the
            // form and the button.
            String dateString = DateUtils.getDateToString(date.getTime());
            dispatchTimeEdit.setText(dateString);
        }).show();
    }

    /**
     * 从仓库列表获取名称，提供给仓库选择器
     */
    private void popupWarehouseSelectDialog() {
        // fromIterable over an in-memory list completes at once, so blockingGet does not wait.
        // Names keep list order, so a picked index maps straight back to the same storage item.
        List<String> nameList = Observable.fromIterable(mPresenter.getStorageItemList())
                .map(item -> item.getName())
                .toList().blockingGet();
        OptionsPickerView warehouseTypePickerView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, option2, options3, v) -> {
            // Stores the item's store type via setStoreId and its id via setStoragedoId, then
            // requests fees for this product and store type.
            StorageItem storageItem = mPresenter.getStorageItemList().get(options1);
            if (storageItem != null) {
                warehouseEdit.setText(storageItem.getName());
                //同时需要获取后台在选中仓库类型时的仓库费用费用，并显示在界面
                mAddTrackingNumInfo.setStoreId(storageItem.getStoreType());
                mAddTrackingNumInfo.setStoragedoId(storageItem.getId());
                //同步数据
                mPresenter.getWarehouseFeesById(dpPointListBean.getDbProductId(), storageItem.getStoreType());
            }
        });
        warehouseTypePickerView.setPicker(nameList);
        int storeIndex = 0;
        // Preselects the warehouse already shown. indexOf returns -1 for empty or unknown text,
        // and Math.max turns that into row 0; names [A, B, C] with B shown preselect row 1.
        if (warehouseEdit.getText() != null) {
            storeIndex = nameList.indexOf(warehouseEdit.getText().toString());
        }
        warehouseTypePickerView.setSelectOptions(Math.max(storeIndex, 0));
        warehouseTypePickerView.show();
    }

    /**
     * 此时需要弹出仓库的选择框
     */
    @Override
    public void showWarehouseDataList(List<StorageItem> storageItemList) {
        if (!CommonUtils.listIsEmpty(storageItemList)) {
            popupWarehouseSelectDialog();
        }
    }

    /**
     * 提示添加跟踪单号成功并关闭页面
     */
    @Override
    public void showSuccAddTrackingNum() {
        ToastHelper.normal(getString(R.string.label_submitted_successfully));
        // A plain post rather than a sticky one, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new AddTrackingNoEvent());
        finish();
    }

    /**
     * 获取仓库跟踪费用后，需要刷新列表
     */
    @Override
    public void showWarehouseFees(List<MoneyListBean> moneyListBeanList, int totalQuantity, double totalWarehouseFee) {
        // The adapter and its click listener are created on the first fee answer and reused after
        // that.
        if(feesItemAdapter == null) {
            feesItemAdapter = new WarehouseFeesItemAdapter(new ArrayList<>());
            feesItemAdapter.setOnItemClickListener(this::onFeesItemClickListener);
            feesItemAdapter.bindToRecyclerView(recyclerview);
        }
        // With fees, the charge layout is shown if a warehouse name is filled in, and the tip
        // shows the total quantity and the total fee. With no fees, the tip hides and the old
        // items are cleared in place.
        if (!CommonUtils.listIsEmpty(moneyListBeanList)) {
            //如果后台有数据 就显示缴费条目
            selectedServiceCharges();
            feesItemAdapter.replaceData(moneyListBeanList);

            //在收费项下面显示费用信息
            feeTipsView.setVisibility(View.VISIBLE);
            feeTipsView.setText(getString(R.string.tips_add_tracking_no_sel_warehouse_fees, totalQuantity, MathUtils.formatString2DotMoneyByFloorMode(totalWarehouseFee)));
        } else {
            feeTipsView.setVisibility(View.GONE);
            feesItemAdapter.getData().clear();
            feesItemAdapter.notifyDataSetChanged();
        }
    }

    //点击选择仓库费用中的条目
    private void onFeesItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        MoneyListBean item = feesItemAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Choices come from warehouseFeeChoice: all entries when bCanSelected() is true, otherwise
        // only those equal to the first. Index 0 means accept, so an item that cannot be changed
        // can only be set to accepted.
        String[] arrays = getResources().getStringArray(R.array.warehouseFeeChoice);
        List<String> options = Observable.fromArray(arrays).filter(item1 -> item.bCanSelected() || TextUtils.equals(item1, arrays[0])).toList().blockingGet();
        OptionsPickerView warehouseTypePickerView = ViewUtils.getCustomPickerView(AddTrackingNumActivity.this, normalContentView,
                (int options1, int option2, int options3, View v)-> {
            // Checks the index against the possibly shortened options list before updating and
            // redrawing just this row.
            if (options1 < options.size()) {
                item.setbSelAccept(options1 == 0);
                feesItemAdapter.notifyItemChanged(position);
            }
        });
        warehouseTypePickerView.setPicker(options);
        int storeIndex = item.isbSelAccept()?0:1;
        warehouseTypePickerView.setSelectOptions(storeIndex);
        warehouseTypePickerView.show();
    }

    /**
     * Clicks bound by the view binding: the warehouse field opens the warehouse picker (once the
     * warehouses are loaded), the dispatch time field the date picker, back leaves.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.warehouseEdit) {
            mPresenter.getStorageItemListData(true);
        } else if (view.getId() == R.id.dispatchTimeEdit) {
            openDatePickerDialog();
        } else if (view.getId() == R.id.backView) {
            onBack();
        }
    }

    private void onBack() {
        // Calls super.onBackPressedSupport directly, because this class overrides that method to
        // route back here and calling the override would loop into onBack.
        if (canBackPopup) {
            NormalRemindDialog.getInstance(this).initDialog(getString(R.string.label_add_tracking_no_exit_tips))
                    .setClickListener(() -> {
                        super.onBackPressedSupport();
                    })
                    .show();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        onBack();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(emptyDisposable!= null && !emptyDisposable.isDisposed()) {
            emptyDisposable.dispose();
        }
        if(confirmDisposable!= null && !confirmDisposable.isDisposed()) {
            confirmDisposable.dispose();
        }
    }

    /**
     * 启动该Activity
     */
    public static void startInstanceActivity(Context context, MineServiceProductResponse.ResultBean.DPPointListBean dpPointListBean) {
        // A null context starts nothing. The bean travels as a Parcelable under
        // START_ACTIVITY_INTENT, where initEventAndData reads it.
        if (context != null) {
            context.startActivity(new Intent(context, AddTrackingNumActivity.class)
                    .putExtra(START_ACTIVITY_INTENT, dpPointListBean));
        }
    }

    public static class WarehouseFeesItemAdapter extends BaseQuickAdapter<MoneyListBean, BaseViewHolder> {

        WarehouseFeesItemAdapter(@Nullable List<MoneyListBean> data) {
            super(R.layout.adapter_item_add_tracking_number, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MoneyListBean item) {
            if (item != null) {
                // Each row shows the fee's name and floor-formatted amount, with
                // warehouseFeeChoice entry 0 when accepted and entry 1 otherwise.
                holder.setText(R.id.labelView, mContext.getString(R.string.label_warehouse_fee_money, item.getItemNameen(), MathUtils.formatString2DotMoneyByFloorMode(item.getMoneys())));
                TextView optionView = holder.getView(R.id.optionView);
                optionView.setText(item.isbSelAccept() ? mContext.getResources().getStringArray(R.array.warehouseFeeChoice)[0] : mContext.getResources().getStringArray(R.array.warehouseFeeChoice)[1]);
            }
        }
    }
}
