/*
 * Shows each service entry with its title, detail text and image. Tapping the title opens the
 * entry's link in the web view route, and image taps are reported through the adapter's item-child
 * click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.ImageLoader;

public class OurServiceFragmentAdapter extends BaseQuickAdapter<OurServiceBean.ValuesBean, BaseViewHolder> {

    public OurServiceFragmentAdapter(List<OurServiceBean.ValuesBean> data) {
        super(R.layout.adapter_our_service_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OurServiceBean.ValuesBean item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_detail, item.getDetail())
                    .addOnClickListener(R.id.iv_desc);

            // Setting the listener on every bind replaces the previous one, so the lambda always
            // uses the item now shown; an empty or null goUrl makes the tap do nothing.
            helper.getView(R.id.tv_title).setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.getGoUrl())) {
                    ARouter.getInstance().build("/app/web/WebViewActivity")
                            .withString(BaseCenterActivity.START_ACTIVITY_INTENT, item.getGoUrl())
                            .navigation();
                }
            });

            // The loading drawable shows both while the image loads and when loading fails, and
            // fitCenter keeps the whole image inside the view.
            ImageLoader.loadUnknownTypeImage(mContext, item.getImageURL(), helper.getView(R.id.iv_desc),
                    new RequestOptions()
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(R.drawable.bg_rectangle_dropshipping_loading)
                            .error(R.drawable.bg_rectangle_dropshipping_loading));
        }
    }

}
