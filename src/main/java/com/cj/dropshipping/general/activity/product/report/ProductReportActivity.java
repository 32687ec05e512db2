/*
 * Collects a product report, made of reason text and up to six photos, and asks the presenter
 * whether the user may report before sending it. The product id and the report type arrive as
 * intent extras. The type (1, 2 or 3) picks the title and is sent with the report. The presenter
 * fills the header through showProductInfo. Typing runs checkInput, which updates the counter and
 * the submit button's look. Submit calls checkUserCanReport, which answers through
 * showReportContinue or showReportStop. The grid, delete clicks and picker callback all edit one
 * adapter list, which keeps an empty placeholder item as the "add" tile.
 */
package com.cj.dropshipping.general.activity.product.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ReportUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetProductInfoResponse;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.product.report.ProductAddReportContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.report.ProductAddReportPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;

public class ProductReportActivity extends BaseActivity<ProductAddReportPresenter> implements ProductAddReportContract.View {
 
    private int type;
    private String productId;
    /**
     * Photo limit. The list can hold this many photos plus the placeholder, so the size checks
     * compare with MAXIMAGE + 1.
     */
    private static int MAXIMAGE = 6;
    /**
     * Created on the first add-image tap and reused afterwards; activity results and destruction
     * are passed on to it.
     */
    private PickMultiPhotoHelper pickOnePhotoHelper;
    ImageView iv;
    TextView nameView;
    TextView skuView;
    EditText inputView;
    TextView submitView;
    TextView inputCountView;
    TextView countView;
    /**
     * Tracks whether the counters are red, so the gray color is only reapplied when the text drops
     * back under the limit.
     */
    private boolean isRed;
    RecyclerView recyclerView;
    private ReportUploadImageAdapter ticketUploadImageAdapter;

    @Override
    protected int getLayoutId() {
        // Window setup happens here as a side effect: the status bar turns transparent and the
        // bottom padding matches the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_add_report;
    }

