/*
 * Renders one row per order on an order-confirmation list, showing the warehouse and shipping
 * choice, warnings, a nested product list that can collapse or expand, and a price breakdown
 * ending in a subtotal. convert resets each recycled row, chooses the CJ product/logistics path or
 * the template path, and attaches click handlers that pass user actions to a
 * ReplyItemClickListener. initPriceShow redraws only the price panel; convert calls it last, and
 * the weight-inquiry handlers call it again after changing the selection. UI choices such as the
 * weight inquiry, expanded state and collapse counts are written back onto the order and group
 * DTOs, so a later bind redraws them. orderSize and countryCode are set from outside and change
 * what every row shows.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateOrderProductHideEvent;
import com.cj.order.dataCore.pojo.LogisticFailedBean;
import com.cj.order.dataCore.pojo.ZFConfirmDetailResponse;
import com.cj.order.ui.adapter.order.OrderFailMethodAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Each data item is one order DTO, bound into the item_order_zf_confrim layout through a
 * BaseViewHolder.
 */
public class OrderZFConfirmNewAdapt extends BaseQuickAdapter<ZFConfirmDetailResponse.DataDTO.OrdersDTO, BaseViewHolder> {
    /**
     * Order count supplied by the caller. It is read only to decide whether a row's closeLayout is
     * shown, which needs a value above one. It stays 0 until setOrderSize is called.
     */
    private int orderSize;
    /**
     * Destination country code. When it is null or empty, every row shows the "enter the shipping
     * address" warnings. Otherwise it is compared with each warehouse's start country to decide
     * the recommended-warehouse hint.
     */
    private String countryCode;
    /**
     * May be null. Every callback below checks for null, so taps then do nothing.
     */
    private ReplyItemClickListener listener;

    public OrderZFConfirmNewAdapt(List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> data) {
        super(R.layout.item_order_zf_confrim, data);
    }

    /**
     * Does not notify the adapter. The new value only affects rows bound after this call.
     */
    public void setOrderSize(int orderSize) {
        this.orderSize = orderSize;
    }

