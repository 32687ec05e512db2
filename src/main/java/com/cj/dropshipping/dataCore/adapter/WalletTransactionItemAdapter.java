/*
 * Shows wallet transaction records as rows with a formatted time, the amount and a type
 * description.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletTransactionListResponse;

import java.util.List;

import moudle.cj.common.utils.DateUtils;

public class WalletTransactionItemAdapter extends BaseQuickAdapter<WalletTransactionListResponse.DataDTO.RecordsDTO, BaseViewHolder> {
    public WalletTransactionItemAdapter(List<WalletTransactionListResponse.DataDTO.RecordsDTO> data) {
        super(R.layout.item_wallet_transaction_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTransactionListResponse.DataDTO.RecordsDTO itemData) {
        if (itemData != null) {
            // The time is cleared first, so a recycled row does not keep an earlier record's time
            // when this record's date is empty or skipped.
            helper.setText(R.id.tv_time, "");
            if (!TextUtils.isEmpty(itemData.getCreateDate())) {
                // Only dates starting with "20" are parsed and shown. Otherwise tv_time is left
                // empty.
                if (itemData.getCreateDate().startsWith("20")) {
                    // The date string is converted to milliseconds and then formatted for display
                    // with an English month and hours, minutes and seconds.
                    long timeForString = DateUtils.getCurrentTimeFormZomDate2(itemData.getCreateDate());
                    helper.setText(R.id.tv_time, DateUtils.getDateToStringEnMonthHHmmSS(timeForString));
                }
            }
            helper.setText(R.id.tv_money, itemData.getAmount());
            helper.setText(R.id.tv_explain,itemData.getTypeDesc());
        }
    }
}
