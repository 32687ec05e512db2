/*
 * Shows one product video page per VideoPlayerInfoBean in a ViewPager and recycles page views
 * through a pool. instantiateItem reuses a pooled view or inflates item_tik_tok, binds the bean
 * through initViews, and queues a PreloadManager task for the bean's video URL. destroyItem
 * detaches the view, removes that URL's preload task and puts the view back in the pool. Clicks on
 * the error, collect, comment and detail views are forwarded to an optional OnItemClickListener
 * with the holder's current position. Each item view carries its ViewHolder as its tag, so a
 * reused view keeps the children it has already looked up.
 */
package com.cj.videoplayer.dataCore.adapter.video;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.videoplayer.R;
import com.cj.videoplayer.dataCore.preload.PreloadManager;
import com.cj.videoplayer.view.TikTokView;
import com.cj.videoplayer.view.VideoView;
import com.cj.videoplayer.view.collect.CollectAnimalView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.CommonUtils;

/**
 * pager 适配器,一个pager视频播放器加载不同的视频源
 */

public class Tiktok2Adapter extends PagerAdapter {
    /**
     * Kept by reference from the constructor, so getCount, instantiateItem and destroyItem all
     * read the caller's list as it currently stands.
     */
    private List<VideoPlayerInfoBean> mVideoBeans;
    /**
     * Filled by destroyItem and drained by instantiateItem, so the number of inflated pages stays
     * near the number the pager keeps alive.
     */
    private List<View> mViewPool = new ArrayList<>();
    private Disposable disposable;
    /**
     * May stay null; every click handler checks it before forwarding.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * item中用户相关交互监听
     */
    public interface OnItemClickListener {
        /**
         * Each callback gets the holder's mPosition as read at click time, so a reused view
         * reports the page it currently shows.
         */
        void onReloadVideo(int position);
        void onCollectProduct(int position, boolean isCollect, CollectAnimalView collectView);
        void onProductComment(int position);
        void onProductDetail(int position);
        void onBlockUser(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Tiktok2Adapter(List<VideoPlayerInfoBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public ImageView thumbImageView;
        //产品描述布局
        private LinearLayout descriptionLayout;
        //用户头像布局
        private LinearLayout avatarLayout;
        //用户头像
        private CommonAvatarView avatarImageView;
        //用户名称
        private TextView userNameView;
        //产品名称
        private TextView productNameView;
        //产品描述
        private TextView productDescribeView;
        //产品原产地
        private TextView productCountryView;
        //加载错误视图
        private ImageView videoErrorView;
        //点击收藏按钮
        public CollectAnimalView collectProductView;
        //产品收藏数量
        private TextView collectProductCountView;
        //产品观看人数
        private Button watchedProductView;
        //产品查看详情
        private Button productDetailView;
        //产品评论列表
        private Button commentProductView;

        /**
         * 当前项位置
         */
        public int mPosition;
        /**
         * 播放器容器
         */
        public FrameLayout mPlayerContainer;

        /**
         * Most children are looked up inside the TikTokView, but the player container is looked up
         * on the item view itself. Setting the tag lets instantiateItem get this holder back when
         * the view is reused.
         */
        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            thumbImageView = mTikTokView.findViewById(R.id.thumbImageView);
            descriptionLayout = mTikTokView.findViewById(R.id.descriptionLayout);
            avatarLayout = mTikTokView.findViewById(R.id.avatarLayout);
            avatarImageView = mTikTokView.findViewById(R.id.avatarImageView);
            userNameView = mTikTokView.findViewById(R.id.userNameView);
            productNameView = mTikTokView.findViewById(R.id.productNameView);
            productDescribeView = mTikTokView.findViewById(R.id.productDescribeView);
            productCountryView = mTikTokView.findViewById(R.id.productCountryView);
            videoErrorView = mTikTokView.findViewById(R.id.videoErrorView);
            collectProductView = mTikTokView.findViewById(R.id.collectProductView);
            collectProductCountView = mTikTokView.findViewById(R.id.collectProductCountView);
            watchedProductView = mTikTokView.findViewById(R.id.watchedProductView);
            productDetailView = mTikTokView.findViewById(R.id.productDetailView);
            commentProductView = mTikTokView.findViewById(R.id.commentProductView);
            mPlayerContainer = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the other methods are not called with a position.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // The first pooled view is taken and removed, so views are reused in the order they were
        // destroyed.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder mViewHolder;
        if (itemView == null) {
            // attachToRoot is false because the view is attached later by container.addView, once
            // it has been bound.
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tik_tok, container, false);
            mViewHolder = new ViewHolder(itemView);
        } else {
            // Views in the pool all came from this method, so their tag holds a ViewHolder.
            mViewHolder = (ViewHolder) itemView.getTag();
        }
        VideoPlayerInfoBean bean = mVideoBeans.get(position);
        // Null or empty URLs get no preload task, which matches the same check in destroyItem.
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            PreloadManager.getInstance(context).addPreloadTask(bean.getVideoUrl(), position);
        }
        // Must be set on every bind, because the click lambdas read mPosition when clicked rather
        // than capturing the position.
        mViewHolder.mPosition = position;
        //初始化试图
        initViews(context, mViewHolder, bean);
        container.addView(itemView);
        return itemView;
    }

