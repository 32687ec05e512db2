package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailVideoListBean;
import com.cj.dropshipping.general.activity.tool.ImageListPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import com.cj.dropshipping.view.video.VideosImagesBanner;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

/**
 * Product detail screen that drives two banners: an image banner, and a video banner that holds
 * videos followed by images. Each banner keeps its radio-button page counters in sync.
 */
public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {


    NestedScrollView refreshScrollView;

    /**
     * 选择平台
     */
    private List<String> platforms;

    private ViewSkeletonScreen viewSkeletonScreen;


    Banner imageBannerView;

    VideosImagesBanner videoBanner;

    View bottomLayout;

    RadioButton btn_view_picture;

    RadioButton btn_view_video;

    RadioButton btn_film_picture;

    TextView materialView;

    TextView packageSizeLabelView;

    TextView packageSizeView1;

    TextView packageSizeView2;

    ProductDetailBean.ResultBean productDetail;

    View videoView;


    private List<ProductDetailVideoListBean.VideoList> showMarketVideoList = new ArrayList<>();
    private List<ProductDetailVideoListBean.VideoList> showWarehouseVideoList = new ArrayList<>();

    RadioButton btn_view_video_warehouse;

    TextView tv_video_warehouse;

    ImageView iv_video_warehouse;

    View video_warehouse_layout;


    /**
     * The title view scrolls back to the top. Any other view scrolls down 1.2 screen heights, e.g.
     * 2400 px on a 2000 px tall screen.
     */
    public void onScrollAimView(View view) {
        if (view.getId() == R.id.titleProductView) {
            refreshScrollView.scrollTo(0, 0);
        } else {
            refreshScrollView.scrollTo(0, (int) (DpPxUtils.getScreenH(this) * 1.2));
        }
    }


    /**
     * Sets up the image banner and keeps it invisible until content arrives. The video banner
     * starts hidden as well.
     */
    private void initBanner() {
        //图片加载器
        imageBannerView.setVisibility(View.INVISIBLE);
        imageBannerView.setDelayTime(3000);
        imageBannerView.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Images are requested at half the screen width and 350 dp tall, then
                // centre-cropped into the page.
                ImageLoader.loadOssImageWithNoLoadingImage(ProductDetailActivity.this, (String) path, imageView, DpPxUtils.getWidth(ProductDetailActivity.this) / 2, DpPxUtils.dip2px(ProductDetailActivity.this, 350f));
                imageView.setOnClickListener(v -> {
                    // The banner tag holds the full URL list for the preview. The clicked image
                    // opens at the first matching URL, or at index 0 when nothing matches.
                    if (imageBannerView != null && imageBannerView.getTag() instanceof ArrayList) {
                        ArrayList<String> list = (ArrayList<String>) imageBannerView.getTag();
                        int position = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i), (String) path)) {
                                position = i;
                                break;
                            }
                        }
                        ImageListPreviewActivity.startInstanceActivity(ProductDetailActivity.this, list, 0, false, true, position);
                    }

                });
            }
        });
        //监听处理
        imageBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages are the product images followed by the film images. If either list is
                // empty the counters are left untouched.
                if (com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList()) || com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getFilmImages())) {
                    return;
                }
                // Counters are 1-based "current/total". The group that is not selected shows only
                // its total.
                if (position >= 0 && position < productDetail.getNewImgList().size()) {
                    btn_view_picture.setChecked(true);
                    btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                    btn_view_picture.setText(String.format(getString(R.string.label_index_hold), position + 1, productDetail.getNewImgList().size()));
                } else {
                    btn_film_picture.setChecked(true);
                    btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                    // Film pages start after the product images. With 4 images, position 5 is film
                    // 2.
                    btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - productDetail.getNewImgList().size() + 1, productDetail.getFilmImages().size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //banner设置方法全部调用完毕时最后调用
        imageBannerView.setBannerStyle(0);
        imageBannerView.setOffscreenPageLimit(3);
        imageBannerView.start();

        videoBanner.setVisibility(View.GONE);
    }

    /**
     * Pages run market videos, then warehouse videos, then product images, then film images.
     */
    private void initVideoBanner() {
        videoBanner.init();
        videoBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses the current video so it does not keep playing after the page changes.
                videoBanner.pause();

                // The warehouse badge is hidden first, so only warehouse video types 3 and 4 bring
                // it back.
                video_warehouse_layout.setVisibility(View.GONE);


                // Video pages come first, followed by product images and then film images
                if (position < videoBanner.getVideo().size()) {
                    if (position >= 0 && position < showMarketVideoList.size()) {
                        btn_view_video.setChecked(true);
                        btn_view_video.setText(String.format(getString(R.string.label_index_hold), position + 1, showMarketVideoList.size()));
                        btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));
                    } else {
                        btn_view_video_warehouse.setChecked(true);
                        btn_view_video.setText(String.valueOf(showMarketVideoList.size()));
                        btn_view_video_warehouse.setText(String.format(getString(R.string.label_index_hold), position - showMarketVideoList.size() + 1, showWarehouseVideoList.size()));
                        // Warehouse videos follow the market videos. With 2 market videos,
                        // position 3 is warehouse video 2.
                        ProductDetailVideoListBean.VideoList warehouse = showWarehouseVideoList.get(position - showMarketVideoList.size());
                        // Type 3 shows the quality-inspection badge and type 4 the packing badge.
                        // Other types leave the badge hidden.
                        if (warehouse.getVideoType() == 3) {
                            video_warehouse_layout.setVisibility(View.VISIBLE);
                            iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware1);
                            tv_video_warehouse.setText(getString(R.string.text_quality_inspection_video));
                        } else if (warehouse.getVideoType() == 4) {
                            video_warehouse_layout.setVisibility(View.VISIBLE);
                            iv_video_warehouse.setImageResource(R.mipmap.ic_product_video_ware2);
                            tv_video_warehouse.setText(getString(R.string.text_packing_video));
                        }
                    }


                    videoBanner.showVideoPosition(position);

                    videoView.setVisibility(View.VISIBLE);

                    // While a video page is shown, both image counters show only their totals.
                    btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                    btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                } else {

                    btn_view_video.setText(String.valueOf(showMarketVideoList.size()));
                    btn_view_video_warehouse.setText(String.valueOf(showWarehouseVideoList.size()));

                    videoView.setVisibility(View.GONE);

                    if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(productDetail.getNewImgList())) {
                        if (position > 0 && position - videoBanner.getVideo().size() < productDetail.getNewImgList().size()) {
                            btn_view_picture.setChecked(true);
                            btn_film_picture.setText(String.valueOf(productDetail.getFilmImages().size()));
                            // Image index is position minus the video count. With 3 videos,
                            // position 4 is image 2.
                            btn_view_picture.setText(String.format(getString(R.string.label_index_hold), position - videoBanner.getVideo().size() + 1, productDetail.getNewImgList().size()));
                        } else {
                            btn_film_picture.setChecked(true);
                            btn_view_picture.setText(String.valueOf(productDetail.getNewImgList().size()));
                            // Film index also skips the product images. With 3 videos and 4
                            // images, position 8 is film 2.
                            btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - productDetail.getNewImgList().size() - videoBanner.getVideo().size() + 1, productDetail.getFilmImages().size()));
                        }
                    } else {
                        // With no product images, film pages follow the videos directly.
                        btn_film_picture.setChecked(true);
                        btn_film_picture.setText(String.format(getString(R.string.label_index_hold), position - videoBanner.getVideo().size() + 1, productDetail.getFilmImages().size()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void showError() {
        super.showError();
        viewSkeletonScreen.hide();
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showImportantInformation(String material, List<String> packageSize) {
        materialView.setText(material);
        StringBuilder strRow1 = new StringBuilder();
        StringBuilder strRow2 = new StringBuilder();

        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(packageSize)) {
            packageSizeLabelView.setVisibility(View.VISIBLE);
            for (int i = 0; i < packageSize.size(); i++) {
                // Even indexes go to column 1 and odd indexes to column 2. For example, [A, B, C]
                // gives "A\nC" and "B".
                if (i % 2 == 0) {
                    strRow1.append(packageSize.get(i)).append("\n");
                } else {
                    strRow2.append(packageSize.get(i)).append("\n");
                }
            }

            // Each entry ends with a newline, so the last one is trimmed. A column with no entries
            // stays hidden, e.g. column 2 when there is a single size.
            int start = strRow1.lastIndexOf("\n");
            if (TextUtils.isEmpty(strRow1) || start < 0 || start >= strRow1.length()) {
                packageSizeView1.setVisibility(View.GONE);
            } else {
                strRow1.replace(strRow1.lastIndexOf("\n"), strRow1.length(), "");
                packageSizeView1.setVisibility(View.VISIBLE);
                packageSizeView1.setText(strRow1);
            }

            int start2 = strRow2.lastIndexOf("\n");
            if (TextUtils.isEmpty(strRow2) || start2 < 0 || start2 >= strRow2.length()) {
                packageSizeView2.setVisibility(View.GONE);
            } else {
                strRow2.replace(strRow2.lastIndexOf("\n"), strRow2.length(), "");
                packageSizeView2.setVisibility(View.VISIBLE);
                packageSizeView2.setText(strRow2);
            }

        } else {
            packageSizeLabelView.setVisibility(View.GONE);
            packageSizeView1.setVisibility(View.GONE);
            packageSizeView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSupportShopTypeListView(List<String> list) {
        // The shop type list is stored as the platform choices before the selector is shown.
        platforms = CommonUtils.addErpShopTag(list);
        showSelectPlatform();
    }


}
