/*
 * Lets an activity take one camera photo, or pick images and optionally videos from a gallery, and
 * then delivers a list of local file paths to a listener. pickOnePhoto shows a choice dialog,
 * while onSetupSelect skips the dialog. Both request permissions first and then launch the camera,
 * Matisse, or PictureSelector on Android 15 and up when video is allowed. The host activity must
 * forward its onActivityResult here. Results are matched by request code and may pass through
 * HEIC-to-JPG conversion, cropping or compression before delivery. The camera file name is kept in
 * the static Constants.cameraPath, and the crop target Uri is kept in tempCropUri between
 * launching the picker and receiving its result.
 */
package com.cj.dropshipping.general.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

public class PickMultiPhotoHelper {
    private final String CAMERA_CACHE_PHOTO = "CAMERA_CACHE_PHOTO.jpg";// 相机缓存图片
    /**
     * These request codes are launched from the activity and recognised again in onActivityResult,
     * so they must not clash with the host activity's own codes.
     */
    private final int SELECT_IMAGE_REQUEST_CODE = 4230;//在图库中进行选择
    private final int CAMERA_REQUEST_CODE = 4231;//相机拍照

    private static final int REQUEST_CODE_CROP = 807;

    /**
     * Starts at 1. The constructor only replaces it with counts above 1.
     */
    private int MAX_SELECT = 1;
    private boolean bNeedAutoCompress = false;//是否需要自动压缩图片
    private boolean isCrop = false;
    /**
     * These crop sizes are passed both to Matisse and to the camera crop intent.
     */
    private int cropOutputX = 150;
    private int cropOutputY = 150;

    private Activity activity;

    /**
     * Set when the camera crop is launched and read when the crop result arrives. If it is null at
     * that point, nothing is delivered.
     */
    private Uri tempCropUri;

    /**
     * Created lazily once and reused for later dialogs.
     */
    private LabelsBottomDialog dialog;

    private OnSelectPhotoListener onSelectPhotoListener;

    /**
     * The fixed name means each crop overwrites the previous temporary crop file.
     */
    private static final String TEMP_CACHE_CROP_FILE_NAME = "temp_cache_crop_file_name.jpg";// 临时保存的

    public static PickMultiPhotoHelper getInstance(Activity activity, OnSelectPhotoListener onSelectPhotoListener, int maxSelectNum) {
        return new PickMultiPhotoHelper(activity, onSelectPhotoListener, maxSelectNum);
    }

    /**
     * @param maxSelectNum 最大选择图像数量
     */
    private PickMultiPhotoHelper(Activity activity, OnSelectPhotoListener onSelectPhotoListener, int maxSelectNum) {
        this.activity = activity;
        this.onSelectPhotoListener = onSelectPhotoListener;
        // A count of 1 or less keeps the default single selection.
        if (maxSelectNum > 1) {
            this.MAX_SELECT = maxSelectNum;
        }
    }

    /**
     * When true, the gallery also offers videos.
     */
    private boolean needVideo = false;

    public void setNeedVideo(boolean needVideo) {
        this.needVideo = needVideo;
    }

    /**
     * 设置最大选择数量
     */
    public void setMaxSelectCount(int MAX_SELECT) {
        // Zero or negative counts fall back to 1.
        if (MAX_SELECT > 0) {
            this.MAX_SELECT = MAX_SELECT;
        } else {
            this.MAX_SELECT = 1;
        }
    }

    public interface OnSelectPhotoListener {
        /**
         * Receives absolute file paths. For a crop, the list can be empty.
         */
        void onSelectPhotoComplete(List<String> uriList);
    }

    /**
     * 选择完照片之后是否进行自动压缩
     *
     * @param bNeedAutoCompress true:进行
     */
    public void setbNeedAutoCompress(boolean bNeedAutoCompress) {
        this.bNeedAutoCompress = bNeedAutoCompress;
    }

    /**
     * 设置是否裁剪图片
     *
     * @param bNeedCrop true:进行
     */
    public void setbCrop(boolean bNeedCrop) {
        this.isCrop = bNeedCrop;
    }

    /**
     * 设置裁剪X Y
     */
    public void setCropOutputXY(int x, int y) {
        this.cropOutputX = x;
        this.cropOutputY = y;
    }


    /**
     * Shows the camera/gallery dialog. The number of items that can be picked still follows
     * MAX_SELECT.
     */
    public PickMultiPhotoHelper pickOnePhoto() {
        showImagePickDialog();
        return this;
    }

