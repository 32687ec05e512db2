/*
 * Binds one sub-clause row, the third and deepest level of the agreement list, showing an HTML
 * serial number and an optional HTML content line.
 */
package com.cj.accountmoudle.dataCore;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;

import java.util.List;

public class AgreeSon2Adapt extends BaseQuickAdapter<AgreementResponse.DataDTO.UserAgreementEnDTO.List2DTO, BaseViewHolder> {
    public AgreeSon2Adapt(List<AgreementResponse.DataDTO.UserAgreementEnDTO.List2DTO> stateList) {
        super(R.layout.recycler_item_agree_son2, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementResponse.DataDTO.UserAgreementEnDTO.List2DTO item) {
        if (item == null) return;
        helper.setText(R.id.titleView, Html.fromHtml(item.getSerialNumber(), Html.FROM_HTML_MODE_LEGACY));
        helper.setText(R.id.tag_state_description, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
        // The content line is shown only when the raw content string is non-empty; otherwise it is
        // GONE.
        helper.setGone(R.id.tag_state_description, !TextUtils.isEmpty(item.getContent()));
        // contentView is shown on every row except the last; for three items, positions 0 and 1
        // show it and position 2 (size 3 minus 1) hides it.
        helper.setGone(R.id.contentView, helper.getAdapterPosition() != getData().size()-1);
    }
}
