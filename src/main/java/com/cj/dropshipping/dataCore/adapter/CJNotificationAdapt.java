/*
 * Binds notification rows: title, send time, body, an unread dot, an optional selection checkbox,
 * a tap action and a swipe-revealed delete button. Selection lives in each DataBean's checked flag
 * rather than in the views, so it survives recycling. setCheckable and setAllChecked change that
 * state and then redraw every row, and getCheckedList reads it back. Marking read, check changes
 * and deletion are reported through the protected hooks onMarkRead, onCheckChanged and onDelete.
 * These are empty here and meant to be overridden.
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
import com.cj.dropshipping.dataCore.bean.pojo.notify.CJNotificationResponse;
import com.cj.dropshipping.general.activity.notifs.CJNotificationDetailActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.utils.DateUtils;

public class CJNotificationAdapt extends BaseQuickAdapter<CJNotificationAdapt.DataBean, BaseViewHolder> {
    /**
     * The read and unread values as they appear in the item's isread string.
     */
    public static final String MESSAGE_READ_STATUS = "1";
    public static final String MESSAGE_UN_READ_STATUS = "0";

    public CJNotificationAdapt(List<DataBean> data) {
        super(R.layout.recycler_item_cj_notification, data);
    }

    /**
     * When false, every row hides its checkbox and drops its check listener.
     */
    private boolean checkable = false;

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Every visible row must rebind to show or hide its checkbox, so a full refresh is used.
        notifyDataSetChanged();
    }

    public void setAllChecked(boolean checked) {
        for (DataBean dataBean : getData()) {
            dataBean.checked = checked;
        }
        // Redraws so each checkbox picks up the new flag. Rows are not bound in selection mode
        // fire no hook here.
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the flagged items in adapter order. It is empty when nothing is
     * checked.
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
     * Wraps a server notification with a UI-only checked flag that is not part of the response.
     */
    public static class DataBean {


        public DataBean(CJNotificationResponse.Result.ListBean infoBean) {
            this.infoBean = infoBean;
        }

        public CJNotificationResponse.Result.ListBean getInfoBean() {
            return infoBean;
        }

        public void setInfoBean(CJNotificationResponse.Result.ListBean infoBean) {
            this.infoBean = infoBean;
        }

        public CJNotificationResponse.Result.ListBean infoBean;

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
        // A title may embed a product-link marker, and only the text before it is shown. For
        // example, "Sale html:product-detail.html?id=7" displays "Sale " and enables the product
        // jump.
        String title = item.infoBean.getTitle();
        boolean showArrow = false;
        if (!TextUtils.isEmpty(title)) {
            if (title.contains("html:product-detail.html?id=")) {
                title = title.substring(0, title.indexOf("html:product-detail.html?id="));
                showArrow = true;
            }
        }
        helper.setText(R.id.tv_title, title);
        helper.setText(R.id.timeView, DateUtils.getDateToStringDetail(item.infoBean.getSendDate().getTime()));
        helper.setText(R.id.contentView, item.infoBean.getInfo());
        // The dot is visible whenever isread is not exactly "1", including when it is null.
        helper.setGone(R.id.unReadMarkView, !bMessageRead(item.infoBean.getIsread()));
        if (checkable) {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.VISIBLE);
            // detach the recycled view's old listener before restoring the state
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.checked);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is written back to the wrapper before the hook runs, so
                    // getCheckedList already reflects this change.
                    item.checked = isChecked;
                    onCheckChanged(item);
                }
            });
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setVisibility(View.GONE);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        }
        // A captured copy for the click listener, because showArrow is reassigned above.
        boolean finalShowArrow = showArrow;
        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item read locally and rebinds the row at its current position to hide
                // the dot. onMarkRead lets a subclass persist the change.
                if ("0".equals(item.infoBean.getIsread())) {
                    item.infoBean.setIsread("1");
                    notifyItemChanged(helper.getAdapterPosition());
                    onMarkRead(item.infoBean);
                }
                // Both the title and the notification type must carry the marker. The id is the
                // text after the marker, so "html:product-detail.html?id=ab12" gives "ab12".
                if (finalShowArrow && !TextUtils.isEmpty(item.infoBean.getNotificationType())
                        && item.infoBean.getNotificationType().contains("html:product-detail.html?id=")) {
                    String id = item.infoBean.getNotificationType().substring(item.infoBean.getNotificationType().indexOf("html:product-detail.html?id=") + "html:product-detail.html?id=".length());
                    ProductDetailActivity.startInstanceActivity((Activity) mContext, id, null);
                } else {
                    // Otherwise opens the notification detail with the fixed value 4486 and the
                    // notification id.
                    CJNotificationDetailActivity.startInstance((Activity) mContext, 4486, item.infoBean.getId());
                }
            }
        });
        // Kept so the delete handler can close the swipe menu it was tapped from.
        NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
        helper.getView(R.id.deleteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the row is left to the onDelete override. The menu is closed either
                // way.
                onDelete(item.infoBean);
                if (itemLayout != null) {
                    itemLayout.closeMenu();
                }
            }
        });
        // Replaces any listener left on the recycled view with callbacks that do nothing.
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
     * Anything other than "1", null included, counts as unread.
     */
    private boolean bMessageRead(String isRead) {
        return TextUtils.equals(isRead, "1");
    }

    protected void onMarkRead(CJNotificationResponse.Result.ListBean notificationBean) {

    }

    protected void onCheckChanged(DataBean notificationBean) {
    }

    protected void onDelete(CJNotificationResponse.Result.ListBean notificationBean) {
    }
}
