/*
 * Plays a list of VideoPlayerInfoBean items, passed in by startInstanceActivity, in one
 * NewVideoPlayFragment that starts at a chosen position. The fragment reports user actions through
 * the OnActionListener set in initView, and this activity turns each one into navigation: product
 * detail, a web page for URL products, the block or subscribe screens opened for a result, the
 * login screen, or a download through VideoManager. onResume and onPause pass the activity's
 * foreground state to the fragment as its visibility hint.
 */
package com.cj.dropshipping.general.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.activity.main.mine.UserBlockActivity;
import com.cj.dropshipping.general.activity.main.subscribe.ManageSubscribeCategoryActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.mvp.contract.DemoContract;
import com.cj.dropshipping.general.mvp.presenter.main.DemoAppPresenter;
import com.cj.videoplayer.ui.fragment.NewVideoPlayFragment;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class VideoPlayActivity extends BaseActivity<DemoAppPresenter> implements DemoContract.View {
    private NewVideoPlayFragment videoPlayFragment;
    private VideoManager videoManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initEventAndData() {
        // Created before initView because the download callback registered there calls it.
        videoManager = new VideoManager();
        initView();
    }

    private void initView() {
        // The list and start index come from the extras written by startInstanceActivity, and a
        // missing "pos" starts at 0. The unchecked cast depends on the caller having put a list of
        // VideoPlayerInfoBean under START_ACTIVITY_INTENT.
        List<VideoPlayerInfoBean> list = (List<VideoPlayerInfoBean>) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        int pos = getIntent().getIntExtra("pos", 0);
        videoPlayFragment = new NewVideoPlayFragment();
        // The fragment is marked as not hidden and given its data before the add transaction is
        // committed, so it already holds the list when it is attached.
        videoPlayFragment.onHiddenChanged(false);
        videoPlayFragment.setLocalData(list, pos, true);
        getSupportFragmentManager().beginTransaction().add(R.id.normalContentView, videoPlayFragment).commit();
        videoPlayFragment.setOnActionListener(new NewVideoPlayFragment.OnActionListener() {
            @Override
            public void onShowProductDetail(VideoPlayerInfoBean videoPlayerInfoBean) {
            }

            @Override
            public void onGoProductDetail(VideoPlayerInfoBean videoPlayerInfoBean) {
                String productType = videoPlayerInfoBean.getType();
                // Types "1" and "2" open the native product page by id, and "3" opens the product
                // URL in a WebViewActivity titled "Product". Any other value only shows the
                // illegal-type toast.
                switch (productType) {
                    case "1":
                    case "2":
                        ProductDetailActivity.startInstanceActivity(VideoPlayActivity.this, videoPlayerInfoBean.getProductId(), null);
                        break;
                    case "3":
                        // A failure while parsing the URL or starting the web screen is caught and
                        // shown as an invalid-URL toast instead of ending the activity.
                        try {
                            startActivity(new Intent(VideoPlayActivity.this, WebViewActivity.class).putExtra(WebViewActivity.START_INTENT_TITLE, "Product").putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, Uri.parse(videoPlayerInfoBean.getProductUrl())));
                        } catch (Exception e) {
                            ToastHelper.normal(getString(R.string.toast_product_url_invalid));
                            e.printStackTrace();
                        }
                        break;
                    default:
                        ToastHelper.normal(getString(R.string.toast_product_type_illegal));
                        break;
                }
            }

            @Override
            public void onBlockAction(int requestCode) {
                // The request code chosen by the fragment is passed through unchanged, so a
                // returned result carries that same code.
                startActivityForResult(new Intent(VideoPlayActivity.this, UserBlockActivity.class), requestCode);
            }

            @Override
            public void goSubscribe(int type) {
                // The subscription type also serves as the request code for the subscribe screen.
                startActivityForResult(new Intent(VideoPlayActivity.this, ManageSubscribeCategoryActivity.class), type);

            }

            @Override
            public void onDownLoad(VideoPlayerInfoBean item) {
                videoManager.download(item);
            }

            @Override
            public void goLogin() {
                UserDataManager.instance().startLoginActivity(VideoPlayActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayFragment != null) {
            videoPlayFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayFragment != null) {
            videoPlayFragment.setUserVisibleHint(false);
        }
    }

    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * The list is sent as an ArrayList because the intent extra must be Serializable. The start
     * index goes under "pos", the key that initView reads.
     */
    public static void startInstanceActivity(Activity context, ArrayList<VideoPlayerInfoBean> list, int pos, int requestCode) {
        context.startActivityForResult(new Intent(context, VideoPlayActivity.class).putExtra(START_ACTIVITY_INTENT, list).putExtra("pos", pos), requestCode);
    }
}
