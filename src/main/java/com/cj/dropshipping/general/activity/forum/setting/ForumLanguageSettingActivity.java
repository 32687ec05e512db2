/*
 * Shows the source and target translation languages and lets the user change them with a picker.
 * Values first come from UserDataManager in initView, and the presenter's getSetting result, when
 * it has data, can overwrite them through showSetting. The language list arrives through the
 * getLanguages callback into allLanguagesList, which the picker reads on each open; a pick sends
 * the chosen pair to settingLanguage.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumNotificationSettingBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumNotificationSettingContract;
import com.cj.dropshipping.general.mvp.presenter.forum.setting.ForumNotificationSettingAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ViewUtils;

public class ForumLanguageSettingActivity extends BaseActivity<ForumNotificationSettingAppPresenter> implements ForumNotificationSettingContract.View {
    private OptionsPickerView pickView;
    TextView tvLanguageSys;
    TextView tvLanguageChange;
    LinearLayout normalContentView;
    /**
     * Starts empty and stays empty until getLanguages returns a non-empty list; with an empty list
     * the size check turns any pick into a no-op.
     */
    private List<String> allLanguagesList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_language_setting;
    }

    @Override
    protected void initEventAndData() {
        this.tvLanguageSys = this.findViewById(R.id.tv_language_sys);
        this.tvLanguageChange = this.findViewById(R.id.tv_language_change);
        this.normalContentView = this.findViewById(R.id.normalContentView);
        this.findViewById(R.id.llay_sys_language)
                .setOnClickListener(this::onViewClicked);
        setTitle(R.string.label_setting_translation);
        mPresenter.getSetting();
        allLanguagesList = new ArrayList<>();
        // The lambda parameter shadows the field; an empty answer keeps the earlier list rather
        // than clearing it.
        mPresenter.getLanguages(allLanguagesList -> {
            if (!CommonUtils.listIsEmpty(allLanguagesList)) {
                this.allLanguagesList = allLanguagesList;
            }
        });
        initView();

    }

    private void initView() {
        String sourceLanguage = UserDataManager.instance().getSourceLanguage();
        String targetLanguage = UserDataManager.instance().getTargetLanguage();
        // Codes are shown upper-cased with Locale.ROOT so the result does not depend on the device
        // locale; a missing value shows as empty text.
        this.tvLanguageSys.setText(TextUtils.isEmpty(sourceLanguage) ? "" : sourceLanguage.toUpperCase(Locale.ROOT));
        this.tvLanguageChange.setText(TextUtils.isEmpty(targetLanguage) ? "" : targetLanguage.toUpperCase(Locale.ROOT));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llay_sys_language:
                // The current label is upper-cased again so it can match a picker entry when the
                // dialog chooses its starting row.
                openOptionSelectedDialog(tvLanguageSys.getText().toString().toUpperCase(), tvLanguageSys);
        }
    }

    private void openOptionSelectedDialog(String language, TextView view) {
        // The picker is built on first open and reused for later opens; each open gives it the
        // list held now, as the languages may arrive after the first open.
        if (pickView == null) {
            pickView = ViewUtils.getCustomPickerView(this, normalContentView, ((options1, option2, options3, v) -> {
                // options1 must fall inside the current list. The target comes from the mirrored
                // position: with A, B, C, D, picking index 1 sets source B and target C (4 - 1 - 1
                // = 2).
                if (options1 < allLanguagesList.size()) {
                    String sysLanguage = allLanguagesList.get(options1);
                    String changeLanguage = allLanguagesList.get(allLanguagesList.size() - 1 - options1);
                    this.tvLanguageSys.setText(sysLanguage);
                    this.tvLanguageChange.setText(changeLanguage);
                    // The saved pair is read back from the two labels, so the presenter gets
                    // exactly what is shown.
                    mPresenter.settingLanguage(this.tvLanguageSys.getText().toString(), this.tvLanguageChange.getText().toString());
                }
            }));
        }
        pickView.setPicker(allLanguagesList);
        if (pickView.isShowing()) {
            pickView.dismiss();
        }
        // A label that is not in the list, such as empty text, starts the picker at the first row.
        int index = allLanguagesList.contains(language) ? allLanguagesList.indexOf(language) : 0;
        pickView.setSelectOptions(index);
        pickView.show();
    }

    public static void startActivityInstance(Activity activity) {
        // No flags are added, so each call stacks a new instance.
        activity.startActivity(new Intent(activity, ForumLanguageSettingActivity.class));
    }

    @Override
    public void showSetting(ForumNotificationSettingBean bean) {
        // A null bean or null data leaves the labels as initView set them.
        if (bean == null || bean.getData() == null) {
            //遇到空对象的时候什么都不做
        }
        else {
            this.tvLanguageSys.setText(bean.getData().getLanguageName().toUpperCase(Locale.ROOT));
            this.tvLanguageChange.setText(bean.getData().getTranslateName().toUpperCase(Locale.ROOT));
        }
    }
}
