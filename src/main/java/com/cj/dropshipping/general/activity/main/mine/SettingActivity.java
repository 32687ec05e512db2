/*
 * Settings screen for the signed-in account. It binds the rows of the settings layout and
 * refreshes the company, email, phone and login name on each resume. It measures and clears
 * on-disk caches and routes each row tap to another screen. Debug builds also show rows for
 * switching the server environment, the app language and the dark theme. The environment and
 * language choices are only saved, and the toasts ask for a manual restart. Both logout paths, the
 * local one in onLoginOut and the GoOut contract callback, clear user data, open login, post the
 * same EventBus events and finish this screen 300 ms later.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.forum.setting.ForumLanguageSettingActivity;
import com.cj.dropshipping.general.mvp.contract.main.mine.SettingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.SettingPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.videoplayer.dataCore.preload.ProxyVideoCacheManager;

import java.util.Arrays;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.LanguageDataManager;
import moudle.cj.common.dataCore.event.VideoStatusChangeEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 主页设置页
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {
    /**
     * Views looked up by id in initEventAndData; they stay null until that method has run.
     */
    TextView emailView;
    TextView companyName;
    TextView userNameView;
    View ll_change_password;
    View changePasswordUnderLineView;
    View ll_company;
    TextView cacheView;
    RelativeLayout normalContentView;
    View changeUrlAddressLayout;
    View changeLanguageLayout;
    View darkThemeLayout;
    View view_dark;
    View view_url;
    Switch switchView;

    /**
     * Phone number label, also bound in initEventAndData and filled in onResume from the full user
     * info.
     */
    TextView tvMobile;
    /**
     * Environment picker, built on the first onChangeAddress call and reused afterwards, so its
     * option list is set only once.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Language picker, built on the first onChangeLanguage call and reused afterwards with the
     * list it was first given.
     */
    private OptionsPickerView languagePickerView;

    @Override
    protected int getLayoutId() {
        // Window setup happens here when the layout id is requested: a transparent status bar,
        // plus bottom padding equal to the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_set_up));
        tvMobile = findViewById(R.id.tv_mobile);
        emailView = findViewById(R.id.emailView);
        companyName = findViewById(R.id.companyName);
        cacheView = findViewById(R.id.cacheView);
        userNameView = findViewById(R.id.userNameView);
        changeUrlAddressLayout = findViewById(R.id.changeUrlAddressLayout);
        changeLanguageLayout = findViewById(R.id.changeLanguageLayout);
        ll_company = findViewById(R.id.ll_company);
        normalContentView = findViewById(R.id.normalContentView);
        ll_change_password = findViewById(R.id.ll_change_password);
        changePasswordUnderLineView = findViewById(R.id.changePasswordUnderLineView);
        view_url = findViewById(R.id.view_url);
        view_dark = findViewById(R.id.view_dark);
        darkThemeLayout = findViewById(R.id.darkThemeLayout);
        switchView = findViewById(R.id.switchView);
        // The cache size is computed synchronously on this thread by walking the cache
        // directories, so the cache label is filled before any row can be tapped.
        getCacheSize();
        // The developer rows and their divider views are visible only in debug builds. These are
        // the server environment, language and dark theme rows, and release builds hide them all.
        if (APPController.getInstance().isDebugVersion()) {
            changeUrlAddressLayout.setVisibility(View.VISIBLE);
            view_url.setVisibility(View.VISIBLE);
            darkThemeLayout.setVisibility(View.VISIBLE);
            view_dark.setVisibility(View.VISIBLE);
            // The switch starts out reflecting whether the app is currently in night mode.
            if (ThemeDarkUtils.isNightMode(this)) {
                switchView.setChecked(true);
            } else {
                switchView.setChecked(false);
            }
            // Turning the switch on while not in night mode applies the dark theme. Every other
            // change, including turning it off, applies the light theme.
            switchView.setOnCheckedChangeListener((compoundButton, b) -> {
                if (!ThemeDarkUtils.isNightMode(this) && b) {
                    ThemeDarkUtils.applyTheme("dark");
                } else {
                    ThemeDarkUtils.applyTheme("light");
                }
            });
            changeLanguageLayout.setVisibility(View.VISIBLE);
            // Shows the current base URL and the display name of the current system language under
            // the debug rows.
            setNoneTextLabel(R.id.nowAddressLabelView, Constants.defaultServiceAddress.BASE_URL_APP);
            setNoneTextLabel(R.id.nowLanguageView, LanguageDataManager.instance().getLanguageNameByTarget(Constants.SYSTEM_LANGUAGE));
        } else {
            changeUrlAddressLayout.setVisibility(View.GONE);
            changeLanguageLayout.setVisibility(View.GONE);
            view_url.setVisibility(View.GONE);
            darkThemeLayout.setVisibility(View.GONE);
            view_dark.setVisibility(View.GONE);
        }
        // Clear cache and logout each ask for confirmation in a dialog before doing anything.
        findViewById(R.id.clearCacheLayout).setOnClickListener(view -> clearCache());
        findViewById(R.id.loginOutView).setOnClickListener(view -> onLoginOut());
        // The rows below share one handler that dispatches on the clicked view's id.
        findViewById(R.id.ll_profile).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_mobile).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_securlty).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_about).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_language).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_change_password).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_blocking).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_address).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_invoice).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_account).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_ioss).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_shipping_method).setOnClickListener(this::onViewClicked);
        changeUrlAddressLayout.setOnClickListener(view -> onChangeAddress());
        changeLanguageLayout.setOnClickListener(view -> onChangeLanguage());
        // The company row opens the profile editor with 11 and the full user info. The
        // no-double-click listener drops rapid repeated taps so only one editor opens.
        ll_company.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                EditProfileActivity.startActivityInstance(SettingActivity.this, 11, UserDataManager.instance().getUserInfoFull());
            }
        });
    }

    //获取缓存大小
    private void getCacheSize() {
        //获取Glide缓存
        long glideSize = FileUtils.getCacheSize(getCacheDir() + "/image_manager_disk_cache");
        //获取缓存文件夹缓存大小
        long localCache = FileUtils.getCacheSize(FileUtils.getSDCacheFileDir()) + FileUtils.getCacheSize(FileUtils.getVideoOutputFileDir()) + FileUtils.getCacheSize(FileUtils.getVideoRecordFileDir());
        // Always zero here, so it adds nothing to the total or the log.
        long realmCache = 0;
        // Logs each part divided by 1000 twice with integer division, e.g. 2,500,000 bytes logs as
        // 2.
        MineLogUtils.e("SettingActivity", "glideSize  :" + glideSize / 1000 / 1000 + "   localCache:" + localCache / 1000 / 1000 + "   realmCache:" + realmCache);
        // The summed bytes are divided by 1000F twice into a float before formatting, e.g.
        // 2,345,678 bytes becomes 2.345678 decimal megabytes.
        setNoneTextLabel(cacheView, String.format(getString(R.string.label_cache_size), MathUtils.formatString2DotMoneyByFloorMode((glideSize + localCache + realmCache) / 1000F / 1000F)));
    }

    /**
     * Nothing is deleted unless the user confirms the dialog.
     */
    public void clearCache() {
        new NormalRemindDialog(this).initDialog("").setContent(getString(R.string.suggest_clear_all_cache_)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                // Deletion runs on a new thread because Glide's clearDiskCache must not run on the
                // main thread, and walking directories can be slow.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Glide.get(DropShippingApplication.getInstance()).clearDiskCache();
                        // Deletes the same three directories that getCacheSize measures, then the
                        // video proxy cache.
                        FileUtils.deleteCacheFile(FileUtils.getSDCacheFileDir());
                        FileUtils.deleteCacheFile(FileUtils.getVideoOutputFileDir());
                        FileUtils.deleteCacheFile(FileUtils.getVideoRecordFileDir());
                        ProxyVideoCacheManager.clearAllCache(DropShippingApplication.getInstance());
                        ProxyVideoCacheManager.clearAllCache(DropShippingApplication.getInstance());
                        // getCacheSize updates cacheView, so the recount is posted back to the UI
                        // thread once deletion has finished.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getCacheSize();
                            }
                        });
                    }
                }).start();

            }
        }).show();
    }

    /**
     * Confirmation dialog for logging out; the work happens only in onConfirmClick.
     */
    public void onLoginOut() {
        new NormalRemindDialog(this).initDialog(getString(R.string.label_do_you_want_to_log_out)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                // With saved environment type 2 (the third picker entry) in a debug build, logout
                // is done locally with no server call. Otherwise it goes through the presenter's
                // signOut.
                if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2 && APPController.getInstance().isDebugVersion()) {
                    // Clears the token and user info before opening login, so the login screen
                    // starts with no session.
                    Constants.token = "";
                    UserDataManager.instance().clearUserInfo();
                    UserDataManager.instance().startLoginActivity(DropShippingApplication.getInstance().getApplicationContext());
                    // Notifies forum screens and other subscribers of the logout.
                    EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
                    EventBus.getDefault().post(new NormalSingleEvent("EVENT_NAME_LOGIN_OUT"));
                    // Posted as sticky so subscribers that register later still receive the video
                    // status change.
                    EventBus.getDefault().postSticky(new VideoStatusChangeEvent());
                    Constants.IS_SHOW_MESSAGE_REMIND = false;
                    // Finishing waits 300 ms and is skipped if the activity is already finishing
                    // or destroyed by then. emailView only serves as the view to post on.
                    emailView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != SettingActivity.this && !SettingActivity.this.isFinishing()
                                    && !SettingActivity.this.isDestroyed()) {
                                SettingActivity.this.finish();
                            }
                        }
                    }, 300);
                } else {
                    // The presenter handles the server-side sign-out for every other environment
                    // or build.
                    mPresenter.signOut();
                    Constants.IS_SHOW_MESSAGE_REMIND = false;
                }
            }
        }).show();

    }

    /**
     * Ids with no branch, or with an empty branch such as the security row, do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_profile) {
            // The profile opens only for a logged-in user; otherwise the login screen is started.
            if (UserDataManager.instance().bUserLogin()) {
                startActivity(new Intent(this, ProfileActivity.class));
            } else {
                UserDataManager.instance().startLoginActivity(this);
            }
        } else if (view.getId() == R.id.ll_mobile) {
            // The mobile row opens the profile editor with 9 and the full user info.
            EditProfileActivity.startActivityInstance(this, 9, UserDataManager.instance().getUserInfoFull());
        } else if (view.getId() == R.id.ll_securlty) {
            // no action for the security entry
        } else if (view.getId() == R.id.ll_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (view.getId() == R.id.ll_language) {
            ForumLanguageSettingActivity.startActivityInstance(this);
        } else if (view.getId() == R.id.ll_change_password) {
            // These screens are reached through ARouter by path string, so their classes are not
            // referenced here.
            ARouter.getInstance().build("/account/AccountSecurityActivity").navigation();
        } else if (view.getId() == R.id.ll_blocking) {
            UserBlockActivity.startActivityInstance(this);
        } else if (view.getId() == R.id.ll_address) {
            startActivity(new Intent(this, AddressManagementActivity.class));
        } else if (view.getId() == R.id.ll_invoice) {
            InvoiceManagementActivity.startActivityInstance(this);
        } else if (view.getId() == R.id.ll_account) {
            ARouter.getInstance().build("/account/account/AccountManagementActivity").navigation();
        } else if (view.getId() == R.id.ll_ioss) {
            IOSSSettingMainActivity.startInstanceActivity(this);
        } else if (view.getId() == R.id.ll_shipping_method) {
            SetDefaultMethodActivity.startInstanceActivity(this);
        }
    }

    @Override
    protected void onResume() {
        // A logged-out user closes the screen at once, so the user info below is only read while
        // logged in.
        super.onResume();
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }
        // Each value goes through setNoneTextLabel and is then overwritten with empty text when it
        // is empty, so an empty value always shows blank.
        setNoneTextLabel(companyName, UserDataManager.instance().getUserInfo().getCompanyName());
        if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getCompanyName())) {
            companyName.setText("");
        }
        setNoneTextLabel(emailView, UserDataManager.instance().getUserInfo().getEmail());
        if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())) {
            emailView.setText("");
        }
        // The phone comes from the full user info, unlike the other fields, which come from the
        // basic user info.
        setNoneTextLabel(tvMobile, UserDataManager.instance().getUserInfoFull().getPHONE());
        if (TextUtils.isEmpty(UserDataManager.instance().getUserInfoFull().getPHONE())) {
            tvMobile.setText("");
        }
        setNoneTextLabel(userNameView, UserDataManager.instance().getUserInfo().getLoginName());
        if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getLoginName())) {
            userNameView.setText("");
        }
        // A non-empty sub account name marks a sub-account, which gets the change-password row and
        // its divider hidden. Every other account has them shown.
        if (!TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getSubAccountName())) {
            ll_change_password.setVisibility(View.GONE);
            changePasswordUnderLineView.setVisibility(View.GONE);
        } else {
            ll_change_password.setVisibility(View.VISIBLE);
            changePasswordUnderLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换服务器地址
     */
    public void onChangeAddress() {
        // Does nothing outside debug builds, even if called.
        if (APPController.getInstance().isDebugVersion()) {
            String[] types = {"线上环境", "预发布环境", "测试环境"};

            // The saved environment index is preselected each time the picker opens.
            int defaultType = SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType();
            if (optionsPickerView == null) {
                // The listener saves the chosen index (0, 1 or 2) as the environment type. The
                // running app keeps its current base URL until restarted, as the toast says.
                optionsPickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        ToastHelper.warningWithicon("切换环境成功，请手动重启应用以使其生效！");
                        SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(options1);
                    }
                });
                // Options are set only when the picker is first built.
                optionsPickerView.setPicker(Arrays.asList(types));
            }
            // Preselection runs on every call, so the picker reflects the latest saved index even
            // though it is reused.
            optionsPickerView.setSelectOptions(defaultType);
            optionsPickerView.show();
        }
    }

    public void onChangeLanguage() {
        // The name list is fetched on every call, but the picker and its listener keep the list
        // from the first call. A picked index therefore always maps back through that same list.
        List<String> languageList = LanguageDataManager.instance().getAllLanguageNameList();
        if (APPController.getInstance().isDebugVersion()) {

            if (languagePickerView == null) {
                languagePickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        ToastHelper.warningWithicon("语言切换成功，请手动重启应用以使其生效！");
                        // Converts the picked display name back to its language target and saves
                        // that as the setting.
                        SPHelper.getSpHelper().saveSettingLanguage(LanguageDataManager.instance().getLanguageTargetByName(languageList.get(options1)));
                    }
                });
                languagePickerView.setPicker(languageList);
            }
            languagePickerView.show();
        }
    }


    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Pairs each label view with a string resource and a language code so these static labels
        // follow the multilingual text setup.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.profileLabelView, R.string.label_profile, LanguageCodeConstants.label_profile),
                mMLHelper.getMLP(R.id.mobileLabelView, R.string.label_mobile, LanguageCodeConstants.label_mobile),
                mMLHelper.getMLP(R.id.emailLabelView, R.string.label_email, LanguageCodeConstants.label_email),
                mMLHelper.getMLP(R.id.userNameLabelView, R.string.label_username, LanguageCodeConstants.label_username),
                mMLHelper.getMLP(R.id.translateLabelView, R.string.label_setting_translation, LanguageCodeConstants.label_setting_translation),
                mMLHelper.getMLP(R.id.blockLabelView, R.string.title_blocking, LanguageCodeConstants.title_blocking),
                mMLHelper.getMLP(R.id.clearCookieLabelView, R.string.label_clear_cookie, LanguageCodeConstants.label_clear_cookie),
                mMLHelper.getMLP(R.id.aboutLabelView, R.string.title_about, LanguageCodeConstants.title_about),
                mMLHelper.getMLP(R.id.loginOutView, R.string.forum_logout, LanguageCodeConstants.forum_logout),
                mMLHelper.getMLP(R.id.titleView, R.string.title_set_up, LanguageCodeConstants.title_set_up)
        );
    }

    /**
     * Logout callback from the contract. Unlike the local path in onLoginOut, it keeps the
     * security token and reports the client to the presenter.
     */
    @Override
    public void GoOut() {
        Constants.token = "";
        // If access_token carries a security token, only that part is kept. E.g. "a=1;
        // securityToken=xyz; b=2" splits on spaces, matches "securityToken=xyz;", strips the key
        // and ";", and becomes "securityToken=xyz;". If no space-separated piece contains
        // "securityToken=", the loop matches nothing and the value stays as it was.
        if (!TextUtils.isEmpty(Constants.access_token) && Constants.access_token.contains("securityToken")) {
            String[] strings = Constants.access_token.trim().split(" ");
            for (String s : strings) {
                if (s.contains("securityToken=")) {

                    String securityToken = s.replace("securityToken=", "").replace(";", "");
                    Constants.access_token = String.format("securityToken=%s;", securityToken);
                    break;
                }
            }
        } else {
            // Without a security token, the access token is emptied completely.
            Constants.access_token = "";
        }
        // Same clean-up, login redirect and events as the local logout in onLoginOut.
        UserDataManager.instance().clearUserInfo();
        UserDataManager.instance().startLoginActivity(DropShippingApplication.getInstance().getApplicationContext());
        EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
        EventBus.getDefault().post(new NormalSingleEvent("EVENT_NAME_LOGIN_OUT"));
        EventBus.getDefault().postSticky(new VideoStatusChangeEvent());
        // Asks the presenter to save or update the app client record after the session is cleared.
        mPresenter.saveOrUpdateAppClient();
        // Same 300 ms delayed finish, skipped if the activity is already finishing or destroyed.
        emailView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != SettingActivity.this && !SettingActivity.this.isFinishing()
                        && !SettingActivity.this.isDestroyed()) {
                    SettingActivity.this.finish();
                }
            }
        }, 300);
    }
}
