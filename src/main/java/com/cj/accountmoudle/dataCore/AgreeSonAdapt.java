/*
 * Binds one clause row in the middle level of the agreement list: an HTML serial number, an
 * optional description, optional content and, when present, a nested list of sub-clauses drawn by
 * AgreeSon2Adapt. Each text view is filled first and then hidden when its source string is empty.
 */
package com.cj.accountmoudle.dataCore;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;

public class AgreeSonAdapt extends BaseQuickAdapter<AgreementResponse.DataDTO.UserAgreementEnDTO.ListDTO, BaseViewHolder> {
    public AgreeSonAdapt(List<AgreementResponse.DataDTO.UserAgreementEnDTO.ListDTO> stateList) {
        super(R.layout.recycler_item_agree_son, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementResponse.DataDTO.UserAgreementEnDTO.ListDTO item) {
        if (item == null) return;
        helper.setText(R.id.titleView, Html.fromHtml(item.getSerialNumber(), Html.FROM_HTML_MODE_LEGACY));
        helper.setText(R.id.contentView, Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        helper.setText(R.id.tag_state_description, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
        // Visibility follows the raw strings, not the parsed HTML, so a null or empty field hides
        // its view.
        helper.setGone(R.id.tag_state_description, !TextUtils.isEmpty(item.getContent()));
        helper.setGone(R.id.contentView, !TextUtils.isEmpty(item.getDescription()));
        // A new AgreeSon2Adapt and layout manager are attached on each bind, so the nested list
        // always reflects this item's littleList rather than a recycled one.
        if (!CommonUtils.listIsEmpty(item.getLittleList())) {
            RecyclerView sonList = helper.getView(R.id.sonList);
            sonList.setLayoutManager(new LinearLayoutManager(mContext));
            sonList.setVisibility(View.VISIBLE);
            AgreeSon2Adapt agreeSonAdapt = new AgreeSon2Adapt(item.getLittleList());
            agreeSonAdapt.bindToRecyclerView(sonList);
        } else {
            // With no sub-clauses, the nested list is set GONE so a recycled row does not show a
            // previous item's children.
            helper.setGone(R.id.sonList, false);
        }
    }
}
