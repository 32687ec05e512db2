/*
 * A ViewPager adapter that shows one full-screen video page per list entry and keeps detached page
 * views in a pool for reuse. instantiateItem takes a pooled view or inflates a new one, queues the
 * entry's video URL for preloading, records the position in the holder, binds it through initViews
 * and attaches it. destroyItem reverses this: it detaches the view, cancels that URL's preload and
 * puts the view back in the pool. initViews fills the counts, icons, avatar, product card, action
 * buttons and cover, and routes every tap to OnItemClickListener with the holder's current
 * position. Several handlers call the listener without a null test, so set it before pages can be
 * tapped.
 */
package com.cj.videoplayer.dataCore.adapter.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.preload.PreloadManager;
import com.cj.videoplayer.view.TikTokViewNew;
import com.cj.videoplayer.view.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.ui.widget.TextImageView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;

/**
 * Each page object is its own root View, and its ViewHolder rides on that view's tag. This lets a
 * pooled view be rebound to any position without inflating or looking up its children again.
 */
public class Tiktok2NewAdapter extends PagerAdapter {

    /**
     * Held by reference as passed in, so the caller's later edits to the list change getCount and
     * what each position binds to.
     */
    private List<VideoIdResponse.DataDTO> mVideoBeans;
    /**
     * Views handed back by destroyItem wait here for instantiateItem. They are taken from index 0
     * and appended at the end, so the oldest detached view is reused first.
     */
    private List<View> mViewPool = new ArrayList<>();
    /**
     * Used only for the cover image, so the loading background shows while the cover loads and
     * again if it fails.
     */
    private final RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.video_loading_bg)//加载占位图
            .error(R.mipmap.video_loading_bg);
    /**
     * The list may be null, and getCount then reports zero pages.
     */
    public Tiktok2NewAdapter(List<VideoIdResponse.DataDTO> videoBeans) {
        this.mVideoBeans = videoBeans;
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // Every pooled view was inflated below and tagged by the ViewHolder constructor, so its
        // holder can be read back from the tag without another lookup.
        View itemView = mViewPool.size() > 0 ? mViewPool.get(0) : null;
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tik_tok_new, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // Removing the view before binding keeps one view from serving two pages at once.
            mViewPool.remove(0);
            viewHolder = (ViewHolder) itemView.getTag();
        }

        VideoIdResponse.DataDTO videoId = mVideoBeans.get(position);
        final String proxyUrl = videoId.getUrl();
        if (!TextUtils.isEmpty(proxyUrl)) {
            // The preload is keyed by URL and position, and destroyItem cancels it by the same
            // URL. An entry with no URL gets no preload.
            PreloadManager.getInstance(context).addPreloadTask(proxyUrl, position);
        }

        // Click handlers read mPosition when tapped, not the position captured here. A reused view
        // therefore always reports the page it currently shows.
        viewHolder.mPosition = position;

        initViews(context, viewHolder, videoId);

        container.addView(itemView);
        return itemView;
    }

    /**
     * Rebinds a page that is already attached, for example after its entry changed. It does not
     * touch the pool or the preload queue.
     */
    public void notifyItemChanged(Context context, Tiktok2NewAdapter.ViewHolder holder, VideoIdResponse.DataDTO videoId) {
        initViews(context, holder, videoId);
    }

    /**
     * Views are reused across entries, so every widget is reset on each bind and no state carries
     * over from the entry that last used the holder. Each listener is replaced so it captures this
     * entry.
     */
    private void initViews(Context context, ViewHolder viewHolder, VideoIdResponse.DataDTO videoId) {
        viewHolder.descriptionLayout.setVisibility(View.VISIBLE);
        // The comment icon is hidden only when the description is non-empty and the type is "3".
        // For example, description "abc" with type "3" gives GONE, while an empty description with
        // type "3" gives VISIBLE.
        if (!TextUtils.isEmpty(videoId.getProductDescription())){
            if (!TextUtils.equals("3",videoId.getType())){
                viewHolder.commentProductView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.commentProductView.setVisibility(View.GONE);
            }
        }else {
            viewHolder.commentProductView.setVisibility(View.VISIBLE);
        }

        //收藏
        if (videoId.isCollect()) {
            viewHolder.collectView.setImageResource(R.mipmap.ic_video_collect_yes);
        } else {
            viewHolder.collectView.setImageResource(R.mipmap.ic_video_collect);
        }
        // The avatar comes from the signed-in user, not from the entry, so every page shows the
        // same avatar. With no head image the default icon shows. An empty or default image
        // becomes a letter badge. Any other image is loaded at 100x100.
        if (!TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getUserHeadImg())){
            if (isEmptyOrDefaultImage(UserDataManager.instance().getUserInfo().getUserHeadImg())){
                // The full name is tried first and the login name second. If both are empty, the
                // branch below falls back to the default icon.
                String logo = UserDataManager.instance().getUserInfoFull().getFullName();
                if (CommonUtils.strIsEmpty(logo)){
                    logo = UserDataManager.instance().getUserInfo().getLoginName();
                }
                if (!CommonUtils.strIsEmpty(logo)){
                    // The badge uses the first character of the trimmed name, upper-cased with
                    // Locale.ROOT so the result does not depend on the device language. For
                    // example, "  maria" becomes "M".
                    char values [] = logo.trim().toCharArray();
                    String words = String.valueOf(values[0]).toUpperCase(Locale.ROOT);
                    viewHolder.wordView.setVisibility(View.VISIBLE);
                    viewHolder.useLogo.setVisibility(View.GONE);
                    viewHolder.wordView.setStringLabel(words);
                }else{
                    viewHolder.wordView.setVisibility(View.GONE);
                    viewHolder.useLogo.setVisibility(View.VISIBLE);
                    viewHolder.useLogo.setImageResource(R.mipmap.video_ic_user);
                }
            }else {
                ImageLoader.loadOssImage(context, UserDataManager.instance().getUserInfo().getUserHeadImg(),
                        viewHolder.useLogo,100,100);
                viewHolder.wordView.setVisibility(View.GONE);
                viewHolder.useLogo.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.useLogo.setImageResource(R.mipmap.video_ic_user);
            viewHolder.wordView.setVisibility(View.GONE);
            viewHolder.useLogo.setVisibility(View.VISIBLE);
        }

        // The avatar and the letter badge both open the same callback, since only one of them is
        // visible at a time.
        viewHolder.useLogo.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onGoMine();
                }
            }
        });
        viewHolder.wordView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onGoMine();
                }
            }
        });

        viewHolder.collectProductCountView.setText(CommonUtils.formatNumToThousandNew(videoId.getCollectCount()));
        viewHolder.commentCountView.setText(CommonUtils.formatNumToThousandNew(videoId.getCommentCount()));
        // Besides asking the listener to reload, the player view is switched to the preparing
        // state at once, so the error view is replaced before loading restarts. Nothing happens
        // when no listener is set.
        viewHolder.videoErrorView.setOnClickListener(v->{
            if (onItemClickListener != null){
                onItemClickListener.onReloadVideo(viewHolder.mPosition);
                viewHolder.mTikTokView.onPlayStateChanged(VideoView.STATE_PREPARING);
            }
        });

        viewHolder.collectView.setOnClickListener(v->{
            if (viewHolder.collectView != null && onItemClickListener != null) {
                // The handler sends the negation of the stored flag and leaves the entry
                // unchanged. Repeated taps therefore send the same value until the entry's
                // isCollect is updated elsewhere and the page is rebound.
                onItemClickListener.onCollectProduct(viewHolder.mPosition, !videoId.isCollect(), viewHolder.collectView);
            }
        });

        // The comment icon and the comment count both open comments for this position.
        viewHolder.commentProductView.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.onProductComment(viewHolder.mPosition);
            }
        });
        viewHolder.commentCountView.setOnClickListener(v->{
            if (onItemClickListener != null) {
                onItemClickListener.onProductComment(viewHolder.mPosition);
            }
        });

        viewHolder.productDetailView.setOnClickListener(v->{
            // The open or closed state of the product card lives on the entry, not the view, so a
            // rebind restores it (see the isShowProductCard check below). The listener hears only
            // about opening, not closing.
            videoId.setShowProductCard(!videoId.isShowProductCard());
            viewHolder.productCardView.setVisibility(videoId.isShowProductCard() ? View.VISIBLE : View.GONE);
            viewHolder.triangleView.setVisibility(videoId.isShowProductCard() ? View.VISIBLE : View.GONE);
            if (videoId.isShowProductCard() && onItemClickListener != null) {
                onItemClickListener.onProductDetail(viewHolder.mPosition);
            }
        });

        viewHolder.listView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onProductList(viewHolder.mPosition);
                }
            }
        });
        // Tapping the card itself opens the product details, which is a separate callback from
        // toggling the card.
        viewHolder.productCardView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onOpenProductDetail(viewHolder.mPosition);
                }
            }
        });

        // The like count and icon come from the entry's likeNum and isLike, with counts formatted
        // by the shared thousands formatter.
        viewHolder.zanCountView.setText(CommonUtils.formatNumToThousandNew(videoId.getLikeNum()));
        viewHolder.zanView.setImageResource(videoId.isLike() ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan);

        // The count text and the icon both send the toggled like value and pass zanView, so the
        // listener gets the same icon to update from either tap.
        viewHolder.zanCountView.setOnClickListener(v->{
            if (viewHolder.collectView != null) {
                onItemClickListener.onLikeProduct(viewHolder.mPosition, !videoId.isLike(), viewHolder.zanView);
            }
        });
        viewHolder.zanView.setOnClickListener(v->{
            if (viewHolder.zanView != null) {
                onItemClickListener.onLikeProduct(viewHolder.mPosition, !videoId.isLike(), viewHolder.zanView);
            }
        });

        // Share uses the no-double-click listener, so a quick second tap does not fire a second
        // share.
        viewHolder.shareView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onShare(viewHolder.mPosition);
            }
        });

        //商品数据
        viewHolder.productCardView.setVisibility(View.GONE);
        // The card and arrow are hidden first so a reused view never shows the previous entry's
        // product. They reappear only when product data exists and the entry's flag is set.
        viewHolder.triangleView.setVisibility(View.GONE);
        // Product data comes from the entry itself, or else from the shared map keyed by the
        // entry's local product id. If neither has data, the card fields keep whatever they held
        // before.
        if (videoId.getData() != null || Constants.productInfoBeanHashMap.get(videoId.getLocProductId()) != null) {

            ProductVideoInfoResponse.ProductInfoBean data = videoId.getData();
            if (data == null)
                data = Constants.productInfoBeanHashMap.get(videoId.getLocProductId());

            if (videoId.isShowProductCard()) {
                viewHolder.productCardView.setVisibility(View.VISIBLE);
                viewHolder.triangleView.setVisibility(View.VISIBLE);
            }

            viewHolder.productNameInputView.setText(data.getNAMEEN());
            ImageLoader.loadOssImage(context, data.getBIGIMG(), viewHolder.goodsImageView,100,100);

            viewHolder.productNameInputView.setText(data.getNAMEEN());
            ProductUtils.setCheapPriceFunction(viewHolder.priceView, viewHolder.lastPriceView, data, true, true);

            // The card width depends on text that setCheapPriceFunction has just written, so this
            // must run after that call. The longer of the two trimmed price strings decides it: 16
            // or more characters give 264dp, and fewer give 248dp. For example, "$12.50 - $130.00"
            // is 16 characters, so the card is 264dp wide.
            String price = viewHolder.priceView.getText().toString().trim();
            String lastPrice = viewHolder.lastPriceView.getText().toString().trim();
            int textCount = Math.max(price.length(), TextUtils.isEmpty(lastPrice) ? 0 : lastPrice.length());
            viewHolder.productCardView.getLayoutParams().width = DpPxUtils.dip2px(textCount >= 16 ? 264.0F : 248.0F);
        }

        //下载、购买按钮
        viewHolder.downloadView.setVisibility(View.GONE);
        // All four action buttons are hidden first, so only the codes below decide which ones
        // show.
        viewHolder.purchase.setVisibility(View.GONE);
        viewHolder.downloadView2.setVisibility(View.GONE);
        viewHolder.purchase2.setVisibility(View.GONE);

        if (TextUtils.equals("1", videoId.getIsFree())) {
            viewHolder.downloadView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.equals("1", videoId.getIsFree())) {
            if (TextUtils.equals("2", videoId.getBuyType())) {
                viewHolder.downloadView.setVisibility(View.VISIBLE);
            }
            else if (TextUtils.equals("1", videoId.getBuyType())) {
                String buyType = videoId.getCopyrightBuyType();
                //俩个都有
                if (TextUtils.equals("4", buyType) || TextUtils.equals("2", buyType)) {
                    viewHolder.downloadView2.setVisibility(View.VISIBLE);
                    viewHolder.purchase2.setVisibility(View.VISIBLE);
                } else {
                    //下载 buy
                    if (TextUtils.equals("3", buyType))
                        viewHolder.downloadView.setVisibility(View.VISIBLE);
                    else
                        viewHolder.purchase.setVisibility(View.VISIBLE); //候选只能购买
                }
            }
            else {
                String buyType = videoId.getCopyrightBuyType();
                if (TextUtils.equals("4", buyType) || TextUtils.equals("2", buyType)) {
                    viewHolder.downloadView2.setVisibility(View.VISIBLE);
                    viewHolder.purchase2.setVisibility(View.VISIBLE);
                }
                else {
                    if (TextUtils.equals("3", buyType))
                        viewHolder.purchase.setVisibility(View.VISIBLE);
                    else
                        viewHolder.purchase.setVisibility(View.VISIBLE); //候选只能购买
                }
                viewHolder.purchase.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.downloadView.setVisibility(View.VISIBLE);
        }

        // Both download buttons call onDownload and both purchase buttons call onPurchase, so the
        // single and paired layouts lead to the same actions.
        viewHolder.downloadView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onDownload(viewHolder.mPosition);
            }
        });

        viewHolder.purchase.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onPurchase(viewHolder.mPosition);
            }
        });
        viewHolder.downloadView2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               onItemClickListener.onDownload(viewHolder.mPosition);
            }
        });
        viewHolder.purchase2.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               onItemClickListener.onPurchase(viewHolder.mPosition);
            }
        });
        viewHolder.pickVideo.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onCustom(viewHolder.mPosition);
            }
        });
        // Only the single download button is left visible
        viewHolder.pickVideo.setVisibility(View.INVISIBLE);
        // These lines run after the codes above, so they set the final state: only downloadView
        // stays visible. pickVideo keeps its layout space because it is INVISIBLE rather than
        // GONE, and it is disabled so it cannot be tapped.
        viewHolder.pickVideo.setEnabled(false);
        viewHolder.purchase.setVisibility(View.GONE);
        viewHolder.downloadView2.setVisibility(View.GONE);
        viewHolder.purchase2.setVisibility(View.GONE);
        viewHolder.downloadView.setVisibility(View.VISIBLE);

        // The cover loads at 200x360 with the placeholder options. Without a URL the placeholder
        // is set directly, so a reused view does not keep the last entry's cover.
        if (!TextUtils.isEmpty(videoId.getCoverURL())) {
            ImageLoader.loadOssImage(context, videoId.getCoverURL(),viewHolder.thumbImageView,200,360, options);
        }else {
            viewHolder.thumbImageView.setImageResource(R.mipmap.video_loading_bg);
        }
    }

    /**
     * Children are looked up inside the TikTokViewNew, while the player container comes from the
     * page root. Some fields are public so code outside the adapter can reach the player, cover
     * and card.
     */
    public static class ViewHolder {
        public FrameLayout mPlayerContainer;
        public TikTokViewNew mTikTokView;
        /**
         * The page index the view currently shows, rewritten on every instantiateItem. All click
         * callbacks report this value.
         */
        public int mPosition;
        public ImageView thumbImageView;

        private LinearLayout descriptionLayout;
        private ImageView videoErrorView;
        private TextView collectProductCountView;
        private Button productDetailView;
        private ImageView shareView;
        private ImageView commentProductView;
        private TextView commentCountView;
        private ImageView collectView;
        private ImageView useLogo;
        private TextImageView wordView;
        public LinearLayout productCardView;
        public ImageView triangleView;
        private TextView listView;
        private ImageView zanView;
        private TextView zanCountView;


        public TextView productNameInputView;
        public ImageView goodsImageView;
        public TextView priceView;
        public TextView lastPriceView;
        public TextView downloadView;
        public TextView purchase;
        public TextView downloadView2;
        public TextView purchase2;
        public TextView pickVideo;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            descriptionLayout = mTikTokView.findViewById(R.id.descriptionLayout);
            videoErrorView = mTikTokView.findViewById(R.id.videoErrorView);
            collectProductCountView = mTikTokView.findViewById(R.id.collectProductCountView);
            productDetailView = mTikTokView.findViewById(R.id.productDetailView);
            shareView = mTikTokView.findViewById(R.id.shareView);
            commentProductView = mTikTokView.findViewById(R.id.commentProductView);
            commentCountView = mTikTokView.findViewById(R.id.commentCountView);
            collectView = mTikTokView.findViewById(R.id.collectView);
            useLogo  = mTikTokView.findViewById(R.id.useLogo);
            wordView  = mTikTokView.findViewById(R.id.wordView);
            productCardView = mTikTokView.findViewById(R.id.productCardView);
            triangleView = mTikTokView.findViewById(R.id.triangleView);
            listView = mTikTokView.findViewById(R.id.listView);
            zanView = mTikTokView.findViewById(R.id.zanView);
            zanCountView = mTikTokView.findViewById(R.id.zanCountView);
            productNameInputView = mTikTokView.findViewById(R.id.productNameInputView);
            goodsImageView = mTikTokView.findViewById(R.id.goodsImageView);
            priceView = mTikTokView.findViewById(R.id.priceView);
            lastPriceView = mTikTokView.findViewById(R.id.lastPriceView);
            downloadView = mTikTokView.findViewById(R.id.downloadView);
            purchase = mTikTokView.findViewById(R.id.purchase);
            downloadView2 = mTikTokView.findViewById(R.id.downloadView2);
            purchase2 = mTikTokView.findViewById(R.id.purchase2);
            pickVideo = mTikTokView.findViewById(R.id.pickVideo);
            thumbImageView = mTikTokView.findViewById(R.id.thumbImageView);

            mPlayerContainer = itemView.findViewById(R.id.container);

            // Tagging the root with this holder lets instantiateItem recover it when the view
            // comes back from the pool.
            itemView.setTag(this);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, as isViewFromObject requires.
        View itemView = (View) object;
        container.removeView(itemView);

        // The entry is looked up again only to find the URL to cancel, so the list must still hold
        // an entry at this position when the page is destroyed.
        VideoIdResponse.DataDTO videoId = mVideoBeans.get(position);
        final String proxyUrl = videoId.getUrl();
        if (!TextUtils.isEmpty(proxyUrl)) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(proxyUrl);
        }
        // The view is pooled still showing its last entry. The next instantiateItem overwrites it
        // through initViews before it is shown.
        mViewPool.add(itemView);
    }

    /**
     * Every callback gets the page position. The collect and like callbacks also get the icon view
     * along with the toggled value they should apply.
     */
    public interface OnItemClickListener {

        void onGoMine();

        void onShare(int position);

        void onReloadVideo(int position);

        void onCollectProduct(int position, boolean isCollect, ImageView imageView);

        void onProductComment(int position);

        void onProductDetail(int position);

        void onOpenProductDetail(int position);

        void onLikeProduct(int position, boolean isLike, ImageView imageView);

        void onProductList(int position);

        void onDownload(int position);

        void onPurchase(int position);

        void onCustom(int position);
    }

    /**
     * 是否是空照片或默认头像
     */
    public boolean isEmptyOrDefaultImage(String value){
        // Returns true for an empty value, the shared empty-image tag, or one of several fixed
        // default-image references matched by file name or full address. Any such value makes the
        // avatar fall back to a letter badge.
        return CommonUtils.strIsEmpty(value)
                || TextUtils.equals(Constants.EMPTY_HEAD_IMAGE_URL_TAG,value)
                || value.contains("ba627238-87d7-41a9-86f1-960b4cc07ebf.png")
                || TextUtils.equals("https://media-one.example/ba627238-87d7-41a9-86f1-960b4cc07ebf.png",value)
                || TextUtils.equals("https://media-two.example/ba627238-87d7-41a9-86f1-960b4cc07ebf.png",value);
    }

}
