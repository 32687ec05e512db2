/*
 * Displays a single remote image whose URL is set through bindFragment, which returns the fragment
 * itself so the call can be chained before the fragment is added.
 */
package com.cj.dropshipping.general.fragment;

import android.widget.ImageView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.fragment.index.IndexFragment;

import moudle.cj.common.base.fragment.BaseCenterFragment;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

@Deprecated
public class ImageFragment extends BaseCenterFragment {

    public  ImageFragment bindFragment(String  img){
        this.imageUrl=img;
        return  this;
    }

    private String imageUrl;
    ImageView imageView;
    private IndexFragment.OnProductItemClickListener onClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_layout;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the image on every resume. The test placeholder is shown first, then the image
        // is requested at a third of the screen width by a third of 350dp in pixels, so a screen
        // 1080px wide gives 360px. The null check skips all of this while no view is set.
        if (imageView!=null){
            imageView.setImageResource(R.mipmap.bg_test_invoker);
            ImageLoader.loadOssImageWithNoLoadingImage(getContext(),imageUrl,imageView, DpPxUtils.getWidth(getContext())/3,DpPxUtils.dip2px(getContext(),350)/3);
        }
    }
}
