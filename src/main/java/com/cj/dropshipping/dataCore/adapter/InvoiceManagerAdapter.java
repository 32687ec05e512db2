/*
 * Lists invoice profiles and keeps the default profile at the top. convert fills each row and
 * registers its child clicks, and getContent builds the multi-line detail text.
 * exchangeCheckedToDefault and pullCheckedToDefault reorder the backing list when the default
 * changes. Both share defaultItem, a cached reference to the current default that either method
 * fills by scanning for an isDefault row when it is null.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;

import java.util.List;

public class InvoiceManagerAdapter extends BaseQuickAdapter<InvoiceManagerResponse.DataBean, BaseViewHolder> {
    public InvoiceManagerAdapter(List<InvoiceManagerResponse.DataBean> data) {
        super(R.layout.recycler_item_invoice_manager, data);
    }

    /**
     * The current default row. Null means it is not yet known, and in that case both reorder
     * methods search the list for it.
     */
    private InvoiceManagerResponse.DataBean defaultItem;

    @Override
    protected void convert(BaseViewHolder helper, InvoiceManagerResponse.DataBean item) {
        if (item != null) {
            // setGone shows tv_default_mark only on the default row and shows it nowhere else.
            helper.setText(R.id.tv_name, item.getFirstName() + " " + item.getLastName())
                    .setText(R.id.tv_phone, item.getUserPhone())
                    .setText(R.id.tv_postcode, item.getUserZip())
                    .setText(R.id.tv_province, item.getUserProvince())
                    .setText(R.id.tv_country, item.getUserCountry())
                    .setText(R.id.tv_content, getContent(item))
                    .setGone(R.id.tv_default_mark, item.isDefault());

            helper.setGone(R.id.btn_delete, !item.isDefault()); //删除按钮仅非默认项显示
            ((ImageView) helper.getView(R.id.img_default)).setSelected(item.isDefault());

            // These ids reach the adapter's item-child click listener, so the screen tells edit,
            // default toggle, body tap and delete apart by view id.
            helper.addOnClickListener(R.id.btn_edit)
                    .addOnClickListener(R.id.img_default)
                    .addOnClickListener(R.id.ll_content)
                    .addOnClickListener(R.id.btn_delete);
        }
    }

    /**
     * Fields are joined with newlines in a fixed order, and address two is added only when
     * non-empty. For example, VAT "V1", email "e", org "O", address "A", an empty address two and
     * city "C" give "V1\ne\nO\nA\nC". A null VAT number makes the StringBuilder constructor throw;
     * any other null field appends "null".
     */
    public static String getContent(InvoiceManagerResponse.DataBean item) {
        StringBuilder stringBuilder = new StringBuilder(item.getUserVatNumber());
        stringBuilder.append("\n").append(item.getUserEmail());
        stringBuilder.append("\n").append(item.getUserOrgName());
        stringBuilder.append("\n").append(item.getUserAddress());
        if (!TextUtils.isEmpty(item.getUserAddressTwo())) stringBuilder.append("\n").append(item.getUserAddressTwo());
        stringBuilder.append("\n").append(item.getUserCity());

        return stringBuilder.toString();
    }

    public InvoiceManagerResponse.DataBean getDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(InvoiceManagerResponse.DataBean defaultItem) {
        this.defaultItem = defaultItem;
    }

    /***
     * 切换默认项,调整顺序，刷新数据(全部)
     * 新默认项移至首位，原默认项移至新默认项原来的位置
     *
     * @param item 新默认项
     */
    public void exchangeCheckedToDefault(InvoiceManagerResponse.DataBean item) {
        // The item is flagged first, so the scan below has to skip it explicitly (dataBean !=
        // item) to find the previous default.
        item.setDefaultValue(true);
        // This is the new default's own index, and it is reused later as the slot for the old
        // default.
        int oldDefaultItemIndex = getData().indexOf(item);

        if (this.defaultItem == null) {
            for (InvoiceManagerResponse.DataBean dataBean : getData()) {
                if (dataBean.isDefault() && dataBean != item) {
                    this.defaultItem = dataBean;
                    break;
                }
            }
        }
        // Worked trace with [D, a, b, N], where D is the default and N is chosen. Removing D gives
        // [a, b, N]. Moving N to the front gives [N, a, b]. Inserting D at N's old index 3 gives
        // [N, a, b, D].
        if (this.defaultItem != null) {
            this.defaultItem.setDefaultValue(false);
            getData().remove(this.defaultItem);
        }

        getData().remove(item);
        getData().add(0, item);
        if (oldDefaultItemIndex >= 0 && this.defaultItem != null) {
            getData().add(oldDefaultItemIndex, this.defaultItem);
        }

        // Several positions move at once, so the whole list is redrawn instead of single rows.
        notifyDataSetChanged();   //刷新所有数据

        this.defaultItem = item;
    }

    /***
     * 用新数据替换列表中同id的项，刷新数据（部分）
     * 若其为默认项，则取消原默认项，将其移至首位，并刷新移动范围内的选项
     * 否则保持原来位置刷新该项
     * @param item 更新后的项
     */
    public void pullCheckedToDefault(InvoiceManagerResponse.DataBean item) {
        InvoiceManagerResponse.DataBean oldDefaultItem = null;
        int oldDefaultItemIndex = 0;

        for (int index = 0; index < getData().size(); index++) {
            // Rows are matched by id with TextUtils.equals, so the passed item can be a new
            // object. If no id matches, the list is left unchanged.
            if (TextUtils.equals(getData().get(index).getId(), item.getId())) {
                oldDefaultItem = getData().get(index);
                oldDefaultItemIndex = index;
                break;
            }
        }
        if (oldDefaultItem == null) {
            return;
        }

        // The stale copy is removed so the updated object takes its place, either at the front or
        // back in its own slot.
        getData().remove(oldDefaultItem);
        if (item.isDefault()) {
            if (this.defaultItem == null) {
                for (InvoiceManagerResponse.DataBean dataBean : getData()) {
                    if (dataBean.isDefault()) {
                        this.defaultItem = dataBean;
                        break;
                    }
                }
            }
            // The previous default stays where it is and only loses its flag. The range refresh
            // below redraws it if it lies between position 0 and the item's old index.
            if (this.defaultItem != null) this.defaultItem.setDefaultValue(false);
            getData().add(0, item);
            // Inserting at 0 pushes rows 0 through index-1 down by one, so positions 0 through the
            // old index all change. For example, an item from index 3 refreshes four positions.
            notifyItemRangeChanged(0, oldDefaultItemIndex + 1);
            this.defaultItem = item;
        } else {
            // A non-default update goes back into its old slot, and only that position is redrawn.
            getData().add(oldDefaultItemIndex, item);
            notifyItemChanged(oldDefaultItemIndex);
        }
    }
}
