/*
 * Shows a supplier invoice for one order as a PDF, one page at a time, in a zoomable PhotoView. On
 * start it builds a JSON export request from the order id and asks the presenter to save the PDF
 * at a path derived from that id. When the file path arrives through showDownloadResult,
 * openRender opens it with PdfRenderer and showPage renders a page into a bitmap, using the saved
 * page index if one was restored. The previous and next buttons step from the page that is open,
 * and onDestroy releases the page, renderer and file descriptor in that order.
 */
package com.cj.dropshipping.general.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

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
import moudle.cj.common.utils.ToastHelper;

public class InvoiceViewSupplierActivity extends BaseActivity<InvoicePdfWebPresenter> implements InvoiceContract.InvoiceWebView {
    private PhotoView iv;
    /**
     * Bundle key under which the open page's index survives recreation of the activity.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";

    /**
     * These three handles stay open while the PDF is viewed; closeRenderer releases them.
     */
    private ParcelFileDescriptor mFileDescriptor;

    private PdfRenderer mPdfRenderer;

    private PdfRenderer.Page mCurrentPage;

    /**
     * Page to render first once the PDF has loaded: 0 normally, or the index restored in onCreate.
     */
    private int mPageIndex;

    private String orderId;
    private View btn_previous;
    private View btn_next;

    private String path;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_invoice_view;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle("Supplier");
        // The order id comes from the extra that startActivityInstance puts in the intent.
        orderId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        iv = findViewById(R.id.iv);
        mPageIndex = 0;
        if (!TextUtils.isEmpty(orderId)) {
            HashMap<String, Object> exportMap = new HashMap<>();
            exportMap.put("orderId", orderId);
            exportMap.put("isToCj", false);
            // The zone is sent with a leading plus sign added to whatever DateUtils.getZoneNumber
            // returns.
            exportMap.put("timeZone", "+" + DateUtils.getZoneNumber());
            // The target file name is the MD5 of the order id plus "_supplier.pdf", so each order
            // always maps to the same local file.
            mPresenter.supplierExport(new Gson().toJson(exportMap),
                    FileUtils.getSavedDocumentFileDir()
                            + File.separator
                            + MathUtils.getStringMD5(orderId) + "_supplier.pdf");
        }
        // With no order id nothing was requested, so the screen closes at once.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        btn_previous = findViewById(R.id.btn_previous);
        btn_next = findViewById(R.id.btn_next);
        // Both buttons step from the open page's own index; showPage ignores an index equal to or
        // above the page count.
        btn_previous.setOnClickListener(v -> {
            showPage(mCurrentPage.getIndex() - 1);
        });
        btn_next.setOnClickListener(v -> {
            showPage(mCurrentPage.getIndex() + 1);
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until a page has been opened, so a restore before loading falls back to
        // page 0.
        if (null != mCurrentPage) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored index is used by showDownloadResult when the PDF is first shown.
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX);
        }
    }

    private void showPage(int index) {
        // Only indices below the page count are rendered; a lower bound relies on the previous
        // button being disabled on page 0.
        if (null != mPdfRenderer && mPdfRenderer.getPageCount() > index) {
            // Close the current page before opening another one.
            if (null != mCurrentPage) {
                // PdfRenderer allows a single open page, so the old page must be closed before
                // openPage is called.
                mCurrentPage.close();
            }
            // Use `openPage` to open a specific page in PDF.
            mCurrentPage = mPdfRenderer.openPage(index);
            // Important: the destination bitmap must be ARGB (not RGB).
            Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth() * 2, mCurrentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
            // The bitmap is twice the page size in each axis, so a 612 by 792 page gives 1224 by
            // 1584 pixels; with no clip or transform, render scales the page to fill it.
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            iv.setImageBitmap(bitmap);
            int currentIndex = mCurrentPage.getIndex();
            int pageCount = mPdfRenderer.getPageCount();
            // With 3 pages, index 0 disables previous only, index 1 enables both, and index 2
            // disables next only.
            btn_previous.setEnabled(0 != currentIndex);
            btn_next.setEnabled(currentIndex + 1 < pageCount);

        }
    }

    private void openRender() throws IOException {
        File file = new File(path);
        // A missing file only shows a toast here; ParcelFileDescriptor.open then throws
        // FileNotFoundException, which showDownloadResult catches.
        if (!file.exists()) {
            ToastHelper.normal("View failed");
        }
        mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (null != mFileDescriptor) {
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            // The navigation buttons are made visible only for documents with more than one page.
            if (mPdfRenderer.getPageCount() > 1) {
                if (btn_previous.getVisibility() != View.VISIBLE) {
                    btn_previous.setVisibility(View.VISIBLE);
                    btn_next.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Launches this screen for an order; the id is read back in initEventAndData.
     */
    public static void startActivityInstance(Activity activity, String orderId) {
        Intent mIntent = new Intent(activity, InvoiceViewSupplierActivity.class);
        mIntent.putExtra(START_ACTIVITY_INTENT_BUNDLE, orderId);
        activity.startActivity(mIntent);
    }


    private void closeRenderer() throws IOException, IOException {
        // The page is closed before the renderer, since PdfRenderer refuses to close while a page
        // is open, and the descriptor goes last.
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
            // A failure while closing is only logged so that super.onDestroy still runs.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void showDownloadResult(String path) {
        try {
            this.path = path;
            openRender();
            showPage(mPageIndex);
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.normal("View failed");
            finish();
        }
    }
}
