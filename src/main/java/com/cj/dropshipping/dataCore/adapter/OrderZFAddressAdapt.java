/*
 * Shows saved shipping addresses as list rows, each with a single-choice checkbox and a swipe menu
 * offering edit and delete. The selected record lives in one field that row clicks toggle. Each
 * toggle rebinds every row so that only one box shows ticked, then passes the tapped record to a
 * hook. Subclasses react by overriding three empty hooks for selection, edit and delete. Two
 * static formatters turn a record into multi-line text, and the rows use the newer one.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;

import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;

public class OrderZFAddressAdapt extends BaseQuickAdapter<OrderZFUserAddressResponse.ResultBean, BaseViewHolder> {
    /**
     * The selected record, compared by reference (==) rather than by content, so a different
     * object with the same fields shows unticked; null means nothing is selected.
     */
    OrderZFUserAddressResponse.ResultBean checked;

    public OrderZFAddressAdapt(List<OrderZFUserAddressResponse.ResultBean> data) {
        super(R.layout.recycler_item_order_zf_address, data);
    }

    public OrderZFUserAddressResponse.ResultBean getChecked() {
        return checked;
    }

    public void setChecked(OrderZFUserAddressResponse.ResultBean checked) {
        this.checked = checked;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderZFUserAddressResponse.ResultBean item) {
        helper.setChecked(R.id.checkbox, item == checked);
        helper.setText(R.id.tv_title, item.getFirstname()
                + " "
                + item.getLastname());
        helper.setText(R.id.tv_content, showAddressNew(item));
        // The default tag is shown only when the record's flag equals the string "1"; any other
        // value, null included, hides it.
        helper.setGone(R.id.tv_default, "1".equals(item.getIsDefault()));

        // Tapping the selected row clears the choice and tapping any other row replaces it. The
        // full refresh is what unticks the row that was selected before, since its checkbox was
        // bound to the old value.
        helper.setOnClickListener(R.id.content2Layout, v -> {
            if (item == checked) {
                checked = null;
            } else {
                checked = item;
            }
            notifyDataSetChanged();
            // The hook gets the tapped record even when the tap cleared the selection, so an
            // override must call getChecked to tell a select from a deselect.
            onCheckChanged(item);
        });

        NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
        itemLayout.setSlidingListener(new NewLeftSlideView.IonSlidingListener() {
            @Override
            public void onMenuStatusChanged(boolean isOpen) {
            }

            @Override
            public void onDownOrMove(NewLeftSlideView slidingButtonView) {
            }
        });
        helper.getView(R.id.deleteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the menu first leaves the row at rest whatever the hook then does.
                itemLayout.closeMenu();
                onDelete(item);
            }
        });
        helper.getView(R.id.editView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.closeMenu();
                onEdit(item);
            }
        });
    }

    /**
     * Each non-empty field is followed by a newline, and TextUtils.isEmpty treats null as empty so
     * null fields are skipped. Zip and phone share one line, nine spaces apart, with four spaces
     * used when the zip is empty. Province and country end the text joined by ", ". Example: zip
     * "10115", phone "555" gives "10115         555\n".
     */
    public static String showAddressNew(OrderZFUserAddressResponse.ResultBean bean) {
        return ""
                + (TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress() + "\n")
                + (TextUtils.isEmpty(bean.getAddressNew()) ? "" : bean.getAddressNew() + "\n")
                + (TextUtils.isEmpty(bean.getCountyTown()) ? "" : bean.getCountyTown() + "\n")
                + (TextUtils.isEmpty(bean.getHouseNumber()) ? "" : bean.getHouseNumber() + "\n")
                + (TextUtils.isEmpty(bean.getZip()) ? "    " : bean.getZip())
                + "         "
                + (TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone() + "\n")
                + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity() + "\n")
                + (TextUtils.isEmpty(bean.getMail()) ? "" : bean.getMail() + "\n")
                + (TextUtils.isEmpty(bean.getConsigneeId()) ? "" : bean.getConsigneeId() + "\n")
                + (TextUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince() + ", ")
                + (TextUtils.isEmpty(bean.getCountry()) ? "" : bean.getCountry());
    }

    /**
     * Puts the name first, then one field per line. Province and country are joined as "P, C" when
     * both are present and otherwise shown alone. Zip and phone come last, and the phone has no
     * trailing newline. Example: province "ON", no country, zip "K1A" gives "ON\nK1A\n" before the
     * phone.
     */
    public static String showAddress(OrderZFUserAddressResponse.ResultBean bean) {
        return bean.getFirstname() + " " + bean.getLastname() + "\n"
                + (TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress() + "\n")
                + (TextUtils.isEmpty(bean.getCountyTown()) ? "" : bean.getCountyTown() + "\n")
                + (TextUtils.isEmpty(bean.getHouseNumber()) ? "" : bean.getHouseNumber() + "\n")
                + (TextUtils.isEmpty(bean.getMail()) ? "" : bean.getMail() + "\n")
                + (TextUtils.isEmpty(bean.getConsigneeId()) ? "" : bean.getConsigneeId() + "\n")
                + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity() + "\n")
                + (!TextUtils.isEmpty(bean.getProvince()) && !TextUtils.isEmpty(bean.getCountry())
                ? bean.getProvince() + ", " + bean.getCountry() + "\n"
                : !TextUtils.isEmpty(bean.getProvince()) ? bean.getProvince() + "\n"
                : !TextUtils.isEmpty(bean.getCountry()) ? bean.getCountry() + "\n" : "")
                + (TextUtils.isEmpty(bean.getZip()) ? "" : bean.getZip() + "\n")
                + (TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone());
    }

    /**
     * These hooks do nothing by default; convert calls them from the click handlers.
     */
    protected void onCheckChanged(OrderZFUserAddressResponse.ResultBean item) {
    }

    protected void onEdit(OrderZFUserAddressResponse.ResultBean item) {
    }

    protected void onDelete(OrderZFUserAddressResponse.ResultBean item) {
    }
}
