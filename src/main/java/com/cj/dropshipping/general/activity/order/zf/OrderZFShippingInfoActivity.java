/*
 * Lets the user add or edit one shipping address. The address arrives as JSON in the "order"
 * extra. Its fields are filled only after the presenter delivers the country list. On save, the
 * validated form is written back into the same bean and sent to the presenter to update or create.
 * The country is chosen in CountrySearchActivity, comes back as a sticky SelectCountryEvent tagged
 * with this screen's aim, and its English name is mapped back to a country id through the loaded
 * list. On success the bean goes back to the caller as JSON in the result intent.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFUpdateShippingInfoContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFUpdateShippingInfoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.google.gson.Gson;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the update-shipping-info View contract, so the presenter reports back through
 * showCountryList and updateSucceed.
 */
public class OrderZFShippingInfoActivity extends BaseActivity<OrderZFUpdateShippingInfoAppPresenter>
        implements OrderZFUpdateShippingInfoContract.View {

    NestedScrollView scrollView;
    EditText et_address1;
    EditText et_address2;
    EditText et_city;
    EditText et_province;
    EditText et_postcode;
    EditText et_phone;
    EditText et_first_name;
    EditText et_last_name;
    EditText et_town;
    EditText et_email;
    EditText et_receiver;
    TextView tv_country;
    Switch sw_is_default;
    /**
     * Stays null until showCountryList runs. It is used both to show the bean's country code as a
     * name and to turn the shown name back into a code on save.
     */
    List<CountryBean> localCountryList;

    /**
     * The one bean edited by this screen: initView reads it into the form, onSaveClick writes the
     * form back into it, and updateSucceed returns it to the caller.
     */
    OrderZFUserAddressResponse.ResultBean orderList;

    @Override
    protected int getLayoutId() {
        // These window changes run as side effects each time the base class asks for the layout
        // id, before the layout itself is inflated.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_shipping_info_new;
    }

    @Override
    protected void initEventAndData() {
        //非空
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order"))) {
            // A parse failure shows a toast and closes the screen before any view is bound or the
            // event bus is registered. Nothing later runs in that case.
            try {
                orderList = new Gson().fromJson(getIntent().getStringExtra("order"), OrderZFUserAddressResponse.ResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
                finish();
                return;
            }
        }

        scrollView = findViewById(R.id.scrollView);
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        et_city = findViewById(R.id.et_city);
        et_province = findViewById(R.id.et_province);
        et_postcode = findViewById(R.id.et_postcode);
        et_phone = findViewById(R.id.et_phone);
        et_first_name = findViewById(R.id.et_first_name);
        et_last_name = findViewById(R.id.et_last_name);
        et_town = findViewById(R.id.et_town);
        et_email = findViewById(R.id.et_email);
        et_receiver = findViewById(R.id.et_receiver);
        tv_country = findViewById(R.id.tv_country);
        sw_is_default = findViewById(R.id.sw_is_default);
        // Registered once the views are found, as a pending sticky country event arrives as soon
        // as this runs.
        EventBus.getDefault().register(this);
        tv_country.setOnClickListener(v -> onCountryClick());
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSaveClick();
            }
        });
        // Defaults to true when the caller passes no flag. Only add mode builds a fresh bean here,
        // so edit mode depends on the "order" extra having been parsed.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (!isEdit) {
            orderList = new OrderZFUserAddressResponse.ResultBean();
            setNormalTitle(getString(R.string.title_add_address));
        } else {
            setNormalTitle(getString(R.string.title_edit_address));
        }
        // The form is filled only when this request answers through showCountryList. Until then
        // the fields stay empty and the listeners set up in initView are not attached.
        mPresenter.getPostCountryList();
    }

    boolean isEdit;

    /**
     * Fills the form from orderList and wires the switch, focus, scroll and row listeners. It is
     * called from showCountryList, so localCountryList is already set when the country loop runs.
     */
    private void initView() {
        // Only these eight fields get the emoji filter; town, email and receiver are left
        // unfiltered.
        et_address1.setFilters(WordUtils.setEmojiFilterToTextView(et_address1));
        et_address2.setFilters(WordUtils.setEmojiFilterToTextView(et_address2));
        et_city.setFilters(WordUtils.setEmojiFilterToTextView(et_city));
        et_province.setFilters(WordUtils.setEmojiFilterToTextView(et_province));
        et_postcode.setFilters(WordUtils.setEmojiFilterToTextView(et_postcode));
        et_phone.setFilters(WordUtils.setEmojiFilterToTextView(et_phone));
        et_first_name.setFilters(WordUtils.setEmojiFilterToTextView(et_first_name));
        et_last_name.setFilters(WordUtils.setEmojiFilterToTextView(et_last_name));


        et_address1.setText(orderList.getAddress());
        et_address2.setText(orderList.getAddressNew());
        et_city.setText(orderList.getCity());
        et_province.setText(orderList.getProvince());
        et_postcode.setText(orderList.getZip());
        et_phone.setText(orderList.getPhone());
        et_first_name.setText(orderList.getFirstname());
        et_last_name.setText(orderList.getLastname());
        // The default flag is kept as a string, and only the exact value "1" turns the switch on;
        // null or any other value leaves it off.
        sw_is_default.setChecked("1".equals(orderList.getIsDefault()));
        et_town.setText(orderList.getCountyTown());
        et_email.setText(orderList.getMail());
        et_receiver.setText(orderList.getConsigneeId());
        //初始化国家
        for (CountryBean countryBean : localCountryList) {
            // Matches the bean's stored country code against each country id and shows the first
            // match's English name. If nothing matches, the country label stays empty, and save
            // then asks for a country.
            if (TextUtils.equals(countryBean.getId(), orderList.getCountryCode())) {
                tv_country.setText(countryBean.getNameEn());
                break;
            }
        }

        // Compares with the bean's stored flag, not the switch's new state. An address loaded with
        // "1" snaps back to checked with a hint, while a new address, whose flag is unset, can be
        // toggled freely.
        sw_is_default.setOnClickListener(v -> {
            if (TextUtils.equals("1", orderList.getIsDefault())) {
                ToastHelper.normal(getString(R.string.hint_at_least_one_default_address));
                sw_is_default.setChecked(true);
            }
        });

        View ll_province = findViewById(R.id.ll_province);
        View ll_city = findViewById(R.id.ll_city);
        View ll_zip = findViewById(R.id.ll_zip);
        View ll_phone = findViewById(R.id.ll_phone);
        View ll_email = findViewById(R.id.ll_email);
        View ll_receiver = findViewById(R.id.ll_receiver);

        // Fires on both gaining and losing focus, since hasFocus is ignored. Any focus change in
        // the name or address fields shows all six rows again.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_zip.setVisibility(View.VISIBLE);
                ll_phone.setVisibility(View.VISIBLE);
                ll_email.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
            }
        };

        // Only the name and the two address fields get this listener; the six fields behind the
        // rows do not.
        et_first_name.setOnFocusChangeListener(onFocusChangeListener);
        et_last_name.setOnFocusChangeListener(onFocusChangeListener);
        et_address1.setOnFocusChangeListener(onFocusChangeListener);
        et_address2.setOnFocusChangeListener(onFocusChangeListener);

        // ll_city serves as the marker for the collapsed state, because every row click hides all
        // six rows together. So scrolling while address 2 is visible and the rows are hidden shows
        // them all again.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (et_address2.getVisibility() == View.VISIBLE
                        && ll_city.getVisibility() == View.GONE) {
                    ll_province.setVisibility(View.VISIBLE);
                    ll_city.setVisibility(View.VISIBLE);
                    ll_zip.setVisibility(View.VISIBLE);
                    ll_phone.setVisibility(View.VISIBLE);
                    ll_email.setVisibility(View.VISIBLE);
                    ll_receiver.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each of the six row handlers follows the same pattern: hide all six rows, scroll to the
        // bottom, then focus the row's own field and open the keyboard.
        ll_province.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);

            // The 100 ms post lets focus, caret placement and the keyboard come after this click
            // handler, including the fullScroll below, has finished. et_postcode is used only as
            // the view that posts the task.
            et_postcode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_province) {
                        et_province.setEnabled(true);
                        et_province.setFocusable(true);
                        et_province.requestFocus();
                        // Puts the caret after the trimmed text length. For "Ontario  " the caret
                        // goes to position 7, just after the last letter, not after the trailing
                        // spaces.
                        et_province.setSelection(et_province.getText().toString().trim().length());
                        CommonUtils.showInput(et_province);
                    }
                }
            }, 100);
            // Scrolls to the bottom right away, while the delayed focus is still pending.
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        ll_city.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);

            et_postcode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_city) {
                        et_city.setEnabled(true);
                        et_city.setFocusable(true);
                        et_city.requestFocus();
                        et_city.setSelection(et_city.getText().toString().trim().length());
                        CommonUtils.showInput(et_city);
                    }
                }
            }, 100);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        ll_zip.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);

            et_postcode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_postcode) {
                        et_postcode.setEnabled(true);
                        et_postcode.setFocusable(true);
                        et_postcode.requestFocus();
                        et_postcode.setSelection(et_postcode.getText().toString().trim().length());
                        CommonUtils.showInput(et_postcode);
                    }
                }
            }, 100);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        ll_phone.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);

            et_postcode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_phone) {
                        et_phone.setEnabled(true);
                        et_phone.setFocusable(true);
                        et_phone.requestFocus();
                        et_phone.setSelection(et_phone.getText().toString().trim().length());
                        CommonUtils.showInput(et_phone);
                    }
                }
            }, 100);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        // Same pattern as the rows above, but the delayed task is posted on et_receiver itself.
        ll_receiver.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);

            et_receiver.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_receiver) {
                        et_receiver.setEnabled(true);
                        et_receiver.setFocusable(true);
                        et_receiver.requestFocus();
                        et_receiver.setSelection(et_receiver.getText().toString().trim().length());
                        CommonUtils.showInput(et_receiver);
                    }
                }
            }, 100);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        // The email row also posts through et_receiver, yet focuses and opens the keyboard on
        // et_email.
        ll_email.setOnClickListener(v -> {
            ll_province.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            ll_zip.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_receiver.setVisibility(View.GONE);
            ll_email.setVisibility(View.GONE);

            et_receiver.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != et_email) {
                        et_email.setEnabled(true);
                        et_email.setFocusable(true);
                        et_email.requestFocus();
                        et_email.setSelection(et_email.getText().toString().trim().length());
                        CommonUtils.showInput(et_email);
                    }
                }
            }, 100);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
    }

    /**
     * country click
     */
    public void onCountryClick() {
        // The aim string tags the SelectCountryEvent that the search screen posts. Event only
        // reacts to events carrying this same tag.
        startActivity(new Intent(this, CountrySearchActivity.class)
                .putExtra(START_ACTIVITY_INTENT, "AIM_SHIPPING_INFO_ACTIVITY"));
    }

    /**
     * 保存按钮
     */
    public void onSaveClick() {
        // Checks run in a fixed order: first name, last name, address 1, country, province, city,
        // phone, postcode. The first blank field shows its toast and stops the save. Values are
        // trimmed, so whitespace counts as blank.
        if (et_first_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.toast_please_input_first_name));
            return;
        }
        if (et_last_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.toast_please_input_last_name));
            return;
        }
        if (et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_address1));
            return;
        }
        if (tv_country.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_country));
            return;
        }
        if (et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_province));
            return;
        }
        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_city));
            return;
        }
        if (et_phone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_phone));
            return;
        }
        if (et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }
        // Email is optional. It is checked for format only when something other than whitespace
        // was typed.
        if (et_email.getText().toString().trim().length() > 0) {
            if (!CommonUtils.isValidEmail(et_email.getText().toString().trim())) {
                ToastHelper.errorWithicon(getString(R.string.suggest_please_enter_correct_email));
                return;
            }
        }


        orderList.setId(orderList.getId());
        orderList.setAddress(et_address1.getText().toString().trim());
        orderList.setAddressNew(et_address2.getText().toString().trim());
        orderList.setCity(et_city.getText().toString().trim());
        orderList.setProvince(et_province.getText().toString().trim());
        orderList.setZip(et_postcode.getText().toString().trim());
        orderList.setPhone(et_phone.getText().toString().trim());
        orderList.setFirstname(et_first_name.getText().toString().trim());
        orderList.setLastname(et_last_name.getText().toString().trim());
        // The switch state is stored as the string "1" or "0", the same form initView and the
        // switch listener read back.
        orderList.setIsDefault(sw_is_default.isChecked() ? "1" : "0");
        orderList.setCountyTown(et_town.getText().toString().trim());
        orderList.setMail(et_email.getText().toString().trim());
        orderList.setConsigneeId(et_receiver.getText().toString().trim());

        // The label holds an English name, so the code is found by comparing names. For a label
        // reading "Canada", the first list entry whose English name is "Canada" supplies the
        // country code. With no match, or no list, the bean keeps its earlier country values.
        if (!CommonUtils.listIsEmpty(localCountryList)) {
            for (CountryBean countryBean : localCountryList) {
                if (TextUtils.equals(countryBean.getNameEn(), tv_country.getText().toString())) {
                    orderList.setCountryCode(countryBean.getId());
                    orderList.setCountryCode(countryBean.getId());
                    orderList.setCountry(countryBean.getNameEn());
                    break;
                }
            }
        }


        //更新
        if (isEdit) {
            // The bean goes to the presenter with any id it was loaded with. Success comes back
            // through updateSucceed.
            mPresenter.update(orderList);
        } else {//创建
            // Only a new address gets the signed-in user's id attached before it is created.
            orderList.setUserId(UserDataManager.instance().getUserInfo().getId());
            mPresenter.createNew(orderList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData, so the bus holds no reference to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * event
     *
     * @param event event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent event) {
        // Because the event is sticky, it can arrive right at registration as well as after
        // returning from the search screen. Events for other aims are left on the bus.
        if ("AIM_SHIPPING_INFO_ACTIVITY".equals(event.getAim())) {
            // Removing the sticky event once it is used keeps it from being delivered again on a
            // later registration.
            EventBus.getDefault().removeStickyEvent(event);
            String countryName = event.getBrand().getNameEn();
            tv_country.setText(countryName);
            // The check icon appears only when the chosen country has a non-empty English name. A
            // null name leaves the label blank and the icon unchanged.
            if (tv_country.getText().length() > 0) {
                tv_country.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_check_box_select, 0);
            }
        }
    }

    public static void startInstance(Activity context, int requestCode, boolean isEdit, OrderZFUserAddressResponse.ResultBean shipInfo) {
        // The address is passed as JSON in the "order" extra, and initEventAndData parses it back.
        // The caller receives the saved bean in onActivityResult under the same request code.
        context.startActivityForResult(new Intent(context, OrderZFShippingInfoActivity.class)
                .putExtra("isEdit", isEdit)
                .putExtra("order", new Gson().toJson(shipInfo)), requestCode);
    }



    @Override
    public void updateSucceed() {
        // The result uses the same "order" JSON key as the launch intent, so the caller can parse
        // it the same way it built it.
        setResult(RESULT_OK, new Intent().putExtra("order", new Gson().toJson(orderList)));
        finish();
    }

    @Override
    public void showCountryList(List<CountryBean> countryList) {
        // The list is stored before initView runs, because initView loops over it to show the
        // country name and onSaveClick later maps names back to ids.
        localCountryList = countryList;
        initView();
    }
}
