/*
 * Runs the wallet offline wire-transfer screen. It shows the charge amount and an estimated
 * received amount, collects up to three payment-proof photos and a note, and hands them to the
 * presenter to submit. The charge details arrive as a parcelable intent extra and drive both the
 * presenter queries and the submission. The photo list mixes picked images with one shared
 * placeholder entry that opens the picker, and the presenter reports back through the show*
 * callbacks. On success it opens the success screen, posts a wallet event and closes.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WalletPayEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AddUploadImageInfo;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletWiretransferAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.activity.tools.CommonImagePreviewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

public class WalletWiretransferActivity extends BaseActivity<WalletWiretransferAppPresenter> implements WalletContract.WalletWiretransferView {

    /**
     * Upper limit on proof photos; it also sets how many cells fit across one row in PhotoAdapter.
     */
    private static final int PHOTO_COUNT = 3;
    /**
     * Request code for the Matisse picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 291;
    private static final int REQUEST_CODE_CERT_PREVIEW = 83;

    TextView tvChargeAmount;
    TextView tvBonusDeposited;
    EditText editNote;

    NoNestedRecyclerView rvPhotoList;
    TextView tvBankInfo;
    CardView cardResult;

    private PhotoAdapter mPhotoAdapter;
    /**
     * Charge details read from the launch intent; null when the screen is started without them, in
     * which case no amount is computed and submit does nothing.
     */
    private WalletChargeMoneyInfo moneyInfo;
    /**
     * Single placeholder entry (empty path, type -1, camera icon) that opens the picker. It is
     * compared by identity, so the same instance must be reused whenever it is removed and
     * re-added.
     */
    private AddUploadImageInfo addPhotoImg;
    Button btnConfirm;
    TextView tvAmountReceived ;

    @Override
    protected int getLayoutId() {
        // Window flags and padding are set here because getLayoutId runs before the layout is
        // inflated.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wallet_wiretransfer;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_wallet_wiretransfer));
        // Key matches startInstanceActivity, which is the launcher that fills this extra.
        moneyInfo = getIntent().getParcelableExtra(BaseActivity.START_ACTIVITY_INTENT_BUNDLE);
        tvChargeAmount = findViewById(R.id.tv_charge_amount);
        tvAmountReceived = findViewById(R.id.tv_amount_received);
        tvBonusDeposited = findViewById(R.id.tv_bonus_deposited);
        editNote = findViewById(R.id.edit_note);
        rvPhotoList = findViewById(R.id.rv_photo_list);

        tvBankInfo = findViewById(R.id.tv_bank_info);
        cardResult = findViewById(R.id.card_result);

        btnConfirm = findViewById(R.id.btn_ok);
        btnConfirm.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onViewClicked();
            }
        });

        // Runs after the findViewById calls because both helpers use the views found above.
        initEditNote();
        initPhotoRv();

        TextView transferHintView = findViewById(R.id.transfer_hint);
        String viewExample = getString(R.string.text_view_example);
        String noteTextString = getString(R.string.text_note_);
        // The hint string must contain both the view-example text and the note text, since indexOf
        // returns -1 for a missing substring and the span bounds below would then be invalid.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.text_note_when_making_an_offline_bank_transfer));
        String noteText = spannableString.toString();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the preview screen without extras, so the example image shown depends only
                // on that activity.
                startActivity(new Intent( WalletWiretransferActivity.this, CommonImagePreviewActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(WalletWiretransferActivity.this, R.color.text_label_orange));
            }
        };

        // Only restyles the note prefix in black without underline; its click does nothing.
        ClickableSpan viewClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(WalletWiretransferActivity.this, R.color.text_label_black));
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        spannableString.setSpan(clickableSpan, noteText.indexOf(viewExample), noteText.indexOf(viewExample) + viewExample.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan( viewClickableSpan, noteText.indexOf(noteTextString),  noteText.indexOf(noteTextString) + noteTextString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without a LinkMovementMethod the TextView would not forward taps to the ClickableSpans.
        transferHintView.setMovementMethod(new LinkMovementMethod());
        transferHintView.setText(spannableString);
        
        if (moneyInfo != null) {
            // Shows a locally computed estimate first; showFinalChargeAmount later replaces it
            // with the presenter's figure.
            initAmountReceived();
            tvBonusDeposited.setText(getString(R.string.label_wallet_charge_benefits_tips, moneyInfo.getBenefitsRate() + "%"));
            //查询实际获得的金额
            mPresenter.getWalletAmountCharge(moneyInfo.getMoney(), moneyInfo.getCurrencyType());
        }
        //获取银行账户信息
        mPresenter.getCJBankAccountInfo(moneyInfo != null ? moneyInfo.getCurrencyType() == 0 : true);
    }

    /**
     * Computes the displayed received amount as the USD value times (1 + benefits rate / 100),
     * with each division floored to four decimals. Currency type 1 is shown with the EUR symbol
     * and first divided by getUsd2EurRate: 90 at rate 0.9 gives 100.0000, and a 5% rate gives 100
     * × 1.05 = 105. Any other type is shown in USD and used as is: 100 with 2.5% gives 102.5.
     */
    private void initAmountReceived(){
        //银行账户转账本币转换成美元
        double amountUsd = 0;
        if(moneyInfo.getCurrencyType() == 1){

            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_EUR + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            amountUsd =
                    MathUtils.multiply(
                            //先处理充值金额转化UDS的值
                            MathUtils.divide(moneyInfo.getMoney(), moneyInfo.getUsd2EurRate(),4, RoundingMode.FLOOR),
                            //再处理充值赠送的比例值
                            MathUtils.add(1D,MathUtils.divide(moneyInfo.getBenefitsRate(),100D,4, RoundingMode.FLOOR)));

        }else {
            tvChargeAmount.setText(LocalDataUtils.CURRENCY_SYMBOL_USD + CommonUtils.format2DotDecimal(moneyInfo.getMoney()));
            amountUsd =
                    MathUtils.multiply(
                            moneyInfo.getMoney(),
                            MathUtils.add(1D,MathUtils.divide(moneyInfo.getBenefitsRate(),100D,4, RoundingMode.FLOOR)));
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(amountUsd)));
    }

    private void initEditNote() {
        ViewUtils.setEditTextAndScrollViewCompatibility(editNote);
        //备注不可以存在特殊字符
        WordUtils.setEmojiFilterToTextView(editNote);
    }

    private void initPhotoRv() {
        DividerDecoration decoration = DividerDecoration.newHorizontalDividerWithMargin(this, 0, R.drawable.divider_horizontal_white_x6dp);
        decoration.setDrawLast(true);

        rvPhotoList.addItemDecoration(decoration);
        // Keeps the existing placeholder if one was already built, so identity checks elsewhere
        // keep working.
        if (addPhotoImg == null){
            addPhotoImg = new AddUploadImageInfo("", -1, R.mipmap.ic_take_photo);
        }
        
        List<AddUploadImageInfo> photoImgs = new ArrayList<>(1);
        photoImgs.add(addPhotoImg);
        mPhotoAdapter = new PhotoAdapter(photoImgs);
        mPhotoAdapter.bindToRecyclerView(rvPhotoList);
        mPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddUploadImageInfo data = mPhotoAdapter.getItem(position);
            if (data == null) return;
            if (view.getId() == R.id.img_pay_method) {
                // Type 0 marks a picked photo; any other type is the placeholder, which starts the
                // picker.
                if (data.getType() == 0) {
                    //查看凭证大图
                    if (!CommonUtils.strIsEmptyOrNullCharacter(data.getLocalPath())) {
                        ArrayList<String> picks = new ArrayList<>(1);
                        picks.add(data.getLocalPath());
                        ImageListPreviewActivity.startInstanceActivity(this, picks, REQUEST_CODE_CERT_PREVIEW, false);
                    }
                }else {
                    //图片读取权限校验
                    checkPermission();
                }
            } else if (view.getId() == R.id.img_clear) {
                mPhotoAdapter.remove(position);
                // After a removal the list has room again, so the placeholder is appended at the
                // end unless that same instance is still present. For example, removing one of
                // three photos leaves two, and the placeholder becomes the third item.
                if (mPhotoAdapter.getData().size() < PHOTO_COUNT) {
                    boolean hasAdd = false;
                    for (AddUploadImageInfo info : mPhotoAdapter.getData()) {
                        if (addPhotoImg == info) {
                            hasAdd = true;
                            break;
                        }
                    }
                    if (!hasAdd) {
                        mPhotoAdapter.addData(addPhotoImg);
                    }
                }
                // Enables submit only while at least one real photo remains.
                changedBtnConfirmEnable();
            }
        });
    }

    public void onViewClicked() {
        //发起审核申请
        if (moneyInfo != null){
            // Sends the charge amount, the EUR amount, the currency type, the picked photo paths
            // and the trimmed note; an empty note is sent as "".
            mPresenter.wiretransferPay(moneyInfo.getMoney(),
                    moneyInfo.getEurMoney(),
                    moneyInfo.getCurrencyType(),
                    getSelectPhotoList(),
                    editNote.getText() != null?editNote.getText().toString().trim():"");
        }
    }

    private void changedBtnConfirmEnable(){
        if(!CommonUtils.listIsEmpty(getSelectPhotoList())){
            btnConfirm.setEnabled(true);
        }else {
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * Returns local paths of real photos only. The placeholder has an empty path and is filtered
     * out, so the result is empty when nothing has been picked.
     */
    private ArrayList<String> getSelectPhotoList(){
        ArrayList<String> list = new ArrayList<>();
        if (mPhotoAdapter != null) {
            for (AddUploadImageInfo info : mPhotoAdapter.getData()) {
                //去除“+”号图标
                if (info != null && !CommonUtils.strIsEmptyOrNullCharacter(info.getLocalPath())) {
                    list.add(info.getLocalPath());
                }
            }
        }
        return list;
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The picker opens only after the image permissions are granted. A refusal shows an error
        // toast, and an error in the permission stream is only logged.
        rxPermission.request(moudle.cj.common.utils.CommonUtils.getImagePermissions()).subscribe(granted -> {
            if (granted) {
                goMatisse();
            } else {
                ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
            }
        }, throwable -> Logger.e(throwable.getMessage()));
    }

    private void goMatisse() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .maxSelectable(PHOTO_COUNT - (mPhotoAdapter.getItemCount() - 1))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as on cancel, ends here without changing the list.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (CommonUtils.listIsEmpty(paths)) return;

            List<String> picks = new ArrayList<>();
            for (String path : paths) {
                // HEIC files are converted to JPEG in the saved-image directory, named by the MD5
                // of the source path, so the same source always maps to the same target file. If
                // conversion fails the original HEIC path is kept.
                if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.ROOT).endsWith("heic")) {
                    String newPath = FileUtils.getSavedImageFileDir() +
                            File.separator + MathUtils.getStringMD5(path) + ".jpg";
                    boolean convertSuccess = FileUtils.heicToJpg(path, newPath);
                    if (convertSuccess) {
                        Logger.e("heic图片转换成jpg成功,路径: " + newPath);
                        path = newPath;
                    } else {
                        Logger.e("heic图片转换成jpg失败,路径: " + newPath);
                    }
                }
                picks.add(path);
            }
            List<AddUploadImageInfo> addPhotoImgs = new ArrayList<>(picks.size());
            for (String imgPath : picks) {
                addPhotoImgs.add(new AddUploadImageInfo(imgPath, 0, 0));
            }

            int indexAddPhotoCert = mPhotoAdapter.getData().indexOf(addPhotoImg);
            // The placeholder is removed only when the new photos would push the item count past
            // three. With one photo plus the placeholder (2) and two picks, 2 + 2 = 4 > 3, so it
            // goes and the list ends as three photos. With one pick, 1 + 2 = 3, so the placeholder
            // stays after the new photo.
            if (addPhotoImgs.size() + mPhotoAdapter.getItemCount() > PHOTO_COUNT && indexAddPhotoCert >= 0) {
                mPhotoAdapter.remove(indexAddPhotoCert);
            }
            // New photos are inserted where the placeholder was, or at the front if it was absent.
            int indexAdd = indexAddPhotoCert == -1 ? 0 : indexAddPhotoCert;
            mPhotoAdapter.addData(indexAdd, addPhotoImgs);
            // Enabled directly, since at least one photo path was just added.
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void showCJBankAccountInfo(String bankAccountInfoText) {
        // Empty or null-like text clears the label instead of showing the raw value.
        tvBankInfo.setText(CommonUtils.strIsEmptyOrNullCharacter(bankAccountInfoText)?"":bankAccountInfoText);
    }

    @Override
    public void showWiretransferPaySucc() {
        // The note and photo list are read again here, so the success screen shows what was
        // submitted unless the user edited them meanwhile.
        WalletChargeSuccActivity.startInstanceActivity(this,
                moneyInfo,
                getSelectPhotoList(),
                editNote.getText() != null?editNote.getText().toString().trim():"");
        // The event code is fixed here; subscribers elsewhere decide what it triggers.
        EventBus.getDefault().post(new WalletPayEvent(743));
        finish();
    }

    @Override
    public void showWiretransferFailed() {
        // The failure dialog is 80% of the screen width, closes on OK, outside touch or back, and
        // reuses an account-update layout with a wire-transfer failure title.
        new CommonBaseDialog(this, R.layout.dialog_payoneer_account_update_failed) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setText(R.id.tv_title, R.string.suggestion_wiretransfer_charging_failed);
                holder.getView(R.id.btn_ok).setOnClickListener((view) -> dismiss());
            }
        }.full80Width().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.CENTER).showDialog(false);
    }

    @Override
    public void showFailedUploaded() {

    }

    @Override
    public void showUploadedProgress(int index, int total, int progress) {
        // Posted through runOnUiThread so the loading text is updated on the main thread whichever
        // thread reports progress. For example, index 2, total 3 and progress 40 shows "2/3 40%".
        runOnUiThread(() -> showLoading(index + "/" + total + " " + progress + "%"));
    }

    /**
     * 设置实际到帐金额
     */
    @Override
    public void showFinalChargeAmount(double money) {
        //重置实际到帐金额
        if(moneyInfo != null){
            // Stored on moneyInfo so the success screen receives the presenter's figure rather
            // than the local estimate.
            moneyInfo.setAmountReceived(money);
        }
        tvAmountReceived.setText(getString(R.string.money_how, CommonUtils.format2DotDecimal(money)));
    }

    /**
     * 添加photo凭证的Adapter
     */
    public static class PhotoAdapter extends BaseQuickAdapter<AddUploadImageInfo, BaseViewHolder> {

        /**
         * Cell width in pixels, computed on the first bind and reused for every later item.
         */
        private int mItemImgWidth;
        public PhotoAdapter(List<AddUploadImageInfo> dataList) {
            super(R.layout.item_wallet_charge_photo_list, dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddUploadImageInfo data) {
            if (data == null) return;
            ImageView imgPhoto = helper.getView(R.id.img_pay_method);
            //在图片列表中充满宽度，图片宽度为屏幕宽度-关闭图片左侧距离：20Dp-View左右边距均为18Dp
            if(mItemImgWidth == 0) {
                // Screen width minus 56 dp of margins, split into three cells, minus 14 dp spacing
                // per cell. On a 1080 px screen at density 3: (1080 − 168) / 3 − 42 = 262 px.
                mItemImgWidth = ((DpPxUtils.getScreenW(mContext) - DpPxUtils.dip2px(mContext, 20+18+18)) / PHOTO_COUNT) - DpPxUtils.dip2px(mContext, 14);
            }

            ViewGroup.LayoutParams layoutParams = imgPhoto.getLayoutParams();
            layoutParams.width = mItemImgWidth;
            layoutParams.height = mItemImgWidth;
            imgPhoto.setLayoutParams(layoutParams);
            if (data.getType() == 0) {
                helper.setVisible(R.id.img_clear, true);
                File file = new File(data.getLocalPath());
                // A missing file leaves the ImageView unchanged instead of loading a broken path.
                if (file.exists()) {
                    ImageLoader.loadFileImage(mContext, file, helper.getView(R.id.img_pay_method));
                }
            } else {
                helper.setVisible(R.id.img_clear, false);
                if (data.getResId() != 0) {
                    helper.setImageResource(R.id.img_pay_method, data.getResId());
                }
            }
            // Toggles the add-image label according to whether the item is a picked photo (type 0)
            // or the placeholder.
            helper.setGone(R.id.addImageLabelView, data.getType() != 0);
            // Registers both child views so the activity's item-child listener receives taps on
            // the image and on the clear button.
            helper.addOnClickListener(R.id.img_pay_method).addOnClickListener(R.id.img_clear);
        }
    }

    public static void startInstanceActivity(Context context, WalletChargeMoneyInfo moneyInfo) {
        if (context != null) {
            context.startActivity(new Intent(context, WalletWiretransferActivity.class)
                    .putExtra(START_ACTIVITY_INTENT_BUNDLE, moneyInfo));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        // Only the initial touch-down is checked; every event is still passed to super below, so
        // normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                // Moves focus to the card, made focusable here, so the EditText loses focus once
                // the keyboard is hidden.
                cardResult.setClickable(true);
                cardResult.setFocusable(true);
                cardResult.setFocusableInTouchMode(true);
                cardResult.requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param view
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Null or any non-EditText focus returns false, so the keyboard is left as is.
        if (view instanceof EditText) {
            int[] left_top = {0, 0};              //获取输入框当前的location位置
            view.getLocationInWindow(left_top);
            int left = left_top[0];
            int top = left_top[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on the box's edge counts as outside and
            // hides the keyboard.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means no window to act on, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
