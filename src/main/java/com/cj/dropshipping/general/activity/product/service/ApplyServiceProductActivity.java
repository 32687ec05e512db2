/*
 * Collects a text description and up to eight photos, then hands both to the presenter as a
 * request to apply for service products. Photos live in a four-column PhotoAdapter grid whose last
 * cell is an add tile. Tapping the add tile requests image permissions and opens the Matisse
 * picker. Picked paths, with HEIC files converted to JPG, are inserted in front of that tile. The
 * tile is dropped once the grid would hold more than eight cells, and comes back when a photo is
 * cleared. The confirm button is enabled only by non-blank text, and a successful apply posts a
 * ServiceProductEvent and closes the screen.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ServiceProductEvent;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AddUploadImageInfo;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ApplyServiceProductPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ApplyServiceProductActivity extends BaseActivity<ApplyServiceProductPresenter> implements ServiceProductContract.ApplyServiceProductView {

    /**
     * Upper bound on grid cells, add tile included; the picker limit, the insert logic and the
     * clear logic all measure against it.
     */
    private static final int PHOTO_COUNT = 8;

    RelativeLayout normalContentView;
    TextInputEditText inputEdit;
    NoNestedRecyclerView rvPhotoList;
    Button confirmBtn;

    private PhotoAdapter mPhotoAdapter;
    private AddUploadImageInfo addPhotoImg;

    private static final int REQUEST_CODE_SELECT_PHOTO = 291;
    private static final int REQUEST_CODE_CERT_PREVIEW = 83;
    private static final String[] PERMISSION_PICTURE_CAMERA = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Disposable confirmDisposable;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by a value derived from the
        // navigation bar height, so the layout is not covered.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_apply_service_product;
    }

    @Override
    protected void initEventAndData() {
        setNoneTextLabel(R.id.titleView, getString(R.string.label_apply_service_products));

        // Emoji input is filtered out of the description.
        inputEdit.setFilters(WordUtils.setEmojiFilterToTextView(inputEdit));
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap cannot submit twice; the subscription is released in onDetachedFromWindow.
        confirmDisposable = RxView.clicks(confirmBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> confirmClick());
        inputEdit.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Whitespace-only text counts as empty, matching the trim check in confirmClick.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });

        initPhotoRv();
    }

    private void initPhotoRv() {
        GridDividerDecoration photoRvDecoration = new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.color_white))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen4dp)
                .setShowLastLine(false)
                .build();
        rvPhotoList.addItemDecoration(photoRvDecoration);
        // The add tile is created once and reused, so the indexOf and contains checks elsewhere
        // find this same instance.
        if (addPhotoImg == null) {
            // An empty path with type -1 marks the add tile, while picked photos use type 0; the
            // resource id supplies the camera icon.
            addPhotoImg = new AddUploadImageInfo("", -1, R.mipmap.ic_take_photo);
        }
        List<AddUploadImageInfo> strings = new ArrayList<>(1);
        strings.add(addPhotoImg);
        // The grid starts with only the add tile; 4 is the column count PhotoAdapter uses to size
        // each cell.
        mPhotoAdapter = new PhotoAdapter(strings, 4);
        mPhotoAdapter.bindToRecyclerView(rvPhotoList);

        mPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddUploadImageInfo info = mPhotoAdapter.getItem(position);
            if (info == null) return;
            // Tapping a photo opens a single-image preview when it has a path; tapping any cell
            // whose type is not 0, the add tile, goes through the permission check to the picker.
            if (view.getId() == R.id.img_pay_method) {
                if (info.getType() == 0) {
                    if (!com.cj.dropshipping.utils.CommonUtils.strIsEmptyOrNullCharacter(info.getLocalPath())) {
                        ArrayList<String> picks = new ArrayList<>(1);
                        picks.add(info.getLocalPath());
                        ImageListPreviewActivity.startInstanceActivity(this, picks, REQUEST_CODE_CERT_PREVIEW, false);
                    }
                } else {
                    checkPermission();
                }
            } else if (view.getId() == R.id.img_clear) {
                // The add tile goes back at the end when it is not already shown.
                mPhotoAdapter.remove(position);
                // Example: with eight photos and no tile, clearing one leaves seven, so the tile
                // is appended and the grid shows eight cells again.
                if (mPhotoAdapter.getData().size() < PHOTO_COUNT && !mPhotoAdapter.getData().contains(addPhotoImg)) {
                    mPhotoAdapter.addData(addPhotoImg);
                }
            }
        });
    }

    private void checkPermission() {
        // Asks for the image permissions; only a grant opens the picker, a refusal shows an error
        // toast, and a failure of the request itself is only logged.
        new RxPermissions(this)
                .request(CommonUtils.getImagePermissions())
                .subscribe(granted -> {
                    if (granted) {
                        goMatisse();
                    } else {
                        ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
                    }
                }, throwable -> {
                    Logger.e(throwable.getMessage());
                });
    }

    private void goMatisse() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))//只显示PNG和JPEG图片
                .capture(true) // 是否提供拍照功能
                .captureStrategy(new CaptureStrategy(false, "com.cj.dropshipping.fileprovider"))//存储到哪里
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(PHOTO_COUNT - (mPhotoAdapter.getItemCount() - 1))//剩余可选数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new Glide4Engine())//图片加载方式
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * Builds the list of local paths sent on submit, in grid order, skipping null entries and
     * entries whose path the helper judges empty.
     */
    private ArrayList<String> getSelectPhotoList() {
        ArrayList<String> imgPathList = new ArrayList<>();
        if (mPhotoAdapter != null) {
            List<AddUploadImageInfo> imageInfoList = mPhotoAdapter.getData();
            for (AddUploadImageInfo addUploadImageInfo : imageInfoList) {
                if (addUploadImageInfo != null && !com.cj.dropshipping.utils.CommonUtils.strIsEmptyOrNullCharacter(addUploadImageInfo.getLocalPath())) {
                    imgPathList.add(addUploadImageInfo.getLocalPath());
                }
            }
        }
        return imgPathList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled here; a result from the preview screen falls through,
        // and a picker that returns no intent data changes nothing.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && data != null) {
            List<String> imgList = Matisse.obtainPathResult(data);
            if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(imgList)) {
                return;
            }
            // heic格式的图片转换为jpg
            List<String> heicFormatToJpg = new ArrayList<>();
            for (String img : imgList) {
                // Empty paths skip conversion but are still added as they are.
                if (!TextUtils.isEmpty(img)) {
                    // The extension check ignores case, so ".HEIC" and ".heic" both match; the
                    // converted file is named by the MD5 of the source path, so picking the same
                    // file again targets the same name.
                    if (img.toLowerCase(Locale.ROOT).endsWith("heic")) {
                        String savePath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(img) + ".jpg";
                        if (FileUtils.heicToJpg(img, savePath)) {
                            Logger.e("heic图片转换成jpg成功,路径: " + savePath);
                            img = savePath;
                        } else {
                            Logger.e("heic图片转换成jpg失败,路径: " + savePath);
                        }
                    }
                }
                heicFormatToJpg.add(img);
            }

            List<AddUploadImageInfo> infoList = new ArrayList<>(heicFormatToJpg.size());
            for (String img : heicFormatToJpg) {
                infoList.add(new AddUploadImageInfo(img, 0, 0));
            }
            // The tile's index is read before any removal and becomes the insert position, so new
            // photos land where the tile was; since the tile sits at the end, that index stays
            // valid after the tile is removed.
            int index = mPhotoAdapter.getData().indexOf(addPhotoImg);
            // Example: three photos plus the tile (four items) and five new picks give 9 > 8, so
            // the tile is removed and eight photos remain; four picks give exactly 8, so the tile
            // stays beside seven photos.
            if (infoList.size() + mPhotoAdapter.getItemCount() > PHOTO_COUNT) {
                if (index >= 0) mPhotoAdapter.remove(index);
            }
            mPhotoAdapter.addData(index, infoList);
        }
    }

    private void confirmClick(){
        // Guards against a null or blank description before anything is sent.
        if (inputEdit.getText() == null || TextUtils.isEmpty(inputEdit.getText().toString().trim())){
            return;
        }
        // The description goes out trimmed, together with the photo paths in grid order.
        mPresenter.confirmApplyServiceProduct(inputEdit.getText().toString().trim(), getSelectPhotoList());
    }

    @Override
    public void onBackPressedSupport() {
        onBackClick();
    }

    public void onBackClick(){
        // Only typed text triggers the discard prompt; photos alone do not. Confirming calls
        // super.onBackPressedSupport directly, which skips this override so the prompt is not
        // shown again.
        if (!TextUtils.isEmpty(inputEdit.getText())){
            NormalRemindDialog.getInstance(this).initDialog(getString(R.string.hint_service_product_exit_editing)).setClickListener(() -> ApplyServiceProductActivity.super.onBackPressedSupport()).show();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void showSuccApply() {
        ToastHelper.normal(getString(R.string.suggest_apply_service_product_successful));
        // Posts on the default EventBus so subscribers to ServiceProductEvent can react before
        // this screen closes.
        EventBus.getDefault().post(new ServiceProductEvent(true));
        finish();
    }

    @Override
    public void showFailedApply() {

    }

    @Override
    public void showUploadedProgress(int current, int total, int percent) {
        // Wrapped in runOnUiThread so progress can be reported from a background thread; the label
        // reads like "2/5 40%".
        runOnUiThread(() -> showLoading(current + "/" + total + " " + percent + "%"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the throttled click subscription so later taps no longer reach confirmClick.
        if (confirmDisposable != null && !confirmDisposable.isDisposed()) confirmDisposable.dispose();
    }

    /**
     * Starts this screen without extras; a null context is ignored.
     */
    public static void startInstanceActivity(Context mActivity) {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, ApplyServiceProductActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on each finger-down before normal dispatch; the event is still passed to super, so
        // the tapped view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                // Focus moves to the root content view so the EditText loses focus; the view is
                // made focusable in touch mode first, or requestFocus would have no effect during
                // a touch.
                normalContentView.setClickable(true);
                normalContentView.setFocusable(true);
                normalContentView.setFocusableInTouchMode(true);
                normalContentView.requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断当前焦点是EditText且点击位置在其外部
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            // The field's rectangle in window coordinates is compared with the touch point; a
            // touch exactly on an edge counts as outside.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // A focused view that is not an EditText, or no focused view at all, never hides the
        // keyboard.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was force-shown open.
            if (im != null) im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Grid adapter for AddUploadImageInfo cells; each cell is a square image whose side comes from
     * the screen width and the column count given to the constructor.
     */
    public static class PhotoAdapter extends BaseQuickAdapter<AddUploadImageInfo, BaseViewHolder> {

        private int spanCount;
        private int mItemImgWidth;

        public PhotoAdapter(List<AddUploadImageInfo> mDatas, int spanCount) {
            super(R.layout.item_wallet_charge_photo_list, mDatas);
            this.spanCount = spanCount;
        }

        @Override
        protected void convert(BaseViewHolder helper, AddUploadImageInfo item) {
            if (item == null) {
                return;
            }
            ImageView itemImg = helper.getView(R.id.img_pay_method);
            // The side is computed once and cached as (screen width - 24dp) / columns - 14dp; a
            // 1080px screen at 3x density gives (1080 - 72) / 4 - 42 = 210px.
            if (mItemImgWidth == 0) {
                int screenW = DpPxUtils.getScreenW(mContext);
                mItemImgWidth = (screenW - DpPxUtils.dip2px(mContext, 24f)) / spanCount - DpPxUtils.dip2px(mContext, 14f);
            }
            ViewGroup.LayoutParams lp = itemImg.getLayoutParams();
            lp.width = mItemImgWidth;
            lp.height = mItemImgWidth;
            itemImg.setLayoutParams(lp);

            // Type 0 cells are picked photos with a clear button, loaded from file only when the
            // file exists; other cells show their resource image, if non-zero, without a clear
            // button.
            if (item.getType() == 0) {
                helper.setVisible(R.id.img_clear, true);
                File file = new File(item.getLocalPath());
                if (file.exists()) {
                    ImageLoader.loadFileImage(mContext, file, helper.getView(R.id.img_pay_method));
                }
            } else {
                helper.setVisible(R.id.img_clear, false);
                if (item.getResId() != 0) {
                    helper.setImageResource(R.id.img_pay_method, item.getResId());
                }
            }
            // The add label is shown only on cells that are not photos.
            helper.setGone(R.id.addImageLabelView, item.getType() != 0);
            // Clicks on the image and on the clear button both go to the activity's item-child
            // listener, which tells them apart by view id.
            helper.addOnClickListener(R.id.img_pay_method).addOnClickListener(R.id.img_clear);
        }
    }
}
