/*
 * Edits eBay item specifics for one listing. The rows and a vid arrive in a sticky
 * ProductListEbaySpecificsEvent, which is delivered once the screen registers with EventBus. Each
 * EbayItemSpecificsBean row can show a CJ style name and value, and an own style value entered
 * either in a text field or through a picker of recommended values. The text field writes into the
 * bean's mineInputValue as the user types. One shared options picker serves every picker row: a
 * tap stores that row's option list and adapter position in fields, and the picker callback writes
 * the chosen option into that row's bean. On save, every row that is not CJ-style-only must have a
 * value. The edited beans then go back to the caller in a sticky TotalEbayListeditemSpecificsEvent
 * together with the vid, and the screen closes.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ProductListEbaySpecificsEvent;
import com.cj.dropshipping.dataCore.bean.events.TotalEbayListeditemSpecificsEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListedItemSpecificsPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class EbayProductListItemSpecificsActivity extends BaseActivity<ProductListedItemSpecificsPresenter>
        implements ProductListContract.ProductListedItemSpecificsView {

    RelativeLayout normalContentView;

    RecyclerView recyclerView;

    TextView enterView;

    private ItemAdapter mAdapter;
    private List<EbayItemSpecificsBean> mSpecificsList;//默认数据,包含用户选择的数据
    private String vid;

    private OptionsPickerView optionsPickerView;
    private int lastSelectAdaptPosition;//弹窗选择框默认选择
    private List<String> lastSelectOptionList = new ArrayList<String>();//弹窗选择框默认选择

    @Override
    protected int getLayoutId() {
        // These status-bar and bottom-padding calls run whenever the base class asks for the
        // layout id, before the content view exists.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ebay_product_list_others;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_item_specifics));
        enterView.setText(R.string.label_save);
        enterView.setVisibility(View.VISIBLE);

        initRecyclerView();
        // The data is not taken from the intent; registering triggers the sticky event, whose
        // handler creates and binds the adapter.
        EventBus.getDefault().register(this);

        optionsPickerView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, options2, options3, v) -> {
            // The callback checks both bounds because the option list and the row position are
            // fields shared by all rows. It writes the chosen option, for example index 1 of
            // ["Red", "Blue"] gives "Blue", into the bean at the stored position and redraws only
            // that row.
            if (options1 < lastSelectOptionList.size()) {
                if (mAdapter != null) {
                    if (lastSelectAdaptPosition < mAdapter.getData().size()) {
                        mAdapter.getData().get(lastSelectAdaptPosition).setMineInputValue(lastSelectOptionList.get(options1));
                        mAdapter.notifyItemChanged(lastSelectAdaptPosition);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // A transparent 10dp gap is drawn before the first row, between rows and after the last
        // row.
        DividerDecoration decoration = DividerDecoration.newVerticalDivider(this, R.drawable.divider_transparent_x10dp);
        decoration.setDrawLast(true);
        decoration.setDrawFirst(true);
        recyclerView.addItemDecoration(decoration);
    }

    public void onSaveClick() {
        //保存数据逻辑 判断数据完整的逻辑
        boolean infoComplete = true;
        for (EbayItemSpecificsBean mBean : mAdapter.getData()) {
            // A row whose field only shows its default custom value still counts as empty, because
            // convert displays that default without writing it into mineInputValue.
            if (TextUtils.isEmpty(mBean.getMineInputValue()) && !mBean.isOnlyCjStyle()) {
                infoComplete = false;
                break;
            }
        }
        if (!infoComplete) {
            ToastHelper.warningWithicon(getString(R.string.suggest_incomplete_info));
            return;
        }

        //操作完成 保存数据返回上一页面
        EventBus.getDefault().postSticky(new TotalEbayListeditemSpecificsEvent(vid, mSpecificsList));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(ProductListEbaySpecificsEvent eSpecificsEvent) {
        if (eSpecificsEvent != null) {
            // The sticky event is removed so it is handled only once; its list and vid are kept
            // for the save.
            EventBus.getDefault().removeStickyEvent(eSpecificsEvent);
            mSpecificsList = eSpecificsEvent.getSpecificsList();
            vid = eSpecificsEvent.getVid();
            showSpecificsListData(mSpecificsList);
        }
    }

    public class ItemAdapter extends BaseQuickAdapter<EbayItemSpecificsBean, BaseViewHolder> {

        public ItemAdapter(List<EbayItemSpecificsBean> data) {
            super(R.layout.recycler_item_product_item_sepecifics, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, EbayItemSpecificsBean bean) {
            // In this adapter's setGone the boolean means visible, so the CJ block appears only
            // when a CJ style name exists.
            if (!TextUtils.isEmpty(bean.getCjStyleName())) {
                baseViewHolder.setGone(R.id.cjViewLayout, true).
                        setText(R.id.cjLableView, mContext.getString(R.string.label_listed_item_specifics_cj_style_name, bean.getCjStyleName())).
                        setText(R.id.cjValueView, bean.getCjStyleValue());
            } else {
                baseViewHolder.setGone(R.id.cjViewLayout, false);
            }
            if (!TextUtils.isEmpty(bean.getCustomStyleName())) {
                baseViewHolder.setGone(R.id.myViewLayout, true);
                // isSelection picks between the picker layout and the free-text layout, and the
                // other one is hidden.
                baseViewHolder.setGone(R.id.valueInputLayout, !bean.isSelection()).
                        setGone(R.id.valueSelectLayout, bean.isSelection());
                //是否显示选择框
                if (bean.isSelection()) {
                    baseViewHolder.setText(R.id.myNameSelectView, mContext.getString(R.string.label_listed_item_specifics_your_style_name, bean.getCustomStyleName())).
                            setText(R.id.selectValueView, TextUtils.isEmpty(bean.getMineInputValue()) ? bean.getCustomStyleValue() : bean.getMineInputValue());
                    TextView selectValueView = baseViewHolder.getView(R.id.selectValueView);
                    baseViewHolder.getView(R.id.valueSelectLayout).setOnClickListener(view -> {
                        CommonUtils.hideInput(getCurrentFocus());
                        // Each tap rebuilds the option list from this row's recommendations and
                        // preselects the entry that matches the shown text, ignoring case. With
                        // ["Red", "Blue"] and text "blue" the index is 1, and with no match it is
                        // 0.
                        lastSelectOptionList = new ArrayList<>();
                        int lastSelect = 0;
                        for (int i = 0; i < bean.getCjValueRecommends().size(); i++) {
                            String itemData = bean.getCjValueRecommends().get(i);
                            lastSelectOptionList.add(itemData);
                            if (selectValueView.getText() != null &&
                                    TextUtils.equals(itemData.toLowerCase(Locale.ROOT), selectValueView.getText().toString().toLowerCase(Locale.ROOT))) {
                                lastSelect = i;
                            }
                        }
                        // The adapter position is read at tap time, so the picker callback writes
                        // into the row that was actually tapped.
                        lastSelectAdaptPosition = baseViewHolder.getAdapterPosition();
                        optionsPickerView.setPicker(lastSelectOptionList);
                        optionsPickerView.setSelectOptions(lastSelect);
                        optionsPickerView.show();
                    });
                } else {
                    //输入框的事件监听逻辑
                    baseViewHolder.setText(R.id.myNameInputView, mContext.getString(R.string.label_listed_item_specifics_your_style_name, bean.getCustomStyleName()));
                    EditText valueInputView = baseViewHolder.getView(R.id.valueInputView);
                    valueInputView.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Recycled holders keep their EditText, so the previous watcher kept in the
                    // tag must be removed, or typing would also write into the earlier bean.
                    if (valueInputView.getTag() != null && valueInputView.getTag() instanceof TextWatcher) {
                        valueInputView.removeTextChangedListener((TextWatcher) valueInputView.getTag());
                    }
                    ViewUtils.SimpleTextChangedListener simpleTextChangedListener = new ViewUtils.SimpleTextChangedListener() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The focus check keeps text set by code, such as the setText during
                            // binding, out of the bean; only typing by the user is saved.
                            if (valueInputView.hasFocus()) {
                                bean.setMineInputValue(valueInputView.getText().toString());
                            }
                        }
                    };
                    valueInputView.setTag(simpleTextChangedListener);
                    // The text is set before the new watcher is attached, so binding a row does
                    // not fire it.
                    valueInputView.setText(TextUtils.isEmpty(bean.getMineInputValue()) ? bean.getCustomStyleValue() : bean.getMineInputValue());
                    valueInputView.addTextChangedListener(simpleTextChangedListener);
                }
            } else {
                baseViewHolder.setGone(R.id.myViewLayout, false);
            }

        }
    }

    @Override
    public void showSpecificsListData(List<EbayItemSpecificsBean> mBeans) {
        // The first delivery creates the adapter and binds it to the list, and later deliveries
        // only swap its data.
        if (mAdapter == null) {
            mAdapter = new ItemAdapter(mBeans);
            mAdapter.bindToRecyclerView(recyclerView);
        } else {
            mAdapter.replaceData(mBeans);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The caller must post the sticky ProductListEbaySpecificsEvent itself, because the intent
     * carries no data.
     */
    public static void startInstanceActivity(Context mContext) {
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, EbayProductListItemSpecificsActivity.class));
        }
    }
}
