/*
 * Lets the user pick exactly one image, either from the camera or from a Matisse gallery, and
 * hands back the path of a compressed copy. pickOnePhoto shows a bottom dialog whose first two
 * labels lead to camera and gallery, while onSetupSelect skips the dialog and goes straight to the
 * permission request. Once image permissions are granted, the chosen screen is started for a
 * result. The host activity must forward its onActivityResult here. That method works out the
 * picked path, turns HEIC files into JPEG, compresses the image into a new cache file and passes
 * that path to the listener. The activity reference is shared by every step, and once onDestory
 * clears it the dialog and permission requests return early.
 */
package com.cj.dropshipping.general.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 相册调用获取唯一图片并且进行图片压缩
 */
@SuppressWarnings("unused")
@Deprecated
public class PickOnePhotoHelper {

    /**
     * Each call builds a new helper with its own dialog and listener, so the caller must keep this
     * instance to forward onActivityResult to it.
     */
    public static PickOnePhotoHelper getInstance(Activity activity, OnSelectPhotoListener onSelectPhotoListener) {
        return new PickOnePhotoHelper(activity, onSelectPhotoListener);
    }

    private Activity activity;
    private LabelsBottomDialog dialog;

    /**
     * The same file name is given to the camera as its output target and used again in
     * onActivityResult to find the captured photo.
     */
    private final String CAMERA_CACHE_PHOTO = "CAMERA_CACHE_PHOTO.jpg";
    /**
     * These two request codes are the only way onActivityResult tells gallery results from camera
     * results, so they must not match any other code the host activity uses.
     */
    private final int SELECT_IMAGE_REQUEST_CODE = 0x1086;
    private final int CAMERA_REQUEST_CODE = 0x1087;

    private PickOnePhotoHelper(Activity activity, OnSelectPhotoListener onSelectPhotoListener) {
        this.activity = activity;
        this.onSelectPhotoListener = onSelectPhotoListener;
    }

    public PickOnePhotoHelper pickOnePhoto() {
        showImagePickDialog();
        return this;
    }

    /**
     * Goes straight to the camera when isCamera is true and to the gallery when it is false,
     * without showing the dialog.
     */
    public PickOnePhotoHelper onSetupSelect(boolean isCamera) {
        checkMinePermission(isCamera);
        return this;
    }

    private void showImagePickDialog() {
        if (activity == null) {
            return;
        }
        // The dialog is created once and reused, but its labels and click handler are set again on
        // every call.
        if (dialog == null) {
            dialog = LabelsBottomDialog
                    .newInstance(activity);
        }
        dialog.setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(activity.getResources()
                        .getStringArray(R.array.listImagePickDialog), ""),
                new LabelsBottomDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Label 0 opens the camera and label 1 opens the gallery; any other
                        // position does nothing.
                        if (position == 0) {
                            checkMinePermission(true);
                        } else if (position == 1) {
                            checkMinePermission(false);
                        }
                    }
                })
                .showLabelsBottomDialog();
    }

    /**
     * 检查图片权限
     * 授权后打开相机或相册
     */
    private void checkMinePermission(boolean isCamera) {
        if (activity == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(CommonUtils.getImagePermissions())
                .subscribe(granted -> {
                    if (granted) {
                        if (isCamera) {
                            goCamera();
                        } else {
                            goMatisse();
                        }
                    } else {
                        ToastHelper.errorWithicon(activity.getString(R.string.suggest_empty_commodity));
                    }
                }, throwable -> LogHelper.e(throwable.getMessage()));
    }

    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Because EXTRA_OUTPUT is set, the camera writes the full image to this URI, which is why
        // the camera branch of onActivityResult ignores the returned Intent.
        Uri uri = FileUtils.getCameraPhotoFileUri(activity, CAMERA_CACHE_PHOTO);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This grants the camera app write access to the URI so it can save the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    private void goMatisse() {
        if (activity == null) {
            return;
        }
        // Only PNG and JPEG can be chosen and at most one item can be selected, so a normal result
        // holds a single path.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .showSingleMediaType(true)// 是否只显示选择的媒体
                .countable(true)// 显示已选的数字
                .maxSelectable(1)// 最大选择数量为1
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .spanCount(3)
                .forResult(SELECT_IMAGE_REQUEST_CODE);
    }

    /**
     * Must be called from the host activity's onActivityResult. resultCode is read only by the
     * camera branch, which also needs the cache file to exist.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 相册调取
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null) {
            // Any result that does not hold exactly one path is dropped without a callback.
            List<String> mSelectedList = Matisse.obtainPathResult(data);
            if (mSelectedList != null && mSelectedList.size() == 1) {
                onPhotoReturn(mSelectedList.get(0));
            }
        } else
            // 相机调取
            if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // The captured photo is read back from the cache image directory by its fixed
                // name, and nothing is reported if the file is missing.
                File imageFile = new File(FileUtils.getSDCacheImageFileDir() + File.separator + CAMERA_CACHE_PHOTO);
                if (imageFile.exists()) {
                    onPhotoReturn(imageFile.getAbsolutePath());
                }
            }
    }

    private OnSelectPhotoListener onSelectPhotoListener;

    /**
     * 选择转换相册图片,将相册图片转换成压缩图片
     */
    private void onPhotoReturn(String fileMatisseFilePath) {
        // heic图片转jpg
        if (!TextUtils.isEmpty(fileMatisseFilePath) && fileMatisseFilePath.toLowerCase(Locale.ROOT).endsWith("heic")) {
            // The JPEG name is the MD5 of the source path, so converting the same HEIC file again
            // writes to the same file. If conversion fails, the original HEIC path is still passed
            // on to compression.
            String savePath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(fileMatisseFilePath) + ".jpg";
            if (FileUtils.heicToJpg(fileMatisseFilePath, savePath)) {
                Logger.e("heic图片转换成jpg成功,路径: " + savePath);
                fileMatisseFilePath = savePath;
            } else {
                Logger.e("heic图片转换成jpg失败,路径: " + savePath);
            }
        }

        // Every result is compressed into a new file, so earlier results are not overwritten, and
        // the listener hears only when that file actually exists.
        String comPressImagePath = getComPressImagePath();
        FileUtils.compressImageFile(fileMatisseFilePath, comPressImagePath);
        File file = new File(comPressImagePath);
        if (file.exists()) {
            if (onSelectPhotoListener != null) {
                onSelectPhotoListener.onSelectPhotoComplete(comPressImagePath);
            }
        }
    }

    /**
     * 获取压缩路径
     */
    private String getComPressImagePath() {
        // The name is a formatted current time, an underscore, a UUID and ".jpg", which keeps the
        // names unique.
        return FileUtils.getSDCacheImageFileDir() + File.separator + DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + "_" + MathUtils.getUUID() + ".jpg";
    }

    /**
     * Clearing the activity makes later dialog, permission and gallery calls return early; the
     * listener is kept.
     */
    public void onDestory() {
        this.activity = null;
    }

    /**
     * The callback receives the path of the compressed copy, never the path that was picked.
     */
    public interface OnSelectPhotoListener {

        /**
         * 返回的是压缩后图片的路径
         *
         * @param picturesPath 图片路径
         */
        void onSelectPhotoComplete(String picturesPath);
    }
}
