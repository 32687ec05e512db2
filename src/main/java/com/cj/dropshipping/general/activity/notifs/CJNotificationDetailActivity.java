/*
 * Shows one notification in detail: the title, the info line, the formatted send date and an HTML
 * body rendered in a WebView. The id from the intent drives loading and reload, and an empty id
 * closes the screen at once. The presenter returns the notification to showMsg, which also stores
 * its notificationchId for the delete icon. A successful delete returns RESULT_OK with the id
 * extra and closes the screen. Links tapped in the WebView go through doUrlCheck, which opens a
 * matching in-app screen or an external viewer.
 */
package com.cj.dropshipping.general.activity.notifs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryNotifsDetailsRequest;
import com.cj.dropshipping.general.activity.main.mine.ProfileWhatsAppActivity;
import com.cj.dropshipping.general.activity.main.ticket.TicketActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.report.MyReportActivity;
import com.cj.dropshipping.general.mvp.contract.notifs.CJNotificationDetailContract;
import com.cj.dropshipping.general.mvp.presenter.notifs.CJNotificationDetailAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.just.agentweb.WebViewClient;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class CJNotificationDetailActivity extends BaseWithErrorViewActivity<CJNotificationDetailAppPresenter> implements CJNotificationDetailContract.View {

    TextView tv_title;
    TextView tv_title2;
    TextView tv_date;
    WebView descriptionWebView;
    /**
     * id is used for loading and is sent back as the result. notificationchId is used for
     * deletion; it starts from the intent and is replaced by showMsg.
     */
    String id;
    String notificationchId;
    public static String START_ACTIVITY_ID = "START_ACTIVITY_ID";
    public static String START_ACTIVITY_NOTIFICATION_ID = "START_ACTIVITY_NOTIFICATION_ID";
    public static final String START_ACTIVITY_FROM_NOTIYS_TAB = "START_ACTIVITY_FROM";

    /**
     * Sent with id to every presenter.getData call, including reload.
     */
    boolean bFromNotifsTab;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)) );
        return R.layout.activity_notifs_cj_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        id = getIntent().getStringExtra(START_ACTIVITY_ID);
        notificationchId = getIntent().getStringExtra(START_ACTIVITY_NOTIFICATION_ID);
        bFromNotifsTab = getIntent().getBooleanExtra(START_ACTIVITY_FROM_NOTIYS_TAB, false);
        // Without an id the screen finishes before any view lookup, so the rest of setup is
        // skipped.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        tv_title = findViewById(R.id.tv_title);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_date = findViewById(R.id.tv_date);
        descriptionWebView =  findViewById(R.id.descriptionWebView);
        setTitle(R.string.label_from_cj);
        // The right title icon acts as delete, handled in onRightIconClicked.
        setTitleRightIcon(R.mipmap.ic_sourcing_delete_white);

        mPresenter.getData(id, bFromNotifsTab);
    }


    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();

        // The tap is ignored until a notificationchId is known. The three-argument starter passes
        // none, so the value comes only after showMsg.
        if(TextUtils.isEmpty(notificationchId)) {
            return ;
        }

        mPresenter.delete(notificationchId);
    }


    @Override
    public void reload() {
        // Clears the error state, then repeats the same request made in initEventAndData.
        showNormal();
        mPresenter.getData(id, bFromNotifsTab);
    }

    /**
     * Passes no notification id and a false tab flag, so delete waits for showMsg to supply the
     * id.
     */
    public static void startInstance(Activity mActivity, int requestCode, String id) {
        Intent intent = new Intent(mActivity, CJNotificationDetailActivity.class);
        intent.putExtra(START_ACTIVITY_ID, id);
        intent.putExtra(START_ACTIVITY_FROM_NOTIYS_TAB, false);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static void startInstance(Activity mActivity, int requestCode, String id, String notificationId, boolean bFromNotifsTab) {
        Intent intent = new Intent(mActivity, CJNotificationDetailActivity.class);
        intent.putExtra(START_ACTIVITY_ID, id);
        intent.putExtra(START_ACTIVITY_FROM_NOTIYS_TAB, bFromNotifsTab);
        intent.putExtra(START_ACTIVITY_NOTIFICATION_ID, notificationId);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMsg(QueryNotifsDetailsRequest response) {
        // Replaces any id from the intent with the one in the response, so delete works after
        // loading whichever starter was used.
        notificationchId = response.getData().getNotification().getNotificationchId();

        tv_title.setText(response.getData().getNotification().getTitle());
        tv_title2.setText(response.getData().getNotification().getInfo());

        tv_date.setText(DateUtils.getDateToStringDetail(response.getData().getNotification().getSendDate()));

        descriptionWebView.getSettings().setSupportZoom(false);
        descriptionWebView.getSettings().setBuiltInZoomControls(true);
        descriptionWebView.setClickable(false);
        descriptionWebView.setBackgroundColor(getResources().getColor(R.color.bg_theme));
        // Sends link taps through doUrlCheck instead of letting the WebView navigate.
        descriptionWebView.setWebViewClient(webViewClient);

        // When the HTML is null, nothing is loaded and the WebView stays empty.
        if (response.getData().getNotification().getHtml() != null) {
            // The base URL lets relative links and resources in the body resolve; a null history
            // URL is passed.
            descriptionWebView.loadDataWithBaseURL("https://android-client.example/", getHtmlData(response.getData().getNotification().getHtml()), "text/html","utf-8",null);
        }
    }


    private String getHtmlData(String bodyHTML) {
        // The viewport fits the page to the device width and disables user scaling. The CSS caps
        // images and tables at 100% width and sets text colour and font sizes.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>" +
                "body{color:#333;user-select:none;word-wrap:break-word;}" +
                "table{color: #333;max-width:100%; width:auto!important;}" +
                "img{max-width: 100%; width:auto; height:auto!important;}" +
                "div, p {font-size: 14px;}" +
                "div, p, span, table td {color: #333;}" +
                "p {display: block;max-width: 100%;word-break: break-word;margin-block-start: 1em;margin-block-end: 1em;margin-inline-start: 0px;margin-inline-end: 0px;}" +
                "p span {font-size: 16px;}" +
                "</style></head><body>";
        String end = "</body></html>";
        // The body is inserted between head and end as given, without escaping.
        return head + bodyHTML + end;
    }

    @Override
    public void showDeleteSucceed() {
        ToastHelper.normalRectBg(getString(R.string.toast_delete_successful));
        // The list screen's onActivityResult reads this "id" extra and removes the row whose
        // getId() matches.
        setResult(RESULT_OK, new Intent().putExtra("id", id));
        super.finish();
    }


    private WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Older callback: returns true for any non-empty URL because doUrlCheck handles it,
            // and false for an empty one.
            if (doUrlCheck(url)) return true;
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (doUrlCheck(request.getUrl().toString())) return true;

            // An empty URL is left to the default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Delegates to the string variant so both callbacks behave the same.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Returning null lets the WebView load every resource normally.
            return null;
        }
    };

    private boolean doUrlCheck(String url){

        // An empty URL returns false and the WebView handles it itself.
        if(CommonUtils.strIsEmpty(url)) return false;

        // The first match wins, in this order: ticket, report, WhatsApp profile, product, then
        // external viewer.
        if(url.startsWith(Constants.FROM_CJ_TICKET_URL) || url.contains("/newmycj/ticket")){
            TicketActivity.startInstanceActivity(CJNotificationDetailActivity.this);
        }else  if(url.contains("reportListEmail=yes") || url.contains("reportListEmail%20=%20yes")){
            MyReportActivity.startInstanceActivity(CJNotificationDetailActivity.this);
        } else if (url.contains("/whatapp") && url.contains("frontend.example")){
            startActivity(new Intent(CJNotificationDetailActivity.this, ProfileWhatsAppActivity.class));
        }else {
            // A non-empty product id extracted from the URL opens the product detail with that id.
            if(!TextUtils.isEmpty(moudle.cj.common.utils.CommonUtils.bJumpProductDetailForID(url))) {
                ProductDetailActivity.startInstanceActivity(CJNotificationDetailActivity.this, moudle.cj.common.utils.CommonUtils.bJumpProductDetailForID(url), null);
            }else {
                try{
                    // Any other link goes to an external ACTION_VIEW handler. If starting it
                    // throws, the error is printed and the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true for every non-empty URL, so the WebView never navigates away from the
        // notification body.
        return true;
    }
}
