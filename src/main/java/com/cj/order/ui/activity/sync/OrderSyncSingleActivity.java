/*
 * Lets the user start an order sync, either automatically or for one chosen store by store order
 * number or by a date range. Clicks on layout rows set shared fields (selectSyncType,
 * selectSyncBy, selectShop, syncStartTime, syncEndTime), and onSyncStatusChanged redraws the
 * checkboxes and sections from those fields. The start button checks the fields and swaps the form
 * for a describe panel, and that panel's confirm view passes the fields to the presenter's
 * startSyncOrder. The presenter answers through startSyncOrderProgress or showSyncFailed, and both
 * close the screen. The options picker and the time picker each have one listener, which reads a
 * focus field set just before showing to decide what a selection means.
 */
package com.cj.order.ui.activity.sync;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.sync.OrderEnableShopPojo;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.sync.OrderSyncSingleContract;
import com.cj.order.ui.mvp.presenter.sync.OrderSyncSinglePresenter;
import com.cj.order.view.floating.FloatingViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.ShopBean;
import moudle.cj.common.ui.dialog.ShopSelectDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

public class OrderSyncSingleActivity extends BaseActivity<OrderSyncSinglePresenter> implements OrderSyncSingleContract.View {

    TextView startSyncView, temuHintView, selectShopView, selectSyncTypeView, selectStartTimeView, selectEndTimeView;
    EditText shopOrderSyncInputView;
    View customSyncLayout, syncByTimeSelectLayout, benchView, bottomOperateLayout, contentLayout;
    CheckBox autoSyncCheckBox, customSyncCheckBox;

    RelativeLayout baseLayout, syncDescribeLayout;
    private OptionsPickerView pickerView;
    private TimePickerView timePickerView;

    /**
     * Read by the shared options listener at selection time: 0 makes options1 an index into the
     * presenter's shop list, and any other value makes it a sync-by choice. onSelectShop sets 0
     * and onSelectSyncType sets 1.
     */
    private int pickerViewFocusStatus;//0 店铺 1 同步方式
    /**
     * Must be set before initTimePickerView runs, because the builder reads it to choose the
     * allowed date range, and the listener reads it to decide which endpoint to store.
     */
    private int timePickerViewFocusStatus;//0 开始 1 结束
    /**
     * Holds SYNC_TYPE_AUTO or SYNC_TYPE_CUSTOM and starts as auto in both initEventAndData and
     * resetSyncData.
     */
    private int selectSyncType;
    private final int SYNC_TYPE_AUTO = 0;
    private final int SYNC_TYPE_CUSTOM = 1;