    /**
     * Triggers a full rebind because address warnings, hints and closeLayout in every row depend
     * on this value.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        notifyDataSetChanged();
    }

    /**
     * Views are recycled, so each visible state is first reset and then set again from the item.
     * Click handlers read the item and the listener at tap time, not at bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, ZFConfirmDetailResponse.DataDTO.OrdersDTO item) {
        // For a null item nothing is bound, and the recycled row keeps whatever it showed before.
        if (item != null) {
            // Defaults for a recycled row: warnings, hint and weight view are hidden and the
            // normal method layout is shown. Later branches turn on only what applies.
            helper.setGone(R.id.warningView,false);
            helper.setGone(R.id.warningView2,false);
            helper.setGone(R.id.iv_warehouse_limit_hint,false);
            helper.setGone(R.id.bigWeightView,false);
            helper.setGone(R.id.nowMethodLayout,true);
            ImageView ic_check_now  = helper.getView(R.id.ic_check_now);
            ImageView ic_check_inquiry  = helper.getView(R.id.ic_check_inquiry);
            TextView tvInquiry  = helper.getView(R.id.tv_inquiry);
            View nowLayout = helper.getView(R.id.nowLayout);
            View inquiryLayout = helper.getView(R.id.inquiryLayout);
            // Start with the "ship now" option checked. The branch below may override this from
            // the item's stored inquiry choice.
            ic_check_now.setImageResource(R.mipmap.common_ic_order_back_check);
            ic_check_inquiry.setImageResource(R.mipmap.ic_check_box_un_select);

            // For a CJ product with order type 3, the weight layout replaces nowMethodLayout,
            // giving the user a choice between shipping now and a logistics inquiry.
            if(item.bCJProduct()&&item.getOrderType()==3){
                helper.setGone(R.id.nowMethodLayout,false);
                helper.setGone(R.id.bigWeightView,true);
                helper.getView(R.id.warningWeightView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if(listener!=null){
                            listener.onViewWeightListener(item);
                        }
                    }
                });
                // The inquiry is unavailable if any one of five conditions fails. Short-circuit
                // order matters: the size check runs before get, so a list of size 2 with position
                // 2 stops at size<=position and never indexes out of range.
                if(!item.getWeightLogisticsEnquiry()
                        ||TextUtils.isEmpty(item.getWarehouseName())
                        ||CommonUtils.listIsEmpty(item.getWarehouseList())
                        ||item.getWarehouseList().size()<=item.getSetWarehousePosition()
                        ||!item.getWarehouseList().get(item.getSetWarehousePosition()).getIsSupportWholesaleLogisticsEnquiry()
                        ){
                    ic_check_inquiry.setImageResource(R.drawable.bg_oval_gray_line);
                    tvInquiry.setAlpha(0.5f);
                    // Forcing false stops an earlier inquiry choice from surviving once the
                    // inquiry is no longer allowed. Both handlers are also cleared so a recycled
                    // row keeps no old taps.
                    item.setSelectWeightInquiry(false);
                    nowLayout.setOnClickListener(null);
                    inquiryLayout.setOnClickListener(null);
                }else{
                    ic_check_inquiry.setImageResource(R.mipmap.ic_check_box_un_select);
                    tvInquiry.setAlpha(1f);
                    nowLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The same availability test runs again at tap time, because the
                            // item's warehouse data may have changed since this row was bound.
                            if(!item.getWeightLogisticsEnquiry()
                                    ||TextUtils.isEmpty(item.getWarehouseName())
                                    ||CommonUtils.listIsEmpty(item.getWarehouseList())
                                    ||item.getWarehouseList().size()<=item.getSetWarehousePosition()
                                    ||!item.getWarehouseList().get(item.getSetWarehousePosition()).getIsSupportWholesaleLogisticsEnquiry()
                            ){
                                return;
                            }
                            ic_check_now.setImageResource(R.mipmap.common_ic_order_back_check);
                            ic_check_inquiry.setImageResource(R.mipmap.ic_check_box_un_select);
                            // Only the model flag and the two icons change. The listener is told,
                            // and then just the price panel is redrawn instead of the whole list.
                            item.setSelectWeightInquiry(false);
                            if(listener!=null){
                                listener.onWeightInquiryChange();
                            }
                            initPriceShow(helper, item);
                        }
                    });
                    inquiryLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if(!item.getWeightLogisticsEnquiry()
                                    ||TextUtils.isEmpty(item.getWarehouseName())
                                    ||CommonUtils.listIsEmpty(item.getWarehouseList())
                                    ||item.getWarehouseList().size()<=item.getSetWarehousePosition()
                                    ||!item.getWarehouseList().get(item.getSetWarehousePosition()).getIsSupportWholesaleLogisticsEnquiry()
                            ){
                                return;
                            }
                            // Choosing the inquiry makes initPriceShow show the
                            // request-for-freight text and hide all tax rows.
                            item.setSelectWeightInquiry(true);
                            ic_check_inquiry.setImageResource(R.mipmap.common_ic_order_back_check);
                            ic_check_now.setImageResource(R.mipmap.ic_check_box_un_select);
                            if(listener!=null){
                                listener.onWeightInquiryChange();
                            }
                            initPriceShow(helper, item);
                        }
                    });
                }
                // Icons are restored from the stored choice, so a rebind after a toggle shows the
                // same selection.
                if(item.isSelectWeightInquiry()){
                    ic_check_inquiry.setImageResource(R.mipmap.common_ic_order_back_check);
                    ic_check_now.setImageResource(R.mipmap.ic_check_box_un_select);
                }else{
                    ic_check_now.setImageResource(R.mipmap.common_ic_order_back_check);
                }
            }

            // CJ product or CJ logistics orders use warehouse and logistic lists. All other orders
            // fall to the template branch below.
            if (item.bCJProduct() || item.isCjLogistics()) {
                helper.setText(R.id.tv_warehouse_name, item.getWarehouseName());
                helper.setText(R.id.title,"Ship From");
                // With no warehouse name, both method labels read "No Shipping Method" in the
                // secondary colour, and their arrows are hidden.
                if (TextUtils.isEmpty(item.getWarehouseName())) {
                    helper.setText(R.id.tv_shipping_Method, "No Shipping Method");
                    helper.setTextColor(R.id.tv_shipping_Method, mContext.getResources().getColor(R.color.text_label_black2));
                    helper.setText(R.id.tv_shipping_Method2, "No Shipping Method");
                    helper.setTextColor(R.id.tv_shipping_Method2, mContext.getResources().getColor(R.color.text_label_black2));
                    helper.setVisible(R.id.iv_method, false);
                    helper.setVisible(R.id.iv_method2, false);
                } else {
                    helper.setText(R.id.tv_shipping_Method, SPHelper.getSpHelper().getShowMethodName(item.getSelectLogisticName()));
                    helper.setTextColor(R.id.tv_shipping_Method, mContext.getResources().getColor(R.color.text_label_black));
                    helper.setText(R.id.tv_shipping_Method2, SPHelper.getSpHelper().getShowMethodName(item.getSelectLogisticName()));
                    helper.setTextColor(R.id.tv_shipping_Method2, mContext.getResources().getColor(R.color.text_label_black));
                    // The method name stays, but it is greyed and its arrow hidden when there is
                    // no logistic list to pick from. The shipping tap handler also ignores this
                    // case.
                    if (CommonUtils.listIsEmpty(item.getLogisticList())) {
                        helper.setTextColor(R.id.tv_shipping_Method, mContext.getResources().getColor(R.color.text_label_black2));
                        helper.setTextColor(R.id.tv_shipping_Method2, mContext.getResources().getColor(R.color.text_label_black2));
                        helper.setVisible(R.id.iv_method, false);
                        helper.setVisible(R.id.iv_method2, false);
                    } else {

                        helper.setVisible(R.id.iv_method, true);
                        helper.setVisible(R.id.iv_method2, true);
                    }
                    // The bounds check keeps get from failing when the stored warehouse position
                    // is past the end of the list.
                    if (!CommonUtils.listIsEmpty(item.getWarehouseList()) && item.getWarehouseList().size() > item.getSetWarehousePosition()) {
                        ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO dtoSelect = item.getWarehouseList().get(item.getSetWarehousePosition());
                        // The hint appears when the selected warehouse is marked satisfying (1)
                        // and starts in the destination country.
                        if (dtoSelect.getSatisfy() == 1 && TextUtils.equals(countryCode, dtoSelect.getStartCountryCode())) {
                            helper.setGone(R.id.iv_warehouse_limit_hint, true);
                            helper.getView(R.id.iv_warehouse_limit_hint).setOnClickListener(new OnNoDoubleViewClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    showDialog("Recommended warehouse, with consistent shipping information and shorter delivery time.");
                                }
                            });
                        }
                        // When the selected warehouse starts elsewhere, the first satisfying
                        // warehouse in the destination country is named in the hint. Example:
                        // destination "US", selected warehouse "CN", list [CN, US with satisfy 1]
                        // shows US's English area name. The break keeps the first match.
                        if (item.getWarehouseList() != null && item.getWarehouseList().size() > 1 && !TextUtils.equals(countryCode, dtoSelect.getStartCountryCode())) {
                            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.WarehouseListDTO dto : item.getWarehouseList()) {
                                if (dto != null) {
                                    if (TextUtils.equals(countryCode, dto.getStartCountryCode()) && dto.getSatisfy() == 1) {
                                        helper.setGone(R.id.iv_warehouse_limit_hint, true);
                                        helper.getView(R.id.iv_warehouse_limit_hint).setOnClickListener(new OnNoDoubleViewClickListener() {
                                            @Override
                                            protected void onNoDoubleClick(View v) {
                                                showDialog(String.format("Recommended is %s warehouse with consistent shipping information and shorter delivery time.", dto.getAreaNameEn()));
                                            }
                                        });
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
                // The edit arrow shows only when there are at least two warehouses to choose
                // between. An empty list or a single warehouse hides it.
                helper.setVisible(R.id.warehouseEdit, !CommonUtils.listIsEmpty(item.getWarehouseList()) && item.getWarehouseList().size() != 1 ? true : false);

                // Remark warnings use the selected method's remark list. The list is checked again
                // at tap time in case the selection changed.
                if (item.getSelectMethod() != null && !CommonUtils.listIsEmpty(item.getSelectMethod().getLogisticsRemarkList())) {
                    helper.setGone(R.id.warningView, true);
                    helper.setGone(R.id.warningView2, true);
                    helper.getView(R.id.warningView).setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (item.getSelectMethod() != null && !CommonUtils.listIsEmpty(item.getSelectMethod().getLogisticsRemarkList())) {
                                new NormalSingleHighlightRemindDialog(mContext).initDialog("").setContentList(item.getSelectMethod().getLogisticsRemarkList()).show();
                            }
                        }
                    });
                    helper.getView(R.id.warningView2).setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if (item.getSelectMethod() != null && !CommonUtils.listIsEmpty(item.getSelectMethod().getLogisticsRemarkList())) {
                                new NormalSingleHighlightRemindDialog(mContext).initDialog("").setContentList(item.getSelectMethod().getLogisticsRemarkList()).show();
                            }

                        }
                    });
                }
                // Shown only when there is more than one order, an address is set, and either the
                // warehouse list or the logistic list is empty.
                helper.setGone(R.id.closeLayout, orderSize > 1 && !TextUtils.isEmpty(countryCode) && (CommonUtils.listIsEmpty(item.getWarehouseList()) || CommonUtils.listIsEmpty(item.getLogisticList())));

                // Three cases. An error list with no methods gives an underlined link that opens
                // the failure dialog. Only a reason text gives plain, untappable text. Otherwise
                // the view is hidden.
                TextView textView=(TextView) helper.getView(R.id.tv_fail_method);
                final LogisticFailedBean failedBean=item.getFreightTrialFailedResult();
                if(CommonUtils.listIsEmpty(item.getLogisticList())&&failedBean!=null&&!CommonUtils.listIsEmpty(failedBean.getFreightTrialErrorList())){
                    textView.setVisibility(View.VISIBLE);
                    // setFlags replaces all existing paint flags with hinting plus underline,
                    // rather than adding to them.
                    textView.getPaint().setFlags(Paint.HINTING_ON | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setText((mContext.getString(R.string.common_label_view_no_method_hint)));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFailDialog(failedBean);
                        }
                    });

                }else if(failedBean!=null&&CommonUtils.listIsEmpty(failedBean.getFreightTrialErrorList())&&!TextUtils.isEmpty(failedBean.getFailedReason())){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText((failedBean.getFailedReason()));
                    // Only the underline bit is cleared, because a recycled view may still carry
                    // it from the link case.
                    textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(null);

                }else{
                    textView.setVisibility(View.GONE);
                }
            } else {//开启订单自选物流模板
                // Templates carry their own warehouse and method names, so fail text and the CJ
                // lists are not used here.
                helper.setGone(R.id.tv_fail_method,false);
                helper.setText(R.id.title,"Warehouse");
                ZFConfirmDetailResponse.DataDTO.OrdersDTO.LogisticTemplateInfoBean templateBean = item.getSelectTemplate();
                if (templateBean == null) {
                    helper.setVisible(R.id.warehouseEdit, false);
                    helper.setVisible(R.id.iv_method, false);
                    helper.setText(R.id.tv_shipping_Method, "No Shipping Method");
                    helper.setText(R.id.tv_warehouse_name, "No Warehouse");
                } else {
                    helper.setVisible(R.id.warehouseEdit, true);
                    helper.setVisible(R.id.iv_method, true);
                    helper.setText(R.id.tv_shipping_Method, SPHelper.getSpHelper().getShowMethodName(templateBean.getLogisticsName()));
                    helper.setText(R.id.tv_warehouse_name, templateBean.getWarehouseName());
                }
                // For template orders the close option depends only on whether any template info
                // exists.
                helper.setGone(R.id.closeLayout, orderSize > 1 && !TextUtils.isEmpty(countryCode) && CommonUtils.listIsEmpty(item.getLogisticsTemplateInfo()));

            }
            // This runs after the branches above, so with no address these handlers replace any
            // remark dialog handlers set earlier on the same warning views.
            if (TextUtils.isEmpty(countryCode)) {
                helper.setGone(R.id.warningView, true);
                helper.setGone(R.id.warningView2, true);
                helper.getView(R.id.warningView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showDialog("Please enter the shipping address.");
                    }
                });
                helper.getView(R.id.warningView2).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showDialog("Please enter the shipping address.");
                    }
                });
                // Only non-CJ rows get the address prompt on the hint icon. CJ rows keep whatever
                // hint state the warehouse check left.
                if (!item.bCJProduct() && !item.isCjLogistics()) {
                    helper.setGone(R.id.iv_warehouse_limit_hint, true);
                    helper.getView(R.id.iv_warehouse_limit_hint).setOnClickListener(new OnNoDoubleViewClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            showDialog("Please enter the shipping address.");
                        }
                    });
                }
            }


            View tv_hide = helper.getView(R.id.tv_hide);
            RecyclerView supplierList = helper.getView(R.id.supplierList);
            // A new nested adapter is created on every bind, so nested state lasts only through
            // the DTO fields set below.
            OrderZFConfirmProductListAdapt adapt = new OrderZFConfirmProductListAdapt(new ArrayList<>());
            List<ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO> confirmGroupOrderVOList = item.getConfirmGroupOrderVOList();
            // pCount counts product entries and vCount sums their item counts. Example: groups
            // with products of qty [1, 3] and [2] give pCount 3 and vCount 6.
            int pCount=0;
            int vCount=0;
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : confirmGroupOrderVOList) {
                if (dto != null && !CommonUtils.listIsEmpty(dto.getProducts())) {
                    pCount+=dto.getProducts().size();
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO : dto.getProducts()) {
                        vCount += productDTO.getItemCount();
                    }
                }
            }
            // Finds the fewest leading groups that hold at least two products, and stores that
            // group count on the order. Example: groups with 1, 1 and 3 products give setNum 1
            // then 2 at index 1, so the count is 2.
            if (pCount > 2) {//计算当前采购单需要默认展示的商品数量
                int setNum=0;
                for (int i = 0; i < confirmGroupOrderVOList.size(); i++) {
                    if (confirmGroupOrderVOList.get(i)!=null&&!CommonUtils.listIsEmpty(confirmGroupOrderVOList.get(i).getProducts())) {
                        setNum+=confirmGroupOrderVOList.get(i).getProducts().size();
                       if(setNum>=2){
                           item.setShowHideCount(i + 1);
                           break;
                       }
                    }
                }
                // The group that ends the visible prefix gets a marker and the totals. When one
                // group already covers two products, that first group is marked with 2 instead of
                // 1.
                if (item.getShowHideCount() > 1) {
                    confirmGroupOrderVOList.get(item.getShowHideCount()-1).setShowHideCount(1);
                    confirmGroupOrderVOList.get(item.getShowHideCount()-1).setpCount(pCount);
                    confirmGroupOrderVOList.get(item.getShowHideCount()-1).setvCount(vCount);
                } else {
                    confirmGroupOrderVOList.get(0).setShowHideCount(2);//默认展示第一个
                    confirmGroupOrderVOList.get(0).setpCount(pCount);
                    confirmGroupOrderVOList.get(0).setvCount(vCount);
                }

            } else {
                // -1 means no collapsing: with two or fewer products, every group is shown.
                item.setShowHideCount(-1);
            }
            // The expanded state clears every group's marker but leaves the list order intact.
            if (item.isExpand()) {//原数组不动，展开时将原数据设置同级，数据层处理
                for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO confirmGroupOrderVOListDTO : confirmGroupOrderVOList) {
                    if(confirmGroupOrderVOListDTO!=null){
                        confirmGroupOrderVOListDTO.setShowHideCount(-1);
                    }
                }
            }
            // When collapsed, the first count groups are passed as a subList view of the same
            // list. Example: count 2 with 4 groups shows groups 0 and 1. A count larger than the
            // list falls back to showing all.
            int count = item.getShowHideCount();
            //如果需要隐藏
            if (count != -1 && !item.isExpand()) {
                if (count > 0 && confirmGroupOrderVOList.size() >= count) {
                    adapt.setNewData(confirmGroupOrderVOList.subList(0, count));
                    tv_hide.setVisibility(View.GONE);
                } else {
                    adapt.setNewData(confirmGroupOrderVOList);
                }


            } else {
                adapt.setNewData(confirmGroupOrderVOList);
            }

            // Collapsing only clears the flag, hides this button and posts a sticky event tagged
            // "1" or "0" for CJ. This row's nested list is not reset here.
            tv_hide.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    item.setExpand(false);
                    tv_hide.setVisibility(View.GONE);
                    ZFCreateOrderProductHideEvent createOrderProductHideEvent=new ZFCreateOrderProductHideEvent(1);
                    createOrderProductHideEvent.setbCJProduct(item.bCJProduct()? "1":"0");
                    EventBus.getDefault().postSticky(createOrderProductHideEvent);

                }
            });

            // Every index callback passes the adapter position minus one, read at tap time so it
            // reflects the row's current position.
            helper.getView(R.id.iv_close).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onDeleteListener(item, helper.getAdapterPosition() - 1);
                    }
                }
            });
            // Product-level taps from the nested adapter are passed on unchanged. View-all and
            // hide change this order's expand state.
            adapt.setListener(new OrderZFConfirmProductListAdapt.ReplyItemClickListener() {
                @Override
                public void onPODListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO) {
                    if (listener != null) {
                        listener.onPODListener(productDTO);
                    }
                }

                @Override
                public void onBundleListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO) {
                    if(listener!=null){
                        listener.onBundleListener(productDTO);
                    }
                }

                @Override
                public void onDetailListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO) {
                    if(listener!=null){
                        listener.onDetailListener(productDTO);
                    }
                }

                // Expanding clears the markers, shows every group, reveals the hide button and
                // records the expanded state on the order so a rebind keeps it.
                @Override
                public void onViewAllClick() {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO confirmGroupOrderVOListDTO : confirmGroupOrderVOList) {
                        if(confirmGroupOrderVOListDTO!=null){
                            confirmGroupOrderVOListDTO.setShowHideCount(-1);
                        }
                    }
                    adapt.setNewData(confirmGroupOrderVOList);
                    tv_hide.setVisibility(View.VISIBLE);
                    item.setExpand(true);
                }

                @Override
                public void onViewHideClick() {
                    item.setExpand(false);
                    ZFCreateOrderProductHideEvent createOrderProductHideEvent=new ZFCreateOrderProductHideEvent(1);
                    createOrderProductHideEvent.setbCJProduct(item.bCJProduct()? "1":"0");
                    EventBus.getDefault().postSticky(createOrderProductHideEvent);
                }

            });
            // Binding here attaches the nested adapter to the row's RecyclerView after its data
            // and listener are set.
            adapt.bindToRecyclerView(supplierList);
            // This final call decides hide-button visibility from the model, overriding the
            // earlier GONE in the collapse branch.
            tv_hide.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.warehouseLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null) {
                        listener.onWarehouseLister(helper.getAdapterPosition() - 1);
                    }
                }
            });
            // Opens the method picker when CJ lists exist, or the template picker when template
            // info exists. It does nothing when the relevant list is empty.
            helper.getView(R.id.shipping_methods).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (listener != null && (item.bCJProduct() || item.isCjLogistics()) && !CommonUtils.listIsEmpty(item.getLogisticList())) {
                        listener.onShippingLister(helper.getAdapterPosition() - 1);
                    } else if (listener != null && !item.bCJProduct() && !item.isCjLogistics() && !CommonUtils.listIsEmpty(item.getLogisticsTemplateInfo())) {
                        listener.onTemplateShippingLister(helper.getAdapterPosition() - 1);
                    }
                }
            });
            // While the inquiry is selected, a tap switches back to ship-now and redraws prices.
            // Otherwise it opens a picker like shipping_methods, but the first case here needs a
            // CJ product rather than CJ logistics.
            helper.getView(R.id.tv_shipping_Method2).setOnClickListener(new OnNoDoubleViewClickListener() {//重量物流询价
                @Override
                protected void onNoDoubleClick(View v) {
                    if(item.isSelectWeightInquiry()){
                        ic_check_now.setImageResource(R.mipmap.common_ic_order_back_check);
                        ic_check_inquiry.setImageResource(R.mipmap.ic_check_box_un_select);
                        item.setSelectWeightInquiry(false);
                        if(listener!=null){
                            listener.onWeightInquiryChange();
                        }
                        initPriceShow(helper, item);
                    }else{
                        if (listener != null && item.bCJProduct() && !CommonUtils.listIsEmpty(item.getLogisticList())) {
                            listener.onShippingLister(helper.getAdapterPosition() - 1);
                        } else if (listener != null && !item.bCJProduct() && !CommonUtils.listIsEmpty(item.getLogisticsTemplateInfo())) {
                            listener.onTemplateShippingLister(helper.getAdapterPosition() - 1);
                        }
                    }

                }
            });
            // Extra shipping can be added only for CJ products whose aLogisticAble is 1 or 2.
            // initPriceShow hides this view when the value is 0.
            helper.getView(R.id.AdditionalView).setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if(listener!=null&&item.bCJProduct()&&(item.getaLogisticAble()==1||item.getaLogisticAble()==2)){
                        listener.onAddShippingLister(helper.getAdapterPosition()-1);
                    }
                }
            });
            // Both amounts are shown with floor-mode two-decimal formatting. The discount row
            // appears only when the discount is positive.
            helper.setText(R.id.tv_product_total, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getProductPrice())));
            helper.getView(R.id.offLayout).setVisibility(item.getDiscountMoney()>0? View.VISIBLE:View.GONE);
            ((TextView)helper.getView(R.id.tv_off_fee)).setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getDiscountMoney())));

            // Each info icon opens a one-button dialog whose text comes from a string resource.
            helper.getView(R.id.warningICMSView).setOnClickListener(view -> {
                new NormalSingleRemindDialog(mContext).initDialog(mContext.getString(R.string.label_icms)).setClickButtonLabel(
                        mContext.getString(R.string.label_ok)).show();
            });
            helper.getView(R.id.warningDdpView).setOnClickListener(view -> {
                new NormalSingleRemindDialog(mContext).initDialog(mContext.getString(R.string.label_ddp_handling_fee)).setClickButtonLabel(
                        mContext.getString(R.string.label_ok)).show();
            });
            helper.getView(R.id.warningDutyView).setOnClickListener(view -> {
                new NormalSingleRemindDialog(mContext).initDialog(mContext.getString(R.string.label_duty)).setClickButtonLabel(
                        mContext.getString(R.string.label_ok)).show();
            });
            // The price panel is drawn last, after the selection state above is final.
            initPriceShow(helper, item);
        }
    }

    /**
     * Draws the shipping cost, IOSS, ICMS, duty, DDP and CCF rows and the subtotal for one order.
     * It is called from convert and from the weight-inquiry handlers, and AdditionalView stays
     * hidden when aLogisticAble is 0, no method is selected, or the inquiry is chosen.
     */
    private void initPriceShow(BaseViewHolder helper, ZFConfirmDetailResponse.DataDTO.OrdersDTO item) {
        //售后物流计算处理
        helper.setGone(R.id.AdditionalView,item.getaLogisticAble()==0||item.getSelectMethod()==null||item.isSelectWeightInquiry() ? false:true);
        // Only values 1 and 2 set the label. Any other value leaves the text a recycled view
        // already had.
        if (item.getaLogisticAble()==1) {
            helper.setText(R.id.tv_Additional, "");
        } else if(item.getaLogisticAble()==2) {
            helper.setText(R.id.tv_Additional, "Completed");
        }

        // With the inquiry selected, the cost and subtotal show the request-for-freight text,
        // every tax row is hidden, and the method returns before any total is computed.
        if(item.isSelectWeightInquiry()){//物流询价渲染价格
            helper.setText(R.id.tv_cj_shipping_cost2, mContext.getString(R.string.text_request_for_freight));
            helper.setText(R.id.tv_subTotal_fee, mContext.getString(R.string.text_request_for_freight));
            helper.setGone(R.id.iossLayout,false);
            helper.setGone(R.id.iossHandleLayout,false);
            helper.setGone(R.id.icmsLayout,false);
            helper.setGone(R.id.dutyLayout,false);
            helper.setGone(R.id.ddpLayout,false);
            helper.setGone(R.id.ccfLayout,false);
            return;
        }

        // The shipping cost comes from the selected method on the CJ path and from the template
        // postage otherwise. It shows "---" when neither is selected.
        if (item.bCJProduct() || item.isCjLogistics()) {
            helper.setText(R.id.tv_cj_shipping_cost2, item.getSelectMethod() != null ? mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getPrice())) : "---");
        } else {//非CJ商品和物流处理
            helper.setText(R.id.tv_cj_shipping_cost2, item.getSelectTemplate() != null ? mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectTemplate().getPostage())) : "---");
        }
        // IOSS rows depend on the order's iossType of 2 or 3, not on the selected method.
        if (item.getIossType()==3||item.getIossType()==2) {
            helper.setGone(R.id.iossLayout, true);
            helper.setGone(R.id.iossHandleLayout, true);
            helper.setText(R.id.tv_ioss_fee, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxes())));
            helper.setText(R.id.ioss_handling_fee, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getIossTaxHandlingFee())));
        }else{
            helper.setGone(R.id.iossLayout,false);
            helper.setGone(R.id.iossHandleLayout,false);
        }
        View icmsLayout = helper.getView(R.id.icmsLayout);
        View dutyLayout = helper.getView(R.id.dutyLayout);
        View ddpLayout = helper.getView(R.id.ddpLayout);
        View ccfLayout = helper.getView(R.id.ccfLayout);
        TextView icmsFee = helper.getView(R.id.tv_icms_fee);
        TextView dutyFee = helper.getView(R.id.tv_duty_fee);
        TextView ddpFee = helper.getView(R.id.tv_ddp_fee);
        TextView ccfFee = helper.getView(R.id.tv_ccf_fee);
        TextView subTotalFee = helper.getView(R.id.tv_subTotal_fee);
        // CCF starts hidden on every draw, and only the type 3 flag 1 branch can show it. For type
        // 2 flag 1, ICMS, duty and DDP handling are all shown with the duty info icon.
        ccfLayout.setVisibility(View.GONE);//合并税费
        //处理Ioss包邮的情况
        if (item.getSelectMethod() != null && item.getSelectMethod().getTaxesType() == 2 && item.getSelectMethod().getTaxesFlag() == 1) {//当前包邮，ICMS/Duty手续费
            icmsLayout.setVisibility(View.VISIBLE);
            dutyLayout.setVisibility(View.VISIBLE);
            ddpLayout.setVisibility(View.VISIBLE);
            helper.getView(R.id.warningDutyView).setVisibility(View.VISIBLE);
            ddpFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getIossTaxHandlingFee()))); //ddp手续费
            icmsFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getIcmsTaxes())));
            dutyFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getDutyTaxes())));
        } else if (item.getSelectMethod() != null && item.getSelectMethod().getTaxesType() == 3 && item.getSelectMethod().getTaxesFlag() == 1) {//DDP包邮
            // Type 3 flag 1 hides ICMS and DDP and shows duty and CCF only when each amount is
            // positive, so a zero fee leaves its row hidden.
            icmsLayout.setVisibility(View.GONE);
            ddpLayout.setVisibility(View.GONE);
            helper.getView(R.id.warningDutyView).setVisibility(View.GONE);
            if (item.getSelectMethod().getDutyTaxes() > 0) {//duty费用大于0时显示关税
                dutyLayout.setVisibility(View.VISIBLE);

                dutyFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getDutyTaxes())));
            }else{
                dutyLayout.setVisibility(View.GONE);
            }
            if(item.getSelectMethod().getIossTaxHandlingFee()>0){
                ccfLayout.setVisibility(View.VISIBLE);
                ccfFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getSelectMethod().getIossTaxHandlingFee())));
            }
        } else {
            // Any other tax setting, or no selected method, hides all four tax rows.
            icmsLayout.setVisibility(View.GONE);
            dutyLayout.setVisibility(View.GONE);
            ddpLayout.setVisibility(View.GONE);
            ccfLayout.setVisibility(View.GONE);
        }
        // Starts from the product price and, when a method is selected, adds its price plus taxes
        // for its type. Example: type 2 flag 1 with product 10, shipping 5, handling 1, ICMS 2 and
        // duty 3 gives 21. Type 1 instead adds the order-level IOSS tax and handling fee.
        double total = item.getProductPrice();
        if (item.getSelectMethod() != null) {
            total = MathUtils.add(total, item.getSelectMethod().getPrice());//物流费用
            if (item.getSelectMethod().getTaxesType() == 2 && item.getSelectMethod().getTaxesFlag() == 1) {//ICMS 和 duty  ddp手续费计算
                total = MathUtils.add(total, item.getSelectMethod().getIossTaxHandlingFee());
                total = MathUtils.add(total, item.getSelectMethod().getIcmsTaxes());
                total = MathUtils.add(total, item.getSelectMethod().getDutyTaxes());
            } else if (item.getSelectMethod().getTaxesType() == 1) {//ioss税费
                total = MathUtils.add(total, item.getIossTaxes());
                total = MathUtils.add(total, item.getIossTaxHandlingFee());
            } else if (item.getSelectMethod().getTaxesType() == 3 && item.getSelectMethod().getTaxesFlag() == 1) {//DDP包邮
                if (item.getSelectMethod().getDutyTaxes() > 0) {//duty费用大于0时计入关税
                    total = MathUtils.add(total, item.getSelectMethod().getDutyTaxes());
                }
            }
            // This separate step adds the CCF handling fee for type 3 flag 1. Example: product 10,
            // shipping 5, duty 0 and handling 1.5 gives 16.5, with duty skipped because it is not
            // positive.
            if (item.getSelectMethod().getTaxesType() == 3 && item.getSelectMethod().getTaxesFlag() == 1) {//DDP包邮
                if (item.getSelectMethod().getIossTaxHandlingFee() > 0) {
                    total = MathUtils.add(total, item.getSelectMethod().getIossTaxHandlingFee());//CCF Handling Fee
                }
            }
        }

        // The subtotal uses the same floor-mode money format as the other amounts.
        subTotalFee.setText(mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(total)));
    }

    /**
     * 物流发货失败列表
     **/
    private void showFailDialog(LogisticFailedBean freightTrialFailedResult) {
        // A null result shows nothing. This adapter only opens the dialog when the error list is
        // non-empty.
        if (freightTrialFailedResult != null) {
            // The sheet height is 80% of the screen height without the navigation and status bars.
            // Example: 2000 px minus an 80 px status bar gives 1920, and the sheet is 1536 px.
            int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(mContext) - StatusBarUtils.getStatusHeight(mContext);
            CommonBaseDialog dialogBg = new CommonBaseDialog(mContext, com.cj.order.R.layout.dialog_show_fail_method) {
                @Override
                public void convert(BaseDialogViewHolder holder) {
                    // The error list and the confirm button are wired only for a non-empty list.
                    // Confirm is the only way to dismiss, because touch-outside and cancel are
                    // turned off below.
                    if (!CommonUtils.listIsEmpty(freightTrialFailedResult.getFreightTrialErrorList())) {
                        NoNestedRecyclerView list_item = holder.getView(R.id.list_item);
                        holder.getView(R.id.confirmView).setOnClickListener(v1 -> {
                            dismiss();
                        });
                        // The outer adapter's context is named explicitly because this code runs
                        // inside the anonymous dialog subclass.
                        list_item.setLayoutManager(new LinearLayoutManager(OrderZFConfirmNewAdapt.this.mContext));
                        OrderFailMethodAdapt adapt = new OrderFailMethodAdapt(freightTrialFailedResult.getFreightTrialErrorList());
                        adapt.bindToRecyclerView(list_item);
                    }
                }
            };
            // The dialog is a full-width sheet anchored to the bottom, opened with a
            // slide-from-bottom animation.
            dialogBg.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.8))
                    .setCanceledOnTouchOutside(false)
                    .setCancelAble(false)
                    .setGravity(Gravity.BOTTOM)
                    .showDialog(com.cj.order.R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * The message is shown left-aligned in a single highlight dialog, with a new dialog created
     * for each tap.
     */
    private void showDialog(String label) {
        new NormalSingleHighlightRemindDialog(mContext).initDialog(label).setContentGravity(Gravity.START).show();
    }

    public void setListener(ReplyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks through which rows report user actions. Index arguments are the adapter position
     * minus one, and product callbacks pass the tapped product DTO.
     */
    public interface ReplyItemClickListener {
        void onShippingLister(int index);

        void onTemplateShippingLister(int index);

        void onWarehouseLister(int index);

        void onDeleteListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO ordersDTO, int index);

        void onPODListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO);

        void onBundleListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO);

        void onDetailListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO.ProductsDTO productDTO);

        void onAddShippingLister(int index);

        void onWeightInquiryChange();//询价选项变化

        void onViewWeightListener(ZFConfirmDetailResponse.DataDTO.OrdersDTO ordersDTO);

    }

    /**
     * Counts product entries across every order, not their quantities. Example: two orders with
     * group products [2, 1] and [3] give 6. Null orders, null groups and empty lists add nothing,
     * and an empty adapter returns 0.
     */
    public int getProductSize() {
        int count = 0;
        List<ZFConfirmDetailResponse.DataDTO.OrdersDTO> list = getData();
        if (!CommonUtils.listIsEmpty(list)) {
            for (ZFConfirmDetailResponse.DataDTO.OrdersDTO ordersDTO : list) {
                if (ordersDTO != null&&!CommonUtils.listIsEmpty(ordersDTO.getConfirmGroupOrderVOList())) {
                    for (ZFConfirmDetailResponse.DataDTO.OrdersDTO.ConfirmGroupOrderVOListDTO dto : ordersDTO.getConfirmGroupOrderVOList()) {
                        if (dto != null && !CommonUtils.listIsEmpty(dto.getProducts())) {
                            count += dto.getProducts().size();
                        }
                    }
                }
            }
        }
        return count;
    }
}
