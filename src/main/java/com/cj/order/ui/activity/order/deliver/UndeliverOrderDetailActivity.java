/*
 * Shows the details of one undelivered order, passed in as a serialized row bean through the
 * launching Intent. initEventAndData registers with EventBus, reads the bean, binds every view and
 * calls initViews. If the bean is missing, it finishes the page first. initViews fills the labels
 * and shows or hides rows based on the bean's sort type, resend type and payment status. When an
 * OrderShippingEditAddressEvent arrives, the subscriber swaps in the returned bean and runs
 * initViews again, so initViews must be safe to repeat on the same views. onDestroy unregisters
 * from EventBus to balance the registration.
 */
package com.cj.order.ui.activity.order.deliver;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderShippingEditAddressEvent;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.ui.mvp.contract.order.deliver.UndeliverOrderDetailContract;
import com.cj.order.ui.mvp.presenter.order.deliver.UndeliverOrderDetailAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未妥投订单详情页面：展示单号、费用、物流方式、收件人地址及付款异常信息。
 */
public class UndeliverOrderDetailActivity extends BaseWithErrorViewActivity<UndeliverOrderDetailAppPresenter> implements UndeliverOrderDetailContract.View {

    /**
     * Row being displayed. It is read from the Intent at start-up, then replaced by each edited
     * copy delivered through the event subscriber.
     */
    private UndeliverOrderInfoBean.ResultBean.RowsBean orderBean;
    TextView orderNumberView;

    TextView deadlineView;
    TextView freeView;

    TextView storeOrderNumberView;
    TextView storeLabelView;

    TextView trackNumberView;
    TextView trackNumber2View;
    TextView method_name;
    TextView localContactView;
    TextView noteLabelView;
    TextView addressDetailView;
    View enterAddressEditImageView;
    View freeLayoutView;
    View freeBelowLineView;
    //订单异常信息
    LinearLayout ll_fbi_content;
    ImageView iv_fbi_icon;
    TextView tv_fbi_warning;


    /**
     * Second tracking-number row with its title and divider; initViews makes them visible only for
     * sort type "4".
     */
    View track2Layout;
    TextView trackTitle;
    View trackLine;


