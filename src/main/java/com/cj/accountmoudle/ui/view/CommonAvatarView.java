/*
 * Shows a user avatar in a FrameLayout either as a circular image or, when no usable image exists,
 * as a single upper-case letter drawn by a TextImageView, with the bundled default head image as
 * the last fallback. XML attributes pick the first content, and callers refresh it through the
 * update overloads, which set the visibility of both child views each time. isEmptyOrDefaultImage
 * decides whether an avatar value counts as missing, so the fixed default-image values fall
 * through to the letter.
 */
package com.cj.accountmoudle.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cj.accountmoudle.dataCore.UserDataManager;

import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.ui.widget.TextImageView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;

public class CommonAvatarView extends FrameLayout {

    private ImageView avatarView;
    private TextImageView wordView;

    public CommonAvatarView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CommonAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CommonAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Shared by all three constructors; attribute parsing is skipped when the view is created from
     * code without attributes.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_avatar_view, this);

        this.avatarView = findViewById(R.id.avatarView);
        this.wordView = findViewById(R.id.wordView);

        if(attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, com.cj.accountmoudle.R.styleable.CommonAvatarView);
            String imageSrc = array.getString(com.cj.accountmoudle.R.styleable.CommonAvatarView_srcCommon);
            String wordContent = array.getString(com.cj.accountmoudle.R.styleable.CommonAvatarView_word);
            // enableStatus defaults to 0, so a layout that omits it gets the image-with-letter
            // fallback; the TypedArray is recycled only after all three values are read.
            int enableStatus = array.getInt(com.cj.accountmoudle.R.styleable.CommonAvatarView_enableStatus, 0);

            array.recycle();

            // >0: image only, <0: word only, 0: image with word fallback
            if(enableStatus > 0) {
                // In image-only mode the letter view is hidden, and an empty or default image
                // leaves the default picture.
                this.wordView.setVisibility(GONE);
                setImageSrc(imageSrc);
            } else if(enableStatus < 0) {
                this.avatarView.setVisibility(GONE);
                setWord(wordContent);
            } else {
                update(imageSrc, wordContent);
            }
        }
    }

    /**
     * Takes the label from the cached profile: the full name, or the login name when the full name
     * is empty, then defers to update(avatar, word).
     */
    public void update(String avatar) {
        String userName = UserDataManager.instance().getUserInfoFull().getFullName();
        if(CommonUtils.strIsEmpty(userName)) {
            userName = UserDataManager.instance().getUserInfo().getLoginName();
        }
        update(avatar, userName);
    }

    /**
     * Forces the image view on; the resource is set directly and then loaded again through
     * ImageLoader as a circle.
     */
    public void update(int resId){
        this.avatarView.setVisibility(View.VISIBLE);
        this.wordView.setVisibility(View.GONE);
        this.avatarView.setImageResource(resId);

        ImageLoader.loadResourceCircleImage(getContext(), resId, avatarView);
    }

    /**
     * Same decision order as update(avatar, word, defaultId), but loads through loadUserHeadImage
     * with no caller-chosen default.
     */
    public void updateMine(String avatar, String word) {
        if (!isEmptyOrDefaultImage(avatar)) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.wordView.setVisibility(View.GONE);
            ImageLoader.loadUserHeadImage(getContext(), avatar, avatarView);
        } else if(!CommonUtils.strIsEmpty(word) && !word.trim().isEmpty()) {
            // The word is trimmed before its first character is taken, so "  alice" shows "A";
            // Locale.ROOT keeps the upper-casing independent of the device language.
            char[] firstChar = word.trim().toCharArray();
            String firstCharStr = String.valueOf(firstChar[0]).toUpperCase(Locale.ROOT);

            this.avatarView.setVisibility(View.GONE);
            this.wordView.setVisibility(View.VISIBLE);
            this.wordView.setStringLabel(firstCharStr);
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            this.wordView.setVisibility(View.GONE);
            this.avatarView.setImageResource(R.mipmap.ic_default_head_image);
        }
    }

    public void update(String avatar, String word) {
        update(avatar, word, 0);
    }

    /**
     * defaultId 0 selects the bundled default head image; any other id is passed to
     * loadOssCircleImage in its place.
     */
    public void update(String avatar, String word, int defaultId) {
        if (!isEmptyOrDefaultImage(avatar)) {
            this.avatarView.setVisibility(View.VISIBLE);
            this.wordView.setVisibility(View.GONE);
            ImageLoader.loadOssCircleImage(getContext(), avatar, avatarView, defaultId == 0? R.mipmap.ic_default_head_image : defaultId);
        } else if(!CommonUtils.strIsEmpty(word) && !word.trim().isEmpty()) {
            // Same first-letter rule as updateMine: trimmed, first character, upper-cased with
            // Locale.ROOT.
            char[] firstChar = word.trim().toCharArray();
            String firstCharStr = String.valueOf(firstChar[0]).toUpperCase(Locale.ROOT);

            this.avatarView.setVisibility(View.GONE);
            this.wordView.setVisibility(View.VISIBLE);
            this.wordView.setStringLabel(firstCharStr);
        } else {
            this.avatarView.setVisibility(View.VISIBLE);
            this.wordView.setVisibility(View.GONE);
            this.avatarView.setImageResource(R.mipmap.ic_default_head_image);
        }
    }

    /**
     * Shows the whole trimmed word, not just its first letter, and only turns the letter view on
     * when the image view is not visible; an empty word changes nothing.
     */
    private void setWord(String word) {
        if(!CommonUtils.strIsEmpty(word)) {
            if(this.avatarView.getVisibility() != VISIBLE) {
                this.wordView.setVisibility(VISIBLE);
            }
            this.wordView.setStringLabel(word.trim());
        }
    }

    /**
     * On an empty or default avatar the default picture is set without touching visibility.
     */
    private void setImageSrc(String avatar) {
        if (!isEmptyOrDefaultImage(avatar)) {
            if(this.avatarView.getVisibility() != VISIBLE) {
                this.avatarView.setVisibility(VISIBLE);
            }
            ImageLoader.loadOssCircleImage(getContext(), avatar, this.avatarView, R.mipmap.ic_default_head_image);
        } else {
            this.avatarView.setImageResource(R.mipmap.ic_default_head_image);
        }
    }

    /**
     * True for an empty value, Constants.EMPTY_HEAD_IMAGE_URL_TAG, any value containing the fixed
     * image file name, or either of the two full fixed values; every caller treats true as having
     * no image.
     */
    public boolean isEmptyOrDefaultImage(String avatar) {
        return CommonUtils.strIsEmpty(avatar) || TextUtils.equals(Constants.EMPTY_HEAD_IMAGE_URL_TAG, avatar)
                || avatar.contains("ba627238-87d7-41a9-86f1-960b4cc07ebf.png")
                || TextUtils.equals("https://avatars-west.example/ba627238-87d7-41a9-86f1-960b4cc07ebf.png", avatar)
                || TextUtils.equals("https://avatars-accelerate.example/ba627238-87d7-41a9-86f1-960b4cc07ebf.png", avatar);
    }
}
