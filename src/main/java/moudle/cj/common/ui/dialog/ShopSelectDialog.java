/*
 * Presents a bottom-anchored list of shops for picking one. It shows an empty-state view when
 * there are no shops and a name filter when there are more than ten. initDialog sizes the window
 * from the shop count, binds a ShopSelectAdapter to the RecyclerView and wires the close, item and
 * search handlers. Picking a shop marks it as the only selected one, reports it to the listener
 * and closes the dialog. setAuthFail, setAuthOk and setShowInvalid later change item state through
 * the adapter, and they do nothing when the list was empty because no adapter is created then.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Locale;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.R;
import moudle.cj.common.dataCore.ShopBean;
import moudle.cj.common.dataCore.adapter.ShopSelectAdapter;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

public class ShopSelectDialog {
    private Dialog dialog;
    private View rootView;
    private Context context;
    private TextView titleView;
    private ShopSelectAdapter adapter;
    /**
     * Read when an item is tapped, so it can be set after initDialog.
     */
    private OnDialogClickListener clickListener;

    public static ShopSelectDialog getInstance(Context context){
        return new ShopSelectDialog(context);
    }

    public ShopSelectDialog(Context context) {
        this.context = context;
    }

    /**
     * shops must not be null, because its size is read before any emptiness check.
     */
    public ShopSelectDialog initDialog(String title,ArrayList<ShopBean> shops) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_select, null);
        dialog.setContentView(rootView);

        if(dialog.getWindow() != null){
            // Height cap for the window. If getHeith gave 2000, the status bar height were 80 and
            // dip2px(60) were 180, the cap would be 2000 - 80 - 180 = 1740 px.
            int height = DpPxUtils.getHeith(context) - StatusBarUtils.getStatusHeight(context) - DpPxUtils.dip2px(60);//最大高度
            // Estimated list height is a fixed 80 dp plus 60 dp per shop. With dip2px(80)=240, 10
            // shops give 240 + 10 * 180 = 2040.
            int rv_height = DpPxUtils.dip2px(80) + (shops.size() * DpPxUtils.dip2px(60));//recycleview的高度
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Continuing the example, 2040 > 1740, so the window height becomes 1740 - 180 = 1560.
            // With 5 shops, 240 + 900 = 1140 fits under the cap and the window wraps its content.
            if (rv_height > height) {//大于最大高度
                params.height = height - DpPxUtils.dip2px(60);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // This runs after the cap check, so an empty list always overrides it with 80% of the
            // cap, for example (int)(1740 * 0.8) = 1392.
            if(CommonUtils.listIsEmpty(shops)){
                params.height = (int) (height * 0.8);
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;;
            dialog.onWindowAttributesChanged(params);
            Window window = dialog.getWindow();
            //设置弹出动画
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);
        }

        titleView = rootView.findViewById(R.id.titleView);
        View searchLayout = rootView.findViewById(R.id.searchLayout);
        titleView.setText(title);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDismissDialog();
            }
        });

        RecyclerView rv = rootView.findViewById(R.id.rv);
        View appendEmptyView = rootView.findViewById(R.id.appendEmptyView);
        // With no shops the method returns early. No adapter is created and the search layout
        // keeps its visibility from the layout file, so the later adapter-based methods skip their
        // work.
        if(CommonUtils.listIsEmpty(shops)){
            rv.setVisibility(View.GONE);
            appendEmptyView.setVisibility(View.VISIBLE);
            ImageView emptyImageView = rootView.findViewById(R.id.emptyImageView);
            // Resizes the empty-state image to 120 dp square by changing its existing LinearLayout
            // params in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyImageView.getLayoutParams();
            params.height = DpPxUtils.dip2px(120);
            params.width = DpPxUtils.dip2px(120);
            TextView emptyLabelView = rootView.findViewById(R.id.emptyLabelView);
            emptyImageView.setImageResource(R.mipmap.common_bg_no_store);
            emptyLabelView.setText(context.getString(R.string.common_hint_please_authorize_a_store_first));
            return this;
        }else {
            rv.setVisibility(View.VISIBLE);
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShopSelectAdapter(shops);
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter quickAdapter, View v, int position) {
                if(position >= 0 && position < shops.size()){
                    // The bean is taken from the adapter, which holds the filtered list during a
                    // search, so the shop on the tapped row is the one reported.
                    ShopBean bean = (ShopBean) quickAdapter.getItem(position);
                    if(bean != null){
                        // Clears the flag on every shop in the full list, not only the filtered
                        // ones, so exactly one shop is left selected.
                        for (ShopBean item : shops) {
                            item.setSelected(false);
                        }
                        bean.setSelected(true);
                        quickAdapter.notifyDataSetChanged();
                        if(clickListener != null){
                            clickListener.onConfirmClick(bean);
                        }
                        onDismissDialog();
                    }
                }
            }
        });
        adapter.bindToRecyclerView(rv);

        // Search appears only above ten shops: 11 shops show it, 10 hide it.
        if(shops.size() > 10){
            searchLayout.setVisibility(View.VISIBLE);
            EditText searchInputView = rootView.findViewById(R.id.searchInputView);
            View clearTextImageView = rootView.findViewById(R.id.clearTextImageView);
            clearTextImageView.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Setting empty text also triggers afterTextChanged, which restores the full
                    // list and hides this button; the explicit reset here repeats that.
                    searchInputView.setText("");
                    clearTextImageView.setVisibility(View.GONE);
                    adapter.setNewData(shops);
                }
            });
            searchInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Matching is a case-insensitive substring test on getNAME using Locale.ROOT,
                    // so the keyword "Ab" matches "my ABC shop". The keyword is trimmed, and a
                    // blank keyword restores the full list. Each change filters the original list,
                    // not the previous result.
                    String keyword = searchInputView.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        clearTextImageView.setVisibility(View.GONE);
                        adapter.setNewData(shops);
                    } else {
                        clearTextImageView.setVisibility(View.VISIBLE);
                        ArrayList<ShopBean> city_search = new ArrayList<>();
                        for (ShopBean city : shops) {
                            if (city.getNAME().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                                city_search.add(city);
                            }
                        }
                        adapter.setNewData(city_search);
                    }
                }
            });
        }else {
            searchLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置授权失败
     */
    public void setAuthFail(String id){
        // Only the first shop with this id whose status equals "1" changes to "3", and only that
        // row is redrawn. A matching id with any other status is skipped and the loop goes on.
        if (adapter != null && !CommonUtils.listIsEmpty(adapter.getData())){
            for (int index=0;index<adapter.getData().size();index++){
                ShopBean shopData = adapter.getData().get(index);
                if (shopData != null && TextUtils.equals(id,shopData.getID())){
                    //是遍历到该id且不是授权失败
                    if (TextUtils.equals(shopData.getSTATUS(), "1")) {
                        shopData.setSTATUS("3");
                        adapter.notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置授权成功
     */
    public void setAuthOk(String id){
        // Mirrors setAuthFail: the first shop with this id whose status is not "1" is set to "1"
        // and its row is refreshed.
        if (adapter != null && !CommonUtils.listIsEmpty(adapter.getData())){
            for (int index=0;index<adapter.getData().size();index++) {
                ShopBean shopData = adapter.getData().get(index);
                if (shopData != null && TextUtils.equals(id,shopData.getID())){
                    //是遍历到该id且不是授权成功
                    if (!TextUtils.equals(shopData.getSTATUS(), "1")) {
                        shopData.setSTATUS("1");
                        adapter.notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置是否显示失效的
     */
    public void setShowInvalid(){
        // Always passes false to the adapter and then redraws every row. Nothing happens until a
        // non-empty list is bound.
        if (adapter != null && !CommonUtils.listIsEmpty(adapter.getData())){
            adapter.setShowInvalid(false);
            adapter.notifyDataSetChanged();
        }
    }

    public ShopSelectDialog show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * Returns true only while a dialog exists and is on screen.
     */
    public boolean bShowing() {
        if (dialog != null && dialog.isShowing()) {
           return dialog.isShowing();
        }
        return false;
    }

    public ShopSelectDialog setClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public ShopSelectDialog setCancelAble(boolean bCancelAble) {
        if (dialog != null) {
            dialog.setCancelable(bCancelAble);
        }
        return this;
    }

    /**
     * onCancelClick has an empty default body, so implementers need to supply only onConfirmClick.
     */
    public interface OnDialogClickListener {
        /**
         * 取消点击
         */
        default void onCancelClick() {
        }

        /**
         * 点击确认
         */
        void onConfirmClick(ShopBean clickBean);
    }
}
