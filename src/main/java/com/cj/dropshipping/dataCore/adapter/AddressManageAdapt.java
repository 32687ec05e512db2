/*
 * Binds a list of user shipping addresses to rows, each with name, address lines, postcode, phone,
 * city, province and country, plus optional fields that are hidden when empty. Checkbox, delete
 * and edit taps are forwarded to onCheckChanged, onDelete and onEdit. These hooks are empty here,
 * so a subclass must override them for the taps to have any effect.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddressManageAdapt extends BaseQuickAdapter<OrderZFUserAddressResponse.ResultBean, BaseViewHolder> {

    /**
     * Subscription to the edit button's throttled click stream, also stored as that view's tag so
     * a recycled row does not subscribe again.
     */
    private Disposable disposable;

    public AddressManageAdapt(List<OrderZFUserAddressResponse.ResultBean> data) {
        super(R.layout.recycler_item_address_management, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrderZFUserAddressResponse.ResultBean item) {
        // An address counts as the default when isDefault is the string "1". That decides the
        // checkbox state, the default label and whether delete is offered.
        helper.setChecked(R.id.checkbox, "1".equals(item.getIsDefault()));
        // In each setGone call, true shows the view and false removes it from layout. The town,
        // door, email and consignee rows appear only when their value is non-empty.
        helper.setText(R.id.tv_name, item.getFirstname() + " " + item.getLastname())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_address2, item.getAddressNew())
                .setText(R.id.tv_postcode, item.getZip())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_city, item.getCity())
                .setText(R.id.tv_province, item.getProvince() + ", " + item.getCountry())
                .setGone(R.id.tv_default, "1".equals(item.getIsDefault()))
                .setGone(R.id.tv_delete, !"1".equals(item.getIsDefault()))
                .setGone(R.id.tv_address2, !TextUtils.isEmpty(item.getAddressNew()))
                .setGone(R.id.tv_town, !TextUtils.isEmpty(item.getCountyTown()))
                .setGone(R.id.tv_door, !TextUtils.isEmpty(item.getHouseNumber()))
                .setGone(R.id.tv_email, !TextUtils.isEmpty(item.getMail()))
                .setGone(R.id.tv_received, !TextUtils.isEmpty(item.getConsigneeId()))
                .setText(R.id.tv_town, item.getCountyTown())
                .setText(R.id.tv_door, item.getHouseNumber())
                .setText(R.id.tv_email, item.getMail())
                .setText(R.id.tv_received, item.getConsigneeId());
        helper.setOnClickListener(R.id.checkbox, v -> {
            //设置为默认的不允许点击
            if (!TextUtils.equals("1", item.getIsDefault())) {
                onCheckChanged(item);
            } else {
                // Re-applies the checked state after the tap toggled it, so the default address
                // stays checked and no change is reported.
                helper.setChecked(R.id.checkbox, "1".equals(item.getIsDefault()));
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelete(item);
            }
        });

        View view = helper.getView(R.id.tv_edit);
        // Only the first bind of a row view subscribes; later binds find the tag set. The position
        // is read at tap time, and throttleFirst drops further taps within 2 seconds, so a quick
        // double tap calls onEdit once.
        if (view.getTag() == null) {
            disposable = RxView.clicks(view)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(o -> onEdit(helper.getAdapterPosition()));
        }
        view.setTag(disposable);
    }

    protected void onDelete(OrderZFUserAddressResponse.ResultBean address) {
    }

    protected void onCheckChanged(OrderZFUserAddressResponse.ResultBean address) {

    }

    protected void onEdit(int position) {

    }

}
