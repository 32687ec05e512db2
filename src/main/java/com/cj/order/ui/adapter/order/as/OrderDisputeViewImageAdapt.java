/*
 * Builds the thumbnail grid for one dispute message's images and videos. The constructor makes a
 * type-0 item for each image. Each video entry becomes type 1 when it is a string containing
 * "http", or type 2 when it carries an id: from a plain string, from a Map's "vid", or from
 * VideoDisputeInfo. For every id the CallBack is asked for a URL. The owning adapter later writes
 * resolved URLs into videoUrlMap and refreshes, and convert then turns type-2 items into type 1
 * and loads their video cover.
 */
package com.cj.order.ui.adapter.order.as;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse.DataBean.ListBean.MessageBean;
import moudle.cj.common.dataCore.pojo.video.VideoDisputeInfo;
import moudle.cj.common.utils.ImageLoader;

public class OrderDisputeViewImageAdapt extends BaseQuickAdapter<OrderDisputeViewImageAdapt.Data, BaseViewHolder> {
    /**
     * Maps a video id to its resolved URL; it is package-visible so the owning adapter can fill it
     * in.
     */
    HashMap<String, String> videoUrlMap = new HashMap<>();
    private CallBack callBack;

    public OrderDisputeViewImageAdapt(MessageBean item, CallBack callBack) {
        super(R.layout.recycler_item_order_asservice_dispute_img, new ArrayList<>());
        this.callBack = callBack;
        List<Data> data = new ArrayList<>();
        if (item.getImage() != null) {
            for (String p : item.getImage()) {
                Data d = new Data();
                data.add(d);
                d.url = p;
                d.type = 0;
            }
        }
        if (item.getVideoUrl() != null) {
            // An entry of any other class still adds an item, which keeps type 0 and a null url
            // and so shows only the loading placeholder.
            for (Object p : item.getVideoUrl()) {
                Data d = new Data();
                data.add(d);
                try {
                    if (p instanceof String) {
                        // Any string containing "http" anywhere is treated as a playable URL.
                        if (((String) p).contains("http")) {
                            d.type = 1;
                            d.url = (String) p;
                        } else {
                            d.type = 2;
                            d.videoId = (String) p;
                            //获取路径
                            if (callBack != null) {
                                // The URL request goes out during construction, before the items
                                // are handed to the adapter.
                                callBack.getVideoUrlById(d.videoId);
                            }
                        }
                    } else if (p instanceof Map) {
                        //有id的视频
                        d.type = 2;
                        // A non-String "vid" throws a ClassCastException, which is caught below;
                        // the item is left as type 2 with no id and never gets a cover.
                        d.videoId = (String) ((Map) p).get("vid");
                        //获取路径
                        if (callBack != null) {
                            callBack.getVideoUrlById(d.videoId);
                        }
                    } else if (p instanceof VideoDisputeInfo) {
                        d.type = 2;
                        d.videoId = ((VideoDisputeInfo) p).getVid();
                        //获取路径
                        if (callBack != null) {
                            callBack.getVideoUrlById(d.videoId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // Views are recycled, so the video mask is reset first and then shown only for type 1 and
        // type 2.
        helper.setVisible(R.id.iv_mask, false);
        if (item.type == 1 || item.type == 2) {
            helper.setVisible(R.id.iv_mask, true);
        }
        // The loading placeholder is set first so a recycled view never shows an earlier item's
        // image.
        helper.setImageResource(R.id.iv_img, moudle.cj.common.R.mipmap.bg_image_loading);
        if (item.type == 0) {
            //图片
            if (!TextUtils.isEmpty(item.url)) {
                ImageLoader.load(mContext, ImageLoader.getOsssUrl(item.url, (ImageView) helper.getView(R.id.iv_img)), (ImageView) helper.getView(R.id.iv_img));
            }
        } else if (item.type == 1) {
            //有网络地址的视频
            if (!TextUtils.isEmpty(item.url)) {
                ImageLoader.load(mContext, ImageLoader.getAliyunVideoCover(item.url), (ImageView) helper.getView(R.id.iv_img));
            }
        } else if (item.type == 2) {
            //有id的视频
            //先查看地址有没有
            if (!TextUtils.isEmpty(item.videoId) && videoUrlMap.get(item.videoId) != null) {
                // Once the URL is known, the item is permanently changed to type 1, so later binds
                // and clicks use the URL directly.
                item.type = 1;
                item.url = videoUrlMap.get(item.videoId);
                ImageLoader.load(mContext, ImageLoader.getAliyunVideoCover(item.url), (ImageView) helper.getView(R.id.iv_img));
            } else {
                //没有地址暂时不显示
            }
        }
    }

    public interface CallBack {
        /**
         * 没有视频url，传一个id过去获取
         *
         * @param videoId
         */
        void getVideoUrlById(String videoId);
    }

    public class Data {
        /**
         * Set by the constructor and changed from 2 to 1 in convert once the video URL is known.
         */
        public int type;//0是图片 1是网络视频 2是有id的视频
        public String url;
        public String videoId;//视频id
    }
}