    /**
     * 重新刷新试图
     */
    public void notifyItemChanged(Context context, ViewHolder mViewHolder, VideoPlayerInfoBean bean) {
        //初始化试图
        initViews(context, mViewHolder, bean);
    }

    /**
     * 获取真实名字
     */
    private String getFirstAndLastName(String firstName, String lastName) {
        // name only serves the emptiness test. The result puts a space between the parts even when
        // one part is empty: ("Ann", "") gives "Ann " and ("", "Lee") gives " Lee", while two
        // empty parts give "".
        String name = "";
        if (!TextUtils.isEmpty(firstName)) {
            name = firstName;
        }
        if (!TextUtils.isEmpty(lastName)) {
            name += lastName;
        }
        return TextUtils.isEmpty(name) ? "" : (TextUtils.isEmpty(firstName) ? "" : firstName) + " " + (TextUtils.isEmpty(lastName) ? "" : lastName);
    }

    private void initViews(Context context, ViewHolder mViewHolder, VideoPlayerInfoBean bean) {
        mViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
        mViewHolder.productNameView.setText("@" + bean.getProductName());
        if (!TextUtils.isEmpty(bean.getProductDescription())) {
            mViewHolder.productDescribeView.setText(Html.fromHtml(bean.getProductDescription()));
        } else {
            mViewHolder.productDescribeView.setText("");
        }
        mViewHolder.productCountryView.setText(bean.getSourceSupply());
        // The shown count is one more than the stored play count. For example, 999 is passed on as
        // 1000 and then formatted by formatNumToThousand.
        int playNum = bean.getPlayCount() + 1;
        mViewHolder.watchedProductView.setText(CommonUtils.formatNumToThousand(playNum));
        //如果是短视频不让评论
        if (!TextUtils.equals("3", bean.getType())) {
            mViewHolder.commentProductView.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.commentProductView.setVisibility(View.GONE);
        }
        //判断收藏状态
        if (bean.isCollect()) {
            // The collect view uses status 2 for collected beans and 0 for the rest.
            mViewHolder.collectProductView.setStatus(2);
        } else {
            mViewHolder.collectProductView.setStatus(0);
        }
        //设置收藏数量
        mViewHolder.collectProductCountView.setText(bean.getCollectCount() + "");
        //设置评论数量
        mViewHolder.commentProductView.setText(bean.getCommentCount() + "");
        //重新加载
        mViewHolder.videoErrorView.setOnClickListener((View v) -> {
            if (onItemClickListener != null) {
                //重新初始化播放器，重新请求视频网络地址
                onItemClickListener.onReloadVideo(mViewHolder.mPosition);
                // The page is switched to the preparing state only when a listener exists to start
                // the reload.
                mViewHolder.mTikTokView.onPlayStateChanged(VideoView.STATE_PREPARING);
            }
        });
        //收藏按钮响应监听
        mViewHolder.collectProductView.setOnClickListener((View v) -> {
            if (mViewHolder.collectProductView != null && onItemClickListener != null) {
                // The requested state is the opposite of isCollect on the bean bound here, read
                // when the click happens.
                onItemClickListener.onCollectProduct(mViewHolder.mPosition, !bean.isCollect(), mViewHolder.collectProductView);
            }
        });
        //评论按钮响应监听
        mViewHolder.commentProductView.setOnClickListener((View v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onProductComment(mViewHolder.mPosition);
            }
        });
        //查看详情按钮
        mViewHolder.productDetailView.setOnClickListener((View v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onProductDetail(mViewHolder.mPosition);
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The position must still be a valid index in mVideoBeans, since the URL is looked up
        // again to cancel its preload task.
        VideoPlayerInfoBean bean = mVideoBeans.get(position);
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(bean.getVideoUrl());
        }
        // The view keeps its ViewHolder tag in the pool, so the next instantiateItem can bind it
        // without new lookups.
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the item view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }
}