    /**
     * Skips the dialog: true goes to the camera, false goes to the gallery.
     */
    public PickMultiPhotoHelper onSetupSelect(boolean bGoCamera) {
        checkMinePermission(bGoCamera);
        return this;
    }

    private void showImagePickDialog() {
        if (activity == null) {
            return;
        }
        if (dialog == null) {
            dialog = LabelsBottomDialog.newInstance(activity);
        }
        // Position 0 opens the camera and position 1 opens the gallery. Any other label does
        // nothing.
        dialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(activity.getResources().getStringArray(R.array.listImagePickDialog), "")
                , new LabelsBottomDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            checkMinePermission(true);
                        } else if (position == 1) {
                            checkMinePermission(false);
                        }
                    }
                }).showLabelsBottomDialog();
    }

    /**
     * 检查读写相机权限
     *
     * @param bGoCamera true:goCamera  false:goMituse
     */
    private void checkMinePermission(boolean bGoCamera) {
        if (activity == null) {
            return;
        }
        // The picker opens only after the permissions are granted. A denial shows a toast, and an
        // error in the permission stream is only logged.
        new RxPermissions(activity).request(CommonUtils.getImagePermissions()).subscribe(isSuccess -> {
            if (isSuccess) {
                if (bGoCamera) {
                    goCamera();
                } else {
                    goMatisse();
                }
            } else {
                ToastHelper.errorWithicon(activity.getString(R.string.suggest_empty_commodity));
            }
        }, throwable -> {
            LogHelper.e(throwable.getMessage());
        });
    }

    /**
     * 初始化照相的Intent 并调用系统的照相机
     */
    private void goCamera() {
        Intent mCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//相机设置
        // The name is stored statically so onActivityResult can rebuild the photo's file path. A
        // later call to goCamera replaces it.
        Constants.cameraPath = System.currentTimeMillis() + ".jpg";

        Uri imgUri = FileUtils.getCameraPhotoFileUri(activity, Constants.cameraPath);//拍摄的图片保存到的路径

        mCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);//照相保存的路径
        // Lets the camera app write to the output Uri.
        mCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result goes to the activity, which has to pass it back to onActivityResult.
        activity.startActivityForResult(mCaptureIntent, CAMERA_REQUEST_CODE);//照相请求码

    }

    private void goMatisse() {
        if (activity == null) {
            return;
        }
        if (needVideo) {
            // 在 Android 15 及更高版本中，使用 PictureSelector
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                getImgVideo();
            } else {
                // PNG, JPEG, MP4 and QuickTime are offered, and showSingleMediaType keeps images
                // and videos from being mixed in one grid.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.MP4, MimeType.QUICKTIME), true)
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(MAX_SELECT)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .spanCount(3)
                        .isCrop(isCrop)
                        .setCropOutputXY(cropOutputX, cropOutputY)
                        .forResult(SELECT_IMAGE_REQUEST_CODE);
            }
        } else {
            // Images only: PNG and JPEG.
            Matisse.from(activity)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(MAX_SELECT)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .spanCount(3)
                    .isCrop(isCrop)
                    .setCropOutputXY(cropOutputX, cropOutputY)
                    .forResult(SELECT_IMAGE_REQUEST_CODE);
        }

    }

    /**
     * Applies the same limit to images and to videos. The UI language is English and the result
     * returns under CHOOSE_REQUEST.
     */
    private void getImgVideo() {
        // 在 Android 15 及更高版本中，使用 PictureSelector 选择图片和视频
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setMaxSelectNum(MAX_SELECT)
                .setMaxVideoSelectNum(MAX_SELECT)
                .setLanguage(LanguageConfig.ENGLISH)
                .setImageEngine(GlideVideoEngine.createGlideEngine())
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * Dispatches on the request code. Only the camera-with-crop path checks resultCode; the others
     * rely on data, the file or the path being present.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled gallery usually returns null data, in which case nothing is delivered.
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null) {
            List<String> resultList = Matisse.obtainPathResult(data);
            if (resultList != null && resultList.size() > 0) {
                List<String> tempList = new ArrayList<>();
                for (String item : resultList) {
                    if (!TextUtils.isEmpty(item)) {
                        // HEIC files are converted to a JPG named from the MD5 of the source path,
                        // so the same source always maps to the same file. If conversion fails,
                        // the original path is kept.
                        if (item.toLowerCase(Locale.ROOT).endsWith("heic")) {
                            String jpgPath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(item) + ".jpg";
                            if (FileUtils.heicToJpg(item, jpgPath)) {
                                Logger.e("heic图片转换成jpg成功,路径: " + jpgPath);
                                item = jpgPath;
                            } else {
                                Logger.e("heic图片转换成jpg失败,路径: " + jpgPath);
                            }
                        }
                    }
                    // Empty entries are still added, so the listener may receive empty strings.
                    tempList.add(item);
                }
                onPhotoReturn(tempList);
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Rebuilt from the static name chosen in goCamera.
            File cacheFile = new File(FileUtils.getSDCacheImageFileDir() + File.separator + Constants.cameraPath);
            if (isCrop) {
                // A cancelled capture leaves nothing to crop, so the method returns without
                // calling the listener.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // A fresh empty file receives the cropped image.
                tempCropUri = getTempCropUri();
                Uri uri = Uri.fromFile(cacheFile);
                Intent intent = com.zhihu.matisse.internal.utils.FileUtils.getPhotoCropIntent(activity, uri, tempCropUri, cropOutputX, cropOutputY);
                activity.startActivityForResult(intent, REQUEST_CODE_CROP);

            } else {
                if (cacheFile.exists()) {
                    List<String> tempList = new ArrayList<>();
                    tempList.add(cacheFile.getAbsolutePath());
                    onPhotoReturn(tempList);
                }
            }
        } else if (REQUEST_CODE_CROP == requestCode) {
            // The crop counts only if the target file is non-empty. If the crop is cancelled, the
            // file is left empty and the listener gets an empty list.
            if (tempCropUri != null) {
                String path = PathUtils.getPath(activity, tempCropUri);
                List<String> tempList = new ArrayList<>();
                if (path != null) {
                    File file = new File(path);
                    if (file.exists() && file.length() > 0) {
                        tempList.add(path);
                    }
                }
                onPhotoReturn(tempList);
            }
        } else if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            // Keeps only entries that have a real path. The listener is not called if none are
            // left.
            List<LocalMedia> mData = PictureSelector.obtainSelectorList(data);
            List<String> tempList = new ArrayList<>();
            if (!CommonUtils.listIsEmpty(mData)) {
                for (LocalMedia item : mData) {
                    if (!TextUtils.isEmpty(item.getRealPath())) {
                        tempList.add(item.getRealPath());
                    }
                }
                if (!CommonUtils.listIsEmpty(tempList)) {
                    onPhotoReturn(tempList);
                }
            }
        }
    }

    /**
     * //获得裁剪之后需要存储图片的Uri
     */
    private Uri getTempCropUri() {
        // The old file is deleted and recreated so a previous crop cannot be mistaken for a new
        // one. Failures are only printed, and the Uri is returned anyway.
        File file = new File(FileUtils.getPublicSDCacheFileDir() + File.separator + TEMP_CACHE_CROP_FILE_NAME);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * Builds the final list. Compression is applied only when it is enabled and cropping is off,
     * and a compressed file that was not created drops that item. Otherwise HEIC paths are
     * converted, as in the gallery path.
     */
    private void onPhotoReturn(List<String> resultList) {
        List<String> tempList = new ArrayList<>();
        for (String item : resultList) {
            if (bNeedAutoCompress && !isCrop) {
                String comPressImagePath = getComPressImagePath();
                FileUtils.compressImageFile(item, comPressImagePath);
                if (new File(comPressImagePath).exists()) {
                    tempList.add(comPressImagePath);
                }
            } else {
                if (!TextUtils.isEmpty(item)) {
                    if (item.toLowerCase(Locale.ROOT).endsWith("heic")) {
                        String jpgPath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(item) + ".jpg";
                        if (FileUtils.heicToJpg(item, jpgPath)) {
                            Logger.e("heic图片转换成jpg成功,路径: " + jpgPath);
                            item = jpgPath;
                        } else {
                            Logger.e("heic图片转换成jpg失败,路径: " + jpgPath);
                        }
                    }
                }
                tempList.add(item);
            }
        }
        // With no listener, the processed list is discarded.
        if (null != onSelectPhotoListener) {
            onSelectPhotoListener.onSelectPhotoComplete(tempList);
        }
    }

    /**
     * 获得压缩图片的路径
     */
    private String getComPressImagePath() {
        // The date string plus a UUID gives each compressed file its own name in the cache
        // directory.
        return FileUtils.getSDCacheImageFileDir() + File.separator + DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + "_" + MathUtils.getUUID() + ".jpg";
    }

    /**
     * After this, the methods that null-check activity return early instead of launching anything.
     */
    public void onDestory() {
        if (activity != null) {
            activity = null;
        }
    }
}
