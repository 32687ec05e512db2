/*
 * Shows the current user's forum profile and handles choosing a new head image. onResume reads the
 * cached forum user detail from UserDataManager each time, closes the screen when it is null and
 * fills the labels from it. An image picked through Matisse comes back in onActivityResult, where
 * HEIC paths are converted to JPEG when possible. The single resulting path goes to
 * startUploadHeadImage, which sets ossImageName and shows loading. showEditSucceedView writes a
 * URL built from ossImageName into the cached user and calls onResume again to redraw.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.ForumPersonInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumEditUserInfoContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumEditUserInfoAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

/**
 * 论坛编辑
 */
@Deprecated
public class ForumMineEditActivity extends BaseActivity<ForumEditUserInfoAppPresenter> implements ForumEditUserInfoContract.View {
    ImageView personHeadImageView;
    TextView tvNick;
    TextView tvKey;
    TextView tvIndustry;
    TextView tvWork;
    TextView tvWww;
    TextView tvShow;

    private ForumPersonInfoBean.DataBean userInfo;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static final int SELECT_IMAGE_REQUEST_CODE = 10086;
    /**
     * Set for each head image upload; while it is empty, showEditSucceedView changes nothing.
     */
    private String ossImageName;

    @Override
    protected int getLayoutId(){
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_mine_edit;
    }

    @Override
    protected void initEventAndData(){
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Read again on every resume so that edits made elsewhere show when the user returns.
        userInfo = UserDataManager.instance().getForumUserDataDetail();
        if (userInfo == null){
            finish();
            return;
        }
        initView();
    }

    private void initView(){
        setTitle(getResources().getString(R.string.forum_mine_edit_title));
        // Falls back to the default head image when the user has none.
        ImageLoader.loadOssCircleImage(this, userInfo.getUser().getImg(), personHeadImageView, R.mipmap.ic_default_head_image);
        setNoneTextLabel(R.id.tv_nick, userInfo.getUser().getName());
        setNoneTextLabel(R.id.tv_key, userInfo.getUser().getQianming());
        setNoneTextLabel(R.id.tv_industry, userInfo.getUser().getIndustryName());
        setNoneTextLabel(R.id.tv_work, userInfo.getUser().getJobName());
        setNoneTextLabel(R.id.tv_www, userInfo.getUser().getShopUrl());
        setNoneTextLabel(R.id.tv_show, userInfo.getUser().getRemark());
    }

    private void goHeadImageEdit(){
        // Opens the picker for one PNG or JPEG image; camera capture goes through the fileprovider
        // authority.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .showSingleMediaType(true) //只显示PNG或者JEPG
                .countable(true)
                .captureStrategy(new CaptureStrategy(false, "com.cj.dropshipping.fileprovider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(SELECT_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a null data intent is simply ignored.
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null){
            List<String> selected = Matisse.obtainPathResult(data);
            List<String> select_article_images = new ArrayList<>();
            for (String filePath : selected){
                if (!TextUtils.isEmpty(filePath) && filePath.toLowerCase(Locale.ROOT).endsWith("heic")){
                    // The JPEG name is the MD5 of the source path, so converting the same source
                    // always writes to the same file.
                    String jpgFilePath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(filePath) + ".jpg";
                    //去此处进行HEIC转JPG操作
                    boolean converResult = FileUtils.heicToJpg(filePath, jpgFilePath);
                    if (converResult){
                        Logger.e("heic图片转换成jpg成功,路径: " + jpgFilePath);
                        // On failure the original HEIC path is kept and added unchanged.
                        filePath = jpgFilePath;
                    }else{
                        Logger.e("heic图片转换成jpg失败,路径: " + jpgFilePath);
                    }
                }
                select_article_images.add(filePath);
            }
            //一次选一张
            if (select_article_images.size() == 1){
                // Only a result of exactly one path is used; an empty selection does nothing.
                String selectHeadImage = select_article_images.get(0);
                if (TextUtils.isEmpty(selectHeadImage)){
                    return;
                }
                startUploadHeadImage(selectHeadImage);
            }
        }
    }

    private String getImageUploadUrl(String fileName){
        // The URL is the fixed base followed directly by the file name.
        StringBuilder ImageUploadUrl = new StringBuilder();
        ImageUploadUrl.append("https://oss-bucket.example/");
        ImageUploadUrl.append(fileName);
        return ImageUploadUrl.toString();
    }

    private void startUploadHeadImage(String filePath){
        // A new UUID name each time, so showEditSucceedView finds it non-empty once the edit
        // succeeds.
        ossImageName = MathUtils.getUUID();
        showLoading();
    }

    @Override
    public void showEditSucceedView(){
        if (!TextUtils.isEmpty(ossImageName)){
            UserDataManager.instance().getForumUserDataDetail().getUser().setImg(getImageUploadUrl(ossImageName));
            // Calling onResume directly re-reads the cached user, which now holds the new image
            // URL, and redraws the profile.
            onResume();
        }
    }

    public static void startActivityInstance(Activity activity){
    }
}
