/*
 * Shows the detail screen for one wallet transaction. It takes a list record passed in the Intent
 * and fills the amount, type, time, balance, status, order id, charge method, account and note
 * sections, hiding each optional section whose source value is empty. startInstanceActivity packs
 * the record and an income/expense flag. initEventAndData reads the flag before initViews binds
 * the views and initData fills them. showTransactionDetailData, the detail view contract's
 * callback, can overwrite the income-side sections from a fuller detail response. Note images go
 * through setRvPhotoList into PhotoAdapter, and tapping one opens a single-image preview.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionListResponse;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletTransactionDetailAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class WalletTransactionDetailActivity extends BaseWithErrorViewActivity<WalletTransactionDetailAppPresenter>
        implements WalletContract.WalletTransactionDetailView {


    /**
     * Intent extra key for the income/expense flag. startInstanceActivity writes it, and
     * initEventAndData reads it with a default of true, so a launch without it is treated as
     * income.
     */
    private static final String KEY_INTENT_INCOME_OR_EXPEND = "INTENT_INCOME_OR_EXPEND";
    /**
     * Set once from the Intent. It picks the title in initData and the branch taken in
     * showTransactionDetailData.
     */
    private boolean isInCome;


    TextView tvMoney;

    TextView tvTransactionType;

    TextView tvTransactionStatus;

    TextView tvTransactionTime;

    TextView tv_account_balance;


    /**
     * The charge method row and its value. initData hides the row when the record has no payment
     * type description.
     */
    TextView incomeTvChargeMethod;
    LinearLayout incomeLlChargeMethod;

    TextView incomeTvAccount;
    LinearLayout incomeLlAccount;


    TextView incomeTvNoteTitle;
    LinearLayout incomeLlNote;
    TextView incomeTvRemarks;
    NoNestedRecyclerView incomeRvRemarksPhotoList;
    LinearLayout incomeLlNoteLlPhoto;

    /**
     * Order id row, shown by initData only when the record carries an order id.
     */
    LinearLayout cjOrderLayout;

    TextView cjOrderView;

    @Override
    protected int getLayoutId() {

        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // The navigation bar height is passed through dip2px before it is applied as bottom
        // content padding, so it is treated as a dp value.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_wallet_transaction_detail2;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Read before initData runs, because initData chooses the title from it.
        isInCome = getIntent().getBooleanExtra(KEY_INTENT_INCOME_OR_EXPEND, true);

        // The title starts empty and only initData replaces it, so when no record arrives the
        // title stays blank.
        setNormalTitle("");

        initViews();

        // The record arrives as a Parcelable under START_ACTIVITY_INTENT_BUNDLE. When it is
        // absent, every view keeps its layout default.
        WalletTransactionListResponse.DataDTO.RecordsDTO recordsDTO =
                getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);

        if (recordsDTO != null) {
            initData(recordsDTO);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // initData and showTransactionDetailData use these fields without null checks, so this
        // binding has to run first.
        tvMoney = findViewById(R.id.tv_money);
        tvTransactionType = findViewById(R.id.tv_transaction_type);
        tvTransactionStatus = findViewById(R.id.tv_transaction_status);
        tvTransactionTime = findViewById(R.id.tv_transaction_time);
        tv_account_balance = findViewById(R.id.tv_account_balance);

        incomeTvChargeMethod = findViewById(R.id.income_tv_charge_method);
        incomeLlChargeMethod = findViewById(R.id.income_ll_charge_method);

        incomeTvAccount = findViewById(R.id.income_tv_account);
        incomeTvNoteTitle = findViewById(R.id.income_tv_note_title);
        incomeTvRemarks = findViewById(R.id.income_tv_remarks);
        cjOrderView = findViewById(R.id.expense_tv_cj_order_id);

        incomeRvRemarksPhotoList = findViewById(R.id.income_rv_remarks_photo_list);
        incomeLlNoteLlPhoto = findViewById(R.id.income_ll_note_ll_photo);

        incomeLlNote = findViewById(R.id.income_ll_note);
        cjOrderLayout = findViewById(R.id.expenses_ll_cj_order_id);
        incomeLlAccount = findViewById(R.id.income_ll_account);

    }


    private void initData(WalletTransactionListResponse.DataDTO.RecordsDTO data) {

        setNormalTitle(isInCome ? getString(R.string.label_title_income_details) : getString(R.string.label_title_expenses_details));

        tvMoney.setText(data.getAmount());
        tvTransactionType.setText(data.getTypeDesc());

        // Only non-empty dates beginning with "20" are parsed and reformatted. Any other value
        // leaves the time view untouched.
        if (!TextUtils.isEmpty(data.getCreateDate()) && data.getCreateDate().startsWith("20")) {
            long time = DateUtils.getCurrentTimeFormZomDate2(data.getCreateDate());
            tvTransactionTime.setText(DateUtils.getDateToStringEnMonthHHmmSS(time));
        }

        if (!TextUtils.isEmpty(data.getCurrentBalance())) {
            tv_account_balance.setText(data.getCurrentBalance());
        } else {
            // A missing balance is shown as "---" rather than an empty field.
            tv_account_balance.setText("---");
        }

        // The status label comes from LocalDataUtils with true as the first argument.
        // showTransactionDetailData makes the same call and compares the result with "Failed".
        tvTransactionStatus.setText(LocalDataUtils.getStringTransactionReviewStatus(true, data.getStatus()));

        // Each optional row sets both visibilities explicitly: it is hidden when its value is
        // empty, and otherwise shown and filled.
        if (TextUtils.isEmpty(data.getCjOrderId())) {
            cjOrderLayout.setVisibility(View.GONE);
        } else {
            cjOrderLayout.setVisibility(View.VISIBLE);
            cjOrderView.setText(data.getCjOrderId());
        }


        if (TextUtils.isEmpty(data.getPaymentTypeDesc())) {
            incomeLlChargeMethod.setVisibility(View.GONE);
        } else {
            incomeLlChargeMethod.setVisibility(View.VISIBLE);
            incomeTvChargeMethod.setText(data.getPaymentTypeDesc());
        }

        if (TextUtils.isEmpty(data.getAccount())) {
            incomeLlAccount.setVisibility(View.GONE);
        } else {
            incomeLlAccount.setVisibility(View.VISIBLE);
            incomeTvAccount.setText(data.getAccount());
        }

        // The note section is hidden only when both the message and the image list are empty.
        // Otherwise the remarks line and the photo list are toggled one by one. For example, an
        // empty message with two images shows the section, hides the remarks and shows the photo
        // row.
        if (TextUtils.isEmpty(data.getMessageX()) && CommonUtils.listIsEmpty(data.getImageList())) {
            incomeLlNote.setVisibility(View.GONE);
        } else {
            incomeLlNote.setVisibility(View.VISIBLE);

            if (!CommonUtils.strIsEmpty(data.getMessageX())) {
                incomeTvRemarks.setText(data.getMessageX());
                incomeTvRemarks.setVisibility(View.VISIBLE);
            } else {
                incomeTvRemarks.setVisibility(View.GONE);
            }

            // The photo wrapper is only ever made visible here. With no images it keeps its layout
            // default.
            if (!CommonUtils.listIsEmpty(data.getImageList())) {
                incomeLlNoteLlPhoto.setVisibility(View.VISIBLE);
                setRvPhotoList(incomeRvRemarksPhotoList, data.getImageList());
            }
        }
    }

    @Override
    public void reload() {

    }


    @Override
    public void showTransactionDetailData(WalletTransactionDetailResponse.DataBean data) {
        if (isInCome) {
            // Matching uses the trimmed detail type lowercased with Locale.ROOT, so " Charge "
            // falls into the "charge" case. Types with no case leave the screen as initData filled
            // it.
            switch (data.getDetailType().trim().toLowerCase(Locale.ROOT)) {
                case "charge":
                case "charging":

                    incomeLlChargeMethod.setVisibility(View.VISIBLE);
                    // An empty payment type is shown as "-".
                    incomeTvChargeMethod.setText(CommonUtils.strIsEmpty(data.getPaymentType()) ? "-" : data.getPaymentType());

                    // Type "17" hides the account row. Any other type shows the email, or "-" when
                    // strIsEmptyOrNullCharacter reports it empty.
                    if (TextUtils.equals(data.getType(), "17")) {
                        incomeLlAccount.setVisibility(View.GONE);
                    } else {
                        incomeLlAccount.setVisibility(View.VISIBLE);
                        incomeTvAccount.setText(CommonUtils.strIsEmptyOrNullCharacter(data.getEmail()) ? "-" : data.getEmail());
                    }


                    // The note section opens unless both the image and the message are empty. The
                    // image is tested with strIsEmptyOrNullCharacter and the message with
                    // strIsEmpty. The photos themselves come from getImageList.
                    if (!(CommonUtils.strIsEmptyOrNullCharacter(data.getImage()) && CommonUtils.strIsEmpty(data.getMessage()))) {
                        incomeLlNote.setVisibility(View.VISIBLE);
                        incomeLlNoteLlPhoto.setVisibility(View.VISIBLE);

                        if (!CommonUtils.strIsEmpty(data.getMessage())) {
                            incomeTvRemarks.setText(data.getMessage());
                            incomeTvRemarks.setVisibility(View.VISIBLE);
                        } else {
                            incomeTvRemarks.setVisibility(View.GONE);
                        }

                        if (!CommonUtils.strIsEmptyOrNullCharacter(data.getImage())) {
                            setRvPhotoList(incomeRvRemarksPhotoList, data.getImageList());
                        }
                    }

                    break;
                case "refund":

                    // For a refund the account row is hidden and its text is reset to "-".
                    incomeLlAccount.setVisibility(View.GONE);
                    incomeTvAccount.setText("-");

                    // A "Failed" status turns the note into a failure-cause section filled from
                    // errorInfo. Any other status keeps the note title and shows the message when
                    // one exists.
                    if (LocalDataUtils.getStringTransactionReviewStatus(true, data.getStatus()).equals("Failed")) {
                        incomeLlNote.setVisibility(View.VISIBLE);
                        incomeTvNoteTitle.setText(R.string.label_wallet_cause_of_failure);
                        if (!CommonUtils.strIsEmpty(data.getErrorInfo())) {
                            incomeLlNoteLlPhoto.setVisibility(View.VISIBLE);
                            incomeTvRemarks.setText(data.getErrorInfo());
                        }
                    } else {

                        if (!TextUtils.isEmpty(data.getMessage())) {
                            incomeLlNote.setVisibility(View.VISIBLE);
                            incomeTvNoteTitle.setText(R.string.label_wallet_note);
                            incomeLlNoteLlPhoto.setVisibility(View.VISIBLE);
                            incomeTvRemarks.setText(data.getMessage());
                        }

                    }

                    break;
                default:
            }
        } else {
            // On the expense side only the "withdrawal" and "withdraw" detail types are matched.
            switch (data.getDetailType().trim().toLowerCase(Locale.ROOT)) {
                case "withdrawal":
                case "withdraw":

                    if (LocalDataUtils.getStringTransactionReviewStatus(true, data.getStatus()).equals("Failed")) {
                        if (!CommonUtils.strIsEmpty(data.getErrorInfo())) {
                        }
                    }

                    break;
                default:
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it shows the list, adds a transparent
     * horizontal divider and binds a new PhotoAdapter to it.
     */
    private void setRvPhotoList(RecyclerView recyclerView, List<String> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            recyclerView.setVisibility(View.VISIBLE);

            recyclerView.addItemDecoration(DividerDecoration.newHorizontalDividerWithMargin(WalletTransactionDetailActivity.this,
                    0, R.drawable.divider_transparent_width_x10dp));
            PhotoAdapter photoAdapter = new PhotoAdapter(list);
            photoAdapter.bindToRecyclerView(recyclerView);
            photoAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!CommonUtils.strIsEmpty(photoAdapter.getItem(position))) {
                    ArrayList<String> imgUrlList = new ArrayList<>(1);
                    imgUrlList.add(photoAdapter.getItem(position).contains("http") ? photoAdapter.getItem(position) : "https://" + photoAdapter.getItem(position));
                    ImageListPreviewActivity.startInstanceActivity(WalletTransactionDetailActivity.this,
                            imgUrlList, 0, false);
                }
            });
        }
    }

    /**
     * Entry point that packs the record and the income flag. The record travels as a Parcelable
     * extra and is read back with getParcelableExtra.
     */
    public static void startInstanceActivity(Context context, WalletTransactionListResponse.DataDTO.RecordsDTO item, boolean isIncome) {
        context.startActivity(new Intent(context, WalletTransactionDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, item)
                .putExtra(KEY_INTENT_INCOME_OR_EXPEND, isIncome));
    }


    /**
     * Binds image URLs to square thumbnails in item_wallet_charge_photo_list.
     */
    public static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Thumbnail side in pixels, worked out on the first non-empty bind and reused afterwards.
         * Zero means it is not yet computed.
         */
        private int mItemImgWidth;

        public PhotoAdapter(List<String> data) {
            super(R.layout.item_wallet_charge_photo_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(mContext, R.color.transparent));
            if (!CommonUtils.strIsEmptyOrNullCharacter(item)) {
                ImageView img = helper.getView(R.id.img_pay_method);
                if (mItemImgWidth == 0) {
                    // Screen width minus 46dp, split across 3 columns, minus 18dp. On a 1080px
                    // screen at density 3 this gives (1080 - 138) / 3 - 54 = 260px.
                    mItemImgWidth = (DpPxUtils.getScreenW(mContext) - DpPxUtils.dip2px(mContext, 46)) / 3 - DpPxUtils.dip2px(mContext, 18);
                }
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = mItemImgWidth;
                params.height = mItemImgWidth;
                img.setLayoutParams(params);

                ImageLoader.loadOssRoundImage(mContext, item.contains("http") ? item : "https://" + item,
                        (ImageView) helper.getView(R.id.img_pay_method));
            }

        }
    }
}