    /**
     * -1 until the user picks a sync-by option; after that it is the picker index, which matches
     * SYNC_BY_SHOP_ORDER_NUMBER (0) and SYNC_BY_TIME (1) only because onSelectSyncType lists order
     * number first and time second.
     */
    private int selectSyncBy;
    /**
     * Both endpoints are null until picked and are cleared together by resetSyncTime; a null
     * endpoint widens the other picker's range to the default.
     */
    private Calendar syncEndTime, syncStartTime;
    private final int SYNC_BY_SHOP_ORDER_NUMBER = 0;
    private final int SYNC_BY_TIME = 1;
    /**
     * Null means no store is chosen, and onStartSync then refuses a custom sync. The picker path
     * stores the presenter's full bean, while the dialog path builds a new bean holding only id,
     * name and platform.
     */
    private OrderEnableShopPojo.DataBean selectShop;
    private View iv;
    private ImageView shopImageView;
    private ImageView iv_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_sync_single;
    }

    @Override
    protected void initEventAndData() {
        // -1 marks that no sync-by option is chosen, so onSyncStatusChanged blanks the type label
        // and onStartSync asks for a type.
        selectSyncBy = -1;
        selectSyncType = SYNC_TYPE_AUTO;

        baseLayout = findViewById(R.id.baseLayout);

        startSyncView = findViewById(R.id.startSyncView);

        temuHintView = findViewById(R.id.temuHintView);
        bottomOperateLayout = findViewById(R.id.bottomOperateLayout);
        autoSyncCheckBox = findViewById(R.id.autoSyncCheckBox);
        customSyncCheckBox = findViewById(R.id.customSyncCheckBox);

        customSyncLayout = findViewById(R.id.customSyncLayout);
        selectShopView = findViewById(R.id.selectShopView);
        selectSyncTypeView = findViewById(R.id.selectSyncTypeView);
        selectStartTimeView = findViewById(R.id.selectStartTimeView);
        selectEndTimeView = findViewById(R.id.selectEndTimeView);
        syncByTimeSelectLayout = findViewById(R.id.syncByTimeSelectLayout);
        shopOrderSyncInputView = findViewById(R.id.shopOrderSyncInputView);
        benchView = findViewById(R.id.benchView);

        spaceView = findViewById(R.id.spaceView);
        contentLayout = findViewById(R.id.contentLayout);
        syncDescribeLayout = findViewById(R.id.syncDescribeLayout);

        // The custom section and the describe panel start hidden; onStartSync later hides
        // contentLayout and shows syncDescribeLayout.
        customSyncLayout.setVisibility(View.GONE);
        syncDescribeLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        spaceView.setVisibility(View.VISIBLE);

        selectShopView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the store row opens the shop dialog (showSelectShopDialog), not the
                // options picker.
                showSelectShopDialog();
            }
        });
        shopImageView = findViewById(R.id.shopImageView);
        iv_status = findViewById(R.id.iv_status);
        iv = findViewById(R.id.iv);
        View autoSyncSelectLayout = findViewById(R.id.autoSyncSelectLayout);
        View customSyncSelectLayout = findViewById(R.id.customSyncSelectLayout);
        View selectSyncTypeView = findViewById(R.id.selectSyncTypeView);
        View startSyncView = findViewById(R.id.startSyncView);
        View syncOrderConfirmView = findViewById(R.id.syncOrderConfirmView);
        View resetView = findViewById(R.id.resetView);
        // Both style rows share onSelectSyncStyle, which tells them apart by view id; both time
        // fields share onSelectSyncTime in the same way.
        autoSyncSelectLayout.setOnClickListener(this::onSelectSyncStyle);
        customSyncSelectLayout.setOnClickListener(this::onSelectSyncStyle);
        selectSyncTypeView.setOnClickListener(view -> onSelectSyncType());
        selectStartTimeView.setOnClickListener(this::onSelectSyncTime);
        selectEndTimeView.setOnClickListener(this::onSelectSyncTime);
        // The start button only validates the form and shows the describe panel; the sync request
        // is sent only from the confirm view through onStartSyncOrder.
        startSyncView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onStartSync();
            }
        });
        syncOrderConfirmView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onStartSyncOrder();
            }
        });
        resetView.setOnClickListener(view -> resetSyncData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the login state through UserDataManager each time the screen resumes.
        UserDataManager.instance().bUserLoginThenToLoginActivity(this);
    }

    //初始化pickerView
    private void initPickerView() {
        // Each call builds a new picker and replaces pickerView. The listener reads
        // pickerViewFocusStatus when a selection is made, not when the picker is built.
        OptionsPickerBuilder pickerViewBuilder = ViewUtils.getCustomPickerViewBuilder(this, baseLayout, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (pickerViewFocusStatus == 0) {
                    // The bounds check skips an index outside the current shop list: with 3 shops,
                    // options1 2 picks the third shop and options1 3 changes nothing.
                    if (options1 >= 0 && mPresenter.getAllMyShop() != null && options1 < mPresenter.getAllMyShop().size()) {
                        selectShop = mPresenter.getAllMyShop().get(options1);
                        setNoneTextLabel(selectShopView, selectShop.getShopNameAndType());
                        // For the certified-overseas store type, matched ignoring case, the hint
                        // is shown, the bottom operations are hidden, and the start button is
                        // dimmed to half opacity and disabled; any other type undoes all four.
                        temuHintView.setVisibility("Temu_certified_overseas".equalsIgnoreCase(selectShop.getType()) ? View.VISIBLE : View.GONE);
                        if ("Temu_certified_overseas".equalsIgnoreCase(selectShop.getType())) {
                            bottomOperateLayout.setVisibility(View.GONE);
                            startSyncView.setAlpha(0.5f);
                            startSyncView.setEnabled(false);
                        } else {
                            bottomOperateLayout.setVisibility(View.VISIBLE);
                            startSyncView.setAlpha(1f);
                            startSyncView.setEnabled(true);
                        }
                    }
                } else if (options1 == 0 || options1 == 1) {
                    selectSyncBy = options1;
                    if (selectSyncBy == SYNC_BY_TIME) {
                        resetSyncTime();
                    }
                    onSyncStatusChanged();
                }
            }
        });
        // Sets the color of the area outside the picker to the common transparent_10 color.
        pickerViewBuilder.setOutSideColor(ContextCompat.getColor(this, moudle.cj.common.R.color.transparent_10));
        pickerView = ViewUtils.getCustomPickerView(pickerViewBuilder);
    }

    //初始化timePickerView
    private void initTimePickerView() {
        // The allowed range depends on the focus field and on the other endpoint, so the picker is
        // rebuilt on every tap; onSelectSyncTime sets the focus first.
        TimePickerBuilder timePickerBuilder = ViewUtils.getTimerPickerViewBuilder(this, baseLayout, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerViewFocusStatus == 0) {//开始
                    if (syncEndTime != null) {
                        // The limit is 15 days in milliseconds (15*24*60*60*1000 = 1,296,000,000),
                        // computed as a long because the last factor is a long. For example, with
                        // the end on the 20th, a start on the 4th is 16 days earlier, so it shows
                        // a toast and nothing is stored.
                        if (syncEndTime.getTimeInMillis() - date.getTime() > 15 * 24 * 60 * 60 * 1000L) {
                            ToastHelper.warningWithicon("Wrong time");
                            return;
                        }
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    syncStartTime = c;
                } else {
                    if (syncStartTime != null) {
                        // The same 15-day check in the other direction: an end date more than 15
                        // days after the stored start is rejected, and the old end is kept.
                        if (date.getTime() - syncStartTime.getTimeInMillis() > 15 * 24 * 60 * 60 * 1000L) {
                            ToastHelper.warningWithicon("Wrong time");
                            return;
                        }
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    syncEndTime = c;
                }
                // Only an accepted date gets here, and the redraw writes it into the matching
                // label.
                onSyncStatusChanged();
            }
        });
        // When picking the start with a known end, the range runs from 15 days before the end up
        // to the end itself.
        if (timePickerViewFocusStatus == 0 && syncEndTime != null) {
            Calendar e = Calendar.getInstance();
            e.setTimeInMillis(syncEndTime.getTimeInMillis() - 15 * 24 * 60 * 60 * 1000L);
            timePickerBuilder.setRangDate(e, syncEndTime);
        }
        // When picking the end with a known start, the range runs from the start to 15 days later,
        // capped at now. For example, a start 10 days ago gives a limit 5 days in the future, so
        // the upper bound becomes the current time.
        if (timePickerViewFocusStatus == 1 && syncStartTime != null) {
            Calendar m = Calendar.getInstance();
            m.setTimeInMillis(syncStartTime.getTimeInMillis() + 15 * 24 * 60 * 60 * 1000L);
            if (m.getTimeInMillis() > System.currentTimeMillis()) {
                //最大只能是当前
                timePickerBuilder.setRangDate(syncStartTime, Calendar.getInstance());
            } else {
                timePickerBuilder.setRangDate(syncStartTime, m);
            }
        }
        timePickerBuilder.setOutSideColor(ContextCompat.getColor(this, moudle.cj.common.R.color.transparent_10));
        //默认范围从1900年到当前
        if ((timePickerViewFocusStatus == 0 && syncEndTime == null)
                || (timePickerViewFocusStatus == 1 && syncStartTime == null)) {
            // Reached only when the other endpoint is unset, so it never overrides the ranges
            // above; Calendar month 0 is January, which gives 1 January 1900 up to now.
            Calendar start = Calendar.getInstance();
            start.set(1900, 0, 1);
            timePickerBuilder.setRangDate(start, Calendar.getInstance());
        }
        timePickerView = ViewUtils.getTimerPickerView(timePickerBuilder);
    }

    /**
     * Redraws the whole form from the fields, so every state change calls it. In auto mode it also
     * closes any open picker, because the rows that opened them are hidden.
     */
    private void onSyncStatusChanged() {
        if (selectSyncType == SYNC_TYPE_AUTO) {
            autoSyncCheckBox.setChecked(true);
            customSyncCheckBox.setChecked(false);
            customSyncLayout.setVisibility(View.GONE);
            if (pickerView != null) {
                if (pickerView.isShowing()) {
                    pickerView.dismiss();
                }
            }
            if (timePickerView != null) {
                if (timePickerView.isShowing()) {
                    timePickerView.dismiss();
                }
            }
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
            autoSyncCheckBox.setChecked(false);
            customSyncCheckBox.setChecked(true);
            customSyncLayout.setVisibility(View.VISIBLE);
        }
        // Both mode sections are hidden first, and then only the one matching selectSyncBy is
        // shown.
        syncByTimeSelectLayout.setVisibility(View.GONE);
        shopOrderSyncInputView.setVisibility(View.GONE);
        if (selectSyncBy == -1) {
            selectSyncTypeView.setText("");
        } else if (selectSyncBy == SYNC_BY_TIME) {
            syncByTimeSelectLayout.setVisibility(View.VISIBLE);
            selectSyncTypeView.setText(R.string.label_store_time);
            // A null endpoint shows as an empty label, which is the case right after time is
            // chosen, because choosing it clears both dates.
            if (syncStartTime != null) {
                selectStartTimeView.setText(DateUtils.getDateToString(syncStartTime.getTimeInMillis()));
            } else {
                selectStartTimeView.setText("");
            }
            if (syncEndTime != null) {
                selectEndTimeView.setText(DateUtils.getDateToString(syncEndTime.getTimeInMillis()));
            } else {
                selectEndTimeView.setText("");
            }
        } else {
            // Any value other than -1 and SYNC_BY_TIME, that is SYNC_BY_SHOP_ORDER_NUMBER, shows
            // the order number input.
            shopOrderSyncInputView.setVisibility(View.VISIBLE);
            selectSyncTypeView.setText(R.string.order_label_store_order_number);
        }
    }

    private void resetSyncTime() {
        // With both endpoints null, each time picker falls back to the 1900-to-now range.
        syncStartTime = null;
        syncEndTime = null;
    }

    public void onSelectSyncStyle(View view) {
        // Any view other than the auto row is treated as custom. The bench below the form is 400dp
        // tall in auto mode and 150dp in custom mode.
        if (view.getId() == R.id.autoSyncSelectLayout) {
            selectSyncType = SYNC_TYPE_AUTO;
            benchView.getLayoutParams().height = getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen400dp);
        } else {
            selectSyncType = SYNC_TYPE_CUSTOM;
            benchView.getLayoutParams().height = getResources().getDimensionPixelOffset(moudle.cj.common.R.dimen.dimen150dp);
            mPresenter.getAllMyShop();
        }
        onSyncStatusChanged();
    }

    /**
     * Visible in auto mode and hidden in custom mode, as set by onSyncStatusChanged.
     */
    private View spaceView;
    /**
     * Built only on the first showSelectShopDialog, so the shop list copied then is the one later
     * openings show.
     */
    private ShopSelectDialog dialogSync;


    private void showSelectShopDialog() {
        // Closes the keyboard before the dialog opens.
        CommonUtils.hideInput(baseLayout);
        List<OrderEnableShopPojo.DataBean> shopList = mPresenter.getAllMyShop();
        //先封装一份 Shops
        if (dialogSync == null) {
            ArrayList<ShopBean> mShops = new ArrayList<>();
            // The loop reads shopList directly, so the presenter's list must not be null on the
            // first opening.
            for (OrderEnableShopPojo.DataBean shop : shopList) {
                ShopBean shopBean = new ShopBean();
                shopBean.setID(shop.getShopId());
                shopBean.setNAME(shop.getShopName());
                shopBean.setBusinessType(shop.getBusinessType());
                shopBean.setSTATUS(shop.getShopStatus());
                shopBean.setTYPE(shop.getShopPlatform());
                // Store type is copied so the confirm listener can run the certified-overseas
                // check from the ShopBean.
                shopBean.setStoreType(shop.getType());  //用于判断是否Temu认证海外店
                mShops.add(shopBean);
            }
            dialogSync = ShopSelectDialog.getInstance(this).initDialog(getString(R.string.title_order_import_select_store), mShops).setCancelAble(false);
        }
        // The listener is set again on every opening, so a confirm always acts on this activity's
        // current views.
        dialogSync.setClickListener(new ShopSelectDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(ShopBean mShop) {
                if (mShop != null) {
                    // Only id, name and platform are copied back, so the overseas check and the
                    // status icon below read mShop rather than selectShop; the label shows the
                    // plain name, while the picker path shows getShopNameAndType.
                    selectShop = new OrderEnableShopPojo.DataBean();
                    selectShop.setShopId(mShop.getID());
                    selectShop.setShopName(mShop.getNAME());
                    selectShop.setShopPlatform(mShop.getTYPE());
                    setNoneTextLabel(selectShopView, selectShop.getShopName());
                    temuHintView.setVisibility("Temu_certified_overseas".equalsIgnoreCase(mShop.getStoreType()) ? View.VISIBLE : View.GONE);
                    if ("Temu_certified_overseas".equalsIgnoreCase(mShop.getStoreType())) {
                        bottomOperateLayout.setVisibility(View.GONE);
                        startSyncView.setAlpha(0.5f);
                        startSyncView.setEnabled(false);
                    } else {
                        bottomOperateLayout.setVisibility(View.VISIBLE);
                        startSyncView.setAlpha(1f);
                        startSyncView.setEnabled(true);
                    }

                    // The platform logo and the status icon are hidden until a store is confirmed,
                    // and resetSyncData hides them again.
                    iv.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.VISIBLE);

                    // The logo URL puts the lowercase platform type into a format template from
                    // Constants; Locale.ROOT keeps the lowercasing the same whatever the device
                    // language.
                    String url = String.format(Constants.defaultServiceAddress.BASE_URL_FRONTEND_PLATFORM_holder, mShop.getTYPE().toLowerCase(Locale.ROOT));

                    ImageLoader.loadOssImage(OrderSyncSingleActivity.this,url, shopImageView);

                    //拿到shop status 好展示 status icon
                    if (TextUtils.equals(mShop.getSTATUS(), "1") || TextUtils.equals(mShop.getSTATUS(), "2")) {
                        // Status "1" or "2" gets the OK icon; any other value, null included, gets
                        // the fail icon, since TextUtils.equals accepts null.
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_ok);
                    } else {
                        iv_status.setImageResource(moudle.cj.common.R.mipmap.ic_shop_status_fail);
                    }

                }
            }
        });
        dialogSync.show();
    }


    @Deprecated
    public void onSelectShop() {
        CommonUtils.hideInput(baseLayout);
        List<OrderEnableShopPojo.DataBean> shopList = mPresenter.getAllMyShop();
        if (CommonUtils.listIsEmpty(shopList)) {
            // The sheet height is the screen height without the navigation bar, minus the status
            // bar, minus 208dp. For example, 2000px minus 60px minus 624px (208dp at density 3)
            // gives 1316px.
            int dialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this)
                    - StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(OrderSyncSingleActivity.this, 208);
            new CommonBaseDialog(this, R.layout.dialog_order_import_sync_no_shop) {
                @Override
                public void convert(BaseDialogViewHolder viewHolder) {
                    viewHolder.getView(R.id.iv_close).setOnClickListener(view -> {
                        dismiss();
                    });
                    // The list and the bottom bar are hidden, and the empty view is shown with a
                    // 120dp square image and the no-store label.
                    viewHolder.setViewGone(R.id.bottomLayout);
                    RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                    View emptyView = viewHolder.getView(R.id.appendEmptyView);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    ImageView imageView = viewHolder.getView(moudle.cj.common.R.id.emptyImageView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = DpPxUtils.dip2px(120f);
                    layoutParams.width = DpPxUtils.dip2px(120f);
                    TextView label = viewHolder.getView(moudle.cj.common.R.id.emptyLabelView);
                    imageView.setImageResource(moudle.cj.common.R.mipmap.common_bg_no_store);
                    label.setText(OrderSyncSingleActivity.this.getString(moudle.cj.common.R.string.common_hint_order_sync_no_store));
                }
            }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight).setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog();
        } else {
            // Focus is set before the picker is built so that a selection is read as a shop index.
            pickerViewFocusStatus = 0;
            // Preselects the earlier choice by matching shop name: the first match wins, and index
            // 0 is used when nothing matches or no shop is chosen.
            int index = 0;
            if (selectShop != null) {
                for (int i = 0; i < shopList.size(); i++) {
                    if (TextUtils.equals(selectShop.getShopName(), shopList.get(i).getShopName())) {
                        index = i;
                        break;
                    }
                }
            }
            // The picker is rebuilt here, so this path always shows the current list.
            initPickerView();
            pickerView.setPicker(shopList);
            pickerView.setSelectOptions(index);
            pickerView.show();
            if (timePickerView != null) {
                timePickerView.dismiss();
            }
        }
    }

    public void onSelectSyncType() {
        CommonUtils.hideInput(baseLayout);
        // Builds the picker only if none exists yet; a picker built earlier is reused.
        if (pickerView == null) {
            initPickerView();
        }
        // This option order is what links the picker index to the SYNC_BY constants.
        pickerView.setPicker(Arrays.asList(getString(R.string.order_label_store_order_number), getString(R.string.label_store_time)));
        pickerView.show();
        // Preselects only when a choice exists, so with -1 the picker keeps its default position.
        if (selectSyncBy >= 0) {
            pickerView.setSelectOptions(selectSyncBy);
        }
        // Focus is set after show(), but before the user can make a selection, so the listener
        // still reads it as a sync-by choice.
        pickerViewFocusStatus = 1;
        if (timePickerView != null) {
            timePickerView.dismiss();
        }
    }

    public void onSelectSyncTime(View view) {
        CommonUtils.hideInput(baseLayout);
        // Any view other than the start field is treated as the end field. The picker opens on the
        // stored endpoint, or on now when that endpoint is null.
        if (view.getId() == R.id.selectStartTimeView) {
            timePickerViewFocusStatus = 0;
            initTimePickerView();
            if (syncStartTime != null) {
                timePickerView.setDate(syncStartTime);
            } else {
                timePickerView.setDate(Calendar.getInstance());
            }
        } else {
            timePickerViewFocusStatus = 1;
            initTimePickerView();
            if (syncEndTime != null) {
                timePickerView.setDate(syncEndTime);
            } else {
                timePickerView.setDate(Calendar.getInstance());
            }
        }
        timePickerView.show();
    }

    public void onStartSync() {
        // In auto mode every check is skipped. In custom mode it requires a shop, a sync-by
        // choice, and then either both dates or a non-blank trimmed order number. Passing only
        // shows the describe panel and sends nothing.
        CommonUtils.hideInput(baseLayout);
        if (selectSyncType == SYNC_TYPE_CUSTOM) {
            if (selectShop == null) {
                ToastHelper.warningWithicon(getString(R.string.order_hint_please_select_the_shop));
                return;
            }
            if (selectSyncBy == -1) {
                ToastHelper.warningWithicon("Please select sync type");
                return;
            }
            if (selectSyncBy == SYNC_BY_TIME) {
                if (syncStartTime == null || syncEndTime == null) {
                    ToastHelper.warningWithicon("Wrong Time");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(shopOrderSyncInputView.getText().toString().trim())) {
                    ToastHelper.warningWithicon(getString(R.string.order_hint_please_enter_store_order_number));
                    return;
                }
            }
        }
        syncDescribeLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void onStartSyncOrder() {
        // In auto mode the presenter gets true with all other arguments null.
        if (selectSyncType == SYNC_TYPE_AUTO) {
            mPresenter.startSyncOrder(true, null, null, null, null);
        } else {
            // Start and end get 00:00:00 and 23:59:59 added, so both whole days are covered. The
            // dates are non-null here only because the confirm view is reached after onStartSync
            // has checked them.
            if (selectSyncBy == SYNC_BY_TIME) {//按照时间区间拉取
                // When no shop is set, the id is sent as an empty string rather than null.
                mPresenter.startSyncOrder(false, selectShop != null ? selectShop.getShopId() : "",
                        DateUtils.getDateToStringCNOrder(syncStartTime.getTimeInMillis()) + " 00:00:00",
                        DateUtils.getDateToStringCNOrder(syncEndTime.getTimeInMillis()) + " 23:59:59",
                        null);
            } else {
                // Trimmed the same way as in onStartSync, so the order number that was checked is
                // the one sent.
                String shopOrderNo = shopOrderSyncInputView.getText().toString().trim();
                mPresenter.startSyncOrder(false, selectShop != null ? selectShop.getShopId() : ""
                        , null
                        , null, shopOrderNo);
            }

        }
        // The describe panel is hidden right after the request; the presenter's callbacks then
        // close the screen.
        syncDescribeLayout.setVisibility(View.GONE);
    }

    @Override
    public void startSyncOrderProgress() {
        //开启悬浮
        FloatingViewManager.get().setSyncStatus(true);
        finish();
    }

    @Override
    public void showSyncFailed() {
        // Closes without a message of its own.
        finish();
    }

    @Override
    public boolean getIsShowFlowingOrderSyncView() {
        return false;
    }

    //重置参数
    public void resetSyncData() {
        // Puts the form back to its first state: auto mode, no shop or dates, bench at 400dp, and
        // every effect of the certified-overseas type undone. The redraw then runs, and the order
        // number is cleared last.
        resetSyncTime();
        // 0 is SYNC_TYPE_AUTO.
        selectSyncType = 0;
        benchView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dimen400dp);
        selectShop = null;
        selectShopView.setText("");
        bottomOperateLayout.setVisibility(View.VISIBLE);
        startSyncView.setAlpha(1f);
        startSyncView.setEnabled(true);
        temuHintView.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        iv_status.setVisibility(View.GONE);
        // Set back to -1 before the redraw, so the sync type label is blanked and both mode
        // sections stay hidden.
        selectSyncBy = -1;

        onSyncStatusChanged();
        shopOrderSyncInputView.setText("");
    }

    public void onClose() {
        finish();
    }
}
