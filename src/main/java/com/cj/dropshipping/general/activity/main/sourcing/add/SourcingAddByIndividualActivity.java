/*
 * Runs the form for an individual sourcing request. The form takes images, product name, target
 * price, purchasing type, estimated quantity, category, country, optional URL and description, and
 * a same-product switch, and sends them through the presenter. The image grid shares one list with
 * its adapter. Picked or captured photos are compressed into cache files and then searched by
 * image one at a time: each presenter reply in showSearchImageResultView starts the next search.
 * canSubmit decides whether a request can be sent, and the submit background is recomputed after
 * text edits and picker or country choices. The category list is fetched on the first tap, and the
 * country arrives as a sticky EventBus event.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.adapter.UploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.search.SearchPhotoWithPhotoBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.UploadImageInfo;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.fragment.sourcing.SourcingActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingAddByIndividualContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.add.SourcingAddByIndividualAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works as the presenter's View. The presenter calls back into showLimitView,
 * showSearchImageResultView, showSourcingCategoryListView and showAddSourcingResult, and each of
 * these updates the shared form state.
 */
@Deprecated
public class SourcingAddByIndividualActivity extends BaseActivity<SourcingAddByIndividualAppPresenter>
        implements SourcingAddByIndividualContract.View {

    LinearLayout limitRemindLayout;
    TextView dayLimitAmountView;
    RecyclerView imageUploadRecyclerView;
    EditText productNameView;
    TextView purchasingSelectView;
    ImageView clearProductNameInputView;//清除商品名输入

    EditText targetPriceView;
    ImageView clearTargetPriceInputView;

    TextView categorySelectView;
    TextView selectCountryView;

    EditText sourcingUrlView;
    ImageView clearSourcingUrlInputViewView;

    EditText descriptionInputView;
    TextView submitView;
    RelativeLayout normalContentView;

    LinearLayout estimatedQuantityLayout;
    View estimatedQuantityUnderLine;
    EditText estimatedQuantityInputView;
    ImageView clearEstimatedQuantityInputView;

    /**
     * Its checked state is mirrored into isSourceSimilar, which is sent with the request.
     */
    Switch switchView;

    /**
     * Renders uploadImageInfoList directly, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    private UploadImageAdapter uploadImageAdapter;
    /**
     * Holds up to eight real images. A trailing entry flagged as the add icon is present while
     * there are fewer than eight. Several methods read the last entry to tell whether that
     * placeholder is there.
     */
    private List<UploadImageInfo> uploadImageInfoList;
    /**
     * Used only by the delete handler to spot a full list. addImagePath writes the same limit as a
     * literal 8.
     */
    private final int MAX_IMAGE_SELECT = 8;
    private LabelsBottomDialog dialog;
    /**
     * Tells onActivityResult that the result came from the gallery picker.
     */
    private final int SELECT_IMAGE_REQUEST_CODE = 4230;
    /**
     * Tells onActivityResult that the result came from the camera.
     */
    private final int CAMERA_REQUEST_CODE = 4231;
    /**
     * Fixed file name for the camera output. onActivityResult looks for this name in the cache
     * image directory and deletes that file after compressing it, so each capture reuses the name.
     */
    private final String CAMERA_CACHE_PHOTO = "CAMERA_CACHE_PHOTO.jpg";
    /**
     * Empty until a country event arrives, and canSubmit refuses while it is empty.
     */
    private String country = "";

    private OptionsPickerView typePickerView;
    private OptionsPickerView categoryPickerView;

    /**
     * Starts at 1 to agree with the switch, which initViews sets to checked.
     */
    private int isSourceSimilar = 1; // 是否同款，1 同款， 0 不同款

    /**
     * Loaded from application resources when the field is initialised. Index 0 is the type that
     * bTranslate treats as self-service purchasing.
     */
    private final String[] PURCHASING_TYPE_ARRAY = DropShippingApplication.getInstance().getResources().getStringArray(R.array.purchasingTypeArray);
    /**
     * Defaults to 0, so the estimated quantity row and its requirement apply until another type is
     * picked.
     */
    private int mineSelectTypePosition = 0;
    /**
     * Stays null until the presenter delivers the categories, and onCategorySelect uses null to
     * decide whether to fetch.
     */
    private List<AddStoreSourcingCategoryPojo.DataBean> categoryList;
    /**
     * -1 means no category is chosen yet. Both canSubmit and onSubmit require an index inside
     * categoryList.
     */
    private int mineSelectCategoryPosition = -1;

    private TextWatcher mTextWatcher;

    @Override
    protected int getLayoutId() {
        // These window settings are applied while the base activity asks for the layout id: resize
        // on keyboard, a transparent status bar, and bottom padding equal to the navigation bar
        // height converted through dip2px.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //沉浸式状态栏keyboard
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_sourcing_add_by_individual;
    }

    /**
     * A value of 2 makes a successful submit open SourcingActivity before this screen finishes.
     * Any other value just finishes.
     */
    private int intExtra; // 页面来源 1  2

    @Override
    protected void initEventAndData() {
        // The handler is sticky, so a pending SelectCountryEvent can be delivered during this
        // registration call.
        EventBus.getDefault().register(this);
        initViews();
        // Asks for the daily sourcing limit. The answer comes back through showLimitView.
        mPresenter.getMineDaySourcingLimit();
        intExtra = getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_individual_product));
        initImageRecyclerView();

        // One watcher is shared by the four fields that canSubmit reads. The description field is
        // not watched because it is optional.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSubmitButtonStatusChanged();
            }
        };
        productNameView.addTextChangedListener(mTextWatcher);
        sourcingUrlView.addTextChangedListener(mTextWatcher);
        targetPriceView.addTextChangedListener(mTextWatcher);
        estimatedQuantityInputView.addTextChangedListener(mTextWatcher);

        // The initial label matches the default type index 0.
        purchasingSelectView.setText(PURCHASING_TYPE_ARRAY[0]);
        ClearEditTextHelper.getInstance(productNameView, clearProductNameInputView).init();
        ClearEditTextHelper.getInstance(targetPriceView, clearTargetPriceInputView).init();
        ClearEditTextHelper.getInstance(estimatedQuantityInputView, clearEstimatedQuantityInputView).init();
        ClearEditTextHelper.getInstance(sourcingUrlView, clearSourcingUrlInputViewView).init();

        // Checked by default, matching isSourceSimilar = 1. The listener maps checked to 1 and
        // unchecked to 0.
        switchView.setChecked(true);
        switchView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) { // 同款
                isSourceSimilar = 1;
            } else { // 不是同款
                isSourceSimilar = 0;
            }
        });
    }

    /**
     * Changes only the background. onSubmit re-runs canSubmit itself, so a tap on the pale button
     * does nothing rather than being blocked by the view.
     */
    private void onSubmitButtonStatusChanged() {
        if (canSubmit()) {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_x45);
        } else {
            submitView.setBackgroundResource(R.drawable.bg_rectangle_solid_light_orange_corners_x45);
        }
    }

    private void initImageRecyclerView() {
        // Seeds the list with the add-icon placeholder alone, so the grid starts with a single add
        // cell.
        uploadImageInfoList = new ArrayList<>();
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setbAddIcon(true);
        uploadImageInfoList.add(uploadImageInfo);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageUploadRecyclerView.setLayoutManager(gridLayoutManager);
        uploadImageAdapter = new UploadImageAdapter(uploadImageInfoList);
        uploadImageAdapter.bindToRecyclerView(imageUploadRecyclerView);
        uploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.uploadImageDeleteView) {//删除操作
                    if (position <= uploadImageInfoList.size() - 1) {
                        // When eight real images fill the list, a placeholder is appended before
                        // the removal. For example, eight images become nine entries, and the
                        // removal leaves seven images plus the add cell.
                        if (uploadImageInfoList.size() == MAX_IMAGE_SELECT && !uploadImageInfoList.get(uploadImageInfoList.size() - 1).isbAddIcon()) {
                            UploadImageInfo uploadImageInfo = new UploadImageInfo();
                            uploadImageInfo.setbAddIcon(true);
                            uploadImageInfoList.add(uploadImageInfo);
                        }
                        uploadImageInfoList.remove(position);
                        uploadImageAdapter.notifyDataSetChanged();
                    }
                    // After a delete, the search chain is resumed in case it was waiting on
                    // nothing.
                    startSearchIfCan();
                } else if (view.getId() == R.id.similarImageLabelView) {//查看搜图结果
                    // Opens the similar-product screen only for an image whose search stored a
                    // result with a nonzero getAll(). The image path and the location list
                    // serialised to JSON are passed along.
                    if (position <= uploadImageInfoList.size() - 1 && uploadImageInfoList.get(position).getSimilarImageResult() != null &&
                            uploadImageInfoList.get(position).getSimilarImageResult().getAll() != 0) {
                        List<NormalCJProductInfoPojo> showList = uploadImageInfoList.get(position).getSimilarImageResult().getLocation();
                        if (showList != null) {
                            SearchImageActivity.startActivityInstance(SourcingAddByIndividualActivity.this,
                                    uploadImageInfoList.get(position).getImageUrl(), new Gson().toJson(showList));
                        }
                    }

                }
            }
        });
        uploadImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell reacts. canContinueSelectImage then confirms that this cell
                // is the placeholder, because with eight images the last cell is a photo.
                if (position == adapter.getItemCount() - 1) {
                    if (canContinueSelectImage()) {
                        showImagePickDialog();
                    }
                }
            }
        });

    }

    /**
     * 判断是否可以继续选择图片
     */
    private boolean canContinueSelectImage() {
        // Reads the last entry, so it assumes the list is never empty. The placeholder seeded in
        // initImageRecyclerView keeps it non-empty.
        return uploadImageInfoList.get(uploadImageInfoList.size() - 1).isbAddIcon();
    }

    /**
     * 显示图片选择Dialog
     */
    private void showImagePickDialog() {
        // The dialog is created once and reused. Its labels and listener are reset on every show.
        if (dialog == null) {
            dialog = LabelsBottomDialog.newInstance(this);
        }
        dialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(getResources().getStringArray(R.array.listImagePickDialog), ""),
                new LabelsBottomDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Label 0 leads to the camera and label 1 to the gallery. Both go through
                        // the same permission request first.
                        if (position == 0) {
                            checkMinePermission(true);
                        } else if (position == 1) {
                            checkMinePermission(false);
                        }
                    }
                }).showLabelsBottomDialog();
    }

    /**
     * 检查权限
     */
    private void checkMinePermission(boolean bCamera) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions request() emits a single combined boolean, true only when all three
        // permissions are granted. Denying any one of them shows the toast instead.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {//通过了
                        if (bCamera) {
                            goCamera();
                        } else {
                            goMatisse();
                        }
                    } else {
                        ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
                    }
                }, throwable -> LogHelper.e(throwable.getMessage()));
    }

    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this URI instead of returning a thumbnail.
        // The flag lets it write there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getCameraPhotoFileUri(this, CAMERA_CACHE_PHOTO));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void goMatisse() {
        // With the placeholder present, the gallery may add 9 minus the entry count. For example,
        // three images plus the placeholder give size 4, so five more can be picked, for eight in
        // total.
        int nowImageSize = uploadImageInfoList.size();
        int maxCountSelect;
        if (canContinueSelectImage()) {
            maxCountSelect = 9 - nowImageSize;
        } else {
            maxCountSelect = 8 - nowImageSize;
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(maxCountSelect)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .spanCount(3)
                .forResult(SELECT_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The gallery branch relies on data being non-null, and a pick
        // with no paths returns early.
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null) {//相册选择回来的
            List<String> filePathList = Matisse.obtainPathResult(data);
            if (filePathList == null || filePathList.size() == 0) {
                return;
            }
            List<String> resultList = new ArrayList<>();
            for (int i = 0; i < filePathList.size(); i++) {
                // Each picked image is compressed into a new cache file. getScaleFilePath returns
                // an empty string when that file was not written.
                String path = getScaleFilePath(filePathList.get(i));
                resultList.add(path);
            }

            addImagePath(resultList);

        } else if (requestCode == CAMERA_REQUEST_CODE) {//拍照选择回来的
            // The camera branch relies on the cached capture file existing rather than on
            // resultCode. Deleting the file afterwards means a later cancelled capture finds
            // nothing.
            File file = new File(FileUtils.getSDCacheImageFileDir() + File.separator + CAMERA_CACHE_PHOTO);
            if (file.exists()) {
                String path = getComPressImagePath();
                //压缩下存一下
                FileUtils.compressImageFile(file.getAbsolutePath(), path);

                File newSaveFile = new File(path);

                List<String> filePathList = new ArrayList<>();
                filePathList.add(path);
                addImagePath(filePathList);

                file.delete();
            }

        }
    }

    /**
     * Compresses source into a fresh cache path and returns that path, or an empty string when no
     * file appears there.
     */
    private String getScaleFilePath(String source) {
        //压缩下存一下
        String savePath = getComPressImagePath();
        FileUtils.compressImageFile(source, savePath);
        File newShareFile = new File(savePath);

        if (newShareFile.exists()) {
            return savePath;
        } else {
            return "";
        }
    }

    private String getComPressImagePath() {
        // Adding a UUID after the date string keeps names distinct even when two images are
        // compressed within the same timestamp.
        return FileUtils.getSDCacheImageFileDir() + File.separator + DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + "_" + MathUtils.getUUID() + ".jpg";
    }

    /**
     * Expects the last entry to be the placeholder, which it drops first. It re-adds the
     * placeholder only while fewer than eight images remain. For example, two images plus the
     * placeholder and three new paths become five images plus the placeholder.
     */
    private void addImagePath(List<String> resultList) {
        uploadImageInfoList.remove(uploadImageInfoList.size() - 1);
        for (String path : resultList) {
            UploadImageInfo uploadImageInfo = new UploadImageInfo();
            uploadImageInfo.setImageUrl(path);
            uploadImageInfoList.add(uploadImageInfo);
        }

        if (uploadImageInfoList.size() < 8) {
            UploadImageInfo uploadImageInfo = new UploadImageInfo();
            uploadImageInfo.setbAddIcon(true);
            uploadImageInfoList.add(uploadImageInfo);
        }
        uploadImageAdapter.notifyDataSetChanged();

        startSearchIfCan();
    }

    /**
     * Runs at most one image search at a time. The chosen entry gets status 1 before the request,
     * so checkSearchStatus returns false until showSearchImageResultView moves it on and calls
     * back here.
     */
    private void startSearchIfCan() {
        if (checkSearchStatus()) {//还有置为可以搜索的
            int uploadImagePosition = getSearchUploadImagePosition();
            if (uploadImagePosition >= 0) {
                uploadImageInfoList.get(uploadImagePosition).setSearchStatus(1);
                mPresenter.searchPhotoByPhoto(uploadImageInfoList.get(uploadImagePosition).getImageUrl());
                uploadImageAdapter.notifyItemChanged(uploadImagePosition);
            }
        } else {
            MineLogUtils.e("搜图完毕了....");
        }
    }


    /**
     * 判断是否还有可以搜图的
     */
    private boolean checkSearchStatus() {
        int countCanSearch = 0;
        for (UploadImageInfo uploadImageInfo : uploadImageInfoList) {
            if (!uploadImageInfo.isbAddIcon()) {
                if (uploadImageInfo.bSearching()) {
                    return false;
                }

                if (uploadImageInfo.canSearching()) {//还有置为可以搜索的
                    countCanSearch++;
                }
            }
        }
        return countCanSearch > 0;
    }

    /**
     * 获取可以搜图的Position
     */
    private int getSearchUploadImagePosition() {
        for (int i = 0; i < uploadImageInfoList.size(); i++) {
            if (uploadImageInfoList.get(i).canSearching()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 搜图回来啦
     */
    @Override
    public void showSearchImageResultView(SearchPhotoWithPhotoBean.ResultBean resultBean, String key, boolean bSuccess) {
        // Entries are matched by image path, so every entry with that path is updated. A reply for
        // an image deleted in the meantime matches nothing, but the chain still continues below.
        if (uploadImageInfoList != null && uploadImageAdapter != null) {
            for (int i = 0; i < uploadImageInfoList.size(); i++) {
                if (key.equals(uploadImageInfoList.get(i).getImageUrl())) {
                    // Success stores the result and sets status 2, and a failure sets status -1.
                    // Both leave the in-flight state, which lets the next image start.
                    if (bSuccess) {
                        uploadImageInfoList.get(i).setSimilarImageResult(resultBean);
                        uploadImageInfoList.get(i).setSearchStatus(2);
                    } else {
                        uploadImageInfoList.get(i).setSearchStatus(-1);
                    }
                    uploadImageAdapter.notifyItemChanged(i);
                }
            }
        }

        startSearchIfCan();
    }

    /**
     * 是否是自助采购
     */
    private boolean bTranslate() {
        // True for type index 0. This choice shows and requires the estimated quantity and sends
        // productType "1".
        return mineSelectTypePosition == 0;
    }

    public void onHideLimitRemindLayout() {
        limitRemindLayout.setVisibility(View.GONE);
    }

    /**
     * 选择采购类型
     */
    public void onPurchasingSelect() {
        // The keyboard is hidden so it does not cover the picker.
        CommonUtils.hideInput(submitView);
        // The picker is built once, on the first tap, from the purchasing type array. Later taps
        // only preselect the current index and show it again.
        if (typePickerView == null) {
            List typeList = Arrays.asList(PURCHASING_TYPE_ARRAY);
            typePickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (options1 < typeList.size()) {
                        mineSelectTypePosition = options1;
                        setNoneTextLabel(purchasingSelectView, (String) typeList.get(options1));

                        // Switching type shows or hides the quantity row. Because canSubmit only
                        // requires the quantity for type 0, the submit look is refreshed
                        // afterwards.
                        if (bTranslate()) { // 只在自助采购中使用
                            estimatedQuantityLayout.setVisibility(View.VISIBLE);
                            estimatedQuantityUnderLine.setVisibility(View.VISIBLE);
                        } else {
                            estimatedQuantityLayout.setVisibility(View.GONE);
                            estimatedQuantityUnderLine.setVisibility(View.GONE);
                        }

                        onSubmitButtonStatusChanged();
                    }
                }
            }).setPicker(typeList);
        }
        typePickerView.setSelectOptions(mineSelectTypePosition);
        typePickerView.show();
    }

    /**
     * 选择商品的类目
     */
    public void onCategorySelect() {
        // The first tap fetches the categories. The presenter's reply lands in
        // showSourcingCategoryListView, which opens the picker, and later taps reuse the cached
        // list.
        if (categoryList == null) {
            mPresenter.getAddSourcingCategoryInfo();
        } else {
            showCategoryPickerView();
        }
    }

    private void showCategoryPickerView() {
        CommonUtils.hideInput(submitView);
        // Built once with the categoryList in place at that moment. Labels come from getNameEn.
        if (categoryPickerView == null) {
            List typeList = Arrays.asList(PURCHASING_TYPE_ARRAY);
            categoryPickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (options1 < categoryList.size()) {
                        mineSelectCategoryPosition = options1;
                        setNoneTextLabel(categorySelectView, categoryList.get(mineSelectCategoryPosition).getNameEn());

                        onSubmitButtonStatusChanged();
                    }
                }
            }).setPicker(categoryList);
        }
        categoryPickerView.setSelectOptions(mineSelectCategoryPosition);
        categoryPickerView.show();
    }

    @Override
    public void showSourcingCategoryListView(List<AddStoreSourcingCategoryPojo.DataBean> dataBeans) {
        // Caches the list, so onCategorySelect stops fetching, and opens the picker straight away.
        categoryList = dataBeans;
        showCategoryPickerView();
    }


    /**
     * Passes the aim tag and the current country. The choice returns as a sticky
     * SelectCountryEvent carrying the same tag.
     */
    public void goCountrySelectActivity() {
        //区域选择
        CountrySearchActivity.startActivityInstance(this, "AIM_SOURCING_ADD_BY_INDIVIDUAL_ACTIVITY", country);
    }

    /**
     * Being sticky, the event is still delivered if it was posted while this activity was not
     * registered. Events with another aim tag are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent selectCountryEvent) {
        if ("AIM_SOURCING_ADD_BY_INDIVIDUAL_ACTIVITY".equals(selectCountryEvent.getAim())) {
            // Removing the sticky event stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(selectCountryEvent);
            // The request sends nameEn, which the label shows too and the country search
            // preselects by.
            country = selectCountryEvent.getBrand().getNameEn();
            setNoneTextLabel(selectCountryView, selectCountryEvent.getBrand().getNameEn());

            // A chosen country can complete the required fields, so the submit look is refreshed.
            onSubmitButtonStatusChanged();

        }
    }

    public void onSubmit() {
        // Collects the real images and leaves out the add-icon placeholder.
        List<UploadImageInfo> uploadImageInfos = new ArrayList<>();
        for (UploadImageInfo uploadImageInfo : uploadImageInfoList) {
            if (!uploadImageInfo.isbAddIcon()) {
                uploadImageInfos.add(uploadImageInfo);
            }
        }

        if (canSubmit()) {
            String productName = productNameView.getText().toString().trim();
            String sourcingUrl = sourcingUrlView.getText().toString().trim();
            String targetPrice = targetPriceView.getText().toString().trim();
            String desc = descriptionInputView.getText().toString().trim();
            String estimatedQuantity = estimatedQuantityInputView.getText().toString().trim();

            // The URL is optional, but when it is filled in it must pass isURLOK, or the submit
            // stops with a warning.
            if (!TextUtils.isEmpty(sourcingUrl) && !CommonUtils.isURLOK(sourcingUrl)) {
                ToastHelper.warningWithicon(getString(R.string.toast_product_url_invalid));
                return;
            }

            // The progress text is singular for one image and plural for more. No progress view is
            // shown when there are no images.
            if (uploadImageInfos.size() == 1) {
                showProgressView(getString(R.string.label_upload_image));
            } else if (uploadImageInfos.size() > 1) {
                showProgressView(getString(R.string.label_upload_images));
            }

            if (uploadImageInfos.size() > 0) {
                for (UploadImageInfo uploadImageInfo : uploadImageInfos) {
                    long fileSize = uploadImageInfo.getFileSize();
                    // Entries whose getFileSize exceeds 300 are compressed again into a new cache
                    // path. The entry is pointed at that path before the upload.
                    if (fileSize > 300) {
                        String savePath = getComPressImagePath();
                        //压缩下存一下
                        File originalFile = new File(uploadImageInfo.getImageUrl());
                        FileUtils.compressImageFile(originalFile.getAbsolutePath(), savePath);

                        uploadImageInfo.setImageUrl(savePath);
                    }
                }
            }

            // The type is sent as "1" for self-service purchasing (index 0) and "2" otherwise.
            String productType = bTranslate() ? "1" : "2";
            // The category range check is repeated here before the category object is read for the
            // request.
            if (categoryList != null && mineSelectCategoryPosition >= 0 && mineSelectCategoryPosition < categoryList.size()) {
                mPresenter
                        .postIndividualSourcing(productName, sourcingUrl, targetPrice, country, desc, uploadImageInfos, productType, estimatedQuantity, categoryList.get(mineSelectCategoryPosition), isSourceSimilar);
            }
        }
    }

    /**
     * Requires a name, a target price, a country and a selected category. For type 0 it also
     * requires a quantity that canParseDouble accepts. For example, type 0 with the quantity "abc"
     * returns false, while the URL and description never block.
     */
    private boolean canSubmit() {
        if (!TextUtils.isEmpty(productNameView.getText().toString().trim())//商品名称
                && !TextUtils.isEmpty(targetPriceView.getText().toString().trim())//目标价
                && !TextUtils.isEmpty(country)//国家
        ) {
            // 自选采购、需要填写采购/预计数量
            if (bTranslate() && (TextUtils.isEmpty(estimatedQuantityInputView.getText().toString().trim()) ||
                    !CommonUtils.canParseDouble(estimatedQuantityInputView.getText().toString().trim()))) {
                return false;
            }

            if (mineSelectCategoryPosition >= 0 && categoryList != null && mineSelectCategoryPosition < categoryList.size()) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void showAddSourcingResult(boolean bSuccess) {
        if (bSuccess) {
            // 添加firebase的逻辑
            Bundle bundle = new Bundle();
            // Logs the Google referrer stored in user preferences under the ad_unit_name parameter
            // of the Firebase event.
            bundle.putString("ad_unit_name", UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer()); // Google的referrer
            FirebaseAnalytics.getInstance(this).logEvent("submit_individual_source", bundle);

            if (uploadImageInfoList != null && uploadImageInfoList.size() > 0) {
                try {
                    // Deletes the cache file behind each entry with a path; the placeholder has
                    // none. Exceptions are caught so the screen still finishes.
                    for (UploadImageInfo imageInfo : uploadImageInfoList) {
                        String imageUrl = imageInfo.getImageUrl();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            File file = new File(imageUrl);
                            if (file.exists()) {
                                file.delete();
                                MineLogUtils.e("SourcingAddByIndividual", "目录：" + imageUrl + "   的图片缓存被清理");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A source value of 2 opens the sourcing list before this activity closes.
            if (intExtra == 2) {
                SourcingActivity.startActivity(this);
            }
            finish();
            ToastHelper.successWithicon(getString(R.string.label_add_success));
        } else {
            // On failure the loading view is hidden and the form is kept as it is, so the user can
            // submit again.
            hideLoading();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_try_again));
        }
    }

    @Override
    public void showLimitView(long days, long restDays) {
        // Shows restDays minus days over restDays. For example, days = 3 and restDays = 10 display
        // "7/10".
        dayLimitAmountView.setText((restDays - days) + "/" + restDays);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering country events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Each entry ties a view id to a string resource and a LanguageCodeConstants key. The
        // entries for input fields pass an extra null argument, unlike the label entries.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.titleView,
                        R.string.title_individual_product,
                        LanguageCodeConstants.title_individual_product),
                mMLHelper.getMLP(R.id.imageLabelView,
                        R.string.label_image,
                        LanguageCodeConstants.label_image),
                mMLHelper.getMLP(R.id.uploadImageLimitLabelView,
                        R.string.label_upload_eight_images_at_most,
                        LanguageCodeConstants.label_upload_eight_images_at_most),
                mMLHelper.getMLP(R.id.productNameLabelView,
                        R.string.label_product_name_coma,
                        LanguageCodeConstants.label_product_name_coma),
                mMLHelper.getMLP(R.id.targetPriceLabelView,
                        R.string.label_target_price_colon,
                        LanguageCodeConstants.label_target_price_colon),
                mMLHelper.getMLP(R.id.purchaseTypeLabelView,
                        R.string.label_purchasing_type_,
                        LanguageCodeConstants.label_purchasing_type_),
                mMLHelper.getMLP(R.id.estimatedQuantityLabelView,
                        R.string.label_estimated_quantity_,
                        LanguageCodeConstants.label_estimated_quantity_),
                mMLHelper.getMLP(R.id.categoryLabelView,
                        R.string.label_category_,
                        LanguageCodeConstants.label_category_),
                mMLHelper.getMLP(R.id.selectMainCountryLabelView,
                        R.string.label_select_main_country,
                        LanguageCodeConstants.label_select_main_country),
                mMLHelper.getMLP(R.id.sourcingUrlLabelView,
                        R.string.label_sourcing_url_colon,
                        LanguageCodeConstants.label_sourcing_url_colon),
                mMLHelper.getMLP(R.id.descriptionInputView,
                        R.string.label_add_description_,
                        null,
                        LanguageCodeConstants.label_add_description_),
                mMLHelper.getMLP(R.id.productNameInputView,
                        R.string.label_product_name,
                        null,
                        LanguageCodeConstants.label_product_name),
                mMLHelper.getMLP(R.id.targetPriceInputView,
                        R.string.label_target_price,
                        null,
                        LanguageCodeConstants.label_target_price),
                mMLHelper.getMLP(R.id.estimatedQuantityInputView,
                        R.string.label_estimated_quantity,
                        null,
                        LanguageCodeConstants.label_estimated_quantity),
                mMLHelper.getMLP(R.id.sourcingUrlInputView,
                        R.string.label_sourcing_url,
                        null,
                        LanguageCodeConstants.label_sourcing_url),

                mMLHelper.getMLP(R.id.submitView,
                        R.string.label_submit,
                        LanguageCodeConstants.label_submit),
                mMLHelper.getMLP(R.id.limitLabelView,
                        R.string.label_sourcing_limit_colon,
                        LanguageCodeConstants.label_sourcing_limit_colon)
        );
    }


}