    /**
     * Pickup-or-redistribute row with its divider; initViews makes them visible only for sort
     * types "4" and "5".
     */
    View pickLayout;
    TextView pickView;
    View pickLine;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_undeliver_order_detail;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.title_order_details));
        orderBean = (UndeliverOrderInfoBean.ResultBean.RowsBean)
                getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        // With no bean there is nothing to show, so the page closes before any view lookup or
        // initViews call.
        if (orderBean == null) {
            finish();
            return;
        }
        orderNumberView = findViewById(R.id.orderNumberView);

        deadlineView = findViewById(R.id.deadlineView);

        freeView = findViewById(R.id.freeView);

        storeOrderNumberView = findViewById(R.id.storeOrderNumberView);

        storeLabelView = findViewById(R.id.storeLabelView);

        trackNumberView = findViewById(R.id.trackNumberView);

        trackNumber2View = findViewById(R.id.trackNumber2View);

        method_name = findViewById(R.id.method_name);

        localContactView = findViewById(R.id.localContactView);

        noteLabelView = findViewById(R.id.noteLabelView);
        addressDetailView = findViewById(R.id.addressDetailView);

        enterAddressEditImageView = findViewById(R.id.enterAddressEditImageView);
        freeLayoutView = findViewById(R.id.freeLayoutView);
        freeBelowLineView = findViewById(R.id.freeBelowLineView);

        ll_fbi_content = findViewById(R.id.ll_fbi_content);
        iv_fbi_icon = findViewById(R.id.iv_fbi_icon);
        tv_fbi_warning = findViewById(R.id.tv_fbi_warning);



        track2Layout = findViewById(R.id.track2Layout);
        trackTitle = findViewById(R.id.trackTitle);
        trackLine = findViewById(R.id.trackLine);

        pickLayout = findViewById(R.id.pickLayout);
        pickView = findViewById(R.id.pickView);
        pickLine = findViewById(R.id.pickLine);

        // Called only after every view field is bound, because initViews writes to all of them.
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // reload only switches the base page to its normal state; nothing is fetched again, and
        // the content stays what initViews last drew.
        reload();
    }

    @Override
    public void reload() {

        showNormal();
    }

    public static void startActivityInstance(Activity activity, UndeliverOrderInfoBean.ResultBean.RowsBean orderBean) {
        // The bean travels under the START_ACTIVITY_INTENT key, which initEventAndData reads back
        // with getSerializableExtra and casts to the row type.
        Intent intent = new Intent(activity, UndeliverOrderDetailActivity.class).putExtra(START_ACTIVITY_INTENT, orderBean);
        activity.startActivity(intent);
    }

    public void initViews()
    {
        // The optional rows are reset to hidden first because initViews runs again after an
        // address edit; a row shown for one sort type must not stay visible when the new bean has
        // another.
        setNoneTextLabel(trackNumberView, orderBean.getOriginTrackingNumber());
        track2Layout.setVisibility(View.GONE);
        trackLine.setVisibility(View.GONE);

        pickLayout.setVisibility(View.GONE);
        pickLine.setVisibility(View.GONE);

        //需要用户编辑的地址，就显示 编辑图标，
        if(TextUtils.equals(orderBean.getMineSortType(),"1"))
        {
            enterAddressEditImageView.setVisibility(View.VISIBLE);
        }else
        {
            enterAddressEditImageView.setVisibility(View.GONE);
        }

        //类型为4 时展示原始单号和新单号
        if(TextUtils.equals(orderBean.getMineSortType(),"4"))
        {
            // For sort type "4", the first row shows the original number and the second row the
            // new one; either shows "---" when its value is empty, e.g. original "" and new "X1"
            // show "---" and "X1".
            setNoneTextLabel(trackNumberView, orderBean.getOriginTrackingNumber());

            setNoneTextLabel(trackNumber2View, orderBean.getTrackingNumber());
            if(TextUtils.isEmpty(orderBean.getTrackingNumber()))
            {
                setNoneTextLabel(trackNumber2View, "---");
            }
            //另一个tracknumber 显示出来，不用的时候，隐藏好
            trackTitle.setText(getString(moudle.cj.common.R.string.label_new_tracking_number));
            track2Layout.setVisibility(View.VISIBLE);
            trackLine.setVisibility(View.VISIBLE);

            //原始单号为空时显示占位符
            if(TextUtils.isEmpty(orderBean.getOriginTrackingNumber()))
            {
                trackNumberView.setText("---");
            }

            pickLayout.setVisibility(View.VISIBLE);
            pickLine.setVisibility(View.VISIBLE);
            // Resend type "1" shows "Redistribute"; every other value, including null
            // (TextUtils.equals tolerates null), shows "Self Pick Up".
            if(TextUtils.equals(orderBean.getResendType(),"1"))
            {
                pickView.setText("Redistribute");
            }else
            {
                pickView.setText("Self Pick Up");
            }

        }else if(TextUtils.equals(orderBean.getMineSortType(),"5"))
        {
            // Sort type "5" shows the pick row but leaves the second tracking row hidden from the
            // reset above; any sort type other than "4" or "5" leaves both hidden.
            if(TextUtils.equals(orderBean.getResendType(),"1"))
            {
                pickView.setText("Redistribute");
            }else
            {
                pickView.setText("Self Pick Up");
            }

            setNoneTextLabel(trackNumberView, orderBean.getOriginTrackingNumber());
            pickLayout.setVisibility(View.VISIBLE);
            pickLine.setVisibility(View.VISIBLE);
        }

        //resendType 为2 的时候隐藏费用
        if(TextUtils.equals(orderBean.getResendType(),"2"))
        {
            freeLayoutView.setVisibility(View.GONE);
            freeBelowLineView.setVisibility(View.GONE);
        }else
        {
            // Any resend type other than "2", including null, shows the fee row, so a re-run after
            // an edit can bring it back.
            freeLayoutView.setVisibility(View.VISIBLE);
            freeBelowLineView.setVisibility(View.VISIBLE);
        }


        setNoneTextLabel(orderNumberView, orderBean.getCjorderNo());

        // The deadline from the bean is formatted by DateUtils with an English month name before
        // display.
        setNoneTextLabel(deadlineView, DateUtils.getDateToStringEnMonth(orderBean.getDeadline()));

        // The fee string is formatted by MathUtils and then inserted into the money_how format
        // resource.
        setNoneTextLabel(freeView, getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(orderBean.getFee())));

        setNoneTextLabel(storeOrderNumberView, orderBean.getStoreOrderNo());

        // Store order number and post-office phone fall back to "---" when empty; source type and
        // note are passed through as they are.
        if(TextUtils.isEmpty(orderBean.getStoreOrderNo()))
        {
            setNoneTextLabel(storeOrderNumberView, "---");
        }

        setNoneTextLabel(storeLabelView, orderBean.getSourceType());

        setNoneTextLabel(localContactView, orderBean.getPostOfficePhone());

        if(TextUtils.isEmpty(orderBean.getPostOfficePhone()))
        {
            setNoneTextLabel(localContactView, "---");
        }

        setNoneTextLabel(noteLabelView, orderBean.getNote());

        //赋值物流公司
        if(orderBean.getShippingInfo()!= null && !TextUtils.isEmpty(orderBean.getShippingInfo().getLogisticsName()))
        {
            method_name.setText(orderBean.getShippingInfo().getLogisticsName());
        }else
        {
            // Cleared explicitly so a re-run with no logistics name does not keep the previous
            // bean's text.
            method_name.setText("");
        }

        //赋值收件人信息
        List<String> addressDetailList = new ArrayList<>();
        UndeliverOrderInfoBean.ResultBean.ShippingInfoBean shippingInfoBean = orderBean.getShippingInfo();
        if(shippingInfoBean != null)
        {
            if(!TextUtils.isEmpty(shippingInfoBean.getConsigneeName()))
            {
                addressDetailList.add(shippingInfoBean.getConsigneeName());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getShippingAddress()))
            {
                addressDetailList.add(shippingInfoBean.getShippingAddress());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getShippingAddress2()))
            {
                addressDetailList.add(shippingInfoBean.getShippingAddress2());
            }

            // City, province and country are joined with single spaces, skipping empty parts, e.g.
            // city "Austin", province empty, country "US" gives "Austin US".
            String cityAndProvinceAndCountry = "";

            if(!TextUtils.isEmpty(shippingInfoBean.getCity()))
            {
                cityAndProvinceAndCountry = shippingInfoBean.getCity();
            }

            //补充省份，市和省份之间相隔一个空格，否则直接赋值上去
            if(!TextUtils.isEmpty(shippingInfoBean.getProvince()))
            {
                if(TextUtils.isEmpty(cityAndProvinceAndCountry))
                {
                    cityAndProvinceAndCountry = shippingInfoBean.getProvince();
                }else
                {
                    cityAndProvinceAndCountry = cityAndProvinceAndCountry + " " + shippingInfoBean.getProvince();
                }
            }

            //补充国家，省份/市 和国家之间相隔一个空格，否则直接赋值上去
            if(!TextUtils.isEmpty(shippingInfoBean.getCountry()))
            {
                if(TextUtils.isEmpty(cityAndProvinceAndCountry))
                {
                    cityAndProvinceAndCountry = shippingInfoBean.getCountry();
                }else
                {
                    cityAndProvinceAndCountry = cityAndProvinceAndCountry + " " + shippingInfoBean.getCountry();
                }
            }

            // The combined locality line is added only when at least one part exists, after the
            // street lines and before county, zip, phone, tax id, email and consignee id.
            if(!TextUtils.isEmpty(cityAndProvinceAndCountry))
            {
                addressDetailList.add(cityAndProvinceAndCountry);
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getCounty()))
            {
                addressDetailList.add(shippingInfoBean.getCounty());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getZipcode()))
            {
                addressDetailList.add(shippingInfoBean.getZipcode());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getPhone()))
            {
                addressDetailList.add(shippingInfoBean.getPhone());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getTaxId()))
            {
                addressDetailList.add( shippingInfoBean.getTaxId());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getEmail()))
            {
                addressDetailList.add(shippingInfoBean.getEmail());
            }

            if(!TextUtils.isEmpty(shippingInfoBean.getConsigneeId()))
            {
                addressDetailList.add(shippingInfoBean.getConsigneeId());
            }
        }

        // Each non-empty shipping field contributes one line; if none exist, including when the
        // shipping info is null, the address view is hidden instead of shown blank.
        if(addressDetailList.size() == 0)
        {
            addressDetailView.setVisibility(View.GONE);
        }else
            {
                addressDetailView.setVisibility(View.VISIBLE);
                String describeAddressString = addressDetailList.get(0);

                //地址详情多行展示
                for (int index = 1; index < addressDetailList.size(); index++)
                {
                    // Lines are joined with newlines, e.g. name, street, "Austin US" and zip
                    // become four lines in that order.
                    describeAddressString = describeAddressString + "\n" + addressDetailList.get(index);
                }

                addressDetailView.setText(describeAddressString);
            }

        // The warning row is touched only when a payment type is present; otherwise it keeps
        // whatever visibility the layout or an earlier pass gave it. Status "0" shows the pending
        // icon and message, "2" the repay icon and message, and any other status hides the row.
        // The payment type is inserted into each message.
        if(!TextUtils.isEmpty(orderBean.getPaymentType())) {
            if (TextUtils.equals(orderBean.getPaymentStatus() ,"0")) {
                //付款处理中
                ll_fbi_content.setVisibility(View.VISIBLE);
                iv_fbi_icon.setImageResource(moudle.cj.common.R.mipmap.ic_order_dispute_waiting_no_bg);
                tv_fbi_warning.setText(getString(moudle.cj.common.R.string.suggest_asservice_order_payment_pending, orderBean.getPaymentType()));
            } else if (TextUtils.equals(orderBean.getPaymentStatus(),"2")) {
                //需要重新付款
                ll_fbi_content.setVisibility(View.VISIBLE);
                tv_fbi_warning.setText(getString(moudle.cj.common.R.string.suggest_asservice_order_payment_repay, orderBean.getPaymentType()));
                iv_fbi_icon.setImageResource(moudle.cj.common.R.mipmap.ic_order_dispute_repay_no_bg);
            }else
            {
                ll_fbi_content.setVisibility(View.GONE);
            }
        }

        //点击订单号复制
        orderNumberView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Copying happens only when an order number exists; otherwise the click does
                // nothing and no toast appears.
                if(!TextUtils.isEmpty(orderBean.getCjorderNo()))
                {
                    CommonUtils.copyClipBoardText(orderBean.getCjorderNo());
                    ToastHelper.successWithicon(getString(R.string.order_toast_copied_successfully));
                }
            }
        });
    }

    //点击编辑地址信息
    public void onEditAddressInfo()
    {
        //只针对型号为1  ，需要用户编辑地址的才能调用
        if(TextUtils.equals(orderBean.getMineSortType(),"1"))
        {
            if(orderBean != null)
            {
                //跳转订单编辑页面
                OrderShippingInfoActivity.startActivityInstance(UndeliverOrderDetailActivity.this, orderBean);
            }
        }
    }


    /**
     * @description @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) 粘性消息必填写参数 ， 执行在主线程
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(OrderShippingEditAddressEvent event)
    {
        // A null event or an event without a bean is ignored, so the current display stays as it
        // is.
        if(event != null && event.getOrderBean() != null)
        {
            //编辑地址信息后返回的新订单数据
            orderBean = event.getOrderBean();

            //重新注入
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in initEventAndData so the bus no longer holds or notifies
        // this destroyed instance.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected boolean getIsNeedFixThemeBar() {
        // Flags read by the base activity to decide its theme-bar and status-bar handling for this
        // page.
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
