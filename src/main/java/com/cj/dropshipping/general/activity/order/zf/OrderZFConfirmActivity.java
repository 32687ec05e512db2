/*
 * Runs an order confirmation screen for cart items that either ship to one of the user's addresses
 * (type 0) or go into a chosen warehouse (type 1). The presenter's View callbacks (showData,
 * showAddress, showLogistics, showIOSS, showWarehouse, showPrivateMethod) fill shared fields such
 * as selectedAddress, shippingMethods, iossBeans and total, and many of them start further
 * presenter requests. Pickers and child activities for address and IOSS choices change that state.
 * onPayClick validates it and asks the presenter to check the products, and showCheckResult or
 * processCheckResult then call createOrder. A created order opens the payment screen and closes
 * this one.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFAddressAdapt;
import com.cj.dropshipping.dataCore.adapter.OrderZFConfirmAdapt;
import com.cj.dropshipping.dataCore.bean.events.OrderZFChangedEvent;
import com.cj.payment.ui.activity.OrderPayMainActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFConfirmContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFConfirmAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFCreateOrderMessageBean;
import com.cj.order.dataCore.pojo.OrderZFCreateResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.OrderZFGetIOSSBean;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostRequest;
import com.cj.order.dataCore.pojo.OrderZFPrivateCostResponse;
import com.cj.order.dataCore.pojo.OrderZFRecheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CartZFProductFilterDialog;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.dialog.NormalRemindHTMLDialog;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindZFDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderZFConfirmActivity extends BaseWithErrorViewActivity<OrderZFConfirmAppPresenter> implements OrderZFConfirmContract.View {

     /**
      * Request codes for the child activities. onActivityResult compares requestCode with
      * REQUEST_CODE_ADDRESS and REQUEST_CODE_SELECT_IOSS to decide which result it is handling;
      * any other code goes to the superclass.
      */
     private static final int REQUEST_CODE_ADDRESS = 4487;
     private static final int REQUEST_CODE_KEEP_IN_CJ = 4488;
     private static final int REQUEST_CODE_SELECT_IOSS = 4489;
     RecyclerView recyclerView;
     CardView card_email, card_ioss, card_receiver, card_tax, card_town, cv_pay, iossLayout;
     EditText et_email, et_receiver, et_tax, et_town;
     View ll_address, normalContentView;
     ViewGroup ll_container, ll_root;
     LinearLayout ll_inbound_cost, ll_inbound_cost2, ll_shiping_cost, ll_shiping_cost2, llay_inventory, llay_purchase,
             serviceFeeLayout, serviceFeeLayout2;
     TextView ioss_handling_fee, tv__please_select_address, tv_add_new_address, tv_address, tv_cj_shipping_cose,
             tv_cj_shipping_cose2, tv_confirm_grand_total, tv_email_hint, tv_inbound_cost, tv_inbound_cost2, tv_ioss,
             tv_ioss_fee, tv_ioss_hint, tv_ioss_hint_cj, tv_product_total, tv_receiver_hint, tv_select_method,
             tv_select_warehouse, tv_shipping_Method, tv_shipping_Method_hint, tv_shipping_cost, tv_tax_hint,
             tv_total_amount, tv_town_hint, tv_warehouse_hint;
     /**
      * Null until the user picks a method in onShippingMethodClick. updateShippingTo sets it back
      * to null on every call, so each address refresh forces a new choice before onPayClick will
      * pass.
      */
     private OrderZFShippingMethodResponse.LogisticListBean selectedShippingMethod;
     /**
      * Set by showLogistics when the method list is null or empty. updateShippingTo reads it to
      * show the "no shipping method" label and the agent hint.
      */
     private boolean noShipingMethod = false;
     private List<OrderZFUserAddressResponse.ResultBean> addresses;
     /**
      * Stays null until showWarehouse runs. onSelectWarehouseClick returns silently while it is
      * null and shows a toast only when the loaded list is empty.
      */
     private List<OrderZFConfirmAppPresenter.StorageItem> wareHouses;
     private List<OrderZFShippingMethodResponse.LogisticListBean> shippingMethods;
     private OrderZFUserAddressResponse.ResultBean selectedAddress;// 选中的地址
     private OrderZFConfirmAdapt mAdapter;
     /**
      * total is the product sum from updateMoney. totalAmount is the extra charge in the warehouse
      * flow (service fee and/or shipping cost), set by the freight picker in onSelectMethodClick
      * and reset to 0 by resetBillView. The warehouse createOrder call receives total plus
      * totalAmount.
      */
     private double total, totalAmount;// 总价
     private OrderZFConfirmAppPresenter.StorageItem selectedWareHouse;
     /**
      * Throttled click subscriptions created once in initView and disposed in
      * onDetachedFromWindow.
      */
     private Disposable toNewDisposable, selectDisposable, addressDisposable, iossDisposable;
     /**
      * showRecheckData may overwrite this from the old order's ship type: 1 becomes 0 and 2
      * becomes 1.
      */
     private int type;// 0: ship to an address, 1: store in a warehouse
     private String orderId; // 重新结算传递
     /**
      * Three states: null for a normal checkout, false while a recheck order is loading, and true
      * once showRecheckData has run. While it is false, onResume and changePurchaseOrInventory
      * skip their address work, so they cannot select an address before the recheck's addressId is
      * known.
      */
     private Boolean getRecheckData;
     /**
      * Set in onActivityResult and cleared in onPause. The platform calls onActivityResult before
      * onResume, so onResume can tell that it follows a child-activity result and skip a second
      * silent address refresh.
      */
     private boolean onResult;
     /**
      * needType is 2 when the chosen shipping method carries an "iossNumber" rule tip and the IOSS
      * list is not hidden, and 0 otherwise. iossType is the kind of IOSS entry currently applied:
      * 0 none, 1 shown as "no IOSS", 2 or 3 an IOSS number, where type 3 also shows taxes and a
      * handling fee.
      */
     private int needType, iossType;
     /**
      * True after showIOSS receives an empty list. While it is true, onShippingMethodClick ignores
      * the "iossNumber" rule, so needType stays 0 and pay is not blocked for IOSS.
      */
     private boolean isHideIoss;
     private List<GetIossListResponse.DataBean> iossBeans;
     /**
      * iossNo is the number sent with the order. selectId is the id of the entry last returned by
      * the IOSS screen, used to find the same type 2 entry again after the list reloads.
      */
     private String iossNo, selectId;
     /**
      * Remembers the type of the last applied or chosen IOSS entry. Reloads set iossType back to
      * 0, and processNeedType and processNoNeed use selectType to restore the earlier choice.
      */
     private int selectType;
     /**
      * Id of the address to keep selected. It comes from the recheck order or from the address
      * screen's result, is passed to the address screen, and is matched in showAddress.
      */
     private String addressId;
     /**
      * Built lazily on the first open and then reused. Its listener reads the privateMethod field
      * when a row is picked, so it uses the current cost data rather than the data from when it
      * was built.
      */
     private OptionsPickerView filterPickView;
     /**
      * Index of the chosen freight option, used to preselect the picker. resetBillView sets it
      * back to 0.
      */
     private int lastMethod;
     /**
      * Warehouse cost data from showPrivateMethod. resetBillView clears it, and
      * onSelectMethodClick and onPayClick refuse to continue until fresh data arrives.
      */
     private OrderZFPrivateCostResponse.DataBean privateMethod;
     private String privateMethodName;
     LinearLayout emailLayout;
     /**
      * Derived from the rule tips of the selected shipping method. Each flag shows its input card,
      * makes the field required in onPayClick, and decides whether the field's text or "" goes to
      * createOrder.
      */
     private boolean needEmail, needTax, needTown, needReceiver;
     /**
      * Kept so the filter dialog's pay button can pass the latest check result to
      * processCheckResult after showCheckResult has returned.
      */
     private List<OrderZFCheckResponse.DataBean> checkData;

     /**
      * Besides giving the layout id, this makes the status and navigation bars transparent and
      * pads the content bottom by the navigation bar height converted through dip2px.
      */
     @Override
     protected int getLayoutId() {
          /*透明状态栏，透明导航栏*/
          StatusBarUtils.modifyStatusBarTransparent(getWindow());
          /*设置view的padding*/
          StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

          return R.layout.activity_order_zf_confirm_new;
     }

     /**
      * With an order id in the intent the screen enters recheck mode: getRecheckData becomes false
      * and the old order is loaded, and showRecheckData later reloads cart data and addresses.
      * Without one the cart is fetched at once. The adapter is created before initView, which
      * binds it to the list.
      */
     @Override
     protected void initEventAndData() {
          super.initEventAndData();
          type = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
          orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
          if (!TextUtils.isEmpty(orderId)) {
               getRecheckData = false;
               // 重新结算
               mPresenter.getRecheckOrderInfo(orderId);
          } else {
               mPresenter.getData(false);
          }
          // Must exist before initView, which binds it to recyclerView, and before any callback
          // reads mAdapter.getData().
          mAdapter = new OrderZFConfirmAdapt(new ArrayList<>());
          initView();
          // Paired with the unregister in onDestroy. The PaySuccEvent subscriber is sticky, so a
          // sticky PaySuccEvent that EventBus still holds is delivered right on registration and
          // finishes this screen.
          EventBus.getDefault().register(this);
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          EventBus.getDefault().unregister(this);
     }

     /**
      * Retries the cart fetch. It passes true in recheck mode, the same flag showRecheckData uses.
      */
     @Override
     public void reload() {
          mPresenter.getData(!TextUtils.isEmpty(orderId));
     }

     private void initView() {

          setTitle(getString(R.string.label_order_confirmation));

          // Draws a white divider between rows but not after the last one.
          DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_white_1);
          divider.setDrawLast(false);
          recyclerView.addItemDecoration(divider);
          recyclerView.setLayoutManager(new LinearLayoutManager(this));
          mAdapter.bindToRecyclerView(recyclerView);

          // shipping method hint with agent icon at the end
          ImageSpan span = new ImageSpan(this, R.mipmap.ic_order_zf_confirm_agent);
          String text = getString(R.string.label_there_are_no_shipping_methods_available_please_contact_your_agent_for_help);
          SpannableString spannableString = new SpannableString(text);
          spannableString.setSpan(span, text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          tv_shipping_Method_hint.setText(spannableString);

          // Shows the section for the current type. In the address flow this may also pick the
          // default address, so it runs after the adapter is bound.
          changePurchaseOrInventory();
          // throttleFirst passes the first click and drops others for one second, so a fast double
          // tap opens the address or IOSS screen only once. The null checks keep a single
          // subscription per view.
          if (toNewDisposable == null) {
               toNewDisposable = RxView.clicks(tv_add_new_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onshippingToNewClick());
          }
          if (selectDisposable == null) {
               selectDisposable = RxView.clicks(tv__please_select_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onshippingToClick());
          }
          if (addressDisposable == null) {
               addressDisposable = RxView.clicks(tv_address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onshippingToClick());
          }
          if (iossDisposable == null) {
               iossDisposable = RxView.clicks(card_ioss).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onSelectIoss());
          }

          // Each of these four watchers hides its field's "required" hint once the field holds
          // non-blank text. onPayClick shows the hint again when the field is required and still
          // blank.
          et_email.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }

               @Override
               public void afterTextChanged(Editable s) {
                    if (et_email.getText().toString().trim().length() > 0) {
                         tv_email_hint.setVisibility(View.GONE);
                    }
               }
          });

          et_tax.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }

               @Override
               public void afterTextChanged(Editable s) {
                    if (et_tax.getText().toString().trim().length() > 0) {
                         tv_tax_hint.setVisibility(View.GONE);
                    }
               }
          });
          et_town.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }

               @Override
               public void afterTextChanged(Editable s) {
                    if (et_town.getText().toString().trim().length() > 0) {
                         tv_town_hint.setVisibility(View.GONE);
                    }
               }
          });
          et_receiver.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
               }

               @Override
               public void afterTextChanged(Editable s) {
                    if (et_receiver.getText().toString().trim().length() > 0) {
                         tv_receiver_hint.setVisibility(View.GONE);
                    }
               }
          });

          // Routed through OnNoDoubleViewClickListener so a double tap does not start two product
          // checks.
          findViewById(R.id.btn_confirm).setOnClickListener(new OnNoDoubleViewClickListener() {
               @Override
               protected void onNoDoubleClick(View v) {
                    OrderZFConfirmActivity.this.onPayClick();
               }
          });
     }

     /**
      * Shows a bottom sheet with a note. Both the close icon and the OK button dismiss it, taps
      * outside do not, and the header title appears only when a non-empty title is given.
      */
     private void showNoteDialog(String title,String note) {
          new CommonBaseDialog(this, R.layout.dialog_ioss_options_tips_ticket) {

               @Override
               public void convert(BaseDialogViewHolder holder) {
                    holder.getView(R.id.img_close).setOnClickListener(v -> {
                         dismiss();
                    });
                    holder.getView(R.id.btn_ok).setOnClickListener(v -> {
                         dismiss();
                    });

                    if(!TextUtils.isEmpty(title)){
                         holder.setViewVisible(R.id.tv_header_title);
                         holder.setText(R.id.tv_header_title, title);
                    }

                    holder.setText(R.id.tv_content, note);
               }
          }.fullWidth()
                    .setCanceledOnTouchOutside(false)
                    .setCancelAble(true)
                    .setGravity(Gravity.BOTTOM)
                    .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
     }

     /**
      * Disposing stops the RxView click streams so the views no longer call into this activity.
      */
     @Override
     public void onDetachedFromWindow() {
          super.onDetachedFromWindow();
          if (toNewDisposable != null && !toNewDisposable.isDisposed()) {
               toNewDisposable.dispose();
          }
          if (selectDisposable != null && !selectDisposable.isDisposed()) {
               selectDisposable.dispose();
          }
          if (addressDisposable != null && !addressDisposable.isDisposed()) {
               addressDisposable.dispose();
          }
          if (iossDisposable != null && !iossDisposable.isDisposed()) {
               iossDisposable.dispose();
          }
     }

     /**
      * Type 0 shows the purchase section, hides the second service fee row, and then selects an
      * address unless a recheck is still loading. Type 1 shows the inventory section and, if a
      * warehouse is already chosen, requests its cost.
      */
     private void changePurchaseOrInventory() {
          if (type == 0) {
               llay_purchase.setVisibility(View.VISIBLE);
               serviceFeeLayout2.setVisibility(View.GONE);
               if (getRecheckData != null && !getRecheckData) {
                    return;
               }
               onshippingToChecked();
          } else {
               serviceFeeLayout2.setVisibility(View.VISIBLE);
               llay_inventory.setVisibility(View.VISIBLE);
               updateWarehouse();
          }
     }

     /**
      * Has three paths. When addresses are loaded but none is selected, it picks the first with
      * isDefault "1", refreshes the view, and requests shipping methods only if the cart has items
      * and none are loaded yet. When addresses are not loaded, it fetches them. Otherwise it only
      * refreshes. updateShippingTo runs on every path, so any earlier method choice is dropped.
      */
     public void onshippingToChecked() {
          if (addresses != null && selectedAddress == null) {
               for (OrderZFUserAddressResponse.ResultBean item : addresses) {
                    if ("1".equals(item.getIsDefault())) {
                         selectedAddress = item;
                         break;
                    }
               }
               if (selectedAddress == null) {
                    updateShippingTo();
                    return;
               }
               updateShippingTo();
               if (mAdapter.getData().size() > 0 && shippingMethods == null) {
                    mPresenter.getLogistics(selectedAddress.getZip(), selectedAddress.getCountryCode(), mAdapter.getData());
               }
          } else if (addresses == null) {
               mPresenter.getAddress();
          }
          updateShippingTo();
     }

     public void onWarehouseHintClick() {
          new NormalSingleHighlightRemindDialog(this)
                  .initDialog(getString(R.string.label_order_zf_confirm_warehouse_limit_hint))
                  .show();
     }

     /**
      * Needs a selected address, and the toast text depends on whether any address exists. With no
      * methods the picker gets one placeholder row, and choosing it falls through to the branch
      * that clears the selection and shows the no-method label.
      */
     public void onShippingMethodClick() {
          if (selectedAddress == null) {
               if (addresses != null && addresses.size() != 0) {
                    ToastHelper.errorWithicon(getString(R.string.toast_please_select_address_first));
               } else {
                    ToastHelper.errorWithicon(getString(R.string.toast_please_add_new_address_first));
               }
               return;
          }
          // fromIterable over an in-memory list followed by blockingGet runs synchronously on the
          // calling thread; it only maps each method to its name.
          List<String> arr = shippingMethods != null && shippingMethods.size() != 0 ?
                  Observable.fromIterable(shippingMethods).map(OrderZFShippingMethodResponse.LogisticListBean::getLogisticName)
                          .toList().blockingGet() : new ArrayList<>(Collections.singletonList(getString(R.string.label_no_shipping_method)));

          OptionsPickerView pvOptions = initCustomPickerView(new OnOptionsSelectListener() {
               @Override
               public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The size check catches the placeholder row, where shippingMethods is null or
                    // empty.
                    if (shippingMethods != null && shippingMethods.size() > options1) {
                         selectedShippingMethod = shippingMethods.get(options1);
                         // All requirement flags are recomputed from the chosen method's rule
                         // tips. For tips of types "email" and "iossNumber" with a non-empty IOSS
                         // list, needType becomes 2, needEmail becomes true, and needTax, needTown
                         // and needReceiver become false.
                         needType = 0;
                         if (!isHideIoss && !CommonUtils.listIsEmpty(selectedShippingMethod.getRuleTips())) {
                              for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : selectedShippingMethod.getRuleTips()) {
                                   if (TextUtils.equals("iossNumber", ruleTip.getType())) {
                                        needType = 2;
                                        break;
                                   }
                              }
                         }
                         needEmail = false;
                         if (!CommonUtils.listIsEmpty(selectedShippingMethod.getRuleTips())) {
                              for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : selectedShippingMethod.getRuleTips()) {
                                   if (TextUtils.equals("email", ruleTip.getType())) {
                                        needEmail = true;
                                        break;
                                   }
                              }
                         }
                         needTax = false;
                         if (!CommonUtils.listIsEmpty(selectedShippingMethod.getRuleTips())) {
                              for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : selectedShippingMethod.getRuleTips()) {
                                   if (TextUtils.equals("dutyNo", ruleTip.getType())) {
                                        needTax = true;
                                        break;
                                   }
                              }
                         }
                         needTown = false;
                         if (!CommonUtils.listIsEmpty(selectedShippingMethod.getRuleTips())) {
                              for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : selectedShippingMethod.getRuleTips()) {
                                   if (TextUtils.equals("town", ruleTip.getType())) {
                                        needTown = true;
                                        break;
                                   }
                              }
                         }
                         needReceiver = false;
                         if (!CommonUtils.listIsEmpty(selectedShippingMethod.getRuleTips())) {
                              for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean ruleTip : selectedShippingMethod.getRuleTips()) {
                                   if (TextUtils.equals("recipientId", ruleTip.getType())) {
                                        needReceiver = true;
                                        break;
                                   }
                              }
                         }
                         // Shows only the cards the new method requires and hides the hints until
                         // a pay attempt finds a field blank. The IOSS fee rows are hidden first
                         // so only an applied type 3 entry shows them again.
                         card_email.setVisibility(needEmail ? View.VISIBLE : View.GONE);
                         tv_email_hint.setVisibility(View.GONE);
                         card_tax.setVisibility(needTax ? View.VISIBLE : View.GONE);
                         card_town.setVisibility(needTown ? View.VISIBLE : View.GONE);
                         card_receiver.setVisibility(needReceiver ? View.VISIBLE : View.GONE);
                         tv_tax_hint.setVisibility(View.GONE);
                         iossLayout.setVisibility(View.GONE);
                         tv_ioss_hint_cj.setVisibility(View.GONE);
                         // When IOSS is required and entries exist, processNeedType restores or
                         // picks a number. Otherwise, if a list has loaded and is not hidden,
                         // processNoNeed restores the earlier choice or the default entry.
                         if (needType == 2 && !CommonUtils.listIsEmpty(iossBeans)) {
                              processNeedType(iossBeans);
                         } else if (!isHideIoss && iossBeans != null) {
                              processNoNeed(iossBeans);
                         }
                         // Syncs selectType with the result so a later reload restores this same
                         // kind of entry.
                         selectType = iossType;
                         tv_shipping_Method.setText(selectedShippingMethod.getLogisticName());
                         tv_shipping_Method_hint.setVisibility(View.GONE);
                         tv_shipping_cost.setText(getString(R.string.label_shipping_cost_2) + " " + getString(R.string.label_dollar) + MathUtils.formatString2DotMoneyByFloorMode(selectedShippingMethod.getPrice()));

                         // The hint view is reused: a blank or missing remark hides it, and a
                         // non-blank remark replaces the no-method text with the remark.
                         if (selectedShippingMethod.getRemark() == null || TextUtils.isEmpty(selectedShippingMethod.getRemark().trim())) {
                              tv_shipping_Method_hint.setVisibility(View.GONE);
                         } else {
                              tv_shipping_Method_hint.setVisibility(View.VISIBLE);
                              tv_shipping_Method_hint.setText(selectedShippingMethod.getRemark());
                         }

                    } else {
                         selectedShippingMethod = null;
                         tv_shipping_Method.setText(R.string.label_no_shipping_method);
                         tv_shipping_Method_hint.setVisibility(View.VISIBLE);
                    }
                    // Several cards have just changed visibility, so the content view is asked to
                    // lay out again.
                    normalContentView.requestLayout();
               }
          });
          pvOptions.setPicker(arr);
          // Preselects the current method's row. indexOf returns -1 if the list was replaced, and
          // the clamp turns that into row 0.
          int index = selectedShippingMethod != null ? shippingMethods.indexOf(selectedShippingMethod) : 0;
          if (index < 0) {
               index = 0;
          }
          pvOptions.setSelectOptions(index);
          pvOptions.show();
     }

     /**
      * Passes ll_container as the view the picker attaches to.
      */
     public OptionsPickerView initCustomPickerView(OnOptionsSelectListener onOptionsSelectListener) {
          return ViewUtils.getCustomPickerView(this, ll_container, onOptionsSelectListener);
     }

     /**
      * Returns silently while warehouses are not loaded (null) and shows a toast when the loaded
      * list is empty.
      */
     public void onSelectWarehouseClick() {
          if (wareHouses == null) {
               return;
          }
          if (wareHouses.size() == 0) {
               ToastHelper.errorWithicon(getString(R.string.toast_no_warehouse_found));
               return;
          }
          List<String> arr = Observable.fromIterable(wareHouses)
                  .map(OrderZFConfirmAppPresenter.StorageItem::getName)
                  .toList().blockingGet();

          OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

               @Override
               public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // quantity sums item counts, cast to int, across the cart. content set to true
                    // means the small-order limit applies. Example: counts 8 and 120 make 128, but
                    // 8 is below 10, so content is true. Counts 50 and 60 make 110 with none below
                    // 10, so content is false.
                    int quantity = 0;
                    boolean content = false;

                    for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : mAdapter.getData()) {
                         quantity += (int)productListBean.getItemcount();
                    }

                    for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : mAdapter.getData()) {
                         if (productListBean.getItemcount() < 10) {
                              content = true;
                              break;
                         }
                    }

                    // the limit applies when any item is below 10 or the total is below 100
                    if (quantity < 100) {
                         content = true;
                    }

                    // A name containing "Germany" is refused with a toast before anything else.
                    // The method returns early, so the selection and bill stay as they were.
                    if(wareHouses.get(options1).getName().contains("Germany")) {
                         ToastHelper.normal(getString(R.string.toast_germany_is_unavailable_currently));
                         return;
                    }

                    // A China warehouse (see isChinaWarehouse) accepts any order, and any other
                    // warehouse only when the limit does not apply. Otherwise a dialog appears
                    // whose confirm button closes this screen, and the previous warehouse stays
                    // selected.
                    if (isChinaWarehouse(wareHouses.get(options1).getName()) || !content) {
                         tv_select_warehouse.setText(arr.get(options1));
                         selectedWareHouse = wareHouses.get(options1);
                         tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
                    } else {
                         NormalRemindDialog dialog = new NormalRemindDialog(OrderZFConfirmActivity.this);
                         dialog.initDialog(wareHouses.get(options1).getName().contains("Germany") ?
                                 getString(R.string.label_order_zf_confirm_germany_warehouse_limit_not_fit) :
                                 getString(R.string.label_order_zf_confirm_warehouse_limit_not_fit)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                              @Override
                              public void onConfirmClick() {
                                   OrderZFConfirmActivity.this.finish();
                              }
                         }).show();
                    }
                    // Runs after both branches, so the bill is cleared and the cost of whatever
                    // warehouse is now selected is requested again.
                    resetBillView();
                    updateWarehouse();

               }
          });
          pickerBuilder.setTitleText("");
          pickerBuilder.setDividerColor(ContextCompat.getColor(this, R.color.lineColorLight));
          pickerBuilder.setTextColorCenter(ContextCompat.getColor(this, R.color.text_label_black));
          pickerBuilder.setCancelText(getResources().getString(R.string.label_cancel))
                  .setSubmitText(getResources().getString(R.string.label_confirm))
                  .setTitleBgColor(ContextCompat.getColor(this, R.color.color_white))
                  .setSubmitColor(ContextCompat.getColor(this, R.color.text_label_orange7))
                  .setCancelColor(ContextCompat.getColor(this, R.color.text_label_gray))
                  .setContentTextSize(21).setTypeface(Typeface.DEFAULT)
                  .setBgColor(ContextCompat.getColor(this, R.color.color_white));

          pickerBuilder.setDecorView(ll_container);
          OptionsPickerView pvOptions = pickerBuilder.build();
          pvOptions.setPicker(arr);

          ((Button) pvOptions.findViewById(R.id.btnCancel)).setAllCaps(false);
          ((Button) pvOptions.findViewById(R.id.btnSubmit)).setAllCaps(false);

          // Preselects the current warehouse, or row 0 when there is none or it is no longer in
          // the list.
          int index = selectedWareHouse != null ? wareHouses.indexOf(selectedWareHouse) : 0;
          if (index < 0) {
               index = 0;
          }
          pvOptions.setSelectOptions(index);
          pvOptions.show();
     }

     /**
      * Returns the warehouse bill to its starting state: cost rows hidden, no private method,
      * first freight option, empty method label, every total showing only the product sum, and
      * totalAmount 0. The freight picker stays blocked until showPrivateMethod sets privateMethod
      * again.
      */
     private void resetBillView() {
         serviceFeeLayout.setVisibility(View.GONE);
         ll_shiping_cost2.setVisibility(View.GONE);
         ll_inbound_cost2.setVisibility(View.GONE);
         ll_shiping_cost.setVisibility(View.GONE);
         ll_inbound_cost.setVisibility(View.GONE);
         privateMethod = null;
         lastMethod = 0;
         privateMethodName = "";
         tv_select_method.setText("");
         tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
         tv_product_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
         tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
         totalAmount = 0;
     }

     public void onNoMethodClick() {

     }

     /**
      * Needs both a warehouse and its cost data. If the cost data has no freight options, only a
      * toast appears.
      */
     public void onSelectMethodClick() {
          if (selectedWareHouse == null) return;
          if (privateMethod == null) return;
          if (CommonUtils.listIsEmpty(privateMethod.getFreightTrialList())) {
               ToastHelper.normal(getString(R.string.label_no_shipping_method));
               return;
          }

          if (filterPickView == null) {
               filterPickView = moudle.cj.common.utils.ViewUtils.getCustomPickerView(this, ll_container, (options1, option2, options3, v) -> {
                    if (options1 < privateMethod.getFreightTrialList().size()) {
                         lastMethod = options1;
                         setNoneTextLabel(tv_select_method, privateMethod.getFreightTrialList().get(options1).getEnName());
                         privateMethodName = privateMethod.getFreightTrialList().get(options1).getEnName();
                         // billTimeType 1 adds the shipping cost to the grand total now and uses
                         // the second shipping row. settlementMethod 1 adds the service fee.
                         // Example with total 100, fee 5, shipping 20: both set gives 125 with
                         // totalAmount 25; only billTimeType 1 gives 120 and 20; only
                         // settlementMethod 1 gives 105 and 5; neither gives 100 and 0.
                         int billTimeType = privateMethod.getFreightTrialList().get(options1).getBillTimeType();
                         double shippingCost = privateMethod.getFreightTrialList().get(options1).getShippingCost();
                         tv_cj_shipping_cose.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(shippingCost)));
                         tv_cj_shipping_cose2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(shippingCost)));
                         if (billTimeType == 1) {
                              ll_shiping_cost.setVisibility(View.GONE);
                              ll_shiping_cost2.setVisibility(View.VISIBLE);
                              if (privateMethod.getSettlementMethod() == 1) {
                                   serviceFeeLayout.setVisibility(View.GONE);
                                   tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + privateMethod.getServiceFee() + shippingCost)));
                                   tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + privateMethod.getServiceFee() + shippingCost)));
                                   totalAmount = MathUtils.add(privateMethod.getServiceFee(), shippingCost);
                              } else {
                                   tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + shippingCost)));
                                   tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + shippingCost)));
                                   totalAmount = shippingCost;
                              }
                         } else {
                              ll_shiping_cost.setVisibility(View.VISIBLE);
                              ll_shiping_cost2.setVisibility(View.GONE);
                              serviceFeeLayout.setVisibility(View.VISIBLE);
                              if (privateMethod.getSettlementMethod() == 1) {
                                   totalAmount = privateMethod.getServiceFee();
                              } else {
                                   totalAmount = 0;
                              }
                              tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + totalAmount)));
                              tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + totalAmount)));
                         }
                    }
               });
          }
          // The options are set again on every open, so a new privateMethod's list replaces the
          // one the picker was built with, and lastMethod preselects the previous row.
          filterPickView.setPicker(privateMethod.getFreightTrialList());
          filterPickView.setSelectOptions(lastMethod);
          filterPickView.show();
     }

     /**
      * Lowercases with Locale.ROOT so the result does not depend on the device language, then
      * matches four city names with or without a space. Example: "Yi Wu Warehouse" becomes "yi wu
      * warehouse", which contains "yi wu", so it returns true.
      */
     private boolean isChinaWarehouse(String name) {
          String type = name.toLowerCase(Locale.ROOT);
          return type.contains("shenzhen") || type.contains("dongguan") || type.contains("yiwu") || type.contains("jinhua")
                  || type.contains("shen zhen") || type.contains("dong guan") || type.contains("yi wu") || type.contains("jin hua");
     }

     /**
      * Both entry points open the address screen with the current addressId; only the boolean
      * differs, true here for the add-new link. The result returns under REQUEST_CODE_ADDRESS.
      */
     public void onshippingToNewClick() {
          OrderZFAddressActivity.startInstance(this, REQUEST_CODE_ADDRESS, addressId, true);
     }

     public void onshippingToClick() {
          OrderZFAddressActivity.startInstance(this, REQUEST_CODE_ADDRESS, addressId, false);
     }

     /**
      * Sends each cart product's id and quantity as JSON, with the address and needType, to the
      * IOSS list screen. Without a selected address nothing opens. The choice returns under
      * REQUEST_CODE_SELECT_IOSS.
      */
     public void onSelectIoss() {
          List<OrderZFGetIOSSBean> bean = new ArrayList<>();
          for (OrderZFShoppingCartResponse.ResultBean.ProductListBean productListBean : mAdapter.getData()) {
               OrderZFGetIOSSBean returnBean = new OrderZFGetIOSSBean();
               returnBean.setId(productListBean.getID());
               returnBean.setQuantity(productListBean.getItemcount());
               bean.add(returnBean);
          }
          if (selectedAddress != null)
               OrderZFIossListActivity.startInstance(this, REQUEST_CODE_SELECT_IOSS,
                    selectedAddress.getId(), selectedAddress.getCountry(), selectedAddress.getCountryCode(), needType,
                    new Gson().toJson(bean));
     }

     /**
      * Checks run in a fixed order and the first failure stops. The warehouse flow needs a
      * warehouse and a named freight option. The address flow needs an address, a method, the
      * required email, a usable IOSS number, then tax, town and receiver. If all pass, the product
      * check starts, and its result comes back through showCheckResult.
      */
     public void onPayClick() {
          if (1 == type) {
               if (selectedWareHouse == null) {
                    ToastHelper.errorWithicon(getString(R.string.toast_please_select_a_warehouse));
                    return;
               }
               if (privateMethod == null || TextUtils.isEmpty(privateMethodName)) {
                    ToastHelper.errorWithicon(getString(R.string.toast_please_select_the_shipping_method));
                    return;
               }
               mPresenter.checkPlaceOrderProductInfo(mAdapter.getData(), 1, selectedWareHouse.getId());
          } else if (type == 0) {
               if (selectedAddress == null) {
                    if (addresses != null && addresses.size() != 0) {
                         ToastHelper.errorWithicon(getString(R.string.toast_please_select_address_first));
                    } else {
                         ToastHelper.errorWithicon(getString(R.string.toast_please_add_new_address_first));
                    }
                    return;
               }
               if (selectedShippingMethod == null) {
                    ToastHelper.errorWithicon(getString(R.string.toast_please_select_the_shipping_method));
                    return;
               }
               if (needEmail && TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    tv_email_hint.setVisibility(View.VISIBLE);
                    return;
               }
               // When IOSS is required, only iossType 2 or 3 passes; 0 (none applied) and 1 ("no
               // IOSS") are refused. The next check also refuses an empty number.
               if (needType == 2 && iossType != 2
                       && iossType != 3) {
                    ToastHelper.errorWithicon(getString(R.string.hint_please_select_the_IOSS_ID));
                    return;
               }

               if(needType == 2 && TextUtils.isEmpty(iossNo)){
                    ToastHelper.errorWithicon(getString(R.string.hint_please_select_the_IOSS_ID));
                    return;
               }

               if (needTax && TextUtils.isEmpty(et_tax.getText().toString().trim())) {
                    tv_tax_hint.setVisibility(View.VISIBLE);
                    return;
               }
               if (needTown && TextUtils.isEmpty(et_town.getText().toString().trim())) {
                    tv_town_hint.setVisibility(View.VISIBLE);
                    return;
               }
               if (needReceiver && TextUtils.isEmpty(et_receiver.getText().toString().trim())) {
                    tv_receiver_hint.setVisibility(View.VISIBLE);
                    return;
               }
               mPresenter.checkPlaceOrderProductInfo(mAdapter.getData(), 0, "");
          }

     }

     /**
      * Sticky and on the main thread: a payment success closes this screen, even when the event
      * was posted before registration.
      */
     @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
     public void onEvent(PaySuccEvent event) {
          finish();
     }

     /**
      * The silent address refresh runs only in the address flow, is skipped while a recheck is
      * still loading, and is skipped right after a child-activity result, since that branch
      * already refreshes addresses.
      */
     @Override
     protected void onResume() {
          super.onResume();
          if (getRecheckData != null && !getRecheckData) {
               return;
          }
          if (!onResult && type == 0)
               mPresenter.getAddressSilently();
     }

     /**
      * Clearing the flag here lets the next onResume refresh addresses unless a new result arrives
      * first.
      */
     @Override
     protected void onPause() {
          super.onPause();
          onResult = false;
     }

     /**
      * onResult is set before anything else so the onResume that follows skips its refresh.
      */
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          onResult = true;
          if (requestCode == REQUEST_CODE_ADDRESS) {
               if (resultCode == Activity.RESULT_OK) {
                    // A newly chosen address invalidates the method list, the chosen method, the
                    // rule-tip requirements and the IOSS view, so all of these are cleared before
                    // the address is applied.
                    shippingMethods = null;
                    selectedShippingMethod = null;
                    tv_shipping_Method.setText("");
                    card_ioss.setVisibility(View.GONE);
                    iossLayout.setVisibility(View.GONE);
                    tv_ioss_hint_cj.setVisibility(View.GONE);
                    tv_ioss_hint.setVisibility(View.GONE);
                    tv_shipping_Method_hint.setVisibility(View.GONE);
                    card_email.setVisibility(View.GONE);
                    tv_email_hint.setVisibility(View.GONE);
                    needEmail = false;
                    needTax = false;
                    needTown = false;
                    needReceiver = false;
                    card_tax.setVisibility(View.GONE);
                    card_town.setVisibility(View.GONE);
                    card_receiver.setVisibility(View.GONE);
                    tv_tax_hint.setVisibility(View.GONE);
                    // If the extra is missing or the JSON is bad, selectedAddress ends up null or
                    // the parse throws. The catch then logs the error and leaves the cleared
                    // state. On success, methods are requested at once and the IOSS list only when
                    // the cart has items.
                    try {
                         selectedAddress = new Gson().fromJson(data.getStringExtra("address"), OrderZFUserAddressResponse.ResultBean.class);
                         Logger.e(new Gson().toJson(selectedAddress));
                         addressId = selectedAddress.getId();
                         updateShippingTo();
                         mPresenter.getLogistics(selectedAddress.getZip(), selectedAddress.getCountryCode(), mAdapter.getData());
                         if (mAdapter.getData().size() > 0) {
                              mPresenter.getIossList(selectedAddress.getId(), mAdapter.getData());
                         }
                         iossType = 0;
                         iossNo = "";
                         if (!CommonUtils.listIsEmpty(iossBeans)) {
                              iossBeans.clear();
                         }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }
               // Runs for every address result, including cancel, so edits made in the address
               // screen show up here.
               mPresenter.getAddressSilently();
          } else if (requestCode == REQUEST_CODE_SELECT_IOSS) {
               if (resultCode == Activity.RESULT_OK) {
                    try {
                         // A type 1 pick is shown as "no IOSS" only when IOSS is not required.
                         // Types 2 and 3 show the number. selectType and selectId keep the pick so
                         // it can be restored after the reload below.
                         GetIossListResponse.DataBean bean = new Gson().fromJson(data.getStringExtra("ioss"), GetIossListResponse.DataBean.class);
                         iossType = bean.getIossType();
                         iossNo = bean.getIossNumber();
                         selectType = bean.getIossType();
                         selectId = bean.getId();
                         if (bean.getIossType() == 1 && needType != 2) {
                              tv_ioss_hint.setVisibility(View.VISIBLE);
                              card_ioss.setVisibility(View.VISIBLE);
                              tv_ioss.setText(getString(R.string.label_no_ioss));
                         } else if (bean.getIossType() == 2 || bean.getIossType() == 3) {
                              card_ioss.setVisibility(View.VISIBLE);
                              tv_ioss.setText(bean.getIossNumber());
                              tv_ioss_hint.setVisibility(View.GONE);
                         }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }
               // After any IOSS result with an address, the list reloads and iossType and iossNo
               // are reset. showIOSS then reapplies the pick through selectType and selectId.
               if (selectedAddress != null) {
                    mPresenter.getIossList(selectedAddress.getId(), mAdapter.getData());
                    iossType = 0;
                    iossNo = "";
                    if (!CommonUtils.listIsEmpty(iossBeans)) {
                         iossBeans.clear();
                    }
               }
          } else {
               super.onActivityResult(requestCode, resultCode, data);
          }
     }

     /**
      * Keeps only the products marked checked. With an address and items, the IOSS list reloads
      * with a reset IOSS state. Totals are recalculated only when the response holds a cart, and
      * methods are requested for the current address even when the list is empty.
      */
     @Override
     public void showData(OrderZFShoppingCartResponse response) {
          if (response.getShoppingCart() != null && response.getShoppingCart().getProductList() != null) {
               mAdapter.setNewData(Observable.fromIterable(response.getShoppingCart().getProductList()).filter(item -> item.isChecked()).toList().blockingGet());
               if (selectedAddress != null) {
                    if (mAdapter.getData().size() > 0) {
                         mPresenter.getIossList(selectedAddress.getId(), mAdapter.getData());
                         iossType = 0;
                         iossNo = "";
                         if (!CommonUtils.listIsEmpty(iossBeans)) {
                              iossBeans.clear();
                         }
                    }
               }
          } else {
               mAdapter.setNewData(new ArrayList<>());
          }
          if (response.getShoppingCart() != null) {
               updateMoney();
          }
          if (selectedAddress != null) {
               mPresenter.getLogistics(selectedAddress.getZip(), selectedAddress.getCountryCode(), mAdapter.getData());
          }
     }

     /**
      * With no selected address and no addressId, it picks the first default address and requests
      * methods when the cart has items. hideLoading is skipped only when that request was made.
      * Otherwise it replaces the selected address with the fresh copy with the same id or with
      * addressId, and if none matches it clears the address and method state.
      */
     @Override
     public void showAddress(List<OrderZFUserAddressResponse.ResultBean> data) {
          addresses = data;
          if (selectedAddress == null && TextUtils.isEmpty(addressId)) {
               noShipingMethod = false;
               boolean logisticsRequested = false;
               if (addresses != null) {
                    for (OrderZFUserAddressResponse.ResultBean item : addresses) {
                         if ("1".equals(item.getIsDefault())) {
                              selectedAddress = item;
                              if (mAdapter.getData().size() > 0) {
                                   mPresenter.getLogistics(selectedAddress.getZip(), selectedAddress.getCountryCode(), mAdapter.getData());
                                   logisticsRequested = true;
                              }
                              break;
                         }
                    }
               }
               if (!logisticsRequested) {
                    hideLoading();
               }
          } else {
               boolean found = false;
               for (OrderZFUserAddressResponse.ResultBean item : addresses) {
                    if ((selectedAddress != null && TextUtils.equals(item.getId(), selectedAddress.getId())) || TextUtils.equals(addressId, item.getId())) {
                         selectedAddress = item;
                         Logger.e(item.getId());
                         found = true;
                         break;
                    }
               }
               if (!found) {
                    hideLoading();
                    selectedAddress = null;
                    selectedShippingMethod = null;
                    noShipingMethod = false;
                    shippingMethods = null;
               }
          }
          // Refreshes the address area, which also drops any chosen method.
          updateShippingTo();

          // A fresh address list with items in the cart reloads the IOSS list and resets the
          // applied IOSS entry.
          if (selectedAddress != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
               mPresenter.getIossList(selectedAddress.getId(), mAdapter.getData());
               iossType = 0;
               iossNo = "";
               if (!CommonUtils.listIsEmpty(iossBeans)) {
                    iossBeans.clear();
               }
          }

          // In recheck mode, methods are requested here only while none are loaded yet.
          if (selectedAddress != null && !TextUtils.isEmpty(orderId) && CommonUtils.listIsEmpty(shippingMethods)) {
               mPresenter.getLogistics(selectedAddress.getZip(), selectedAddress.getCountryCode(), mAdapter.getData());
          }
     }

     /**
      * Drops every warehouse whose storage name contains "shenzhen" or "shen zhen" in any case.
      * The Iterator's remove avoids the ConcurrentModificationException that removing inside a
      * for-each would throw. The list given by the presenter is changed in place and then stored.
      */
     @Override
     public void showWarehouse(List<OrderZFConfirmAppPresenter.StorageItem> data) {

          Iterator<OrderZFConfirmAppPresenter.StorageItem> iterator = data.iterator();
          while (iterator.hasNext()) {
               OrderZFConfirmAppPresenter.StorageItem item = iterator.next();
               if (item.getStorageName().toLowerCase(Locale.ROOT).contains("shenzhen") ||
                    item.getStorageName().toLowerCase(Locale.ROOT).contains("shen zhen")) {
                    iterator.remove();
               }
          }

          wareHouses = data;
          updateWarehouse();
     }

     /**
      * Stores the methods and sets needType back to 0 until the user picks one. updateShippingTo
      * shows the no-method state if the list is empty, and onshippingToChecked may then choose a
      * default address.
      */
     @Override
     public void showLogistics(List<OrderZFShippingMethodResponse.LogisticListBean> data) {
          shippingMethods = data;
          needType = 0;
          if (shippingMethods == null || shippingMethods.size() == 0) {
               noShipingMethod = true;
          } else {
               noShipingMethod = false;
          }
          updateShippingTo();
          onshippingToChecked();
     }

     /**
      * Needs order detail data; otherwise it shows a toast. If the price string cannot be parsed,
      * the payment info keeps its default actual amount. The analytics event name depends on type.
      * Then the payment screen starts, RESULT_OK is set for the caller, OrderZFChangedEvent tells
      * listeners the cart changed, and this screen closes.
      */
     @Override
     public void onCreateOrderSucceed(OrderZFCreateResponse result, OrderZFDetailNewResponse info) {
          if (info != null && info.getData() != null) {
               OrderPayInfo orderPayInfo = new OrderPayInfo();
               orderPayInfo.setOrderType("ORDER_PAY_TYPE_DIRECT");
               orderPayInfo.setOrderNo(result.getOrderId());
               try {
                    orderPayInfo.setActual(Double.parseDouble(result.getPrice()));
               } catch (Exception e) {
                    e.printStackTrace();
               }

               Bundle bundle = new Bundle();
               bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
               bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
               bundle.putDouble(FirebaseAnalytics.Param.VALUE, orderPayInfo.getActual());
               FirebaseAnalytics.getInstance(this).logEvent(type == 0 ? "submit_wholesale_cart" : "submit_private_car", bundle);

               orderPayInfo.setSubOrders(1);
               orderPayInfo.setShipping(info.getData().getPostage());
               orderPayInfo.setTotal(info.getData().getOrderAmount());
               startActivity(new Intent(this, OrderPayMainActivity.class).putExtra(START_ACTIVITY_INTENT, orderPayInfo));
               setResult(Activity.RESULT_OK);

               EventBus.getDefault().post(new OrderZFChangedEvent());

               finish();
          } else {
               ToastHelper.errorWithicon(getString(R.string.toast_data_incorrect));
          }
     }

     /**
      * Shows the notice as HTML. Confirming creates the order with the same map, through
      * _createOrderPrivate when option is 1 and _createOrder otherwise.
      */
     @Override
     public void showTips(String desc, String title, HashMap map, int option) {
          new NormalRemindHTMLDialog(this).initDialog(desc).setTileAndContent(title, desc).setClickListener(() -> {
               if (option == 1) {
                    mPresenter._createOrderPrivate(map);
               } else {
                    mPresenter._createOrder(map);
               }
          }).show();
     }

     /**
      * An empty list hides all IOSS views, sets iossType to 0 and marks IOSS hidden. With entries
      * but no chosen method, the list is only stored, and onShippingMethodClick applies it later.
      * Otherwise the entries are applied according to needType, and selectType records the result.
      */
     @Override
     public void showIOSS(List<GetIossListResponse.DataBean> data) {
          iossBeans = data;
          if (CommonUtils.listIsEmpty(data)) {
               card_ioss.setVisibility(View.GONE);
               tv_ioss_hint.setVisibility(View.GONE);
               iossLayout.setVisibility(View.GONE);
               tv_ioss_hint_cj.setVisibility(View.GONE);
               iossType = 0;
               isHideIoss = true;
               return;
          } else {
               isHideIoss = false;
          }
          if (selectedShippingMethod == null) return;
          iossLayout.setVisibility(View.GONE);
          tv_ioss_hint_cj.setVisibility(View.GONE);
          if (needType == 2) {
               processNeedType(data);
          } else {
               processNoNeed(iossBeans);
          }
          selectType = iossType;
     }

     /**
      * Restores selectType if possible: type 1 matches any type 1 entry, type 2 needs the same id
      * as selectId, and type 3 matches the first type 3 entry. The first match returns. With no
      * earlier choice, or no match, processDefault applies the default entry.
      */
     private void processNoNeed(List<GetIossListResponse.DataBean> data) {
          isHideIoss = false;
          if (selectType != 0) {
               for (GetIossListResponse.DataBean dataBean : data) {
                    if (dataBean.getIossType() == selectType && selectType == 1) {
                         tv_ioss_hint.setVisibility(View.VISIBLE);
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(getString(R.string.label_no_ioss));
                         iossType = 1;
                         iossNo = "";
                         return;
                    } else if (dataBean.getIossType() == selectType && selectType == 2 && TextUtils.equals(selectId, dataBean.getId())) {
                         iossNo = dataBean.getIossNumber();
                         iossType = 2;
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(dataBean.getIossNumber());
                         tv_ioss_hint.setVisibility(View.GONE);
                         return;
                    } else if (dataBean.getIossType() == selectType && selectType == 3) {
                         iossNo = dataBean.getIossNumber();
                         iossType = 3;
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(dataBean.getIossNumber());
                         tv_ioss_hint.setVisibility(View.GONE);
                         iossLayout.setVisibility(View.VISIBLE);
                         tv_ioss_hint_cj.setVisibility(View.VISIBLE);
                         tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxes())));
                         ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxHandlingFee())));
                         return;
                    }
               }
               // the previous selection is no longer available
               processDefault(data);
          } else {
               processDefault(data);
          }
     }

    @Override
    public void showExceptionMessage(List<OrderZFCreateOrderMessageBean> beans) {
          // Joins the non-empty English messages with ", ". Example: "A", null, "B" gives "A, B".
          // If nothing remains, a generic request-error toast appears instead of the dialog, and
          // the dialog cannot be cancelled.
          StringBuffer buffer = new StringBuffer();
          if(!CommonUtils.listIsEmpty(beans)){
               for (int i = 0; i < beans.size(); i++) {
                    if(beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).getMsgEn())){
                         if(i == beans.size() - 1){
                              buffer.append(beans.get(i).getMsgEn());
                         }else{
                              buffer.append(beans.get(i).getMsgEn()).append(", ");
                         }
                    }
               }
          }

          if(!TextUtils.isEmpty(buffer.toString())){
               new NormalSingleRemindZFDialog(this)
                       .initDialog(buffer.toString())
                       .setCancelAble(false)
                       .show();
          }else{
               ToastHelper.normal(getString(R.string.toast_request_error));
          }
    }

    /**
     * A result in the address flow is ignored if the method has been cleared since the check
     * started. An empty list means every product passed: the order is created at once, or a toast
     * appears when the cart is empty. Otherwise products are grouped by reason type 1, 2 and 3 for
     * the filter dialog.
     */
    @Override
     public void showCheckResult(List<OrderZFCheckResponse.DataBean> data, int type) {
          if (type == 0 && selectedShippingMethod == null) return;
          checkData = data;
          if (moudle.cj.common.utils.CommonUtils.listIsEmpty(data)) {
               if (mAdapter.getData().size() == 0) {
                    ToastHelper.normal(getResources().getString(com.cj.order.R.string.hint_delete_no_item));
               } else if (type == 0) {
                    Logger.e(needTown + "///" + et_town.getText().toString().trim());
                    mPresenter.createOrder(mAdapter.getData(), selectedAddress.getId(),
                            selectedShippingMethod.getLogisticName(), iossNo, iossType,
                            needEmail ? et_email.getText().toString().trim() : "",
                            needTax ? et_tax.getText().toString().trim() : "", orderId,
                            needTown ? et_town.getText().toString().trim() : "",
                            needReceiver ? et_receiver.getText().toString().trim() : "");
               } else {
                    // The warehouse order sends total plus totalAmount as the amount. Example: 100
                    // plus 25 gives 125.
                    mPresenter.createOrder(mAdapter.getData(), selectedWareHouse.getId(), MathUtils.add(total, totalAmount), privateMethod.getServiceFee(), privateMethodName, orderId);
               }
          } else {
               List<String> titlelist = Arrays.asList(getResources().getStringArray(com.cj.order.R.array.zfProductFilterTitleArray));
               List<OrderZFCheckResponse.DataBean> showAta = new ArrayList<>();
               List<OrderZFCheckResponse.DataBean> showBta = new ArrayList<>();
               List<OrderZFCheckResponse.DataBean> showCta = new ArrayList<>();
               boolean onlyAOption = true;
               for (OrderZFCheckResponse.DataBean item : data) {
                    if (item == null) continue;
                    if (item.getReasonType() == 1) showAta.add(item);
                    else if(item.getReasonType() == 2){
                         showBta.add(item);
                         onlyAOption = false;
                    }else if(item.getReasonType() == 3){
                         showCta.add(item);
                         onlyAOption = false;
                    }
               }
               // onlyAOption stays true only when every flagged product has reason type 1 and
               // every cart product is flagged. Example: 3 in the cart with 3 type-1 results gives
               // true; 2 type-1 results gives false.
               if (onlyAOption) {
                    onlyAOption = mAdapter.getData().size() == data.size();
               }
               new CartZFProductFilterDialog(OrderZFConfirmActivity.this)
                       .initDialog()
                       .initVP2AndData(showAta, showBta,showCta, onlyAOption, titlelist)
                       .setClickListener(new CartZFProductFilterDialog.OnDialogClickListener() {
                            @Override
                            public void onPayClick() {
                                 processCheckResult(checkData, type);
                            }
                       }).show();
          }
     }

     /**
      * Reloads the cart in recheck mode and sets getRecheckData to true, which lets address work
      * continue. addressId lets showAddress reselect the old address. Ship types other than 1 and
      * 2 keep the type from the intent. The old products are copied into cart beans so totals can
      * be shown before the cart reload finishes.
      */
     @Override
     public void showRecheckData(OrderZFRecheckResponse.OrderInfoBean bean) {
          mPresenter.getData(true);
          getRecheckData = true;
          addressId = bean.getAddressId();

          List<OrderZFRecheckResponse.OrderInfoBean.ProductListBean> productList = bean.getProductList();
          if (bean.getShipType() == 1) {
               type = 0;
          } else if (bean.getShipType() == 2) {
               type = 1;
          }

          if (!CommonUtils.listIsEmpty(productList)) {
               List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data = new ArrayList<>();
               for (OrderZFRecheckResponse.OrderInfoBean.ProductListBean item : productList) {
                    if (item == null) continue;
                    OrderZFShoppingCartResponse.ResultBean.ProductListBean i = new OrderZFShoppingCartResponse.ResultBean.ProductListBean();
                    i.setItemcount(item.getItemCount());
                    i.setBIGIMG(item.getBigImg());
                    i.setCollectID(item.getCollectId());
                    i.setID(item.getId());
                    i.setNAMEEN(item.getNameEn());
                    i.setSKU(item.getSku());
                    i.setIsUnsalable(item.getIsUnsalable());
                    i.setNowPrice(String.valueOf(item.getNowPrice()));
                    i.setSELLPRICE(String.valueOf(item.getSellPrice()));
                    data.add(i);
               }
               mAdapter.setNewData(data);
               updateMoney();
          }

          if (type == 0) {
               mPresenter.getAddress();
          }

     }

     /**
      * The service fee appears in both rows, but only one row is visible. settlementMethod 1 adds
      * the fee to the totals now: total 100 with fee 5 shows 105. Otherwise the totals show 100
      * and the fee row is visible. totalAmount is left unchanged until a freight option is picked.
      */
     @Override
     public void showPrivateMethod(OrderZFPrivateCostResponse.DataBean data) {
          privateMethod = data;
          tv_inbound_cost.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(privateMethod.getServiceFee())));
          tv_inbound_cost2.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(privateMethod.getServiceFee())));
          if (privateMethod.getSettlementMethod() == 1) {
               ll_inbound_cost2.setVisibility(View.VISIBLE);
               ll_inbound_cost.setVisibility(View.GONE);
               tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + privateMethod.getServiceFee())));
               tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total + privateMethod.getServiceFee())));
          } else {
               ll_inbound_cost.setVisibility(View.VISIBLE);
               ll_inbound_cost2.setVisibility(View.GONE);
               serviceFeeLayout.setVisibility(View.VISIBLE);
               tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
               tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
          }
     }

     /**
      * Applies each check result to the matching product by id. Reason 1 unchecks it. Reason 2
      * unchecks it at available quantity 0, otherwise sets the count to that quantity, and updates
      * the price. Example: count 20, available 12, price 3.5 gives count 12 and nowPrice "3.5".
      * Reason 3 marks a new price. The update flag is cleared first, so only products flagged in
      * this result use updatePrice.
      */
     private void processCheckResult(List<OrderZFCheckResponse.DataBean> checkData, int type) {
          List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> details = mAdapter.getData();
          for (OrderZFShoppingCartResponse.ResultBean.ProductListBean item : details) {
               item.setbUpdatePrice(false);
               for (OrderZFCheckResponse.DataBean res : checkData) {
                    if (TextUtils.equals(item.getID(), res.getId())) {
                         if (res.getReasonType() == 1) {
                              item.setChecked(false);
                         } else if(res.getReasonType() == 2){
                              if(res.getAvailableQuantity() == 0){
                                   item.setChecked(false);
                              }else if(res.getAvailableQuantity() > 0){
                                   item.setItemcount(res.getAvailableQuantity());
                              }
                              item.setNowPrice(String.valueOf(res.getPrice()));
                         }else if(res.getReasonType() == 3){
                              item.setbUpdatePrice(true);
                              item.setUpdatePrice(res.getPrice());
                              item.setIsUnsalable(0);
                              item.setNowPrice(String.valueOf(res.getPrice()));
                         }
                    }
               }
          }
          // Unchecked products are then removed from the list and the adapter is notified. If none
          // remain, no order is created.
          Iterator<OrderZFShoppingCartResponse.ResultBean.ProductListBean> iterator = details.iterator();
          while (iterator.hasNext()) {
               if (!iterator.next().isChecked()) {
                    iterator.remove();
               }
          }

          mAdapter.notifyDataSetChanged();
          updateMoney();
          if (mAdapter.getData().size() == 0) {
               return;
          }

          if (type == 0)
               mPresenter.createOrder(mAdapter.getData(), selectedAddress.getId(),
                       selectedShippingMethod.getLogisticName(), iossNo, iossType,
                       needEmail ? et_email.getText().toString().trim() : "",
                       needTax ? et_tax.getText().toString().trim() : "", orderId,
                       needTown ? et_town.getText().toString().trim() : "",
                       needReceiver ? et_receiver.getText().toString().trim() : "");
          else
               mPresenter.createOrder(mAdapter.getData(), selectedWareHouse.getId(), MathUtils.add(total, totalAmount), privateMethod.getServiceFee(), privateMethodName, orderId);

     }


     /**
      * When IOSS is required, only types 2 and 3 can be restored, by the same rules as
      * processNoNeed. Otherwise it falls back to the default entry if it is usable (type 2 with an
      * id, or type 3), or else to the first usable entry. If iossType is still neither 2 nor 3,
      * the card shows the select prompt, and onPayClick will refuse.
      */
     private void processNeedType(List<GetIossListResponse.DataBean> data) {
          if (selectType != 0 && selectType != 1) {
               for (GetIossListResponse.DataBean dataBean : data) {
                    if (dataBean.getIossType() == selectType && selectType == 2 && TextUtils.equals(selectId, dataBean.getId())) {
                         iossNo = dataBean.getIossNumber();
                         iossType = 2;
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(dataBean.getIossNumber());
                         tv_ioss_hint.setVisibility(View.GONE);
                         return;
                    }else if (dataBean.getIossType() == selectType && selectType == 3) {
                         iossNo = dataBean.getIossNumber();
                         iossType = 3;
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(dataBean.getIossNumber());
                         tv_ioss_hint.setVisibility(View.GONE);
                         iossLayout.setVisibility(View.VISIBLE);
                         tv_ioss_hint_cj.setVisibility(View.VISIBLE);
                         tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxes())));
                         ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxHandlingFee())));
                         return;
                    }
               }
          }
          // fall back to the default entry if it is usable, otherwise to the first usable one
          GetIossListResponse.DataBean defaultBean = null;
          for (GetIossListResponse.DataBean item : data) {
               if (item != null && item.getIsDefault() == 1) {
                    defaultBean = item;
                    break;
               }
          }
          if (defaultBean != null && ((defaultBean.getIossType() == 2 && !TextUtils.isEmpty(defaultBean.getId())) || defaultBean.getIossType() == 3)) {
               iossType = defaultBean.getIossType();
               iossNo = defaultBean.getIossNumber();
               card_ioss.setVisibility(View.VISIBLE);
               tv_ioss.setText(defaultBean.getIossNumber());
               tv_ioss_hint.setVisibility(View.GONE);
               if (defaultBean.getIossType() == 3) {
                    iossLayout.setVisibility(View.VISIBLE);
                    tv_ioss_hint_cj.setVisibility(View.VISIBLE);
                    tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(defaultBean.getIossTaxes())));
                    ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(defaultBean.getIossTaxHandlingFee())));
               }
          } else {
               for (GetIossListResponse.DataBean dataBean : data) {
                    if ((dataBean.getIossType() == 2 && !TextUtils.isEmpty(dataBean.getId())) || dataBean.getIossType() == 3) {
                         iossType = dataBean.getIossType();
                         iossNo = dataBean.getIossNumber();
                         card_ioss.setVisibility(View.VISIBLE);
                         tv_ioss.setText(dataBean.getIossNumber());
                         tv_ioss_hint.setVisibility(View.GONE);
                         if (dataBean.getIossType() == 3) {
                              iossLayout.setVisibility(View.VISIBLE);
                              tv_ioss_hint_cj.setVisibility(View.VISIBLE);
                              tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxes())));
                              ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(dataBean.getIossTaxHandlingFee())));
                         }
                         break;
                    }
               }
          }
          if (iossType != 2 && iossType != 3) {
               card_ioss.setVisibility(View.VISIBLE);
               tv_ioss.setText(getString(R.string.hint_please_select_the_IOSS_ID));
               tv_ioss_hint.setVisibility(View.GONE);
          }
     }

     /**
      * Applies the first entry with isDefault 1: type 1 as "no IOSS", type 2 with its number, type
      * 3 with its number and fees. Without a default entry it shows "no IOSS", with iossType 1 and
      * an empty number. A default of any other type only copies its type and number.
      */
     private void processDefault(List<GetIossListResponse.DataBean> data) {
          boolean have = false;
          GetIossListResponse.DataBean item = null;
          for (GetIossListResponse.DataBean item0 : data) {
               if (item0 != null && item0.getIsDefault() == 1) {
                    item = item0;
                    have = true;
                    break;
               }
          }
          if (have) {
               iossType = item.getIossType();
               iossNo = item.getIossNumber();
               if (item.getIossType() == 1) {
                    tv_ioss_hint.setVisibility(View.VISIBLE);
                    card_ioss.setVisibility(View.VISIBLE);
                    tv_ioss.setText(getString(R.string.label_no_ioss));
               } else if (item.getIossType() == 2) {
                    card_ioss.setVisibility(View.VISIBLE);
                    tv_ioss.setText(item.getIossNumber());
                    tv_ioss_hint.setVisibility(View.GONE);
               } else if (item.getIossType() == 3) {
                    tv_ioss.setText(item.getIossNumber());
                    card_ioss.setVisibility(View.VISIBLE);
                    tv_ioss_hint.setVisibility(View.GONE);
                    iossLayout.setVisibility(View.VISIBLE);
                    tv_ioss_hint_cj.setVisibility(View.VISIBLE);
                    tv_ioss_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxes())));
                    ioss_handling_fee.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxHandlingFee())));
               }
          } else {
               tv_ioss_hint.setVisibility(View.VISIBLE);
               card_ioss.setVisibility(View.VISIBLE);
               iossLayout.setVisibility(View.GONE);
               tv_ioss_hint_cj.setVisibility(View.GONE);
               tv_ioss.setText(getString(R.string.label_no_ioss));
               iossType = 1;
               iossNo = "";
          }
     }

     /**
      * Adds price times count for each product. A parsable true sell price is used unless the
      * product carries an updated price, in which case updatePrice counts only while the product
      * is checked. Example: "2.50" times 4 plus an updated 3.00 times 2 gives 16. The shipping
      * label goes back to zero.
      */
     private void updateMoney() {
          total = 0;
          for (OrderZFShoppingCartResponse.ResultBean.ProductListBean item : mAdapter.getData()) {
               if (moudle.cj.common.utils.CommonUtils.canParseDouble(item.getTrueSellPrice()) && !item.isbUpdatePrice()) {
                    total = MathUtils.add(total, MathUtils.multiply(Double.parseDouble(item.getTrueSellPrice()), item.getItemcount()));
               } else if(item.isChecked() && item.isbUpdatePrice()){
                    total = MathUtils.add(total, MathUtils.multiply(item.getUpdatePrice(), item.getItemcount()));
               }
          }
          tv_confirm_grand_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
          tv_product_total.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
          tv_total_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
          tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));
     }

     /**
      * Fills the address text and fills town, email and receiver from the address, using "" for
      * null; this also fires the watchers that hide hints. With no addresses only the add-new link
      * shows. The reset at the end always runs, so every call drops the chosen method and all
      * rule-tip requirements.
      */
     private void updateShippingTo() {
          if (selectedAddress != null) {
               tv_address.setText(OrderZFAddressAdapt.showAddress(selectedAddress));
               et_town.setText(selectedAddress.getCountyTown() ==null ? "":selectedAddress.getCountyTown());
               et_email.setText(selectedAddress.getMail() ==null ? "":selectedAddress.getMail());
               et_receiver.setText(selectedAddress.getConsigneeId() ==null ? "":selectedAddress.getConsigneeId());
          }

          tv_address.setVisibility(View.VISIBLE);
          tv_add_new_address.setVisibility(View.GONE);
          tv__please_select_address.setVisibility(View.GONE);
          tv_shipping_cost.setVisibility(View.VISIBLE);
          if (addresses == null || addresses.size() == 0) {
               tv_add_new_address.setVisibility(View.VISIBLE);
               ll_address.setVisibility(View.GONE);
               tv_shipping_Method_hint.setVisibility(View.GONE);

          } else {
               tv_add_new_address.setVisibility(View.GONE);
               ll_address.setVisibility(View.VISIBLE);

               tv__please_select_address.setVisibility(selectedAddress == null ? View.VISIBLE : View.GONE);
               tv_address.setVisibility(selectedAddress == null ? View.GONE : View.VISIBLE);


               tv_shipping_Method.setText(noShipingMethod ? getString(R.string.label_no_shipping_method) : "");

               tv_shipping_Method_hint.setVisibility(noShipingMethod ? View.VISIBLE : View.GONE);

               tv_shipping_cost.setText(getString(R.string.label_shipping_cost2) + " " + getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(0.0)));

          }
          selectedShippingMethod = null;
          card_ioss.setVisibility(View.GONE);
          iossLayout.setVisibility(View.GONE);
          tv_ioss_hint.setVisibility(View.GONE);
          card_email.setVisibility(View.GONE);
          tv_email_hint.setVisibility(View.GONE);
          needEmail = false;
          needTax = false;
          needTown = false;
          needReceiver = false;
          card_tax.setVisibility(View.GONE);
          card_town.setVisibility(View.GONE);
          card_receiver.setVisibility(View.GONE);
          tv_tax_hint.setVisibility(View.GONE);
     }

     /**
      * Does nothing until warehouses are loaded and one is selected. It shows a hint for Shenzhen
      * or Yiwu names, then requests cost data with the storage id and each cart product's SKU and
      * quantity. showPrivateMethod receives the result.
      */
     private void updateWarehouse() {
          tv_select_warehouse.setVisibility(View.VISIBLE);
          tv_warehouse_hint.setVisibility(View.GONE);
          if (wareHouses != null && selectedWareHouse != null) {
               if (!TextUtils.isEmpty(selectedWareHouse.getName()) &&
                       (selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("shen zhen") || selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("shenzhen"))) {
                    tv_warehouse_hint.setText(R.string.shenzhen_warehouse_hint);
                    tv_warehouse_hint.setVisibility(View.VISIBLE);
               } else if(!TextUtils.isEmpty(selectedWareHouse.getName()) &&
                       (selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("yi wu") || selectedWareHouse.getName().toLowerCase(Locale.ROOT).contains("yiwu"))){
                    // Yiwu仓库提示
                    tv_warehouse_hint.setText(R.string.yiwu_warehouse_hint);
                    tv_warehouse_hint.setVisibility(View.VISIBLE);
               }

               OrderZFPrivateCostRequest requestData  = new OrderZFPrivateCostRequest();
               ArrayList<OrderZFPrivateCostRequest.ProductBean> beans = new ArrayList<>();
               requestData.setStorageId(selectedWareHouse.getId());
               for (OrderZFShoppingCartResponse.ResultBean.ProductListBean item : mAdapter.getData()) {
                    OrderZFPrivateCostRequest.ProductBean bean = new OrderZFPrivateCostRequest.ProductBean();
                    bean.setQuantity(item.getItemcount());
                    bean.setVariantSku(item.getSKU());
                    beans.add(bean);
               }

               requestData.setVariantInfoList(beans);
               mPresenter.getPrivateOrderCostInfo(requestData);
          }
     }

     /**
      * The caller gets RESULT_OK when an order is created; type picks the address flow (0) or the
      * warehouse flow (1).
      */
     public static void startInstance(Activity activity, int request,int type) {
          activity.startActivityForResult(new Intent(activity, OrderZFConfirmActivity.class)
                  .putExtra(START_ACTIVITY_INTENT, type), request);
     }

     /**
      * Starts without a result. The order id in START_ACTIVITY_INTENT_BUNDLE turns on recheck mode
      * in initEventAndData.
      */
     public static void startInstanceForRecheck(Activity activity, String orderId, int type) {
          activity.startActivity(new Intent(activity, OrderZFConfirmActivity.class)
                  .putExtra(START_ACTIVITY_INTENT, type)
                  .putExtra(START_ACTIVITY_INTENT_BUNDLE, orderId));
     }

}
