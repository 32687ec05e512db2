/*
 * Lists the variants of one product on the create-order screen, each with a checkbox, prices, a
 * count editor and a package button. Selection and count are string flags on the bean ("1"/"0"),
 * and changes are announced as CarListModifyEvent(2, …) on EventBus. Typed counts are debounced
 * per row: the first change schedules a single update one second later that reads whatever text is
 * there then, marks the row selected or unselected, calls CanCheck and posts an event. The host
 * sets position so checkbox events can name this list's parent item.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.CarListModifyEvent;
import com.cj.dropshipping.general.activity.order.createorder.CreateOrderPackageActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.List;

import moudle.cj.common.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateOrderListSonAdapt extends BaseQuickAdapter<ProductSkuListBean.ResultBean.VariantsBean, BaseViewHolder> {

    /**
     * Sent with checkbox events; count changes post -1 instead.
     */
    private int position;
    private CanCheck canCheck;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CreateOrderListSonAdapt(List<ProductSkuListBean.ResultBean.VariantsBean> dataBeans, CanCheck canCheck) {
        super(R.layout.recycler_item_creat_order_list_son, dataBeans);
        this.canCheck = canCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductSkuListBean.ResultBean.VariantsBean item) {
        helper.setText(R.id.skuView, item.getVARIANTKEY());
        helper.setText(R.id.priceView, mContext.getString(R.string.label_dollar) + MathUtils.formatString2DotMoneyByFloorMode(item.getNowPrice() == 0 ? item.getPrice() : item.getNowPrice()));

        TextView price = helper.getView(R.id.oldPriceView);
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        price.setVisibility(item.getNowPrice() == 0 ? View.GONE : View.VISIBLE);
        if (item.getNowPrice() != 0) {
            price.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        }

        final ImageView checkbox = helper.getView(R.id.checkbox);
        // Only "1" counts as selected, so null shows an unchecked box.
        if ("1".equals(item.getIsSelected())) {
            checkbox.setImageResource(R.mipmap.ic_check_box_select);
        } else {
            checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
        }

        // Every bound variant is flagged as shown.
        item.setIsShow("1");

        checkbox.setOnClickListener(v -> {
            // Selecting a variant whose count is null or "0" reverts straight to unselected, and
            // the event below is posted in every case.
            if (item.getIsSelected() == null || "0".equals(item.getIsSelected())) {
                item.setIsSelected("1");
                checkbox.setImageResource(R.mipmap.ic_check_box_select);

                if (item.getCount() == null || "0".equals(item.getCount())) {
                    item.setIsSelected("0");
                    checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                }
            } else if ("1".equals(item.getIsSelected())) {
                item.setIsSelected("0");
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
            }
            EventBus.getDefault().post(new CarListModifyEvent(2, getPosition()));
        });

        final EditText orderListNum = helper.getView(R.id.numberView);

        // Same swap as on first bind: the old watcher in the tag is removed so the setText below
        // cannot write into a bean this view showed earlier.
        if (orderListNum.getTag() != null && orderListNum.getTag() instanceof TextWatcher) {
            orderListNum.removeTextChangedListener((TextWatcher) orderListNum.getTag());
        }

        TextWatcher textWatcher = new TextWatcher() {
            // While this row's delayed update is pending, its text changes schedule nothing new.
            private boolean isPost;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Changes arriving while the update is pending are dropped, but the runnable reads
                // the text when it fires: typing "1", "12", "125" within the second yields one
                // update with 125.
                if (isPost)
                    return;

                isPost = true;

                orderListNum.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (orderListNum == null || checkbox == null) {
                            return;
                        }

                        String string = orderListNum.getText().toString().trim();
                        // Empty text or "0" deselects the row; any other text selects it, and text
                        // that does not parse is replaced by a count of 1.
                        if (string.length() == 0 || "0".equals(string)) {
                            item.setCount("0");
                            item.setIsSelected("0");
                            checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                        } else {
                            boolean canParseInt = CommonUtils.canParseInt(string);
                            int count = (canParseInt) ? Integer.parseInt(string) : 1;

                            // Moves the cursor to the end of the count's digits.
                            orderListNum.setSelection(String.valueOf(count).length());

                            item.setCount(String.valueOf(count));
                            item.setIsSelected("1");
                            item.setIsShow("1");

                            checkbox.setImageResource(R.mipmap.ic_check_box_select);
                        }

                        // canCheck comes from the constructor and is called on every debounced
                        // update, so the host must pass one.
                        canCheck.change();
                        EventBus.getDefault().post(new CarListModifyEvent(2, -1));

                        // Cleared last so the next text change can schedule a fresh update.
                        isPost = false;
                    }
                }, 1000);

            }
        };

        helper.setText(R.id.numberView, item.getCount());

        orderListNum.addTextChangedListener(textWatcher);
        orderListNum.setTag(textWatcher);

        // Plus always selects the row and turns non-numeric text into 1; its setText also fires
        // the watcher, so a second, delayed update and event follow about a second later.
        helper.getView(R.id.addAmountView).setOnClickListener(v -> {
            String string = orderListNum.getText().toString().trim();
            boolean canParseInt = CommonUtils.canParseInt(string);

            int count = 1;

            if (canParseInt) {
                count = Integer.parseInt(string) + 1;
            }

            orderListNum.setText(String.valueOf(count));

            item.setCount(String.valueOf(count));
            item.setIsSelected("1");
            item.setIsShow("1");
            checkbox.setImageResource(R.mipmap.ic_check_box_select);
            EventBus.getDefault().post(new CarListModifyEvent(2, -1));
        });

        helper.getView(R.id.reduceAmountView).setOnClickListener(v -> {
            String string = orderListNum.getText().toString().trim();

            // Because "1" and "0" return early, the count can only drop to 0 or below for text
            // such as "01" (giving 0) or a negative number.
            if (string.equals("1") || string.equals("0")) {
                return;
            }

            boolean canParseInt = CommonUtils.canParseInt(string);

            int count = 1;

            if (canParseInt) {
                count = Integer.parseInt(string) - 1;
            }

            if (count <= 0) {
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                item.setIsSelected("0");
            }

            orderListNum.setText(String.valueOf(count));

            item.setCount(String.valueOf(count));

            EventBus.getDefault().post(new CarListModifyEvent(2, -1));
        });

        helper.getView(R.id.packageView).setOnClickListener(v -> CreateOrderPackageActivity.startInstance(mContext, item.getID()));

        // The package button appears only when the flag is "true" or "1".
        if (TextUtils.equals("true", item.getIsPackConnection()) || TextUtils.equals("1", item.getIsPackConnection())) {
            helper.getView(R.id.packageView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.packageView).setVisibility(View.GONE);
        }
    }

    /**
     * Host callback run after each debounced count update.
     */
    interface CanCheck {
        void change();
    }

}
