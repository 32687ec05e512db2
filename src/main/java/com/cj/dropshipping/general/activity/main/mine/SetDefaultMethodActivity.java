/*
 * Screen where the user picks and orders default shipping-method priorities: store, product,
 * fastest shipping and cheapest shipping, sent to the presenter as type codes 1 to 4. The
 * presenter loads the current setting through getMineInfo, and showOptions turns the returned
 * codes into draggable list rows plus four selection flags. Dropping a dragged row at a new
 * position sends the new order through onModifySort. The select mode opened by selectView shows a
 * checkbox panel instead, and onConfirm sends the chosen set. The code-to-label mapping is written
 * out in showOptions, onModifySort and resetSelectStatus, so a change to one must be made in all
 * three.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.notify.GetDefaultMethodResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSConfigCountryResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.SetDefaultMethodContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.SetDefaultMethodPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDefaultMethodDialog;
import moudle.cj.common.ui.widget.IconFontTextView;
import moudle.cj.common.utils.DpPxUtils;

public class SetDefaultMethodActivity extends BaseActivity<SetDefaultMethodPresenter> implements SetDefaultMethodContract.View{

    /**
     * Kept as a field because showOptions re-enables dragging with this same helper whenever the
     * reloaded list has more than one row.
     */
    private ItemTouchHelper itemTouchHelper;

    ViewGroup contentLayout;
    LinearLayout selectAllLabelView;
    /**
     * Selection icons for the checkbox panel: store and product use the multi-select glyphs, while
     * money and time use the single-select glyphs and exclude each other.
     */
    IconFontTextView ifStore, ifProduct, ifMoney, ifTime;
    TextView titleView;
    Button btn_confirm;
    SmartRefreshLayout refreshLayout;

    /**
     * Each row is a CountryBean whose enName holds a localized label string; that label, not a
     * numeric code, is the only thing identifying which priority type a row stands for.
     */
    private IOSSCountryAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Runs before the layout id is returned, making the status bar transparent and padding the
        // content bottom so it clears the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_set_default_method;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_default_shipping_method_settings));
        // 初始化RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts empty; rows arrive later through showOptions.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IOSSCountryAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        // 拖拽
        ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        // Only vertical drag moves are allowed, so rows can be reordered but not swiped sideways.
        dragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        itemTouchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // 只支持长按移动排序
        adapter.enableDragItem(itemTouchHelper, R.id.contentLayout, true);
        // Records where a drag began so the end handler can tell whether the row actually moved.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Example: a row picked up at position 2 and dropped back at position 2 leaves
                // start equal to pos, so no sort request is sent.
                start = pos;
            }
            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // 位置变化时才提交
                if (start != pos){
                    // 排序修改
                    onModifySort();
                }
            }
        };
        adapter.setOnItemDragListener(listener);

        // 初始化布局
        contentLayout = findViewById(R.id.contentLayout);
        selectAllLabelView = findViewById(R.id.selectAllLabelView);
        ifStore = findViewById(R.id.ifStore);
        ifProduct = findViewById(R.id.ifProduct);
        ifMoney = findViewById(R.id.ifMoney);
        ifTime = findViewById(R.id.ifTime);
        titleView = findViewById(R.id.titleView);
        btn_confirm = findViewById(R.id.btn_confirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Must run after every findViewById above, because the click handlers it installs use
        // these fields.
        initView();

        // 获取数据
        mPresenter.getMineInfo(true);
    }

    /**
     * Drag start position, written in onItemDragStart and read in onItemDragEnd.
     */
    private int start;

    /**
     * Walks the rows in their current displayed order and turns each label back into its type
     * code, then sends {"types":[...]} as JSON. Example: rows cheapest then store give
     * {"types":[4,1]}. A row whose label matches none of the four strings is skipped.
     */
    private void onModifySort(){
        List<Integer> types = new ArrayList<>();
        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data = adapter.getData();
        for (GetIOSSConfigCountryResponse.DataBean.CountryBean datum : data) {
            // Labels are compared with the same getString values showOptions used to build the
            // rows, so the match depends on both running under the same locale.
            if (TextUtils.equals(datum.getEnName(), getString(R.string.label_store))){
                types.add(1);
            }else if (TextUtils.equals(datum.getEnName(), getString(R.string.label_product))){
                types.add(2);
            }else if (TextUtils.equals(datum.getEnName(), getString(R.string.label_order_fastest_shipping_method))){
                types.add(3);
            }else if (TextUtils.equals(datum.getEnName(), getString(R.string.label_order_cheapest_shipping_method))){
                types.add(4);
            }
        }
        // Gson serializes the Integer list as a JSON array under the key "types".
        Map<String, Object> map = new HashMap<>();
        map.put("types", types);
        mPresenter.modifyDefaultLogisticsPrioritySort(new Gson().toJson(map));
    }

    /**
     * Wires every click and refresh handler; the selection flags it toggles are later read by
     * onConfirm.
     */
    private void initView(){
        findViewById(R.id.questionLabelView).setOnClickListener(v -> showQuestionDialog());

        // Toggles select mode. Entering it hides the ordered list, shows the checkbox panel and
        // confirm button, and turns off pull-to-refresh. Leaving it through this toggle keeps any
        // unconfirmed flag changes, whereas onBackPressed restores them from the list.
        findViewById(R.id.selectView).setOnClickListener(v->{
            isSelect = !isSelect;
            if (isSelect){
                titleView.setText(getString(R.string.label_select_category));
                contentLayout.setVisibility(View.GONE);
                selectAllLabelView.setVisibility(View.VISIBLE);
                btn_confirm.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(false);
            }else{
                refreshLayout.setEnableRefresh(true);
                titleView.setText(getString(R.string.label_default_shipping_method_settings));
                contentLayout.setVisibility(View.VISIBLE);
                selectAllLabelView.setVisibility(View.GONE);
                btn_confirm.setVisibility(View.GONE);
            }
        });

       btn_confirm.setOnClickListener(v->onConfirm());

        // The custom icon font is applied only to ifStore and ifProduct; ifMoney and ifTime keep
        // their existing typeface.
        Typeface font = Typeface.createFromAsset(getAssets(), "iconfont/iconfont_set_default_method.ttf");
        ifStore.setTypeface(font);
        ifProduct.setTypeface(font);

        // Store and product toggle on their own, so both can be selected together.
        findViewById(R.id.storeLayout).setOnClickListener(v->{
            isStore = !isStore;
            if (isStore){
                ifStore.setText(getString(R.string.iconfont_select));
                ifStore.setTextColor(getResources().getColor(R.color.text_label_orange7));
            }else{
                ifStore.setText(getString(R.string.iconfont_select_no));
                ifStore.setTextColor(getResources().getColor(R.color.line_color2));
            }
        });

        findViewById(R.id.productLayout).setOnClickListener(v->{
            isProduct = !isProduct;
            if (isProduct){
                ifProduct.setText(getString(R.string.iconfont_select));
                ifProduct.setTextColor(getResources().getColor(R.color.text_label_orange7));
            }else{
                ifProduct.setText(getString(R.string.iconfont_select_no));
                ifProduct.setTextColor(getResources().getColor(R.color.line_color2));
            }
        });

        // Money and time work as a radio pair: selecting one clears the other's flag and icon.
        // Tapping the selected one again deselects it, which leaves neither selected.
        findViewById(R.id.moneyLayout).setOnClickListener(v->{
            isMoney = !isMoney;
            if (isMoney){
                ifMoney.setText(getString(R.string.iconfont_select_single));
                ifMoney.setTextColor(getResources().getColor(R.color.text_label_orange7));
                ifTime.setText(getString(R.string.iconfont_select_no_single));
                ifTime.setTextColor(getResources().getColor(R.color.line_color2));
                isTime = false;
            }else{
                ifMoney.setText(getString(R.string.iconfont_select_no_single));
                ifMoney.setTextColor(getResources().getColor(R.color.line_color2));
            }
        });

        findViewById(R.id.timeLayout).setOnClickListener(v->{
            isTime = !isTime;
            if (isTime){
                ifTime.setText(getString(R.string.iconfont_select_single));
                ifTime.setTextColor(getResources().getColor(R.color.text_label_orange7));
                ifMoney.setText(getString(R.string.iconfont_select_no_single));
                ifMoney.setTextColor(getResources().getColor(R.color.line_color2));
                isMoney = false;
            }else{
                ifTime.setText(getString(R.string.iconfont_select_no_single));
                ifTime.setTextColor(getResources().getColor(R.color.line_color2));
            }
        });

        // The back view goes through onBackPressed so that, in select mode, it leaves select mode
        // instead of closing the screen.
        findViewById(R.id.backView).setOnClickListener(v->onBackPressed());

        // Only pull-to-refresh is used; a refresh reloads with getMineInfo(false), and
        // getDataFinished stops the spinner.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMineInfo(false);
            }
        });
    }

    /**
     * Flags that mirror the icon states; showOptions, the click handlers and resetSelectStatus set
     * them, and onConfirm reads them.
     */
    private boolean isStore, isProduct, isTime, isMoney;

    /**
     * Builds codes in the fixed order 1, 2, 3, 4, whatever the current row order. Example: store
     * and cheapest selected give {"types":[1,4]}. With nothing selected it sends {"types":[]}.
     */
    private void onConfirm(){
        List<Integer> types = new ArrayList<>();
        if (isStore){
            types.add(1);
        }
        if (isProduct){
            types.add(2);
        }
        if (isTime){
            types.add(3);
        }
        if (isMoney){
            types.add(4);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("types", types);
        mPresenter.modifyDefaultLogisticsPriorityOptions(new Gson().toJson(map));
    }

    /**
     * The help dialog is built with an empty string and is set not cancelable.
     */
    private void showQuestionDialog(){
        new NormalSingleRemindDefaultMethodDialog(this)
                .initDialog("")
                .setCancelAble(false)
                .show();
    }

    /**
     * Static entry point; the screen needs no extras in its Intent.
     */
    public static void startInstanceActivity(Context context) {
        Intent intent = new Intent(context, SetDefaultMethodActivity.class);
        context.startActivity(intent);
    }

    /**
     * Resets all four flags and icons first, so a type missing from the response ends up
     * unselected. Each entry with type 1 to 4 then adds one row in server order and marks its
     * flag; any other type is ignored, and a repeated type adds a repeated row.
     */
    @Override
    public void showOptions(List<GetDefaultMethodResponse.DataBean> list) {
        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data = new ArrayList<>();
        ifStore.setText(getString(R.string.iconfont_select_no));
        ifStore.setTextColor(getResources().getColor(R.color.line_color2));
        isStore = false;
        ifProduct.setText(getString(R.string.iconfont_select_no));
        ifProduct.setTextColor(getResources().getColor(R.color.line_color2));
        isProduct = false;
        ifTime.setText(getString(R.string.iconfont_select_no_single));
        ifTime.setTextColor(getResources().getColor(R.color.line_color2));
        isTime = false;
        ifMoney.setText(getString(R.string.iconfont_select_no_single));
        ifMoney.setTextColor(getResources().getColor(R.color.line_color2));
        isMoney = false;
        GetIOSSConfigCountryResponse.DataBean.CountryBean item;
        for (GetDefaultMethodResponse.DataBean datum : list) {
            switch (datum.getType()) {
                case 1:
                    item = new GetIOSSConfigCountryResponse.DataBean.CountryBean();
                    item.setEnName(getString(R.string.label_store));
                    data.add(item);
                    isStore = true;
                    ifStore.setText(getString(R.string.iconfont_select));
                    ifStore.setTextColor(getResources().getColor(R.color.text_label_orange7));
                    break;
                case 2:
                    item = new GetIOSSConfigCountryResponse.DataBean.CountryBean();
                    item.setEnName(getString(R.string.label_product));
                    data.add(item);
                    isProduct = true;
                    ifProduct.setText(getString(R.string.iconfont_select));
                    ifProduct.setTextColor(getResources().getColor(R.color.text_label_orange7));
                    break;
                case 3:
                    item = new GetIOSSConfigCountryResponse.DataBean.CountryBean();
                    item.setEnName(getString(R.string.label_order_fastest_shipping_method));
                    data.add(item);
                    ifTime.setText(getString(R.string.iconfont_select_single));
                    ifTime.setTextColor(getResources().getColor(R.color.text_label_orange7));
                    isTime = true;
                    break;
                case 4:
                    item = new GetIOSSConfigCountryResponse.DataBean.CountryBean();
                    item.setEnName(getString(R.string.label_order_cheapest_shipping_method));
                    data.add(item);
                    ifMoney.setText(getString(R.string.iconfont_select_single));
                    ifMoney.setTextColor(getResources().getColor(R.color.text_label_orange7));
                    isMoney = true;
                    break;
            }

        }

        // Dragging is allowed only with two or more rows. Example: a response with only type 3
        // gives one row, so drag is disabled.
        if (data.size() > 1){
            adapter.enableDragItem(itemTouchHelper, R.id.contentLayout, true);
        }else{
            adapter.disableDragItem();
        }

        // Replaces all rows at once, so the list always matches the latest response.
        adapter.setNewData(data);
    }

    /**
     * After the option set is saved, leaves select mode and reloads with getMineInfo(true) so the
     * list and flags come from the server.
     */
    @Override
    public void showModifyOptionSuccess() {
        titleView.setText(getString(R.string.label_default_shipping_method_settings));
        contentLayout.setVisibility(View.VISIBLE);
        selectAllLabelView.setVisibility(View.GONE);
        mPresenter.getMineInfo(true);
        btn_confirm.setVisibility(View.GONE);
        isSelect = false;
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void getDataFinished() {
        refreshLayout.finishRefresh();
    }

    /**
     * True while the checkbox panel is shown instead of the ordered list.
     */
    private boolean isSelect;

    /**
     * In select mode, back only leaves select mode and restores the flags from the rows, dropping
     * unconfirmed changes; otherwise the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        if (isSelect){
            titleView.setText(getString(R.string.label_default_shipping_method_settings));
            contentLayout.setVisibility(View.VISIBLE);
            selectAllLabelView.setVisibility(View.GONE);
            btn_confirm.setVisibility(View.GONE);
            isSelect = false;
            refreshLayout.setEnableRefresh(true);
            resetSelectStatus();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clears all four flags and icons, then sets them again from the labels of the rows now shown.
     * The checkbox panel ends up matching the saved list rather than the user's unconfirmed taps.
     */
    private void resetSelectStatus(){
        ifStore.setText(getString(R.string.iconfont_select_no));
        ifStore.setTextColor(getResources().getColor(R.color.line_color2));
        isStore = false;
        ifProduct.setText(getString(R.string.iconfont_select_no));
        ifProduct.setTextColor(getResources().getColor(R.color.line_color2));
        isProduct = false;
        ifTime.setText(getString(R.string.iconfont_select_no_single));
        ifTime.setTextColor(getResources().getColor(R.color.line_color2));
        isTime = false;
        ifMoney.setText(getString(R.string.iconfont_select_no_single));
        ifMoney.setTextColor(getResources().getColor(R.color.line_color2));
        isMoney = false;

        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data = adapter.getData();
        for (GetIOSSConfigCountryResponse.DataBean.CountryBean countryBean : data) {
           if (TextUtils.equals(countryBean.getEnName(), getString(R.string.label_store))){
               isStore = true;
               ifStore.setText(getString(R.string.iconfont_select));
               ifStore.setTextColor(getResources().getColor(R.color.text_label_orange7));
           }else if (TextUtils.equals(countryBean.getEnName(), getString(R.string.label_product))){
               isProduct = true;
               ifProduct.setText(getString(R.string.iconfont_select));
               ifProduct.setTextColor(getResources().getColor(R.color.text_label_orange7));
           }else if (TextUtils.equals(countryBean.getEnName(), getString(R.string.label_order_fastest_shipping_method))){
               ifTime.setText(getString(R.string.iconfont_select_single));
               ifTime.setTextColor(getResources().getColor(R.color.text_label_orange7));
               isTime = true;
           }else if (TextUtils.equals(countryBean.getEnName(), getString(R.string.label_order_cheapest_shipping_method))){
               ifMoney.setText(getString(R.string.iconfont_select_single));
               ifMoney.setTextColor(getResources().getColor(R.color.text_label_orange7));
               isMoney = true;
           }
        }
    }

    /**
     * List adapter whose items can be dragged. The library's draggable adapter moves items within
     * its data list as rows are dragged, and onModifySort reads that list to get the new order.
     */
    public static class IOSSCountryAdapter extends BaseItemDraggableAdapter<GetIOSSConfigCountryResponse.DataBean.CountryBean, BaseViewHolder> {

        public IOSSCountryAdapter(List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data) {
            super(R.layout.adapter_item_set_default_method, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIOSSConfigCountryResponse.DataBean.CountryBean item) {
            // A null item leaves the row's text view unchanged.
            if (item != null) {
                TextView tv_country_name = helper.getView(R.id.tv_country_name);
                tv_country_name.setText(item.getEnName());
            }
        }
    }
}
