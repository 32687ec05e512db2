/*
 * Shows the result of a wallet top-up from a WalletChargeMoneyInfo passed in the launching intent.
 * One of the two static launchers packs the extras, and initEventAndData reads them back, fills
 * the amount rows and then changes the page by the info's type. Type 21 shows the account text
 * under the Payoneer label, and type 3 hides the method and account rows and shows a note plus a
 * grid of local photo files. PhotoAdapter sizes each photo cell to a third of the screen width and
 * loads files that exist; tapping a photo opens it in ImageListPreviewActivity.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class WalletChargeSuccActivity extends BaseCenterActivity {

    /**
     * Extra key used only by the photo-list launcher; the shared START_ACTIVITY_INTENT key carries
     * the account string or the photo path list, depending on which launcher was used.
     */
    private static final String INTENT_WIRETRANSFER_NOTE = "INTENT_WIRETRANSFER_NOTE";

    ImageView imgSuccMark;
    TextView tvSuccTips;
    TextView tvAmountCharge;
    TextView tvBenefits;
    TextView tvAmountReceived;
    LinearLayout llChargeMethod;
    TextView tvAccount;
    LinearLayout llChargeAccount;
    TextView tvNote;
    LinearLayout llChargeNote;
    NoNestedRecyclerView rvPhotoList;
    TextView tvChargeMethod;

    /**
     * Read from the intent in initEventAndData; when absent, only the title is set and every row
     * keeps its layout defaults.
     */
    private WalletChargeMoneyInfo moneyInfo;

    @Override
    protected int getLayoutId() {
        // Window adjustments are made here, inside getLayoutId, so they are applied together with
        // the layout request instead of in initEventAndData.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_charge_succ;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_charge_result));
        moneyInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);

        // Views must be bound before the branch below writes to them, otherwise every field is
        // still null.
        initViews();
        if (moneyInfo != null) {
            // Currency type 0 gets the USD symbol and any other value gets the EUR symbol,
            // followed by the amount formatted to two decimals, e.g. type 0 and 100 give the USD
            // symbol then the formatted 100.
            tvAmountCharge.setText(new StringBuilder()
                    .append(moneyInfo.getCurrencyType() == 0 ? //0-美元，1-欧元,其他币种
                            LocalDataUtils.CURRENCY_SYMBOL_USD :
                            LocalDataUtils.CURRENCY_SYMBOL_EUR)
                    .append(CommonUtils.format2DotDecimal(moneyInfo.getMoney())).toString());
            tvBenefits.setText(moneyInfo.getBenefitsRate() + "%");
            tvAmountReceived.setText(getString(R.string.money_how,
                    CommonUtils.format2DotDecimal(moneyInfo.getAmountReceived())));

            // The branch decides how START_ACTIVITY_INTENT is read: as a String here and as a
            // string list below, so the caller must use the launcher that matches the info's type.
            if (moneyInfo.getType() == 21) {//Payoneer
                String account = getIntent().getStringExtra(START_ACTIVITY_INTENT);
                tvAccount.setText(account);
                tvChargeMethod.setText(R.string.label_wallet_payoneer);

            } else if (moneyInfo.getType() == 3) {//电汇
                imgSuccMark.setImageResource(R.mipmap.bg_charge_wire_transfer_succ);
                llChargeMethod.setVisibility(View.GONE);
                llChargeAccount.setVisibility(View.GONE);
                llChargeNote.setVisibility(View.VISIBLE);
                rvPhotoList.setVisibility(View.VISIBLE);
                tvSuccTips.setText(R.string.label_wallet_charged_success2);

                ArrayList<String> photoPathList = getIntent().getStringArrayListExtra(START_ACTIVITY_INTENT);
                String tvNoteText = getIntent().getStringExtra(INTENT_WIRETRANSFER_NOTE);
                // A missing or empty note becomes an empty string, so the note row is shown blank
                // rather than with stale text.
                tvNote.setText(CommonUtils.strIsEmpty(tvNoteText) ? "" : tvNoteText);
                // The divider and adapter are attached only when there are photos; with an empty
                // or missing list the recycler view is visible but has no items.
                if (!CommonUtils.listIsEmpty(photoPathList)) {
                    DividerDecoration divider = DividerDecoration.newHorizontalDividerWithMargin(
                            this, 0, R.drawable.divider_horizontal_white_x16dp);
                    // Also draws the divider after the last photo, not only between photos.
                    divider.setDrawLast(true);
                    rvPhotoList.addItemDecoration(divider);

                    PhotoAdapter adapter = new PhotoAdapter(photoPathList);
                    adapter.bindToRecyclerView(rvPhotoList);
                    adapter.setOnItemClickListener(((adapter1, view, position) -> {
                        // Empty paths are ignored; otherwise a one-element list is passed so the
                        // preview starts at index 0 on that single photo.
                        if (!CommonUtils.strIsEmpty(photoPathList.get(position))) {
                            ArrayList<String> pathList = new ArrayList<>(1);
                            pathList.add(photoPathList.get(position));
                            ImageListPreviewActivity.startInstanceActivity(this,
                                    pathList, 0, false);
                        }
                    }));
                }
            }
        }
    }

    private void initViews() {
        imgSuccMark = findViewById(R.id.img_succ_mark);
        tvSuccTips = findViewById(R.id.tv_succ_tips);
        tvAmountCharge = findViewById(R.id.tv_amount_charge);
        tvBenefits = findViewById(R.id.tv_benefits);
        tvAmountReceived = findViewById(R.id.tv_amount_received);
        llChargeMethod = findViewById(R.id.ll_charge_method);
        tvAccount = findViewById(R.id.tv_account);
        llChargeAccount = findViewById(R.id.ll_charge_account);
        tvNote = findViewById(R.id.tv_note);
        llChargeNote = findViewById(R.id.ll_charge_note);
        rvPhotoList = findViewById(R.id.rv_photo_list);
        tvChargeMethod = findViewById(R.id.tv_charge_method);
        findViewById(R.id.btn_ok).setOnClickListener(v -> WalletChargeSuccActivity.this.onViewClicked());
    }


    public void onViewClicked() {
        finish();
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    public static void startInstanceActivity(Context activity, WalletChargeMoneyInfo moneyInfo, String account) {
        // Nothing is started without a context or money info, so the result page never opens from
        // here with empty data.
        if (activity == null || moneyInfo == null) return;
        activity.startActivity(new Intent(activity, WalletChargeSuccActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, moneyInfo)
                .putExtra(START_ACTIVITY_INTENT, account));
    }

    public static void startInstanceActivity(Context activity, WalletChargeMoneyInfo moneyInfo,
                                             ArrayList<String> photoList, String note) {
        if (activity == null || moneyInfo == null) return;
        activity.startActivity(new Intent(activity, WalletChargeSuccActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, moneyInfo)
                .putExtra(INTENT_WIRETRANSFER_NOTE, note)
                .putStringArrayListExtra(START_ACTIVITY_INTENT, photoList));
    }

    public static class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int mItemImgWidth;

        public PhotoAdapter(List<String> data) {
            super(R.layout.item_wallet_charge_photo_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Items rejected by strIsEmptyOrNullCharacter are left unbound, keeping whatever the
            // recycled cell showed.
            if (!CommonUtils.strIsEmptyOrNullCharacter(item)) {
                ImageView imgView = helper.getView(R.id.img_pay_method);
                // The cell width is computed once and cached for all later items; with screen
                // width 1080 and dip2px giving 78 for 26 and 42 for 14, it is (1080 - 78) / 3 - 42
                // = 292 px, used for both width and height.
                if (mItemImgWidth == 0) {
                    mItemImgWidth = ((DpPxUtils.getScreenW(mContext) - DpPxUtils.dip2px(mContext, 26)) / 3) -
                            DpPxUtils.dip2px(mContext, 14);
                }
                ViewGroup.LayoutParams params = imgView.getLayoutParams();
                params.width = mItemImgWidth;
                params.height = mItemImgWidth;
                imgView.setLayoutParams(params);

                File imgFile = new File(item);
                // Only paths that point to an existing file are loaded; other cells keep the sized
                // but unloaded image view.
                if (imgFile.exists()) {
                    ImageLoader.loadFileImage(mContext, imgFile, helper.getView(R.id.img_pay_method));
                }
            }
        }
    }
}
