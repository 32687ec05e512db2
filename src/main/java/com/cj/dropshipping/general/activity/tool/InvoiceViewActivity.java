/*
 * Shows an invoice PDF one page at a time as a zoomable bitmap. The intent carries an optional URL
 * and an order id; with a URL the presenter downloads it, otherwise it exports the order's
 * invoice, each into a document-folder file named after the MD5 of that value. The presenter then
 * calls showDownloadResult with the local path, which opens a PdfRenderer over the file and
 * renders the saved or first page through showPage, which also sets the previous and next buttons.
 * For orders, a menu opens InvoiceViewSupplierActivity or rotates later renders by 90 degrees. The
 * page, renderer and file descriptor stay open until onDestroy closes them.
 */
package com.cj.dropshipping.general.activity.tool;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.cj.dropshipping.general.mvp.presenter.web.InvoicePdfWebPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.CommonPopupWindow;
import moudle.cj.common.utils.view.SourcingAddBelowView;

@Route(path = "/app/invoice/InvoiceViewActivity")
public class InvoiceViewActivity extends BaseActivity<InvoicePdfWebPresenter>  implements InvoiceContract.InvoiceWebView{

    private PhotoView iv;
    private ImageView rightImageView;

    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;
    private ParcelFileDescriptor mFileDescriptor;
    private View empty_view;
    private View btn_previous;
    private View btn_next;
    private String path;
    private String orderId;
    /**
     * Bundle key under which the open page's index survives recreation.
     */
    private static final String STATE_CURRENT_PAGE_INDEX ="current_page_index";
    /**
     * Page shown or to be shown; rendering this value once the file arrives restores the page
     * after recreation.
     */
    private int mPageIndex;
    /**
     * Once set from the menu it stays true, so every later page is rendered rotated.
     */
    boolean shouldRotate;
    /**
     * Screen position of the menu icon, filled by showPop and read by getChildView to point the
     * popup at it.
     */
    private int[] rightImageViewLocation = new int[2];

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_invoice_view;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_view_invoice));
        String url = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        iv = findViewById(R.id.iv);
        empty_view = findViewById(R.id.empty_view);

        mPageIndex = 0;
        if (!TextUtils.isEmpty(url)) {
            empty_view.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            // The file name is the MD5 of the URL, so the same URL always maps to the same local
            // file.
            mPresenter.downloadPdf(url,
                    FileUtils.getSavedDocumentFileDir() + File.separator + MathUtils.getStringMD5(url) + ".pdf");
        }else if (!TextUtils.isEmpty(orderId)){
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("orderId", orderId);
            // The parameters are sent as one JSON string; the exported file is named from the
            // order id's MD5.
            paramsMap.put("isToCj", false);
            paramsMap.put("timeZone", "+" + DateUtils.getZoneNumber());
            mPresenter.orderInvoiceExport(new Gson().toJson(paramsMap),FileUtils.getSavedDocumentFileDir() + File.separator + MathUtils.getStringMD5(orderId) + ".pdf");
            rightImageView = findViewById(R.id.rightImageView);
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.mipmap.ic_order_search_more);

            rightImageView.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showPop();
                }
            });

        }

        // Without an order id the screen finishes here, whether or not a URL was given.
        if (TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
        // The order id "PDF" clears the title.
        if (TextUtils.equals("PDF",orderId)){
            setNormalTitle("");
        }
        btn_previous = findViewById(R.id.btn_previous);
        btn_next = findViewById(R.id.btn_next);

        // showPage disables this button on the first page, so the index it asks for does not drop
        // below 0.
        btn_previous.setOnClickListener(v -> {

            // Move to the previous page
            showPage(mCurrentPage.getIndex() - 1);
        });

        btn_next.setOnClickListener(v -> {
            // Move to the next page
            showPage( mCurrentPage.getIndex() + 1);
        });
    }

    private void showPop(){
        rightImageView.getLocationOnScreen(rightImageViewLocation);
        int width = DpPxUtils.dip2px(this,153f);
        // The popup is 153dp wide and its left edge sits 165dp from the right screen edge, so its
        // right edge is 12dp from that edge; it opens just below the icon.
        CommonPopupWindow.newBuilder()
                .setView(R.layout.layout_invoice_view_window)
                .setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnClickListener((popupWindow, popLayoutView, popPosition) -> getChildView(popupWindow, popLayoutView, popPosition))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(1f)
                .build(this)
                .showAtLocation(rightImageView, Gravity.NO_GRAVITY,
                        DpPxUtils.getScreenW(this) - DpPxUtils.dip2px(this, 165f),
                        rightImageViewLocation[1] +rightImageView.getMeasuredHeight());
    }

    private void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
        SourcingAddBelowView sourcingAddBelowView = view.findViewById(com.cj.order.R.id.sourcingAddBelowView);
        // The arrow's right margin is the distance from the screen's right edge to the icon's
        // centre, less 10dp; e.g. on a 1080px screen at density 3 with an 80px icon at x 980, 1080
        // - 980 - 40 - 30 = 30px.
        sourcingAddBelowView.setMarginRightLength( DpPxUtils.getWidth(this)-rightImageViewLocation[0]  -rightImageView.getWidth()/2- DpPxUtils.dip2px(this,10f));

        view.findViewById(com.cj.order.R.id.tv_high_search).setOnClickListener(v -> {
            InvoiceViewSupplierActivity.startActivityInstance(this,orderId);
            mPopupWindow.dismiss();
        });
        view.findViewById(com.cj.order.R.id.tv_create_order).setOnClickListener(v -> {
            // Rotation applies from now on, and re-rendering mPageIndex turns the current page at
            // once.
            shouldRotate = true;
            showPage(mPageIndex);
            mPopupWindow.dismiss();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is saved before a page is open, so a screen restored then starts on page 0.
        super.onSaveInstanceState(outState);
        // Save the current page index.
        if (mCurrentPage != null) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent.
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX);
        }
    }

    private void showPage(int index) {
        // Calls before the file is open, or past the last page, do nothing; e.g. index 3 of a
        // 3-page file is ignored.
        if (mPdfRenderer == null  || mPdfRenderer.getPageCount() <= index){
            return;
        }
        // PdfRenderer allows only one open page at a time, so the previous page must be closed
        // before another is opened.
        if (mCurrentPage != null) {
            mCurrentPage.close();
        }

        mCurrentPage = mPdfRenderer.openPage(index);
        // The bitmap is three times the page's size in points; a 612 x 792 point page gives 1836 x
        // 2376 pixels, about 17 MB at 4 bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth()*3, mCurrentPage.getHeight()*3, Bitmap.Config.ARGB_8888);
        // With no clip and no transform the page is scaled to fill the whole bitmap.
        mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        iv.setImageBitmap(getRotateBitmap(bitmap));
        int pageIndex = mCurrentPage.getIndex();
        mPageIndex = pageIndex;
        int pageCount = mPdfRenderer.getPageCount();
        // Previous is enabled except on the first page and next except on the last; a single-page
        // file disables both.
        btn_previous.setEnabled(0 != pageIndex);
        btn_next.setEnabled(pageIndex + 1 < pageCount);
    }

    public Bitmap getRotateBitmap(Bitmap bitmap) {
        if (!shouldRotate){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Turns the image 90 degrees clockwise into a new bitmap whose width and height are
        // swapped.
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    private void openRender() throws IOException {
        File file = new File(path);
        // A missing file only shows a toast here; ParcelFileDescriptor.open then throws
        // FileNotFoundException, an IOException, which showDownloadResult turns into the empty
        // view.
        if (!file.exists()) {
            // Display error to the user with a Toast
            ToastHelper.normal("View failed");
        }
        mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        if (mFileDescriptor == null) {
            return;
        }
        // This is the PdfRenderer we use to render the PDF.
        mPdfRenderer = new PdfRenderer(mFileDescriptor);
        // The page buttons are made visible only for files with more than one page.
        if (mPdfRenderer != null && mPdfRenderer.getPageCount() > 1) {
            if (btn_previous.getVisibility() != View.VISIBLE) {
                btn_previous.setVisibility(View.VISIBLE);
                btn_next.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void startActivityInstance(Activity activity, String url,String orderId){
        activity.startActivity(new Intent(activity,InvoiceViewActivity.class)
                .putExtra(START_ACTIVITY_INTENT,url)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE,orderId));
    }

    /**
     * Closes the {@link PdfRenderer} and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    private void closeRenderer() throws IOException {
        // The open page is closed before its renderer, which refuses to close while a page is
        // open; the descriptor goes last.
        if (null != mCurrentPage) {
            mCurrentPage.close();
        }
        if (null != mPdfRenderer) {
            mPdfRenderer.close();
        }
        if (null != mFileDescriptor) {
            mFileDescriptor.close();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Failures while closing are only logged, so the superclass teardown still runs.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void showDownloadResult(String path) {
        try {
            // Stored for openRender, which reads the path from this field.
            this.path = path;
            openRender();
            showPage(mPageIndex);
        } catch (IOException e) {
            e.printStackTrace();
            iv.setVisibility(View.GONE);
            // Any IOException while opening or rendering swaps the image for the empty view.
            empty_view.setVisibility(View.VISIBLE);
        }
    }
}
