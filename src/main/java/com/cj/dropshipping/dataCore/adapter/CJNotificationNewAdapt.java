/*
 * Binds rows of the newer notification list. The layout and selection model are the same as the
 * older adapter: a checked flag on the DataBean wrapper, with full redraws from setCheckable and
 * setAllChecked. The tap action is chosen by the item's redirect type: product page, notification
 * detail or private inventory. While selection mode is on, a tap toggles the row's checkbox
 * instead of navigating or marking read. Marking read and deletion are reported to subclasses
 * through onMarkRead and onDelete.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryGetCjNotificationListResponse;
import com.cj.dropshipping.general.activity.main.mine.inventory.MineInventoryActivity;
import com.cj.dropshipping.general.activity.notifs.CJNotificationDetailActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.utils.DateUtils;

public class CJNotificationNewAdapt extends BaseQuickAdapter<CJNotificationNewAdapt.DataBean, BaseViewHolder> {
    /**
     * These three values are compared with the item's redirect type to choose the tap action.
     */
    public static final String ITEM_CLICK_TO_NOTIFICATION_DETAIL = "0";//跳转消息详情：0跳转消息 详情
    public static final String ITEM_CLICK_TO_PRODUCT_DETAIL = "1";//跳转商品页：1跳转 商品
    public static final String ITEM_CLICK_TO_PRIVATE_INVENTORY = "2";//跳转私有仓：2跳转 私有仓
    /**
     * The read and unread values as they appear in the item's isread string.
     */
    public static final String MESSAGE_READ_STATUS = "1";
    public static final String MESSAGE_UN_READ_STATUS = "0";

    public CJNotificationNewAdapt(List<DataBean> data) {
        super(R.layout.recycler_item_cj_notification, data);
    }

    /**
     * When true, rows show a checkbox, and tapping a row toggles it instead of opening anything.
     */
    private boolean checkable = false;

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Every row's checkbox visibility depends on this flag, so all rows rebind.
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked) {
        for (DataBean dataBean : getData()) {
            dataBean.checked = checked;
        }
        // A full redraw pushes the new flag into every visible checkbox.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the flagged items in adapter order, or an empty list.
     */
    public List<DataBean> getCheckedList() {
        List<DataBean> checked = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).checked) {
                checked.add(getData().get(i));
            }
        }
        return checked;
    }

    /**
     * Holds the server result plus a UI-only checked flag that survives view recycling.
     */
    public static class DataBean {


        public DataBean(QueryGetCjNotificationListResponse.DataBean.ResultBean infoBean) {
            this.infoBean = infoBean;
        }

        public QueryGetCjNotificationListResponse.DataBean.ResultBean getInfoBean() {
            return infoBean;
        }

        public void setInfoBean(QueryGetCjNotificationListResponse.DataBean.ResultBean infoBean) {
            this.infoBean = infoBean;
        }

        public QueryGetCjNotificationListResponse.DataBean.ResultBean infoBean;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean checked;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        String title = item.infoBean.getTitle();
        helper.setText(R.id.tv_title, title);
        // The send date is passed to the formatter as returned, without conversion.
        helper.setText(R.id.timeView, DateUtils.getDateToStringDetail(item.infoBean.getSendDate()));
        helper.setText(R.id.contentView, item.infoBean.getInfo());
        // The unread dot shows for any isread other than "1", null included.
        helper.setGone(R.id.unReadMarkView, !bMessageRead(item.infoBean.getIsread()));
        ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        // The listener was cleared just above, so restoring the recycled checkbox's state cannot
        // trigger the previous item's listener.
        if (checkable) {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.checked);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the new state and rebinds this row. No subclass hook is called here.
                    item.checked = isChecked;
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.GONE);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        }
        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a row tap flips the checkbox, whose listener then updates the
                // flag. The tap does not mark the item read.
                if (checkable) {
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(!item.checked);
                    return;
                }

                // Marks the item read locally, hides the dot by rebinding the row, and lets a
                // subclass persist the change.
                if ("0".equals(item.infoBean.getIsread())) {
                    item.infoBean.setIsread("1");
                    notifyItemChanged(helper.getAdapterPosition());
                    onMarkRead(item.infoBean);
                }
                // Redirect "1" with the marker opens the product whose id follows the marker, for
                // example "html:product-detail.html?id=ab12" opens "ab12".
                if (TextUtils.equals(ITEM_CLICK_TO_PRODUCT_DETAIL, item.infoBean.getRedirectType()) && !TextUtils.isEmpty(item.infoBean.getNotificationType())
                        && item.infoBean.getNotificationType().contains("html:product-detail.html?id=")) {
                    String id = item.infoBean.getNotificationType().substring(item.infoBean.getNotificationType().indexOf("html:product-detail.html?id=") + "html:product-detail.html?id=".length());
                    ProductDetailActivity.startInstanceActivity((Activity) mContext, id, null);
                } else if (TextUtils.equals(ITEM_CLICK_TO_NOTIFICATION_DETAIL, item.infoBean.getRedirectType()) && !TextUtils.isEmpty(item.infoBean.getNotificationchId())) {
                    CJNotificationDetailActivity.startInstance((Activity) mContext, 4486, item.infoBean.getId(), item.infoBean.getNotificationchId(), false);
                } else if (TextUtils.equals(ITEM_CLICK_TO_PRIVATE_INVENTORY, item.infoBean.getRedirectType())) {
                    MineInventoryActivity.startActivityInstance((Activity) mContext);
                }
            }
        });
        NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
        helper.getView(R.id.deleteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row is up to the onDelete override, and the swipe menu closes
                // afterwards.
                onDelete(item.infoBean);
                if (itemLayout != null) {
                    itemLayout.closeMenu();
                }
            }
        });
        // Resets any listener carried over by the recycled view to callbacks that do nothing.
        itemLayout.setSlidingListener(new NewLeftSlideView.IonSlidingListener() {
            @Override
            public void onDownOrMove(NewLeftSlideView slideView) {

            }

            @Override
            public void onMenuStatusChanged(boolean menuOpen) {

            }
        });
    }

    /**
     * Anything other than "1", including null, counts as unread.
     */
    private boolean bMessageRead(String isRead) {
        return TextUtils.equals(isRead, "1");
    }

    /**
     * Called after an unread item is tapped and marked read locally.
     */
    protected void onMarkRead(QueryGetCjNotificationListResponse.DataBean.ResultBean notificationBean) {

    }

    protected void onCheckChanged(boolean checked, int pos) {

    }

    /**
     * Called when the swipe delete button is tapped.
     */
    protected void onDelete(QueryGetCjNotificationListResponse.DataBean.ResultBean notificationBean) {
    }
}
