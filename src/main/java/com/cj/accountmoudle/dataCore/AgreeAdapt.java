/*
 * Binds each top-level agreement section as a collapsible row with a title, an optional HTML
 * description and, when expanded, a nested clause list drawn by AgreeSonAdapt, which nests
 * AgreeSon2Adapt for sub-clauses. The collapsed flag is stored on the item itself, so a row that
 * is recycled and rebound keeps the state the user last chose.
 */
package com.cj.accountmoudle.dataCore;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class AgreeAdapt extends BaseQuickAdapter<AgreementResponse.DataDTO.UserAgreementEnDTO, BaseViewHolder> {
    public AgreeAdapt(List<AgreementResponse.DataDTO.UserAgreementEnDTO> stateList) {
        super(R.layout.recycler_item_agree, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementResponse.DataDTO.UserAgreementEnDTO  item) {
        // A null item returns at once, so the recycled views keep whatever the previous item left
        // in them.
        if (item==null)return;
        helper.setText(R.id.titleView, Html.fromHtml(item.getTitle()));
        // Collapsed: the child list and the description are both set GONE (setGone with false), so
        // only the title row and arrow remain.
        if (item.isHide()){
            helper.setGone(R.id.sonList,false);
            helper.setGone(R.id.tag_state_description,false);
        }else {
            if (!CommonUtils.listIsEmpty(item.getList())){
                RecyclerView sonList = helper.getView(R.id.sonList);
                // A new layout manager and child adapter are built on every bind, replacing
                // whatever this recycled row held for an earlier item.
                sonList.setLayoutManager(new LinearLayoutManager(mContext));
                sonList.setVisibility(View.VISIBLE);
                AgreeSonAdapt agreeSonAdapt=new AgreeSonAdapt(item.getList());
                agreeSonAdapt.bindToRecyclerView(sonList);
            }else {
                helper.setGone(R.id.sonList,false);
            }
            if (!TextUtils.isEmpty(item.getDescription())){
                helper.setGone(R.id.tag_state_description,true);
                helper.setText(R.id.tag_state_description, Html.fromHtml(item.getDescription()));
            }else {
                helper.setGone(R.id.tag_state_description,false);
            }
        }
        ImageView arrowView = helper.getView(R.id.arrowView);
        // The arrow is at 90 degrees when collapsed and 270 when expanded, and lineView is shown
        // only while collapsed.
        arrowView.setRotation(item.isHide()?90:270);
        helper.setGone(R.id.lineView,item.isHide());
        // Tapping the arrow area flips the item's hide flag and redraws this row directly instead
        // of notifying the adapter.
        helper.getView(R.id.arrowLayout).setOnClickListener(new OnNoDoubleViewClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                item.setHide(!item.isHide());
                arrowView.setRotation(item.isHide()?90:270);
                helper.setGone(R.id.lineView,item.isHide());
                // This repeats the show/hide steps in convert; a change to one copy needs the same
                // change in the other, or a tapped row would look different from the same row
                // after it is rebound.
                if (item.isHide()){
                    helper.setGone(R.id.sonList,false);
                    helper.setGone(R.id.tag_state_description,false);
                }else {
                    if (!CommonUtils.listIsEmpty(item.getList())){
                        RecyclerView sonList = helper.getView(R.id.sonList);
                        sonList.setLayoutManager(new LinearLayoutManager(mContext));
                        sonList.setVisibility(View.VISIBLE);
                        AgreeSonAdapt agreeSonAdapt=new AgreeSonAdapt(item.getList());
                        agreeSonAdapt.bindToRecyclerView(sonList);
                    }else {
                        helper.setGone(R.id.sonList,false);
                    }
                    if (!TextUtils.isEmpty(item.getDescription())){
                        helper.setGone(R.id.tag_state_description,true);
                        helper.setText(R.id.tag_state_description, Html.fromHtml(item.getDescription()));
                    }else {
                        helper.setGone(R.id.tag_state_description,false);
                    }
                }
            }
        });
    }
}
