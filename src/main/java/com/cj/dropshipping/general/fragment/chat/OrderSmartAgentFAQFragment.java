/*
 * Shows FAQ entries that the user narrows by picking one of five fixed category tags or by typing
 * a search term, and records how the user reacts to each entry. initEventAndData finds the views,
 * wires the listeners and then requests the first data. The presenter answers through showFaqData,
 * which replaces the list or shows the empty layout. Reactions are sent to the presenter as
 * counts, and its reply comes back through showCount to update the entry.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SmartAgentFAQAdapter;
import com.cj.dropshipping.dataCore.adapter.SmartAgentFAQTAGAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.SmartAgentFAQResponse;
import com.cj.dropshipping.general.mvp.contract.chat.OrderSmartAgentFAQContract;
import com.cj.dropshipping.general.mvp.presenter.chat.OrderSmartAgentFAQAppPresenter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.base.fragment.BaseFragment;
import moudle.cj.common.utils.ToastHelper;

public class OrderSmartAgentFAQFragment extends BaseFragment<OrderSmartAgentFAQAppPresenter> implements OrderSmartAgentFAQContract.View {

    RecyclerView rv_tags;
    RecyclerView orderTranslateRecyclerView;
    EditText et_search;
    LinearLayout emptyResultLayout;


    private SmartAgentFAQAdapter smartAgentFAQAdapter;
    /**
     * Fixed category tags, each pairing a label with a code string; tagAdapter.getType() supplies
     * the category passed to the presenter on a tag click and on the first load.
     */
    private SmartAgentFAQTAGAdapter tagAdapter = new SmartAgentFAQTAGAdapter(
            Arrays.asList(new SmartAgentFAQTAGAdapter.Data("Product", "1"),
                    new SmartAgentFAQTAGAdapter.Data("Orders", "2"),
                    new SmartAgentFAQTAGAdapter.Data("Shipment", "3"),
                    new SmartAgentFAQTAGAdapter.Data("After Sales Service", "4"),
                    new SmartAgentFAQTAGAdapter.Data("Others", "5")));


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_smart_agent_faq;
    }


    @Override
    protected void initEventAndData() {

        et_search = getView().findViewById(R.id.et_search);
        emptyResultLayout = getView().findViewById(R.id.emptyResultLayout);
        rv_tags=getView().findViewById(R.id.rv_tags);
        orderTranslateRecyclerView = getView().findViewById(R.id.orderTranslateRecyclerView);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; returning false still lets
                // the editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onAction();
                }
                return false;
            }
        });
        rv_tags.setLayoutManager(new FlexboxLayoutManager(getContext()));
        rv_tags.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tag query always sends an empty search term, and then the box is cleared; the
                // cleared text has length 0, so the watcher below keeps the tag just selected.
                mPresenter.getData(tagAdapter.getType(), "");
                et_search.setText("");
            }
        });

        orderTranslateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each reaction has its own code: "1" for expanded, "2" for solved and "3" for unsolved.
        // On success, showCount stores the same code on the entry.
        smartAgentFAQAdapter = new SmartAgentFAQAdapter(new ArrayList<>(), new SmartAgentFAQAdapter.Callback() {
            @Override
            public void onSolved(int id) {
                mPresenter.count(id,"2");
            }

            @Override
            public void onUnsolved(int id) {
                mPresenter.count(id,"3");
            }

            @Override
            public void onExpanded(int id) {
                mPresenter.count(id,"1");
            }


        });
        smartAgentFAQAdapter.bindToRecyclerView(orderTranslateRecyclerView);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text drops the tag selection so that the search term, not a category,
                // drives the next query.
                if(s.length()>0){
                 tagAdapter.clearSelected();
                }
            }
        });

        //等其他对象都初始化后再加载数据
        mPresenter.getData(tagAdapter.getType(), et_search.getText().toString());


    }


    public boolean onAction() {
        // A text search sends an empty category, so no previously chosen tag narrows it.
        mPresenter.getData("", et_search.getText().toString());
        return true;
    }



    @Override
    public void showFaqData(SmartAgentFAQResponse data) {

        // A null response and a null or empty result list both fall through to the empty state
        // below.
        if (data != null) {
            if (data.getResult() != null && data.getResult().size() != 0) {

                emptyResultLayout.setVisibility(View.GONE);
                orderTranslateRecyclerView.setVisibility(View.VISIBLE);
                List<SmartAgentFAQAdapter.Data> list = new ArrayList<>();
                for (SmartAgentFAQResponse.ResultBean resultBean : data.getResult()) {
                    list.add(new SmartAgentFAQAdapter.Data(resultBean));
                }
                smartAgentFAQAdapter.setNewData(list);
                return;
            }
        }

        emptyResultLayout.setVisibility(View.VISIBLE);
        orderTranslateRecyclerView.setVisibility(View.GONE);
        // The adapter's list is emptied in place, so stale entries are not kept behind the hidden
        // list.
        smartAgentFAQAdapter.getData().clear();
        smartAgentFAQAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCount(int id, String type,boolean success) {
        if (success) {
            SmartAgentFAQAdapter.Data foundData = null;
            for (SmartAgentFAQAdapter.Data data : smartAgentFAQAdapter.getData()) {
                if(data.getData().getId()==id){
                    foundData=data;
                    break;
                }
            }
            if (foundData != null) {
                foundData.setType(type);
                smartAgentFAQAdapter.notifyDataSetChanged();
            }
        } else {
            ToastHelper.normalRectBg(getString(R.string.label_failed));
        }
    }
}
