package com.cj.dropshipping.general.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.dropshipping.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisputeResendAddressActivity extends BaseCenterActivity {
    /**
     * This is the code of the chosen country. It comes from the incoming "countryCode" or from the
     * brand id of a country event. It is stored separately from the displayed country name in
     * tv_country.
     */
    private String countryId;
    private TextView tv_country;
    private TextView countryWarn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispute_resend_address;
    }

    @Override
    protected void initEventAndData() {

        setTitle("New Resend Address");

        EditText et__name = findViewById(R.id.et__name);
        EditText et_address1 = findViewById(R.id.et_address1);
        EditText et_address2 = findViewById(R.id.et_address2);
        EditText et_city = findViewById(R.id.et_city);
        EditText et_postcode = findViewById(R.id.et_postcode);
        EditText et_phone = findViewById(R.id.et_phone);
        EditText et_email = findViewById(R.id.et_email);
        EditText et_province = findViewById(R.id.et_province);
        EditText et_town = findViewById(R.id.et_town);
        tv_country = findViewById(R.id.tv_country);
        EditText et_tax = findViewById(R.id.et_tax);
        EditText et_consignee_id = findViewById(R.id.et_consignee_id);
        TextView tv_save = findViewById(R.id.tv_save);

        TextView nameWarn = findViewById(R.id.nameWarn);
        TextView address1Warn = findViewById(R.id.address1Warn);
        TextView cityWarn = findViewById(R.id.cityWarn);
        countryWarn = findViewById(R.id.label_please_select_country);

        Intent i = getIntent();
        // The caller's address arrives as JSON under START_ACTIVITY_INTENT (see startInstance). If
        // the extra is empty, or the JSON fails to parse, the form starts blank and the parse
        // error is only logged.
        String addressJson = i.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT);
        HashMap<String,String> info = null;
        if (!TextUtils.isEmpty(addressJson)){
            try {
                info = new Gson().fromJson(addressJson, HashMap.class);
            }catch (Exception e){
                Logger.e(e.getMessage());
            }
        }
        // These keys are the same ones the save handler writes, so an address can be passed back
        // in to edit it again.
        if (info != null){
            et__name.setText(info.get("customerName"));
            et_address1.setText(info.get("shippingAddress"));
            et_address2.setText(info.get("shippingAddress2"));
            et_city.setText(info.get("city"));
            et_postcode.setText(info.get("zip"));
            et_phone.setText(info.get("phone"));
            et_email.setText(info.get("email"));
            et_province.setText(info.get("province"));
            et_town.setText(info.get("countyTown"));
            tv_country.setText(info.get("country"));
            countryId = info.get("countryCode");
            et_tax.setText(info.get("taxId"));
            et_consignee_id.setText(info.get("consigneeId"));
        }

        // Each watcher checks its own field after every edit. A value that is blank once trimmed,
        // such as "   ", shows the field's warning; any other text hides it.
        TextWatcher watcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = et__name.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    nameWarn.setVisibility(View.VISIBLE);
                } else {
                    nameWarn.setVisibility(View.GONE);
                }
            }
        };

        TextWatcher watcherAddr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String address1 = et_address1.getText().toString().trim();
                if (TextUtils.isEmpty(address1)){
                    address1Warn.setVisibility(View.VISIBLE);
                } else {
                    address1Warn.setVisibility(View.GONE);
                }
            }
        };

        TextWatcher watcherCity = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String city = et_city.getText().toString().trim();
                if (TextUtils.isEmpty(city)){
                    cityWarn.setVisibility(View.VISIBLE);
                } else {
                    cityWarn.setVisibility(View.GONE);
                }
            }
        };
        // The watchers are attached after the pre-fill setText calls. That way, loading an address
        // with blank fields does not flash warnings before the user types.
        et__name.addTextChangedListener(watcherName);
        et_address1.addTextChangedListener(watcherAddr);
        et_city.addTextChangedListener(watcherCity);

        tv_country.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The aim string tags the country event so that onSelectCountry only accepts
                // replies meant for this screen.
                ARouter.getInstance()
                        .build("/app/web/CountrySearchActivity")
                        .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                        .withBoolean(START_ACTIVITY_INTENT_BUNDLE2,true)
                        .navigation();
            }
        });

        tv_save.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // All warnings are cleared first, so after each save attempt only the checks that
                // fail right now are shown.
                nameWarn.setVisibility(View.GONE);
                address1Warn.setVisibility(View.GONE);
                cityWarn.setVisibility(View.GONE);
                countryWarn.setVisibility(View.GONE);

                // isVal collects the results instead of returning at the first failure. If both
                // name and city are empty, both warnings appear in one tap.
                boolean isVal = true;
                String input = et__name.getText().toString().trim();
                if (input.isEmpty()){
                    nameWarn.setVisibility(View.VISIBLE);
                    isVal = false;
                }

                input = et_address1.getText().toString().trim();
                if (input.isEmpty()){
                    address1Warn.setVisibility(View.VISIBLE);
                    isVal = false;
                }

                input = et_city.getText().toString().trim();
                if (input.isEmpty()){
                    cityWarn.setVisibility(View.VISIBLE);
                    isVal = false;
                }

                // Email is optional and is checked only when it is not empty. A bad address shows
                // a toast and brings up the keyboard on the email field.
                input = et_email.getText().toString().trim();
                if (!input.isEmpty()){
                    if (!CommonUtils.isValidEmail(input)) {
                        ToastHelper.normal(getString(com.cj.accountmoudle.R.string.suggest_please_enter_correct_email));
                        CommonUtils.showInput(et_email);
                        isVal = false;
                    }
                }

                // The country check uses the displayed name in tv_country, not countryId, so a
                // pre-filled name passes even when no countryCode came with it.
                input = tv_country.getText().toString().trim();
                if (input.isEmpty()){
                    isVal = false;
                    countryWarn.setVisibility(View.VISIBLE);
                }


                if (!isVal){
                    return;
                }

                // Every value is trimmed, and each key matches the one read during pre-fill.
                HashMap<String,String> resultInfo = new HashMap();
                resultInfo.put("customerName",et__name.getText().toString().trim());
                resultInfo.put("shippingAddress",et_address1.getText().toString().trim());
                resultInfo.put("shippingAddress2",et_address2.getText().toString().trim());
                resultInfo.put("city",et_city.getText().toString().trim());
                resultInfo.put("zip",et_postcode.getText().toString().trim());
                resultInfo.put("phone",et_phone.getText().toString().trim());
                resultInfo.put("email",et_email.getText().toString().trim());
                resultInfo.put("province",et_province.getText().toString().trim());
                resultInfo.put("countyTown",et_town.getText().toString().trim());
                resultInfo.put("country",tv_country.getText().toString().trim());
                resultInfo.put("countryCode",countryId);
                resultInfo.put("taxId",et_tax.getText().toString().trim());
                resultInfo.put("consigneeId",et_consignee_id.getText().toString().trim());

                Intent intent1 = new Intent();
                intent1.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(resultInfo));
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }
        });

        // Registration happens after all views are set up, because a sticky event already posted
        // is delivered as soon as registration runs.
        EventBus.getDefault().register(this);
    }

    /**
     * This handler is sticky and runs on the main thread, so a country chosen before registration
     * is still delivered. It then updates tv_country.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectCountry(SelectCountryEvent event) {
        // Only events tagged with this screen's aim are handled. The sticky event is removed at
        // once so it is not replayed on the next registration. An event with a null brand leaves
        // the current country as it is.
        if (event.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
            EventBus.getDefault().removeStickyEvent(event);
            if (event.getBrand() != null){
                countryId = event.getBrand().getId();
                event.getBrand().getNameEn();
                tv_country.setText(event.getBrand().getNameEn());
                countryWarn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy stops events from reaching a destroyed activity and its
        // views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * info is the address JSON used for pre-fill, or empty for a blank form. code is the request
     * code the caller's onActivityResult receives with the result.
     */
    public static void startInstance(Activity context, String info,int code) {
        Intent intent = new Intent(context, DisputeResendAddressActivity.class);
        intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, info);
        context.startActivityForResult(intent,code);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        HashMap<String,String> resultInfo = new HashMap();
        intent.putExtra(START_ACTIVITY_INTENT, new Gson().toJson(resultInfo));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
