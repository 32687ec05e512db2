/*
 * Renders an after-sales dispute conversation as a multi-type RecyclerView list in which each Data
 * row's type picks one of four layouts: plain message, resend confirmation, refund confirmation,
 * or a reply/close bar. buildData turns a dispute record's messages into rows, making the last
 * message a refund row when a money amount exists, and appending a reply row unless the status is
 * a closed code. showResendOrderDetail can later retype the final row as a resend row. The bind
 * methods read the shared listBean and getOrderAddressResponse. Button taps and video-URL requests
 * go out through Callback, and the host answers video lookups through onGetVideoPath.
 */
package com.cj.order.ui.adapter.order.as;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse.DataBean.ListBean.MessageBean;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;

public class OrderASServiceViewAdapt extends BaseMultiItemQuickAdapter<OrderASServiceViewAdapt.Data, BaseViewHolder> {
    /**
     * Keyed by the adapter position at first bind, so later binds at that position reuse the same
     * media adapter and keep any video URLs already resolved; onGetVideoPath finds adapters by
     * this same key.
     */
    private HashMap<Integer, OrderDisputeViewImageAdapt> mediaAdapterMap = new HashMap<>();//视频和图片适配器缓存

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // The view type is Data.type, since Data.getItemType returns it, and the constructor
        // registers one layout for each value 0 to 3; any other value binds nothing.
        int type = helper.getItemViewType();
        switch (type) {
            case 0:
                bindMessage(helper, item.messageBean);
                break;
            case 1:
                bindResend(helper, item.messageBean);
                break;
            case 2:
                bindRefund(helper, item.messageBean);
                break;
            case 3:
                bindReply(helper, item.messageBean);
                break;
        }
    }

    /**
     * True for the last row, or for the second-to-last row when the final row is the reply bar
     * (type 3), so action areas appear only on the latest real message. Example: with 4 rows
     * ending in type 3, only position 2 returns true; with 4 rows ending in type 2, only position
     * 3 does. The messageBean argument is not read.
     */
    private boolean isLastExcludeReply(BaseViewHolder helper, MessageBean messageBean) {
        int size = mData.size();
        if (getItem(size - 1).type == 3) {
            //判断倒数第二条是不是
            if (helper.getAdapterPosition() != getItemCount() - 2) {
                return false;
            }
        } else {
            if (helper.getAdapterPosition() != getItemCount() - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the address response for bindResend to read. When the dispute has a dispute order and
     * the address has a non-empty id, the last row switches to the resend layout; the list is
     * refreshed in every case.
     */
    public void showResendOrderDetail(GetOrderAddressResponse getOrderAddressResponse) {
        this.getOrderAddressResponse = getOrderAddressResponse;
        if (!TextUtils.isEmpty(listBean.getDisputeOrder())
                && getOrderAddressResponse != null
                && getOrderAddressResponse.getAddress() != null
                && !TextUtils.isEmpty(getOrderAddressResponse.getAddress().getId())) {
            List<Data> datas = getData();
            if (datas.size() > 0) {
                // If the list ends with the appended reply row, that message-less row is the one
                // retyped, which is why bindResend accepts a null message.
                Data e = getData().get(getData().size() - 1);
                e.type = 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The item is not read; the bar always shows the signed-in user's full name, falling back to
     * the login name when it is empty, plus that user's avatar.
     */
    private void bindReply(BaseViewHolder helper, MessageBean item) {
        // The date is cleared because the reply bar has no message of its own.
        helper.setText(R.id.tv_date, "");
        String fullName = UserDataManager.instance().getUserInfoFull().getFullName();
        if (TextUtils.isEmpty(fullName)) {
            fullName = UserDataManager.instance().getUserInfo().getLoginName();
        }
        helper.setText(R.id.tv_name, fullName);
        ((CommonAvatarView) (helper.getView(R.id.iv_avatar))).update(UserDataManager.instance().getUserInfoFull().getImg(), fullName, moudle.cj.common.R.mipmap.ic_default_head_image);
        helper.setOnClickListener(R.id.btn_reply, v -> callback.onReply());
        helper.setOnClickListener(R.id.btn_close, v -> callback.onClose());
    }

    /**
     * Binds the resend confirmation: the remark, the date, the replacement address, the product
     * list, a freight or shipping-method hint, and the message's media.
     */
    private void bindResend(BaseViewHolder helper, MessageBean item) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getRemark())) {
                helper.getView(R.id.tv_remark).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_remark, item.getRemark());
            }
            helper.setText(R.id.tv_date, item.getDate());
            // In this adapter library, setGone(id, true) makes the view visible. The buttons show
            // only on the last non-reply row and while the status is none of 6, 3, 5, 8 or 11.
            helper.setGone(R.id.ll_action, isLastExcludeReply(helper, item) && !"6".equals(listBean.getStatus()) && !TextUtils.equals(listBean.getStatus(), "3") && !TextUtils.equals(listBean.getStatus(), "5") && !TextUtils.equals(listBean.getStatus(), "8") && !TextUtils.equals(listBean.getStatus(), "11"));
        }

        // Until showResendOrderDetail supplies the address response, only the remark, date and
        // button visibility above get bound.
        if (getOrderAddressResponse == null) {
            return;
        }
        GetOrderAddressResponse.AddressBean address = getOrderAddressResponse.getAddress();
        if (address != null) {
            helper.setText(R.id.tv_customer_name, TextUtils.isEmpty(address.getCustomerName()) ? "" : address.getCustomerName());
            helper.setText(R.id.tv_address1, TextUtils.isEmpty(address.getShippingAddress()) ? "" : address.getShippingAddress());
            helper.setText(R.id.tv_address2, TextUtils.isEmpty(address.getShippingaddress2()) ? "" : address.getShippingaddress2());
            helper.setText(R.id.tv_city, TextUtils.isEmpty(address.getCity()) ? "" : address.getCity());
            helper.setText(R.id.tv_province, TextUtils.isEmpty(address.getProvince()) ? "" : address.getProvince());
            helper.setText(R.id.tv_postcode, TextUtils.isEmpty(address.getZip()) ? "" : address.getZip());
            helper.setText(R.id.tv_country, !TextUtils.isEmpty(address.getCountryCode()) ? address.getCountryCode() : "");
        }
        helper.setOnClickListener(R.id.btn_agree, v -> callback.onResendConfirm());
        helper.setOnClickListener(R.id.btn_no, v -> callback.onResendRefuse());

        RecyclerView rv_product = helper.getView(R.id.rv_product);
        rv_product.setLayoutManager(new LinearLayoutManager(mContext));
        // A new product adapter is created on every bind and fed the response's product list.
        OrderASServiceResendProductListAdapt imageAdapter = new OrderASServiceResendProductListAdapt(getOrderAddressResponse.getProducts());
        rv_product.setAdapter(imageAdapter);

        // This catches a null or non-numeric freight value from parseDouble, and a null address.
        // Either one hides the hint instead of crashing the bind.
        try {
            if (isLastExcludeReply(helper, item) && !"6".equals(listBean.getStatus()) && !TextUtils.equals(listBean.getStatus(), "3") && !TextUtils.equals(listBean.getStatus(), "5") && !TextUtils.equals(listBean.getStatus(), "8") && !TextUtils.equals(listBean.getStatus(), "11")) {
                // Example: a freight of "12.5" shows the HTML postage hint. A freight of "0" shows
                // the shipping-method label, but only when a logistic name is present.
                if (Double.parseDouble(address.getReplacementFreight()) > 0) {
                    helper.setText(R.id.tv_message, Html.fromHtml(String.format(mContext.getString(R.string.fmt_order_asservice_resend_postage_hint), address.getReplacementFreight())));
                    helper.setGone(R.id.tv_message, true);
                } else {
                    if (address != null && address.getLogisticName() != null) {
                        helper.setText(R.id.tv_message, String.format(mContext.getString(moudle.cj.common.R.string.label_shipping_method_4), address.getLogisticName()));
                        helper.setGone(R.id.tv_message, true);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the hint is hidden, so a recycled view does not keep an earlier row's
            // text.
            helper.setGone(R.id.tv_message, false);
            e.printStackTrace();
        }

        //图片列表和视频
        if ((item != null && item.getVideoUrl() != null && item.getVideoUrl().size() != 0) || (item != null && item.getImage() != null && item.getImage().size() != 0)) {
            helper.setGone(R.id.rv_img, true);
            RecyclerView rv_img = helper.getView(R.id.rv_img);
            rv_img.setLayoutManager(new GridLayoutManager(mContext, 5));
            OrderDisputeViewImageAdapt imageAdapter1 = getMediaAdapter(helper, item);
            rv_img.setAdapter(imageAdapter1);
        } else {
            helper.setGone(R.id.rv_img, false);
        }
    }


    /**
     * Binds the refund row. On the last non-reply row with a non-empty money value, open statuses
     * show the confirm prompt and buttons. Statuses 3, 5, 8 and 11 instead show a refunded line
     * naming where the money went.
     */
    private void bindRefund(BaseViewHolder helper, MessageBean item) {
        if (item != null) {
            helper.setText(R.id.tv_date, item.getDate());
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.setOnClickListener(R.id.btn_agree, v -> callback.onRefundConfirm());
            helper.setOnClickListener(R.id.btn_no, v -> callback.onRefundRefuse());
            helper.setGone(R.id.ll_action, isLastExcludeReply(helper, item) && !TextUtils.isEmpty(listBean.getMoney()) && !TextUtils.equals(listBean.getStatus(), "3") && !TextUtils.equals(listBean.getStatus(), "5") && !TextUtils.equals(listBean.getStatus(), "8") && !TextUtils.equals(listBean.getStatus(), "11"));
        }
        // Same condition as the button visibility above: the confirm prompt is formatted with the
        // money amount.
        if (isLastExcludeReply(helper, item) && !TextUtils.isEmpty(listBean.getMoney()) && !TextUtils.equals(listBean.getStatus(), "3") && !TextUtils.equals(listBean.getStatus(), "5") && !TextUtils.equals(listBean.getStatus(), "8") && !TextUtils.equals(listBean.getStatus(), "11")) {
            helper.setText(R.id.tv_refund_money, Html.fromHtml(String.format(mContext.getString(R.string.fmt_order_asservice_refund_confirm_hint), listBean.getMoney())));
        }
        // Refund finished: this is the same row test, but with the status in the closed set.
        if (isLastExcludeReply(helper, item) && !TextUtils.isEmpty(listBean.getMoney()) && (TextUtils.equals(listBean.getStatus(), "3") || TextUtils.equals(listBean.getStatus(), "5") || TextUtils.equals(listBean.getStatus(), "8") || TextUtils.equals(listBean.getStatus(), "11"))) {
            //退款成功
            String refundWay = "wallet";
            //退款到哪里
            ToDoDisputeResponse.DataBean.ListBean.RefundTypeDataBean refundTypeDataBean = listBean.getRefund_amount_record();
            if (refundTypeDataBean != null && !TextUtils.isEmpty(listBean.getRefund_amount_record().getPlatformName())) {
                if (TextUtils.equals(listBean.getRefund_amount_record().getPlatformName().toLowerCase(Locale.ROOT), "paypal")) {
                    refundWay = "PayPal account";
                }
                if (TextUtils.equals(listBean.getRefund_amount_record().getPlatformName(), "stripeCharges")) {
                    refundWay = "bank account of payment";
                }
            }
            helper.setText(R.id.tv_refund_money, Html.fromHtml(String.format(mContext.getString(R.string.fmt_order_asservice_refunded_hint), listBean.getMoney(), refundWay)));
        }
        //图片列表和视频
        if ((item != null && item.getVideoUrl() != null && item.getVideoUrl().size() != 0) || (item != null && item.getImage() != null && item.getImage().size() != 0)) {
            helper.setGone(R.id.rv_img, true);
            RecyclerView rv_img = helper.getView(R.id.rv_img);
            rv_img.setLayoutManager(new GridLayoutManager(mContext, 5));
            OrderDisputeViewImageAdapt imageAdapter = getMediaAdapter(helper, item);
            rv_img.setAdapter(imageAdapter);
        } else {
            helper.setGone(R.id.rv_img, false);
        }
    }

    /**
     * Binds a plain conversation message. A userName of "1" shows the operation team label and the
     * app launcher icon, while "0" and every other value show the signed-in user.
     */
    private void bindMessage(BaseViewHolder helper, MessageBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_message, item.getRemark());

        helper.setText(R.id.tv_date, item.getDate());
        switch (item.getUserName()) {
            case "0":
                // The name text uses getName, while the avatar is labelled with the full name,
                // falling back to the login name.
                helper.setText(R.id.tv_name, UserDataManager.instance().getUserInfo().getName());
                String fullName = UserDataManager.instance().getUserInfoFull().getFullName();
                if (TextUtils.isEmpty(fullName)) {
                    fullName = UserDataManager.instance().getUserInfo().getLoginName();
                }
                ((CommonAvatarView) (helper.getView(R.id.iv_avatar))).update(UserDataManager.instance().getUserInfoFull().getImg(), fullName, moudle.cj.common.R.mipmap.ic_default_head_image);
                break;
            case "1":
                helper.setText(R.id.tv_name, R.string.label_dispute_operation_team);
                ((CommonAvatarView) (helper.getView(R.id.iv_avatar))).update(R.mipmap.ic_launcher);
                break;
            default:
                //自己
                helper.setText(R.id.tv_name, UserDataManager.instance().getUserInfo().getName());

                String fullName2 = UserDataManager.instance().getUserInfoFull().getFullName();
                if (TextUtils.isEmpty(fullName2)) {
                    fullName2 = UserDataManager.instance().getUserInfo().getLoginName();
                }
                ((CommonAvatarView) (helper.getView(R.id.iv_avatar))).update(UserDataManager.instance().getUserInfoFull().getImg(), fullName2, moudle.cj.common.R.mipmap.ic_default_head_image);
                break;
        }
        //图片列表和视频
        if ((item.getVideoUrl() != null && item.getVideoUrl().size() != 0) || (item.getImage() != null && item.getImage().size() != 0)) {
            helper.setGone(R.id.rv_img, true);
            RecyclerView rv_img = helper.getView(R.id.rv_img);
            rv_img.setLayoutManager(new GridLayoutManager(mContext, 5));
            OrderDisputeViewImageAdapt imageAdapter = getMediaAdapter(helper, item);
            rv_img.setAdapter(imageAdapter);
        } else {
            helper.setGone(R.id.rv_img, false);
        }
    }

    /**
     * Returns the media adapter cached for this holder's position, creating it on first use. That
     * adapter is built from the message bound first at that position, and later binds there reuse
     * it. mediaPosition is captured so video-URL requests report the key the adapter is stored
     * under.
     */
    private OrderDisputeViewImageAdapt getMediaAdapter(BaseViewHolder helper, MessageBean messageBean) {
        final int mediaPosition = helper.getAdapterPosition();
        OrderDisputeViewImageAdapt mediaAdapter = mediaAdapterMap.get(mediaPosition);
        if (mediaAdapter == null) {
            mediaAdapter = new OrderDisputeViewImageAdapt(messageBean, new OrderDisputeViewImageAdapt.CallBack() {
                @Override
                public void getVideoUrlById(String videoId) {
                    //传递id获取视频url
                    if (callback != null) {
                        // Reports the position this adapter is cached under.
                        // onGetVideoPath must get that position back to find this adapter.
                        callback.onGetVideoUrlById(mediaPosition, videoId);
                    }
                }
            });
            mediaAdapterMap.put(mediaPosition, mediaAdapter);
            OrderDisputeViewImageAdapt finalMediaAdapter = mediaAdapter;
            mediaAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 0 opens the image preview. Type 1 plays by URL, and type 2 plays by
                    // video id passed under the START_ACTIVITY_INTENT key. A type-2 item whose URL
                    // has arrived was switched to type 1 in its convert, so from then on it plays
                    // by URL.
                    if (finalMediaAdapter.getData().get(position).type == 0) {
                        //图片
                        ImagePreviewActivity.startImagePreviewActivity(mContext, finalMediaAdapter.getData().get(position).url, "", true);
                    } else if (finalMediaAdapter.getData().get(position).type == 1) {
                        //有网络地址的视频
                        ARouter.getInstance().build("/video/player/CommonAliVideoPlayActivity").withString("url", finalMediaAdapter.getData().get(position).url).navigation();
                    } else if (finalMediaAdapter.getData().get(position).type == 2) {
                        //有id的视频
                        ARouter.getInstance().build("/video/player/CommonAliVideoPlayActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, finalMediaAdapter.getData().get(position).videoId).navigation();
                    }
                }
            });
        }
        return mediaAdapter;
    }

    /**
     * Builds one row per message, defaulting to type 0; the last message becomes type 2 when the
     * record's money is non-empty. Example: 3 messages, money "10" and status "1" give types 0, 0,
     * 2, 3. With status "2" they give 0, 0, 2 and no reply row. A null record gives an empty list.
     */
    public static List<Data> buildData(ToDoDisputeResponse.DataBean.ListBean s, int postion) {
        if (s == null) {
            return new ArrayList<>();
        }
        List<Data> data = new ArrayList<>();
        if (s.getMessage() != null) {
            for (int i = 0; i < s.getMessage().size(); i++) {
                MessageBean messageBean = s.getMessage().get(i);
                Data d1 = new Data();
                d1.messageBean = messageBean;
                data.add(d1);
                //退款
                if (i == s.getMessage().size() - 1 && !TextUtils.isEmpty(s.getMoney())) {
                    d1.type = 2;
                }
            }
        }
        // Statuses 2, 6, 3, 5, 8 and 11 count as closed, so no reply/close bar is appended for
        // them.
        if ("2".equals(s.getStatus()) || "6".equals(s.getStatus()) || TextUtils.equals(s.getStatus(), "3") || TextUtils.equals(s.getStatus(), "5") || TextUtils.equals(s.getStatus(), "8") || TextUtils.equals(s.getStatus(), "11")) {
            //纠纷关闭
        } else {
            Data d2 = new Data();
            data.add(d2);
            d2.type = 3;
        }
        return data;
    }

    /**
     * One list row. The reply row built by buildData has a null messageBean.
     */
    public static class Data implements MultiItemEntity {
        MessageBean messageBean;
        int type = 0;//1，重发物流界面 2.退款界面,3.回复,关闭 0.普通纠纷对话

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Each layout is registered under the type value that convert switches on; the list data,
     * callback, record and type are kept as given.
     */
    public OrderASServiceViewAdapt(ToDoDisputeResponse.DataBean.ListBean listBean, int type, List<Data> data, Callback callBack) {
        super(data);
        addItemType(0, R.layout.recycler_item_order_as_service_view_message);
        addItemType(1, R.layout.recycler_item_order_as_service_view_resend_confirm);
        addItemType(2, R.layout.recycler_item_order_as_service_view_refund_confirm);
        addItemType(3, R.layout.recycler_item_order_as_service_view_reply);
        this.callback = callBack;
        this.listBean = listBean;
        this.type = type;
    }

    Callback callback;
    ToDoDisputeResponse.DataBean.ListBean listBean;
    int type;
    GetOrderAddressResponse getOrderAddressResponse;
    /**
     * Holds the latest payment status set through updatePayStatus.
     */
    private ASServiceOrderPayStatusResponse.DataBean payStatus;//支付状态

    public interface Callback {
        void onResendConfirm();

        void onResendRefuse();

        void onReply();

        void onClose();

        void onRefundConfirm();

        void onRefundRefuse();

        /**
         * 没有视频url，传一个id过去获取
         *
         * @param videoId
         */
        void onGetVideoUrlById(int position, String videoId);
    }

    /**
     * The host calls this with the position it received from onGetVideoUrlById. It stores the path
     * under the video id and refreshes that media adapter, whose convert then shows the cover. An
     * unknown position is ignored.
     */
    public void onGetVideoPath(int position, String videoId, String path) {
        if (mediaAdapterMap != null) {
            OrderDisputeViewImageAdapt orderDisputeViewImageAdapt = mediaAdapterMap.get(position);
            if (orderDisputeViewImageAdapt != null) {
                orderDisputeViewImageAdapt.videoUrlMap.put(videoId, path);
                orderDisputeViewImageAdapt.notifyDataSetChanged();
            }
        }
    }

    public ASServiceOrderPayStatusResponse.DataBean getPayStatus() {
        return payStatus;
    }

    /**
     * Refreshes the list when no status was stored yet or when a different object is passed. When
     * the same object is passed again, the else branch compares that object's status string.
     */
    public void updatePayStatus(ASServiceOrderPayStatusResponse.DataBean payStatus) {
        if (this.payStatus == null || this.payStatus != payStatus) {
            //更新状态
            this.payStatus = payStatus;
            notifyDataSetChanged();
        } else {
            //判断状态有变化没
            if (!TextUtils.equals(payStatus.getStatus(), this.payStatus.getStatus())) {
                this.payStatus = payStatus;
                notifyDataSetChanged();
            }
        }
    }


}
