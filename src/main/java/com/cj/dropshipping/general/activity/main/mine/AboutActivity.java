/*
 * Builds an About screen that shows the app version and a set of rows, and every row's click goes
 * through onOperate. onOperate either opens a web page in WebViewActivity, sends the user to a
 * store listing, or asks the presenter for version data. At start it asks the presenter for
 * version data with true, and asks for the region check only when Constants.IS_INSIDE is true. The
 * presenter answers through the view callbacks: showBChina stores a flag that the update dialog
 * reads later, showNew toggles a marker view, and showNeedUpdateView builds and shows the update
 * dialog, whose confirm button opens a store page or a download URL.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.UpdateDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.AboutContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.AboutPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {

    TextView versionView;
    TextView newView;

    /**
     * Store package names, used to target store intents with setPackage and to check with
     * CommonUtils.checkAPPInstall whether that store is installed.
     */
    final String GOOGLE_PLAY = "com.android.vending";
    final String HUAWEI = "com.huawei.appmarket";
    final String SAMSUNG = "com.sec.android.app.samsungapps";

    UpdateDialog updateDialog;

    /**
     * Set only by showBChina, so it stays false until the presenter reports; an update confirm
     * before that answer never takes the direct-URL path.
     */
    private boolean bChina;

    @Override
    protected int getLayoutId() {
        // Window setup runs here, in the layout getter: the status bar is made transparent and the
        // content gets bottom padding equal to the navigation bar height passed through dip2px, so
        // the lower rows are not drawn under the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_about));

        versionView = findViewById(R.id.versionView);
        newView = findViewById(R.id.newView);
        String version = CommonUtils.getAppVersionName(this);
        String flavorChannel = com.cj.dropshipping.utils.CommonUtils.getFlavor();
        setNoneTextLabel(versionView, getString(R.string.label_version) + " " + version);
        // The rating row is hidden for every flavor except "google"; its click listener below is
        // still set, but a view with GONE visibility receives no clicks.
        if (!flavorChannel.equals("google")) {
            findViewById(R.id.ratingLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.ratingLayout).setOnClickListener((view) -> {
            onOperate(view);
        });
        findViewById(R.id.termOfUseLayout).setOnClickListener((view) -> {
            onOperate(view);
        });
        findViewById(R.id.privacyPolicyLayout).setOnClickListener((view -> {
            onOperate(view);
        }));
        findViewById(R.id.faqLayout).setOnClickListener((view -> {
            onOperate(view);
        }));
        findViewById(R.id.tutorialLayout).setOnClickListener((view -> {
            onOperate(view);
        }));
        findViewById(R.id.disputePolicyLayout).setOnClickListener((view -> {
            onOperate(view);
        }));
        findViewById(R.id.updateLayout).setOnClickListener((view -> {
            onOperate(view);
        }));
        // IS_INSIDE is a boxed Boolean, so the null check comes first to avoid an unboxing
        // NullPointerException; when it is not true the region check never runs and bChina stays
        // false.
        if (Constants.IS_INSIDE != null && Constants.IS_INSIDE) {
            mPresenter.isChinaIP();
        }
        // Version data is requested with true at start, while the update row requests it again
        // with false, so the two requests differ only in this flag passed to the presenter.
        mPresenter.getVersionJson(true);

    }

    /**
     * Dispatches on the clicked view's id, and an id not listed here does nothing; each page row
     * opens WebViewActivity with a localized title and a fixed address.
     */
    public void onOperate(View view) {
        if (view.getId() == R.id.ratingLayout) {
            goRating();
        } else if (view.getId() == R.id.termOfUseLayout) {
            WebViewActivity.startActivityInstance(this, getString(R.string.label_term_of_use), Constants.ABOUT_TEAM_OF_US);
        } else if (view.getId() == R.id.privacyPolicyLayout) {
            WebViewActivity.startActivityInstance(this, getString(R.string.label_privacy_policy), Constants.REGISTER_PRIVATE_POLICY);
        } else if (view.getId() == R.id.faqLayout) {
            WebViewActivity.startActivityInstance(this, getString(R.string.label_faq), "https://www.sample-store.example/help-faq.html");
        } else if (view.getId() == R.id.tutorialLayout) {
            WebViewActivity.startActivityInstance(this, getString(R.string.label_tutorial), "https://m.sample-store.example/tutorial?plaform=app");
        } else if (view.getId() == R.id.disputePolicyLayout) {
            WebViewActivity.startActivityInstance(this, getString(R.string.label_dispute_policy), "https://m.sample-store.example/my/dispute-policy?platform=app");
        }else if(view.getId() == R.id.updateLayout){
            mPresenter.getVersionJson(false);
        }
    }

    /**
     * Opens the store listing for this app's own package name, taken from getApplicationInfo() so
     * that it follows whatever package the build uses.
     */
    private void goRating() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The build channel of this package is fixed to "google"
            if (TextUtils.equals("google", "google")) {
                intent.setData(Uri.parse("market://details?id=" + getApplicationInfo().packageName));
                intent.setPackage(GOOGLE_PLAY);
            } else if (TextUtils.equals("huawei", "google")) {
                intent.setData(Uri.parse("appmarket://details?id=" + getApplicationInfo().packageName));
                intent.setPackage(HUAWEI);
            } else if (TextUtils.equals("samsung", "google")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + getApplicationInfo().packageName));
                intent.setPackage(SAMSUNG);
            }
            // resolveActivity returns null when no installed app can handle the targeted store
            // intent, for example when the store app is absent; the same listing is then opened as
            // a web page instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName));
                startActivity(webIntent);
            }
        } catch (Exception e) {
            // Reached when startActivity throws, such as when not even a browser handles the web
            // intent; the user is then told to update through the store by hand.
            ToastHelper.normal("Please open the app store, search for SampleStore, and click update.");
        }
    }


    /**
     * Called by the presenter when an update is offered: bForceUpdate and content go to the
     * dialog, url is used only for the direct-link case, and recommendVersion is saved only if the
     * user cancels.
     */
    @Override
    public void showNeedUpdateView(boolean bForceUpdate, String recommendVersion, String content,String url) {
        // The dialog is created on the first call and set up again on every call with that call's
        // force flag, content, url and recommendVersion.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this);
        }
            updateDialog = updateDialog.initDialog(bForceUpdate, content).setClickListener(new UpdateDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (TextUtils.equals("google", "google")) {
                            //中国IP
                            if(bChina && !TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("sample-store")){
                                Intent intentURL = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intentURL);
                                return;
                            }
                            // If the store app is not installed, the listing opens as a web page
                            // and the method returns; otherwise the market intent is filled in and
                            // started below.
                            if(!CommonUtils.checkAPPInstall(GOOGLE_PLAY,AboutActivity.this)){
                                Intent webIntent =
                                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName));
                                startActivity(webIntent);
                                return;
                            }
                            intent.setData(Uri.parse("market://details?id=" + getApplicationInfo().packageName));
                            intent.setPackage(GOOGLE_PLAY);
                        } else if (TextUtils.equals("huawei", "google")) {
                            if(!CommonUtils.checkAPPInstall(HUAWEI,AboutActivity.this)){
                                Intent webIntent =
                                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cj.dropshipping"));
                                startActivity(webIntent);
                                return;
                            }
                            intent.setData(Uri.parse("appmarket://details?id=" + getApplicationInfo().packageName));
                            intent.setPackage(HUAWEI);
                        } else if (TextUtils.equals("samsung", "google")) {
                            if(!CommonUtils.checkAPPInstall(SAMSUNG,AboutActivity.this)){
                                Intent webIntent =
                                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cj.dropshipping"));
                                startActivity(webIntent);
                                return;
                            }
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + getApplicationInfo().packageName));
                            intent.setPackage(SAMSUNG);
                        }
                        // Starts whichever intent the branch above built; if nothing can handle
                        // it, startActivity throws and the catch shows the manual-update toast.
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.normal("Please open the app store, search for SampleStore, and click update.");
                    }
                }

                @Override
                public void onCancelClick() {
                    // Only cancelling records anything: the recommended version is stored through
                    // SPHelper, while the confirm path saves nothing.
                    SPHelper.getSpHelper().saveCancelRecommend(recommendVersion);
                }
            });
        // Shown on every call after the listener has been replaced, so the dialog always acts on
        // the latest call's arguments.
        updateDialog.show();

    }

    @Override
    public void showBChina(boolean bChina) {
        this.bChina = bChina;
    }

    @Override
    public void showNew(boolean bShow) {
        // Guard for a presenter callback that arrives before initEventAndData has looked up
        // newView.
        if(null == newView) return;
        newView.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }
}
