/*
 * Shows one store variant passed in through the intent, with its price, title, a rounded image and
 * two red status labels (one hidden), and hands the variant on to CJProductActivity when the
 * authorize view is tapped. The page registers with EventBus during setup and unregisters in
 * onDestroy. It closes itself when a sticky connect-succeeded event arrives, so finishing the
 * connection flow elsewhere also dismisses this page.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectVariantDetailActivity extends BaseCenterActivity {

    ImageView productImageView;

    TextView packedView;

    TextView connectView;

    private MineStoreDisVariantBean.ResultBean.ShopListBean variantDetail;

    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height so the layout is not hidden behind
        // it; this runs before the layout id is returned.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_connect_variant_detail;
    }

    @Override
    protected void initEventAndData() {
        setTitle("");
        // Registration comes before the null check below, so the unregister in onDestroy has a
        // matching register even when the page finishes at once. Because the subscriber is sticky,
        // an event posted before this point is delivered right here.
        EventBus.getDefault().register(this);
        productImageView = findViewById(R.id.productImageView);
        packedView = findViewById(R.id.packedView);
        connectView = findViewById(R.id.connectView);
        findViewById(R.id.authorizeView).setOnClickListener(view -> onAuth());
        if (variantDetail == null) {
            variantDetail = (MineStoreDisVariantBean.ResultBean.ShopListBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
            // Without a variant nothing can be shown or passed on, so the page closes.
            if (variantDetail == null) {
                finish();
                return;
            }
        }
        initViews();
    }

    public void onAuth() {
        CJProductActivity.startActivityInstance(this, variantDetail);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        setNoneTextLabel(R.id.productPriceView, variantDetail.getPrice());
        setNoneTextLabel(R.id.storeNameView, variantDetail.getTitle());
        ImageLoader.loadOssRoundImage(this, variantDetail.getImage(), productImageView);

        packedView.setTextColor(ContextCompat.getColor(this, R.color.text_label_red));
        packedView.setBackgroundResource(R.drawable.sourcing_rectangle_failed);
        connectView.setTextColor(ContextCompat.getColor(this, R.color.text_label_red));
        connectView.setBackgroundResource(R.drawable.sourcing_rectangle_failed);
        packedView.setVisibility(View.GONE);
    }

    /**
     * 绑定成功
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(NormalSingleEvent event) {
        if ("EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED".equals(event.getEventName())) {
            // Removing the sticky event stops it from being delivered again to the next page that
            // registers for it, which would otherwise close that page on arrival.
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }
    }

    /**
     * 启动页面
     */
    public static void startActivityInstance(Activity activity, MineStoreDisVariantBean.ResultBean.ShopListBean variantDetail) {
        // The variant travels as a serializable extra under the same key that initEventAndData
        // reads.
        activity.startActivity(new Intent(activity, ConnectVariantDetailActivity.class).putExtra(START_ACTIVITY_INTENT, variantDetail));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
