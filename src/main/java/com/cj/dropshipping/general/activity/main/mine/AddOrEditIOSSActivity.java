/*
 * Provides a form to add or edit an IOSS entry, made up of a name, an IOSS number and a set of
 * countries held in the mineIOSSInfo bean that is passed to the presenter on save.
 * initEventAndData picks one of three starts from the intent extras, matching the three static
 * starters. A passed bean is edited directly, a passed id is loaded through the presenter and
 * arrives in showData, and otherwise a new bean is made, optionally with a fixed country list.
 * RxBinding streams enable the save button only while the watched fields are non-empty and the
 * number matches its format. Countries are chosen in IOSSSelectCountryActivity and come back
 * through onActivityResult, and a successful save posts the bean on EventBus and closes the
 * screen.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IOSSAddPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditIOSSActivity extends BaseActivity<IOSSAddPresenter> implements IOSSSettingContract.IAddOptionsView {

    /**
     * Request code for the country picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_01 = 732;
    /**
     * These extras are set only by startActivityByAddIOSSConnotSelectCountry, and a non-null names
     * list puts the screen in add mode with the countries locked.
     */
    private static final String KEY_FORCE_COUNTRY_NAME = "FORCE_COUNTRY_NAME";
    private static final String KEY_FORCE_COUNTRY_CODE = "FORCE_COUNTRY_CODE";

    /**
     * Working copy of the entry; every branch of initEventAndData leaves it non-null, which
     * onViewClick and onActivityResult rely on because they write into it without a null check.
     */
    private MineIOSSInfoResponse.DataInfo.ConfigurationListBean mineIOSSInfo;


    EditText edit_name;
    EditText edit_ioss_id;
    TextView tv_country;
    TextView tv_ioss_rule;

    Button btn_save;

    ImageView countyArrow;

    /**
     * Holds the single combined validation subscription, which is disposed in onDestroy.
     */
    private Disposable disposables;
    /**
     * True only when forced country names were passed; it disables the country field in
     * updateViews and drops the country from save validation.
     */
    private boolean bCannotSelectCountry;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_add_or_edit_ioss;
    }

    @Override
    protected void initEventAndData() {
        // A bean extra means edit from the caller's data; the id extra is used only when no bean
        // was passed.
        mineIOSSInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        String iossId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        edit_name = findViewById(R.id.edit_name);
        edit_ioss_id = findViewById(R.id.edit_ioss_id);
        tv_country = findViewById(R.id.tv_country);
        tv_ioss_rule = findViewById(R.id.tv_ioss_rule);
        btn_save = findViewById(R.id.btn_save);
        countyArrow = findViewById(R.id.iv_country_arrow);
        if (mineIOSSInfo != null) {
            //编辑
            setTitle(getString(R.string.label_edit_ioss));
            // The streams are subscribed before updateViews fills the fields, so those setText
            // calls emit and can enable save at once for a complete entry.
            initViewObservable();
            updateViews();
            mPresenter.getAllCountryList(mineIOSSInfo.getCountryCodeList());
        } else {
            if (!CommonUtils.strIsEmpty(iossId)) {
                setTitle(getString(R.string.label_edit_ioss));
                initViewObservable();
                if (mineIOSSInfo == null) {
                    mineIOSSInfo = new MineIOSSInfoResponse.DataInfo.ConfigurationListBean();
                }
                // The fields stay empty until the presenter returns the entry through showData,
                // which fills them.
                mPresenter.getDataById(iossId);
            } else {
                //新增
                setTitle(getString(R.string.label_add_ioss));
                ArrayList<String> countryNames = getIntent().getStringArrayListExtra(KEY_FORCE_COUNTRY_NAME);
                ArrayList<String> countryCodes = getIntent().getStringArrayListExtra(KEY_FORCE_COUNTRY_CODE);
                // Only a non-null names list locks the country field; the codes list plays no part
                // in this decision, and null lists become empty lists.
                bCannotSelectCountry = countryNames != null;
                if (mineIOSSInfo == null) {
                    mineIOSSInfo = new MineIOSSInfoResponse.DataInfo.ConfigurationListBean();
                }
                mineIOSSInfo.setCountryCodeEnNameList(countryNames == null ? new ArrayList<>(0) : countryNames);
                mineIOSSInfo.setCountryCodeList(countryCodes == null ? new ArrayList<>(0) : countryCodes);
                // Here the fields are filled before subscribing, so skipInitialValue drops these
                // values, and combineLatest gives its first result only after each watched field
                // has changed at least once.
                updateViews();
                initViewObservable();
                mPresenter.getAllCountryList(mineIOSSInfo.getCountryCodeList());
            }
        }

        findViewById(R.id.btn_save).setOnClickListener((view) -> {
            onViewClick(view);
        });
        findViewById(R.id.tv_country).setOnClickListener((view) -> {
            onViewClick(view);
        });

    }


    /**
     * Copies the bean into the fields; the locked styling is only ever applied here, and nothing
     * in this class re-enables the country field.
     */
    private void updateViews() {
        edit_name.setText(mineIOSSInfo.getIossName());
        edit_ioss_id.setText(mineIOSSInfo.getIossSn());
        tv_country.setText(mineIOSSInfo.getCountryEnNameListString());
        if (bCannotSelectCountry) {
            tv_country.setEnabled(false);
            tv_country.setTextColor(Color.parseColor("#80999999"));
            countyArrow.setVisibility(View.GONE);
        }
    }

    private void initViewObservable() {
        edit_name.setFilters(WordUtils.setEmojiFilterToTextView(edit_name));
        Observable<CharSequence> nameOb = RxTextView.textChanges(edit_name).skipInitialValue();
        // IOSS number: "IM" followed by 10 digits
        Observable<CharSequence> idOb = RxTextView.textChanges(edit_ioss_id).skipInitialValue().map(c -> {
            // Example: "IM0123456789" passes and hides the rule text, while "IM12345" shows the
            // rule and maps to an empty string, which fails the non-empty test below and disables
            // save.
            boolean isPass = c.toString().matches("^IM\\d{10}$");
            tv_ioss_rule.setVisibility(!isPass ? View.VISIBLE : View.GONE);
            if (isPass) {
                return c;
            } else {
                return "";
            }
        });
        // With the country editable, save needs all three fields non-empty; when it is locked,
        // only the name and the number count.
        if (!bCannotSelectCountry) {
            Observable<CharSequence> countryOb = RxTextView.textChanges(tv_country).skipInitialValue();
            disposables = Observable.combineLatest(nameOb, idOb, countryOb, (s1, s2, s3) -> {
                return !CommonUtils.strIsEmpty(s1) && !CommonUtils.strIsEmpty(s2) && !CommonUtils.strIsEmpty(s3);
            }).subscribe(b -> btn_save.setEnabled(b));
        }else {
            disposables = Observable.combineLatest(nameOb, idOb, (s1, s2) -> {
                return !CommonUtils.strIsEmpty(s1) && !CommonUtils.strIsEmpty(s2) ;
            }).subscribe(b -> btn_save.setEnabled(b));
        }

    }

    @Override
    public void showData(MineIOSSInfoResponse.DataInfo.ConfigurationListBean data) {
        // A null response keeps the current bean, and either way the country list is requested
        // again and the fields are refilled.
        if (data != null) {
            this.mineIOSSInfo = data;
        }
        if (mineIOSSInfo != null) {
            mPresenter.getAllCountryList(mineIOSSInfo.getCountryCodeList());
            updateViews();
        }

    }

    public void onViewClick(View view) {
        // Save copies the trimmed text into the bean, and the number's format is enforced only by
        // the button's enabled state; the country row passes the presenter's selection lists and
        // the bean to the picker.
        if (view.getId() == R.id.btn_save) {
            if (edit_name.getText() != null) {
                mineIOSSInfo.setIossName(edit_name.getText().toString().trim());
            }
            if (edit_ioss_id.getText() != null) {
                mineIOSSInfo.setIossSn(edit_ioss_id.getText().toString().trim());
            }
            mPresenter.saveData(mineIOSSInfo);
        } else if (view.getId() == R.id.tv_country) {
            IOSSSelectCountryActivity.startInstanceActivity(this, mPresenter.getmSelectCountryList(), mPresenter.getmFirstSelCountryList(), mineIOSSInfo, REQUEST_CODE_01);
        }
    }

    @Override
    public void showSuccSaveData() {
        ToastHelper.normalRectBg(R.string.label_shipping_mapping_save_succ);
        EventBus.getDefault()
                .post(mineIOSSInfo);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_01) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // The picker returns English names and codes under separate keys; only a non-null
                // names list is applied, and the returned code list replaces the bean's codes as
                // it is.
                ArrayList<String> mSelectCountryList = data.getStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE);
                ArrayList<String> codeList = data.getStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE2);
                Logger.e(new Gson().toJson(mSelectCountryList));
                Logger.e(new Gson().toJson(codeList));
                if (mSelectCountryList != null) {
                    mineIOSSInfo.setCountryCodeEnNameList(mSelectCountryList);
                    mineIOSSInfo.setCountryCodeList(codeList);
                    tv_country.setText(mineIOSSInfo.getCountryEnNameListString());
                    mPresenter.getSelCountryList(codeList);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the text-change streams that hold on to the views and the save button.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }


    /**
     * Opens the edit flow with a ready bean, passed as a Parcelable extra.
     */
    public static void startInstanceActivity(Context context, MineIOSSInfoResponse.DataInfo.ConfigurationListBean dataBean) {
        context.startActivity(new Intent(context, AddOrEditIOSSActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, dataBean));

    }

    /**
     * Opens the edit flow by id, and the entry is loaded after the screen starts.
     */
    public static void startInstanceActivityById(Context context, String id) {
        context.startActivity(new Intent(context, AddOrEditIOSSActivity.class).putExtra(START_ACTIVITY_INTENT, id));
    }

    /**
     * Opens the add flow with the countries fixed; passing null names instead leaves the country
     * field selectable.
     */
    public static void startActivityByAddIOSSConnotSelectCountry(Context context, ArrayList<String> countryNames, ArrayList<String> countryCodes) {
        context.startActivity(new Intent(context, AddOrEditIOSSActivity.class)
                .putStringArrayListExtra(KEY_FORCE_COUNTRY_NAME, countryNames)
                .putStringArrayListExtra(KEY_FORCE_COUNTRY_CODE, countryCodes));

    }
}