    @Override
    protected void initEventAndData() {
        // The id is read from START_ACTIVITY_INTENT and the type from
        // START_ACTIVITY_INTENT_BUNDLE, as startInstanceActivity writes them; a missing type reads
        // as 0, which sets no title.
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        type = getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE, 0);
        // Without a product id there is nothing to load or report, so the screen closes before any
        // view is bound.
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        iv = findViewById(R.id.iv);
        nameView = findViewById(R.id.name);
        skuView = findViewById(R.id.skuView);
        inputView = findViewById(R.id.commentInputView);
        submitView = findViewById(R.id.submitView);
        inputCountView = findViewById(R.id.inputCountView);
        countView = findViewById(R.id.countView);
        recyclerView = findViewById(R.id.recyclerView);
        submitView.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onSubmit();
                }
            });

        // The product's name, SKU and image come back in showProductInfo.
        mPresenter.getSkuBigImageById(productId);

        if (type == 1) {
            setTitle(getString(R.string.label_infringed_products));
        } else if (type == 2) {
            setTitle(getString(R.string.label_unmatched_products));
        } else if (type == 3) {
            setTitle(getString(R.string.label_prohibited_products));
        }


        inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recomputes the counter and button state after every edit, including paste
                    // and delete.
                    checkInput();
                }
            });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ticketUploadImageAdapter = new ReportUploadImageAdapter(new ArrayList<>());
        ticketUploadImageAdapter.bindToRecyclerView(recyclerView);

        ticketUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Ignores a click position that no longer exists in the list, for example
                    // after a removal.
                    if (ticketUploadImageAdapter == null || i >= ticketUploadImageAdapter.getData().size())
                        return;

                    if (view.getId() == R.id.uploadImageDeleteView) {
                        ticketUploadImageAdapter.remove(i);
                        // If the list was full there is no placeholder, so one is appended after a
                        // delete. For example, six photos minus one leaves five items and no add
                        // tile, so the placeholder makes six.
                        if (ticketUploadImageAdapter.getData().size() < MAXIMAGE + 1 && !hasAddICON()) {
                            ReportUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean = new ReportUploadImageAdapter.TicketUploadImageBean();
                            ticketUploadImageAdapter.addData(ticketUploadImageBean);
                        }
                    } else if (view.getId() == R.id.uploadImageView) {
                        // A photo tile previews its local file; the placeholder has no path, so
                        // tapping it opens the picker instead.
                        ReportUploadImageAdapter.TicketUploadImageBean bean = ticketUploadImageAdapter.getData().get(i);
                        if (!TextUtils.isEmpty(bean.getLocalPath())) {
                            ImagePreviewActivity.startImagePreviewActivity(ProductReportActivity.this, bean.getLocalPath(), "", false);
                        } else {
                            onAddImage();
                        }
                    }
                }
            });
        // Seeds the list with the placeholder, so the empty grid still shows an add tile.
        ReportUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean = new ReportUploadImageAdapter.TicketUploadImageBean();
        ticketUploadImageAdapter.addData(ticketUploadImageBean);

        // Let the input scroll on its own while touched instead of the parent
        inputView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Hands touch interception back to the parent once the finger lifts.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the event to the EditText's own handling, so cursor
                    // placement and text scrolling still work.
                    return false;
                }
            });

    }

    // The "add" placeholder is the item without a local path
    private boolean hasAddICON() {
        boolean has = false;
        for (ReportUploadImageAdapter.TicketUploadImageBean r : ticketUploadImageAdapter.getData()) {
            if (TextUtils.isEmpty(r.getLocalPath())) {
                has = true;
                break;
            }
        }
        return has;
    }

    public void onAddImage() {

        // The callback is bound only once, but it reads the adapter each time it fires, so later
        // deletions are taken into account.
        if (pickOnePhotoHelper == null) pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(this, new PickMultiPhotoHelper.OnSelectPhotoListener() {

                @Override
                public void onSelectPhotoComplete(List<String> paths) {
                    // The placeholder counts as one extra slot, so with it present the list may
                    // hold up to seven items before the check fails and the limit toast shows.
                    int maxNumner = MAXIMAGE;
                    if (hasAddICON()) {
                        maxNumner += 1;
                    }
                    if (ticketUploadImageAdapter != null && ticketUploadImageAdapter.getData().size() < maxNumner) {
                        for (String filepath : paths) {

                            // Paths whose files do not exist are skipped without notice.
                            if (new File(filepath).exists()) {
                                ReportUploadImageAdapter.TicketUploadImageBean bean = new ReportUploadImageAdapter.TicketUploadImageBean();
                                bean.setLocalPath(filepath);
                                // New photos go to the front, which keeps the placeholder as the
                                // last item.
                                ticketUploadImageAdapter.addData(0, bean);

                                // When the list reaches seven items, the last one (the
                                // placeholder) is dropped. For example, five photos plus the
                                // placeholder is six items; a new photo at index 0 makes seven,
                                // and removing the placeholder leaves six photos.
                                if (ticketUploadImageAdapter.getData().size() >= MAXIMAGE + 1) {
                                    ticketUploadImageAdapter.getData().remove(ticketUploadImageAdapter.getData().size() - 1);
                                    ticketUploadImageAdapter.notifyItemRemoved(ticketUploadImageAdapter.getData().size());
                                }
                            }

                        }
                    } else {
                        ToastHelper.warningWithicon(getString(R.string.toast_the_number_of_attachments_has_reached_the_limit));
                    }
                }
            }, MAXIMAGE);
        // The picker is allowed only the free slots. For example, two photos plus the placeholder
        // is three items, so it may pick 6 - 3 + 1 = 4.
        pickOnePhotoHelper.setMaxSelectCount(MAXIMAGE - ticketUploadImageAdapter.getData().size() + 1);
        pickOnePhotoHelper.pickOnePhoto();
    }


    private boolean checkConfirmStatus() {
        // The trimmed length must be from 1 to 500 inclusive, so whitespace-only text counts as
        // empty. The lighter background is the disabled look, and the result also gates onSubmit.
        int length = inputView.getText().toString().trim().length();
        if (!(length >= 1 && length <= 500)) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
            return false;
        }
        submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
        return true;
    }

    private void checkInput() {
        String input = inputView.getText().toString().trim();
        // The counter shows the trimmed length, so leading and trailing spaces are not counted.
        inputCountView.setText(String.valueOf(input.length()));

        // At exactly 500 the counters already turn red, although checkConfirmStatus still accepts
        // 500 characters.
        if (input.length() >= 500) {
            inputCountView.setTextColor(getResources().getColor(R.color.text_label_red3));
            countView.setTextColor(getResources().getColor(R.color.text_label_red3));
            isRed = true;
        }
        if (input.length() < 500 && isRed) {
            inputCountView.setTextColor(getResources().getColor(R.color.text_label_gray));
            countView.setTextColor(getResources().getColor(R.color.text_label_gray));
            isRed = false;
        }

        checkConfirmStatus();

    }

    public static void startInstanceActivity(Context context,String id,int type){
        if(TextUtils.isEmpty(id)){
            return;
        }
        // The type goes in as an int extra and the id as a string, matching how initEventAndData
        // reads them.
        context.startActivity(new Intent(context, ProductReportActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, type).putExtra(START_ACTIVITY_INTENT, id));
    }
    public void onSubmit(){
        if (!checkConfirmStatus()) {
            return;
        }
        // The presenter replies through showReportContinue or showReportStop.
        mPresenter.checkUserCanReport(productId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickOnePhotoHelper != null) {
            // Each activity result is passed on to the picker helper once it exists.
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    public void showPostSucceedView() {
        // After a successful post the user lands on their report list and this screen closes.
        MyReportActivity.startInstanceActivity(this);
        finish();
    }

    @Override
    public void showReportContinue() {
        // The adapter list is sent unchanged, so while fewer than six photos are picked it
        // includes the placeholder item, which has no local path.
        mPresenter.insertConsultation(inputView.getText().toString().trim(),ticketUploadImageAdapter.getData(),productId,type);
    }

    @Override
    public void showReportStop() {
        // After one second, posted through the input view, the app routes to the main screen with
        // tab index 0 and this screen closes.
        inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 0).navigation();
                    finish();
                }
            }, 1000);
    }

    @Override
    public void showProductInfo(GetProductInfoResponse.DataBean data) {
        nameView.setText(data.getNameEn());
        // The SKU is shown after the label_sku3 string prefix.
        skuView.setText(getString(R.string.label_sku3) + data.getSku());
        ImageLoader.loadOssRoundImage(this, data.getBigImage(), iv);
    }
    
}
