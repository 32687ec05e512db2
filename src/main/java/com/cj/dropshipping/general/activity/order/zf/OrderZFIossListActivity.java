/*
 * Lets the user pick an IOSS entry for a destination country and returns it to the caller as JSON.
 * Setup reads a ZFGetIOSSRequest from the launch intent and takes the country from its first group
 * entry; the activity finishes if the request, that list or the country code is missing. The
 * presenter is asked for the IOSS list and the country's IOSS config. Results come back through
 * showIOSS, which fills the adapter, and showConfig, which toggles the add button. The country and
 * needType fields set during setup are read later by refresh, add and filtering.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFIossAdapt;
import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;
import com.cj.dropshipping.general.activity.main.mine.AddOrEditIOSSActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFIossContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFIossPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.TargetCountryIossResponse;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.DpPxUtils;

public class OrderZFIossListActivity extends BaseRefreshActivity<OrderZFIossPresenter> implements
		OrderZFIossContract.View {

	/**
	 * Only matched in onActivityResult, where it is consumed without any action.
	 */
	private static final int REQUEST_CODE_SHIPING_METHOD = 4488;

	/**
	 * Public so other screens can launch with it; a result with this code triggers a forced
	 * refresh.
	 */
	public static final int REQUEST_CODE_ADDRESS_NEW = 4487;
	TextView emptyLabelView;
	ImageView iv_nodata;
	private OrderZFIossAdapt mAdapter;
	Button btn_confirm;
	View spaceView;
	private Disposable disposable;
	private String countryName, countryCode;
	/**
	 * Read from the "needType" extra, with 0 as the default; the value 2 makes showIOSS filter the
	 * list.
	 */
	private int needType;
	private ZFGetIOSSRequest request;

	@Override
	protected int getLayoutId() {
		StatusBarUtils.modifyStatusBarTransparent(getWindow());
		StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
		return R.layout.activity_order_zf_ioss_list;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces a refresh on every resume, so the list is reloaded after returning from the add
		// or edit IOSS screens.
		autoEnforceRefresh();
	}

	@Override
	protected void initEventAndData() {
		super.initEventAndData();
		spaceView = findViewById(R.id.spaceView);
		CommonUtils.fixStatusBarHeight(spaceView);
		setTitle(getString(R.string.title_ioss_option));
		iv_nodata = findViewById(R.id.emptyImageView);
		btn_confirm = findViewById(R.id.btn_confirm);
		emptyLabelView = findViewById(R.id.emptyLabelView);
		iv_nodata.setImageResource(R.mipmap.common_bg_no_ioss);
		emptyLabelView.setText(getString(R.string.label_add_ioss_hint));

		// The IOSS list is not paged, so load-more is turned off and getLoadMoreData is left
		// empty.
		getmRefreshLayout().setEnableLoadMore(false);
		View backView = findViewById(R.id.backView);
		if (null != backView) {
			backView.setOnClickListener(v -> onBackPressed());
		}
		this.request = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
		if (this.request != null) {
			if (!CommonUtils.listIsEmpty(this.request.getGetIossListGroupParams())) {
				// Only the first group entry supplies the country; any further entries are not
				// read here.
				this.countryCode = this.request.getGetIossListGroupParams().get(0).getCountryCode();
				this.countryName = this.request.getGetIossListGroupParams().get(0).getCountryName();
				needType = getIntent().getIntExtra("needType", 0);
				if (TextUtils.isEmpty(countryCode)) {
					finish();
				}
				mPresenter.targetCountryIoss(countryCode);
				// The null check keeps the confirm button to a single click subscription.
				// throttleFirst lets only the first tap in each second through, so a double tap
				// opens the add screen once.
				if (disposable == null) {
					disposable = RxView.clicks(btn_confirm)
							.throttleFirst(1, TimeUnit.SECONDS)
							.subscribe(new Consumer<Object>() {
								@Override
								public void accept(Object o) throws Exception {
									onAddClick();
								}
							});
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public BaseQuickAdapter getAdapt() {
		// The adapter is built lazily, once, and the same instance is reused by showIOSS.
		if (mAdapter == null) {
			mAdapter = new OrderZFIossAdapt(new ArrayList<>()) {
				@Override
				protected void onEdit(GetIossListResponse.DataBean bean) {
					AddOrEditIOSSActivity.startInstanceActivityById(OrderZFIossListActivity.this, bean.getId());
				}

				@Override
				protected void onConfirm(GetIossListResponse.DataBean bean) {
					// The caller receives the selected bean as Gson JSON under the "ioss" extra,
					// with RESULT_OK, before this screen closes.
					setResult(RESULT_OK, new Intent().putExtra("ioss", new Gson().toJson(bean)));
					finish();
				}
			};
		}
		return mAdapter;
	}

	@Override
	protected void getReFreshData() {
		// Each refresh requests both the list and the country config again, so the add button's
		// visibility stays in step with the list.
		mPresenter.getIossListV3(request);
		mPresenter.targetCountryIoss(countryCode);
	}

	@Override
	public void getLoadMoreData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_ADDRESS_NEW:

				autoEnforceRefresh();
				break;
			case REQUEST_CODE_SHIPING_METHOD:

				break;

			default:
				// Request codes this screen does not handle are passed to the base class.
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onAddClick() {
		// The current country is passed as the only entry in both the name and code lists, so the
		// add screen is opened for this one country.
		ArrayList<String> listCountry = new ArrayList<>();
		listCountry.add(countryName);
		ArrayList<String> countryCodes = new ArrayList<>();
		countryCodes.add(countryCode);
		AddOrEditIOSSActivity.startActivityByAddIOSSConnotSelectCountry(this, listCountry, countryCodes);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public static void startInstance(Activity activity, int requestCode, String id, String englishName,
									 String countryId, int needType, String countryName) {
		activity.startActivityForResult(new Intent(activity, OrderZFIossListActivity.class).putExtra("addressId", id)
				.putExtra("countryName", englishName)
				.putExtra("countryCode", countryId)
				.putExtra("products", countryName)
				.putExtra("needType", needType), requestCode);
	}

	/**
	 * The request is passed as a Parcelable under START_ACTIVITY_INTENT, which initEventAndData
	 * reads back.
	 */
	public static void startInstance(Activity activity, int requestCode, ZFGetIOSSRequest request, int needType) {

		activity.startActivityForResult(new Intent(activity, OrderZFIossListActivity.class)
						.putExtra(START_ACTIVITY_INTENT, request)
				.putExtra("needType", needType)
				, requestCode);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Disposing here ends the throttled click subscription created in initEventAndData.
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	@Override
	public void showIOSS(List<GetIossListResponse.DataBean> list) {
		// The entries are removed from the passed list in place. For example, with needType 2 and
		// IOSS types [1, 2, 1], one entry is left and it is shown. If all entries have type 1, the
		// now empty list shows the empty view.
		if (needType == 2 && !CommonUtils.listIsEmpty(list)){
			// drop entries whose IOSS type is 1
			Iterator<GetIossListResponse.DataBean> iterator = list.iterator();
			while (iterator.hasNext()) {
				GetIossListResponse.DataBean next = iterator.next();
				if (next.getIossType() == 1) {
					iterator.remove();
				}
			}
		}

		if (CommonUtils.listIsEmpty(list)) {
			showEmptyView();
		} else {
			showRefreshData(list);
		}
		// The adapter gets the list even when it is empty, which clears rows from any earlier
		// load.
		mAdapter.setNewData(list);
	}

	@Override
	public void showConfig(TargetCountryIossResponse.DataBean dataBean) {
		// The add button is shown only when a config arrived and its flag is true; a null config
		// hides it.
		if (dataBean != null && dataBean.isConfigBoolean()) btn_confirm.setVisibility(View.VISIBLE);
		else btn_confirm.setVisibility(View.GONE);
	}
}
