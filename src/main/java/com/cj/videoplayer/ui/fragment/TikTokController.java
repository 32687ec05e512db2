/*
 * Video controller that turns off the network warning and supplies 0 as its layout id.
 */
package com.cj.videoplayer.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.cj.videoplayer.view.control.BaseVideoController;

import moudle.cj.common.utils.CommonUtils;

/**
 * 继承BaseVideoController即可实现自定义控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        CommonUtils.isApkInDebug();
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonUtils.isApkInDebug();
    }


    @Override
    public boolean showNetWarning() {
        return false;
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CommonUtils.isApkInDebug();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
