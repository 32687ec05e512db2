/*
 * Drives a shipping-cost estimate screen. The user picks a store platform, a ship-from country, a
 * destination, attributes, a weight and optional dimensions, and the presenter computes freight
 * from them. The presenter fills the shared dataBean through showData, and every picker reads its
 * lists from that bean, so the handlers do nothing until it arrives. Picking a platform or a
 * ship-from country clears the dependent choices and asks the presenter for fresh lists. The
 * destination comes back as a sticky EventBus event and the attributes through onActivityResult;
 * onCountClick then validates the form and sends the request, and showResult opens the result
 * screen.
 */
package com.cj.dropshipping.general.activity.order.calc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderCalcAttributeAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetFreightStepOneResponse;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.mvp.contract.order.calc.OrderPostageCalcContract;
import com.cj.dropshipping.general.mvp.presenter.order.calc.OrderPostageCalcAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.helper.MoneyInputFilter;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPostageCalcActivity extends BaseWithErrorViewActivity<OrderPostageCalcAppPresenter>
		implements OrderPostageCalcContract.View {

	/**
	 * Links the attribute selector launch in onAttributeClick to its branch in onActivityResult.
	 */
	public static final int REQUEST_ATTRIBUTE_CODE = 4487;
	ScrollView scrollView;
	RecyclerView rv_attribute;
	TextView tv_shop;
	TextView tv_shipping_country;
	ViewGroup ll_destination_country;
	/**
	 * Holds the picked platform label exactly as listed, which may carry the tag that addERPTag
	 * adds; removeErpTag strips it before each request.
	 */
	private String shopType;
	/**
	 * Holds the short code of the ship-from country, not its display name; it is reset to empty by
	 * resetData1.
	 */
	private String shippingCountry;
	ViewGroup ll_shop;
	ViewGroup ll_shiping_country;
	ViewGroup normalContentView;
	ViewGroup ll_zip;
	ViewGroup ll_attribute;
	private EditText et_height;
	private EditText et_width;
	private EditText et_length;
	private EditText et_weight;
	ViewGroup ll_attribute_item;
	/**
	 * The adapter's data is the list of selected attribute English names, and it is the only
	 * record of the selection; isSelectOverSize and the calc request both read it.
	 */
	OrderCalcAttributeAdapt orderCalcAttributeAdapt = new OrderCalcAttributeAdapt(new ArrayList<>());
	/**
	 * Index into dataBean's destination list; -1 means nothing is chosen and blocks onCountClick.
	 */
	int destinationCountry = -1;
	/**
	 * Index into dataBean's logistics list; -1 stands for "All" and sends a null method to calc.
	 */
	int shippingMethod = -1;
	TextView tv_destination_country;
	ViewGroup ll_weight;
	ViewGroup ll_volume;
	ViewGroup ll_et_length;
	ViewGroup ll_et_width;
	ViewGroup ll_et_height;
	TextView tv_shipping_method;
	ViewGroup ll_shipping_method;
	ViewGroup ll_counter_weight;
	ViewGroup ll_counter_length;
	ViewGroup ll_counter_width;
	ViewGroup ll_counter_height;
	/**
	 * Stays null until the presenter calls showData; every click handler and onActivityResult bail
	 * out while it is null.
	 */
	GetFreightStepOneResponse.DataBean dataBean;
	TextView storeLocateView;
	View storeLocateLayout;
	TextView shippingCountryLabelView;
	View shadeShippingLayoutView;
	View nativeLocatedShipFromLayout;
	View shadeDestinationCountryView;
	View noDestinationCountryLayout;
	View weighInquiryLayout;
	TextView nativeLocatedShipFromView;
	TextView et_height_icon;
	TextView et_width_icon;
	TextView et_length_icon;
	EditText et_zip;

	@Override
	protected int getLayoutId() {
		// Adds bottom padding sized from the navigation bar height (run through dip2px) before the
		// layout id is returned.
		StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
		return R.layout.activity_order_postage_calc;
	}

	@Override
	protected void initEventAndData() {
		super.initEventAndData();
		setTitle(R.string.title_shipping_cost_calculation);
		scrollView = findViewById(R.id.scrollView);
		rv_attribute = findViewById(R.id.rv_attribute);
		tv_shop = findViewById(R.id.tv_shop);
		tv_shipping_country = findViewById(R.id.tv_shipping_country);
		tv_destination_country = findViewById(R.id.tv_destination_country);
		tv_shipping_method = findViewById(R.id.tv_shipping_method);
		et_zip = findViewById(R.id.et_zip);
		normalContentView = findViewById(R.id.normalContentView);
		ll_shop = findViewById(R.id.ll_shop);
		ll_shiping_country = findViewById(R.id.ll_shiping_country);
		ll_destination_country = findViewById(R.id.ll_destination_country);
		ll_zip = findViewById(R.id.ll_zip);
		ll_attribute = findViewById(R.id.ll_attribute);
		ll_attribute_item = findViewById(R.id.ll_attribute_item);
		ll_weight = findViewById(R.id.ll_weight);
		ll_volume = findViewById(R.id.ll_volume);
		ll_et_length = findViewById(R.id.ll_et_length);
		ll_et_width = findViewById(R.id.ll_et_width);
		ll_et_height = findViewById(R.id.ll_et_height);
		ll_shipping_method = findViewById(R.id.ll_shipping_method);
		ll_counter_weight = findViewById(R.id.ll_counter_weight);
		ll_counter_length = findViewById(R.id.ll_counter_length);
		ll_counter_width = findViewById(R.id.ll_counter_width);
		ll_counter_height = findViewById(R.id.ll_counter_height);
		storeLocateView = findViewById(R.id.storeLocateView);
		storeLocateLayout = findViewById(R.id.storeLocateLayout);
		shippingCountryLabelView = findViewById(R.id.shippingCountryLabelView);
		shadeShippingLayoutView = findViewById(R.id.shadeShippingLayoutView);

		nativeLocatedShipFromLayout = findViewById(R.id.nativeLocatedShipFromLayout);
		nativeLocatedShipFromView = findViewById(R.id.nativeLocatedShipFromView);
		shadeDestinationCountryView = findViewById(R.id.shadeDestinationCountryView);
		noDestinationCountryLayout = findViewById(R.id.noDestinationCountryLayout);
		weighInquiryLayout = findViewById(R.id.weighInquiryLayout);
		et_height_icon = findViewById(R.id.ll_et_height_icon);
		et_width_icon = findViewById(R.id.ll_et_width_icon);
		et_length_icon = findViewById(R.id.ll_et_length_icon);

		ll_shop.setOnClickListener(v -> {
			onShopClick();
		});
		ll_shiping_country.setOnClickListener(v -> {
			onShippingCountryClick();
		});
		ll_destination_country.setOnClickListener(v -> {
			onDestinationCountryClick();
		});
		findViewById(R.id.tv_attribute).setOnClickListener(v -> {
			onAttributeClick();
		});
		ll_shipping_method.setOnClickListener(v -> {
			onShippingMethodClick();
		});
		findViewById(R.id.btn_count).setOnClickListener(v -> {
			onCountClick();
		});
		// initView binds the adapter and steppers before registration, because EventBus hands any
		// pending sticky event to the subscriber as soon as register is called.
		initView();
		EventBus.getDefault().register(this);
		mPresenter.getData();
		// queryPlatformAuthor is deferred by three seconds through a view post, and the guard
		// drops it if the screen is closing or the presenter is gone by then.
		et_height_icon.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || isDestroyed() || mPresenter == null) {
					return;
				}
				mPresenter.queryPlatformAuthor();
			}
		}, 3000);
		// Fetches the bulk-weight threshold that showBigWeight turns into the figure shown in the
		// inquiry dialog.
		mPresenter.getWholesaleOrderLogisticsEnquiryWeight();
	}

	/**
	 * Retry from the error view repeats the first request, with no platform or area.
	 */
	@Override
	public void reload() {
		mPresenter.getData();
	}

	/**
	 * Also starts the attribute, ship-from and no-destination panels hidden. Each stepper's
	 * callback clears its field's error highlight once a parsable value is typed.
	 */
	private void initView() {
		rv_attribute.setLayoutManager(new FlexboxLayoutManager(this));
		rv_attribute.setAdapter(orderCalcAttributeAdapt);
		ll_attribute_item.setVisibility(View.GONE);
		nativeLocatedShipFromLayout.setVisibility(View.GONE);
		noDestinationCountryLayout.setVisibility(View.GONE);
		shadeDestinationCountryView.setVisibility(View.GONE);
		// Tapping an attribute chip removes it. The container is then hidden when none are left,
		// and the dimension marker icons follow whether "Oversize" is still selected.
		orderCalcAttributeAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Negative positions are ignored, so remove never gets an invalid index.
				if (position < 0) {
					return;
				}
				orderCalcAttributeAdapt.remove(position);
				ll_attribute_item.setVisibility(orderCalcAttributeAdapt.getItemCount() == 0 ? View.GONE : View.VISIBLE);
				if (isSelectOverSize()) {
					et_length_icon.setVisibility(View.VISIBLE);
					et_width_icon.setVisibility(View.VISIBLE);
					et_height_icon.setVisibility(View.VISIBLE);
				} else {
					et_length_icon.setVisibility(View.GONE);
					et_width_icon.setVisibility(View.GONE);
					et_height_icon.setVisibility(View.GONE);
				}
			}
		});
        et_width = initDoubleEdit(ll_counter_width, new InputDoubleChanged() {
            @Override
            public void onDoubleChanged(Double amount) {
                ll_et_width.setActivated(false);
            }
        });
        et_length = initDoubleEdit(ll_counter_length, new InputDoubleChanged() {
            @Override
            public void onDoubleChanged(Double amount) {
                ll_et_length.setActivated(false);
            }
        });
		et_height = initDoubleEdit(ll_counter_height, new InputDoubleChanged() {
            @Override
            public void onDoubleChanged(Double amount) {
                ll_et_height.setActivated(false);
            }
        });
        // Weight uses the integer stepper, while the three dimensions use the decimal one.
        et_weight = initNumEdit(ll_counter_weight, new InputNumChanged() {
            @Override
            public void onNumChanged(int amount) {
                ll_weight.setActivated(false);
            }
        });
		onShopTypeChangedStatus();
		// Opens the bulk-weight inquiry dialog.
		weighInquiryLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showWeightInquiryDialog();
            }
        });
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initEventAndData so that no events reach a destroyed
		// screen.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Returns the ship-from short code used as the area argument in presenter requests; showResult
	 * compares it with "CN".
	 */
	public String getArea() {
	    return shippingCountry;
	}

	/**
	 * Opens the platform picker on the current platform, found by a linear search and falling back
	 * to 0. For example, if shopType equals element 2, the wheel starts at 2. After a pick,
	 * resetData1 clears the ship-from country and everything after it, and the presenter reloads
	 * the lists for the untagged platform. The area is empty at that point because of the reset.
	 */
	public void onShopClick() {
		if (dataBean == null) {
			return;
		}
		int index = 0;
		for (int i = 0; i < dataBean.getPlatFormList().size(); i++) {
			if (TextUtils.equals(this.shopType, dataBean.getPlatFormList().get(i))) {
				index = i;
				break;
			}
		}
		showPicker(normalContentView, new ArrayList<>(dataBean.getPlatFormList()), index, new PickerSelected() {
			@Override
			public void onPickerSelected(int index) {
				resetData1();
				try {
					shopType = dataBean.getPlatFormList().get(index);
					tv_shop.setText(dataBean.getPlatFormList().get(index));
					ll_shop.setActivated(false);
					onShopTypeChangedStatus();
					mPresenter.getData(CommonUtils.removeErpTag(shopType), getArea());
				} catch (Exception e) {
					e.printStackTrace();
					// If anything in the pick fails, the label is blanked instead of showing a
					// stale platform.
					tv_shop.setText("");
				}
			}
		});
	}

	/**
	 * Hides the three ship-from related layouts whatever the shop type is.
	 */
	private void onShopTypeChangedStatus() {
			shadeShippingLayoutView.setVisibility(View.GONE);
			nativeLocatedShipFromLayout.setVisibility(View.GONE);
			storeLocateLayout.setVisibility(View.GONE);
	}

	/**
	 * The picker lists English names, but the short code is what gets stored and shown. resetData2
	 * drops the destination and method while keeping the platform, and the lists are then reloaded
	 * for the same platform with the new area.
	 */
	public void onShippingCountryClick() {
		GetFreightStepOneResponse.DataBean dataBean = this.dataBean;
		if (dataBean == null) {
			return;
		}
		if (dataBean.getShipmentList() == null) {
			return;
		}
		int index = 0;
		// With no ship-from country chosen yet, the wheel starts at 0.
		if (!TextUtils.isEmpty(shippingCountry)) {
			for (int i = 0; i < this.dataBean.getShipmentList().size(); i++) {
				if (shippingCountry.equals(this.dataBean.getShipmentList().get(i).getShortCode())) {
					index = i;
					break;
				}
			}
		}
		// fromIterable runs without a scheduler, so blockingGet returns the mapped list at once on
		// the calling thread.
		showPicker(normalContentView, new ArrayList<>(Observable.fromIterable(dataBean.getShipmentList())
				.map(bean -> bean.getEnName())
				.toList().blockingGet()),
				index, new PickerSelected() {
			@Override
			public void onPickerSelected(int index) {
				resetData2();
				shippingCountry = OrderPostageCalcActivity.this.dataBean.getShipmentList().get(index).getShortCode();
				try {
					tv_shipping_country.setText(shippingCountry);
					ll_shiping_country.setActivated(false);
					mPresenter.getData(CommonUtils.removeErpTag(shopType), getArea());
				} catch (Exception e) {
					e.printStackTrace();
					tv_shipping_country.setText("");
				}
			}
		});
	}

	/**
	 * The ship-from country must be chosen first, because the destination list depends on it. Each
	 * destination becomes a CountryBean with its short code as id. The search screen preselects
	 * the current destination's English name, or "" when the index is -1 or out of range. When the
	 * list is empty, nothing opens.
	 */
	public void onDestinationCountryClick() {
		if (dataBean == null) {
			return;
		}
		if (TextUtils.isEmpty(shippingCountry)) {
			ToastHelper.normalRectBg(getString(R.string.toast_order_calc_input_shipping_from_first));
			return;
		}
		if (dataBean.getDestinationList() != null && dataBean.getDestinationList().size() > 0) {
			List<CountryBean> countries = new ArrayList<>();
			for (GetFreightStepOneResponse.DataBean.CountryBean country : dataBean.getDestinationList()) {
				countries.add(new CountryBean(country.getShortCode(), country.getEnName()));
			}
			CountrySearchActivity.startActivityInstance(this, "AIM_ORDER_POSTAGE_CALC", (destinationCountry >= 0 && destinationCountry < dataBean.getDestinationList().size()) ? dataBean.getDestinationList().get(destinationCountry).getEnName() : "",  countries);
		}
	}

	/**
	 * The aim string keeps this handler to events meant for this screen. The sticky copy is
	 * removed so it is not delivered again on the next registration. The event's brand id is
	 * matched against destination short codes to set the index.
	 */
	@Subscribe(sticky = true,  threadMode = ThreadMode.MAIN)
	public void Event(SelectCountryEvent data) {
		if ("AIM_ORDER_POSTAGE_CALC".equals(data.getAim())) {
			EventBus.getDefault().removeStickyEvent(data);
			if (dataBean != null) {
				for (int i = 0; i < dataBean.getDestinationList().size(); i++) {
					if (TextUtils.equals(data.getBrand().getId(), dataBean.getDestinationList().get(i).getShortCode())) {
						destinationCountry = i;
						try {
							tv_destination_country.setText(dataBean.getDestinationList().get(destinationCountry).getShortCode());
							ll_destination_country.setActivated(false);
						} catch (Exception e) {
							e.printStackTrace();
							tv_destination_country.setText("");
						}
					}
				}
			}
		}
	}

	/**
	 * Offers tmsData when it is non-empty and otherwise dataBean's properties. onCountClick maps
	 * the chosen names back to keys from the same source. The current selections are passed so the
	 * selector can pre-check them.
	 */
	public void onAttributeClick() {
		if (dataBean == null) {
			return;
		}
		OrderPostageCalcAttributeSelectorActivity.startInstance(this, REQUEST_ATTRIBUTE_CODE, new ArrayList<>(Observable.fromIterable(
				com.cj.dropshipping.utils.CommonUtils.listIsEmpty(tmsData) ? dataBean.getPropetiesList() : tmsData
		)
				.map(b -> b.getEnName())
				.toList().blockingGet()),
				(ArrayList<String>) orderCalcAttributeAdapt.getData());
	}

	/**
	 * "All" is prepended, so the wheel position is shippingMethod + 1. For example, -1 opens at 0,
	 * and picking 3 stores 2. Picking "All" stores -1, so get(-1) throws and the catch shows the
	 * All label.
	 */
	public void onShippingMethodClick() {
		if (dataBean == null) {
			return;
		}
		showPicker(normalContentView, new ArrayList<>(Observable.fromIterable(dataBean.getLogisticsList())
						.map(bean -> SPHelper.getSpHelper().getShowMethodName(bean.getEnName()))
						.startWith(("All"))
						.toList().blockingGet()),
				shippingMethod + 1, new PickerSelected() {
			@Override
			public void onPickerSelected(int index) {
				shippingMethod = index - 1;
				try {
					tv_shipping_method.setText(SPHelper.getSpHelper().getShowMethodName(dataBean.getLogisticsList().get(shippingMethod).getEnName()));
					ll_shipping_method.setActivated(false);
				} catch (Exception e) {
					e.printStackTrace();
					tv_shipping_method.setText(getString(R.string.label_All));
				}
			}
		});
	}

	/**
	 * Checks fields in screen order: platform, ship-from, destination, attributes, weight. The
	 * first one missing is highlighted through its activated state and scrolled into view, and the
	 * method stops there.
	 */
	public void onCountClick() {
		if (dataBean == null) {
			return;
		}
		if (TextUtils.isEmpty(shopType)) {
			ll_shop.setActivated(true);
			scroll(ll_shop);
			return;
		}
		if (TextUtils.isEmpty(shippingCountry)) {
			ll_shiping_country.setActivated(true);
			scroll(ll_shiping_country);
			return;
		}
		if (destinationCountry == -1) {
			ll_destination_country.setActivated(true);
			scroll(ll_destination_country);
			return;
		}
		// countryCheck returns true for any argument, so this step never stops the request.
		if (!countryCheck(true)) {
			return;
		}
		if (orderCalcAttributeAdapt.getData().size() == 0) {
			ll_attribute.setActivated(true);
			scroll(ll_attribute);
			return;
		}
		if (TextUtils.isEmpty(et_weight.getText())) {
			ll_weight.setActivated(true);
			scroll(ll_weight);
			return;
		}
		// Turns the chosen names into a comma-joined list of keys, and skips names with no match.
		// For example, names whose keys are 1 and 5 build "1,5,", and the trailing comma is cut
		// below to give "1,5".
		StringBuilder builder = new StringBuilder();
		List<GetFreightStepOneResponse.DataBean.PropetiesListBean> data = dataBean.getPropetiesList();
		if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(tmsData)) {
			data = tmsData;
		}
		for (String info : orderCalcAttributeAdapt.getData()) {
			for (GetFreightStepOneResponse.DataBean.PropetiesListBean b : data) {
				if (TextUtils.equals(info, b.getEnName())) {
					builder.append(b.getKey());
					builder.append(",");
					break;
				}
			}
		}
		String area = getArea();
		// When "Oversize" is selected, all three dimensions must be present and non-zero;
		// otherwise a toast is shown and nothing is sent.
		if (isSelectOverSize()) {
			if (et_width.getText() == null || et_height.getText() == null || et_length.getText() == null ||
					TextUtils.isEmpty(et_width.getText().toString().trim()) ||
					TextUtils.isEmpty(et_height.getText().toString().trim()) ||
					TextUtils.isEmpty(et_length.getText().toString().trim()) ||
					Double.parseDouble(et_width.getText().toString().trim()) == 0 ||
					Double.parseDouble(et_height.getText().toString().trim()) == 0 ||
					Double.parseDouble(et_length.getText().toString().trim()) == 0) {
				ToastHelper.errorWithicon(getString(R.string.toast_please_enter_value));
				return;
			}
		}
		// The dimensions and zip are sent even without "Oversize", possibly as empty strings.
		mPresenter.calc(CommonUtils.removeErpTag(shopType), dataBean.getDestinationList().get(destinationCountry).getShortCode(),
				et_weight.getText().toString(),
				shippingMethod == -1 ? null : dataBean.getLogisticsList().get(shippingMethod).getEnName(),
				builder.length() > 1 ? builder.substring(0, builder.length() - 1) : builder.toString(),
				area, null, et_length.getText().toString(), et_width.getText().toString(),
				et_height.getText().toString(), et_zip.getText().toString());
	}

	/**
	 * Posting defers the measurement until after the pending layout pass. The child's edges are
	 * taken relative to the current scroll offset, and no scroll happens when both edges already
	 * sit inside the viewport.
	 */
	private void scroll(View child) {
		scrollView.post(() -> {
			int top = child.getTop() - scrollView.getScrollY();
			int bottom = child.getBottom() - scrollView.getScrollY();
			if (top > 0 && bottom < scrollView.getHeight()) {
				//no-op
			} else if (top < 0) {
				scrollView.smoothScrollTo(0, top);
			} else if (bottom > scrollView.getHeight()) {
				scrollView.smoothScrollTo(0, bottom - scrollView.getHeight());
			}
		});
	}

	/**
	 * Attribute results are passed to super until dataBean has loaded. A null "selected" extra
	 * becomes an empty list, which clears every selection. The marker icons are updated the same
	 * way as when a chip is removed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (dataBean == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
			case REQUEST_ATTRIBUTE_CODE:
				if (resultCode == RESULT_OK) {
					ll_attribute.setActivated(false);
					ArrayList<String> result = data.getStringArrayListExtra("selected");
					if (result == null) {
						result = new ArrayList<>();
					}
					orderCalcAttributeAdapt.replaceData(result);
					ll_attribute_item.setVisibility(result.size() == 0 ? View.GONE : View.VISIBLE);
					if (isSelectOverSize()) {
						et_length_icon.setVisibility(View.VISIBLE);
						et_width_icon.setVisibility(View.VISIBLE);
						et_height_icon.setVisibility(View.VISIBLE);
					} else {
						et_length_icon.setVisibility(View.GONE);
						et_width_icon.setVisibility(View.GONE);
						et_height_icon.setVisibility(View.GONE);
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Case-insensitive match of "Oversize" among the selections; it drives the dimension icons and
	 * the required-dimension check.
	 */
	private boolean isSelectOverSize() {
		for (String info : orderCalcAttributeAdapt.getData()) {
			if ("Oversize".equalsIgnoreCase(info)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the new lists, and shows the no-destination overlay when the destination list is null
	 * or empty.
	 */
	@Override
	public void showData(GetFreightStepOneResponse.DataBean response) {
		dataBean = response;
		if (dataBean != null && dataBean.getDestinationList() != null && dataBean.getDestinationList().size() != 0) {
			shadeDestinationCountryView.setVisibility(View.GONE);
			noDestinationCountryLayout.setVisibility(View.GONE);
		} else {
			shadeDestinationCountryView.setVisibility(View.VISIBLE);
			noDestinationCountryLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the platform list with tagged names from CommonUtils.addErpShopTag; onShopClick
	 * strips the tag again before any request.
	 */
	@Override
	public void addERPTag() {
		GetFreightStepOneResponse.DataBean dataBean = this.dataBean;
		if (dataBean == null) {
			return;
		}
		List<String> newData = CommonUtils.addErpShopTag(dataBean.getPlatFormList());
		dataBean.setPlatFormList(newData);
	}

	/**
	 * Default threshold shown in the inquiry dialog until the server value arrives.
	 */
	private String bigWeight = "30";
	@Override
	public void showBigWeight(String weight) {
		// Truncates to an int and integer-divides by 1000. For example, "45500.7" becomes 45500
		// and then "45", and any value below 1000 gives "0". Unparsable input keeps the previous
		// value.
		if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(weight)) {
			int intWeight = (int) Double.parseDouble(weight);
			bigWeight = String.valueOf(intWeight / 1000);
		}
	}

	/**
	 * Full-screen dialog sliding up from the bottom. Tapping the close view or the background
	 * dismisses it, and the contact view opens SmartAgentActivity before dismissing.
	 */
	private void showWeightInquiryDialog() {
		new CommonBaseDialog(this, R.layout.dialog_postage_calc_view_weight_inquiry) {

			@Override
			public void convert(BaseDialogViewHolder holder) {
				holder.setOnClick(R.id.closeView, view -> dismiss());
				holder.setOnClick(R.id.baseLayout, view -> dismiss());
				holder.setOnClick(R.id.contactManagerView, view -> {
					SmartAgentActivity.startActivityInstance(OrderPostageCalcActivity.this, null);
					dismiss();
				});
				TextView weightSet = holder.getView(R.id.weightSet);
				// Inserts the threshold as colored HTML into a fixed English sentence.
				weightSet.setText(Html.fromHtml(String.format("Orders of <font color=\"#FF7700\">%s</font>kg or more can enjoy exclusive quotations for bulk orders.", bigWeight), Html.FROM_HTML_MODE_LEGACY));
			}
		}.setWidthAndHeight(-1, -1).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog((com.cj.order.R.style.PopupWindowAnimationSlideFromBottom));
	}

	/**
	 * Shows the no-destination overlay and empties the logistics and destination lists, so those
	 * pickers offer nothing; the platform list is kept.
	 */
	@Override
	public void showDataEmpty() {
		shadeDestinationCountryView.setVisibility(View.VISIBLE);
		noDestinationCountryLayout.setVisibility(View.VISIBLE);
		if (dataBean == null) {
			return;
		}
		dataBean.setLogisticsList(new ArrayList<>());
		dataBean.setDestinationList(new ArrayList<>());
	}

	/**
	 * When non-empty, this replaces dataBean's properties in both the selector and the key
	 * mapping. If it changes between selection and calc, the chosen names may no longer map to
	 * keys.
	 */
	private List<GetFreightStepOneResponse.DataBean.PropetiesListBean> tmsData;
	@Override
	public void showTMSProperty(List<GetFreightStepOneResponse.DataBean.PropetiesListBean> data) {
		tmsData = data;
	}

	/**
	 * Clears the ship-from country and store location, then everything that resetData2 clears.
	 */
	private void resetData1() {
		shippingCountry = "";
		tv_shipping_country.setText("");
		ll_shiping_country.setActivated(false);
		storeLocateView.setText("");
		resetData2();
	}

	/**
	 * Clears every error highlight, the destination, and the method (back to "All"). The
	 * attributes, weight and dimensions are left as they are.
	 */
	private void resetData2() {
		ll_shop.setActivated(false);
		ll_attribute.setActivated(false);
		shadeDestinationCountryView.setVisibility(View.GONE);
		noDestinationCountryLayout.setVisibility(View.GONE);
		ll_destination_country.setActivated(false);
		ll_shipping_method.setActivated(false);
		destinationCountry = -1;
		shippingMethod = -1;
		tv_destination_country.setText("");
		tv_shipping_method.setText(getString(R.string.label_All));
	}

	/**
	 * An empty result shows the server message, or a fallback toast when there is none. Otherwise
	 * the result screen opens with a flag that is true when the area is "CN" in any case.
	 */
	@Override
	public void showResult(GetFreightResponse data) {
		if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(data.getData())) {
			if (!TextUtils.isEmpty(data.getMessage())) {
				ToastHelper.normalRectBg(data.getMessage());
			} else {
				ToastHelper.normal("No shipping methods available.");
			}
			return;
		}
		OrderPostageCalcResultActivity.startInstance(this, data, "CN".equalsIgnoreCase(getArea()));
	}

	/**
	 * Inflates the stepper into parent and looks its views up inside parent, so each stepper needs
	 * its own container. The length filter caps input at 7 digits. A watcher stored in the tag is
	 * removed first so that two watchers never stack on the same field.
	 */
	private EditText initNumEdit(ViewGroup parent, InputNumChanged callback) {
		getLayoutInflater().inflate(R.layout.view_order_calc_num_input, parent);
		EditText amountView = parent.findViewById(R.id.amountView);
		amountView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
		ImageView reduceAmountImageView = parent.findViewById(R.id.reduceAmountImageView);
		ImageView addAmountImageView = parent.findViewById(R.id.addAmountImageView);
		if (amountView.getTag() != null && amountView.getTag() instanceof TextWatcher) {
			amountView.removeTextChangedListener((TextWatcher) amountView.getTag());
		}
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					int amount = Integer.parseInt(amountView.getText().toString().trim());
					// A typed 0 is replaced by 1; the setText re-enters this watcher once with
					// "1". Empty or non-numeric text throws, is caught, and skips the callback.
					if (amount == 0) {
						amountView.setText(String.valueOf(1));
						amountView.setSelection(amountView.getText().length());
						amount = 1;
					}
					if (amount > 1) {
						reduceAmountImageView.setBackgroundResource(R.drawable.button_count_reduce_gray);
					} else {
						reduceAmountImageView.setBackgroundResource(R.drawable.button_count_reduce_light_gray);
					}
					callback.onNumChanged(amount);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		amountView.addTextChangedListener(watcher);
		amountView.setTag(watcher);
		// Runs on every layout pass, so an empty field is refilled with "1" after the next layout;
		// the focus listener does the same on focus changes.
		amountView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (amountView.getText().length() == 0)  {
					amountView.setText("1");
					amountView.setSelection(amountView.getText().length());
				}
			}
		});
		amountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (amountView.getText().length() == 0 )  {
					amountView.setText("1");
					amountView.setSelection(amountView.getText().length());
				}
			}
		});
		parent.findViewById(R.id.reduceAmountView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int amount = 0;
				try {
					amount = Integer.parseInt(amountView.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
					amount = 0;
				}
				// Lowers the value but never below 0. From 1 this writes 0, and the watcher then
				// puts back 1, so the effective floor is 1.
				int newAmount = amount > 0 ? amount - 1 : 0;
				amountView.setText(String.valueOf(newAmount));
				amountView.setSelection(amountView.getText().length());
			}
		});
		parent.findViewById(R.id.addAmountView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int amount = Integer.parseInt(amountView.getText().toString().trim());
					// Caps at 9999999 (10^7 - 1), the largest value that fits the 7-character
					// filter. Non-numeric text is caught and left unchanged.
					int newAmount = amount >= Math.pow(10, 7)-1 ? (int) (Math.pow(10, 7)-1) : amount + 1;
					amountView.setText(String.valueOf(newAmount));
					amountView.setSelection(amountView.getText().length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return amountView;
	}

	/**
	 * Same stepper layout as initNumEdit, but the money filter allows 5 decimals up to
	 * 9999999.99999. The callback fires only for text that parses as a double.
	 */
	private EditText initDoubleEdit(ViewGroup parent, InputDoubleChanged callback) {
		getLayoutInflater().inflate(R.layout.view_order_calc_num_input, parent);
		EditText amountView = parent.findViewById(R.id.amountView);
		ImageView reduceAmountImageView = parent.findViewById(R.id.reduceAmountImageView);
		ImageView addAmountImageView = parent.findViewById(R.id.addAmountImageView);
		if (amountView.getTag() != null && amountView.getTag() instanceof TextWatcher) {
			amountView.removeTextChangedListener((TextWatcher) amountView.getTag());
		}

		MoneyInputFilter moneyInputFilterPrice = new MoneyInputFilter();
		moneyInputFilterPrice.setDecimalLength(5);
		moneyInputFilterPrice.setMaxValue(9999999.99999);
		amountView.setFilters(new InputFilter[]{moneyInputFilterPrice});
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					if (!TextUtils.isEmpty(amountView.getText())) {
						String value = amountView.getText().toString().trim();
						if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(value)) {
							double amount = Double.parseDouble(value);
							if (amount > 1) {
								reduceAmountImageView.setBackgroundResource(R.drawable.button_count_reduce_gray);
							} else {
								reduceAmountImageView.setBackgroundResource(R.drawable.button_count_reduce_light_gray);
							}
							callback.onDoubleChanged(amount);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		amountView.addTextChangedListener(watcher);
		amountView.setTag(watcher);
		parent.findViewById(R.id.reduceAmountView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(amountView.getText())) {
					String value = amountView.getText().toString().trim();
					if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(value)) {
						double amount = Double.parseDouble(value);
						// Floors at 0 and writes the value with String.valueOf, so "3" becomes
						// "2.0" and "0.5" becomes "0.0". An empty or unparsable field makes both
						// buttons do nothing.
						double newAmount = Math.max(amount - 1, 0);
						amountView.setText(String.valueOf(newAmount));
						amountView.setSelection(amountView.getText().length());
					}
				}
			}
		});
		parent.findViewById(R.id.addAmountView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(amountView.getText())) {
					String value = amountView.getText().toString().trim();
					if (com.cj.dropshipping.utils.CommonUtils.canParseDouble(value)) {
						double amount = Double.parseDouble(value);
						// Adds 1 up to a cap of 9999999.99.
						double newAmount = amount >= 9999999.99 ? 9999999.99 : amount + 1;
						amountView.setText(String.valueOf(newAmount));
						amountView.setSelection(amountView.getText().length());
					}
				}
			}
		});
		return amountView;
	}

	/**
	 * Hides the keyboard, then shows a single-column picker inside parent and reports the
	 * first-column index to pickerSelected. select sets the starting row, and the buttons keep
	 * their text case.
	 */
	private void showPicker(ViewGroup parent, List<String> data, int select, PickerSelected pickerSelected) {
		com.cj.dropshipping.utils.CommonUtils.hideInput(parent);
		OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				pickerSelected.onPickerSelected(options1);
			}
		})
				.setTitleText("")
				.setLayoutRes(R.layout.item_picker_options, null)
				.setDividerColor(ContextCompat.getColor(this, R.color.lineColor))
				.setLineSpacingMultiplier(2)
				.setTextColorCenter(ContextCompat.getColor(this, R.color.text_label_black))
				.setTextColorOut(0xff969799)
				.setCancelText(getResources().getString(R.string.label_cancel))
				.setSubmitText(getResources().getString(R.string.label_confirm))
				.setTitleBgColor(ContextCompat.getColor(this, R.color.color_white))
				.setSubmitColor(0xfff77326)
				.setCancelColor(ContextCompat.getColor(this, R.color.text_label_gray))
				.setContentTextSize(16)
				.setTitleSize(14)
				.setTypeface(Typeface.DEFAULT)
				.setBgColor(ContextCompat.getColor(this, R.color.color_white))
				.setDecorView(parent)
				.build();
		picker.setPicker(data);
		((Button)picker.findViewById(R.id.btnCancel)).setAllCaps(false);
		((Button)picker.findViewById(R.id.btnSubmit)).setAllCaps(false);
		picker.setSelectOptions(select);
		picker.show();
	}

	/**
	 * Callback from the integer stepper with the accepted value, which is at least 1.
	 */
	private interface InputNumChanged {
		public void onNumChanged(int amount);
	}

	/**
	 * Callback from the decimal stepper with each parsable value.
	 */
	private interface InputDoubleChanged {
		public void onDoubleChanged(Double amount);
	}

	/**
	 * Receives the confirmed row index of the picker's first column.
	 */
	private interface PickerSelected {
		public void onPickerSelected(int selected);
	}

	/**
	 * Starts the screen with no extras, since all of its state is loaded through the presenter.
	 */
	public static void startInstance(Activity activity) {
		activity.startActivity(new Intent(activity, OrderPostageCalcActivity.class));
	}

	/**
	 * Consulted by onCountClick after the destination check; it returns true for either argument.
	 */
	private boolean countryCheck(boolean isDestinationCountry) {
		return true;
	}
}
