/*
 * Shows one dispute, fetched by the "id" extra, as a header above an adapter-built list, and
 * routes the adapter's actions to the presenter or to other screens. initEventAndData and reload
 * request the detail; showData stores the result and runs initView, which creates the adapter and,
 * when the dispute has a dispute order, asks for the resend order detail. The later callbacks
 * showVideoPath, showResendOrderDetail and showOrderPayStatus push results into that adapter, so
 * they depend on showData having run first. Replies are written in OrderASServiceReplyActivity and
 * come back through onActivityResult, which rebuilds the list from the returned messages.
 */
package com.cj.order.ui.activity.order.as;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;
import com.cj.order.dataCore.pojo.ToDoDispute;
import com.cj.order.ui.adapter.order.as.OrderASServiceViewAdapt;
import com.cj.order.ui.mvp.contract.order.as.OrderASServiceViewContract;
import com.cj.order.ui.mvp.presenter.order.as.OrderASServiceViewAppPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.TextInputDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ToastHelper;

public class OrderASServiceViewActivity extends BaseWithErrorViewActivity<OrderASServiceViewAppPresenter> implements OrderASServiceViewContract.View {
    RecyclerView recyclerView;
    ImageView iv_fbi_icon;
    LinearLayout ll_fbi_content;

    /**
     * Created in initView, so it stays null until showData has run.
     */
    private OrderASServiceViewAdapt mAdapter;

    TextView tv_fbi_warning;
    /**
     * Set by showData; messageBeans is replaced again after a reply, and it is the list the
     * refusal actions send to the presenter.
     */
    ToDoDisputeResponse.DataBean.ListBean listBean;
    List<ToDoDisputeResponse.DataBean.ListBean.MessageBean> messageBeans;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_as_service_view;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(moudle.cj.common.R.string.label_view);
        recyclerView = findViewById(R.id.recyclerView);
        ll_fbi_content = findViewById(R.id.ll_fbi_content);
        iv_fbi_icon = findViewById(R.id.iv_fbi_icon);
        tv_fbi_warning = findViewById(R.id.tv_fbi_warning);
        // Both startInstance variants set "id"; type defaults to 0 when the two-argument launcher
        // is used.
        id_2 = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        // The detail arrives asynchronously in showData.
        mPresenter.getDisputeDetail(id_2);
    }

    @Override
    public void reload() {
        // Repeats the detail request with the stored id.
        mPresenter.getDisputeDetail(id_2);
    }

    /**
     * Request code for the reply screen; onActivityResult matches it.
     */
    public static final int REQUEST_REPLY_CODE = 0x1187;

    private void initView() {
        // buildData turns the dispute and the type into list rows; the same call rebuilds them
        // after a reply.
        mAdapter = new OrderASServiceViewAdapt(listBean, type, OrderASServiceViewAdapt.buildData(listBean, type), new OrderASServiceViewAdapt.Callback() {
            @Override
            public void onReply() {
                OrderASServiceReplyActivity.startInstance(OrderASServiceViewActivity.this, REQUEST_REPLY_CODE, listBean);

            }


            @Override
            public void onClose() {
                NormalRemindDialog dialog = new NormalRemindDialog(OrderASServiceViewActivity.this).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        // Uses the dispute's order id when it is present, otherwise the id this
                        // screen was opened with; the resend and refund actions use the same
                        // fallback.
                        mPresenter.cancelDispute(TextUtils.isEmpty(listBean.getOrderId()) ? id_2 : listBean.getOrderId());
                    }
                }).initDialog(getString(R.string.label_are_you_sure_to_close_the_disoute));
                dialog.show();
            }

            @Override
            public void onResendConfirm() {
                // Opens a fixed screen that takes no data and returns no result.
                OrderSSServiceResendBlockActivity.startInstance(OrderASServiceViewActivity.this);
            }

            @Override
            public void onResendRefuse() {
                new TextInputDialog(OrderASServiceViewActivity.this).setBigEdit(true).setClickListener(new TextInputDialog.OnDialogClickLisener() {
                    @Override
                    public boolean onConfirmClick(String content) {
                        // Blank or whitespace-only text shows an error toast and returns false;
                        // valid text is sent untrimmed together with the current messages.
                        if (content.trim().length() > 0) {
                            mPresenter.resendRefuse(TextUtils.isEmpty(listBean.getOrderId()) ? id_2 : listBean.getOrderId(), content, messageBeans);
                            return true;
                        }
                        ToastHelper.errorWithicon(getString(moudle.cj.common.R.string.toast_please_input_message));
                        return false;
                    }
                }).initDialog("").show();
            }

            @Override
            public void onRefundConfirm() {
                mPresenter.refund(TextUtils.isEmpty(listBean.getOrderId()) ? id_2 : listBean.getOrderId());
            }

            @Override
            public void onRefundRefuse() {
                new TextInputDialog(OrderASServiceViewActivity.this).setBigEdit(true).setClickListener(new TextInputDialog.OnDialogClickLisener() {
                    @Override
                    public boolean onConfirmClick(String content) {
                        if (content.trim().length() > 0) {
                            // Same check as the resend refusal; the refund refusal also sends the
                            // dispute's money value.
                            mPresenter.refundRefuse(TextUtils.isEmpty(listBean.getOrderId()) ? id_2 : listBean.getOrderId(), content, listBean.getMoney(), messageBeans);
                            return true;
                        }
                        ToastHelper.errorWithicon(getString(moudle.cj.common.R.string.toast_please_input_message));
                        return false;
                    }
                }).initDialog("").show();
            }

            @Override
            public void onGetVideoUrlById(int position, String videoId) {
                // The path comes back through showVideoPath with the same position.
                mPresenter.getVideoPath(position, videoId);
            }
        });
        // The header shows the dispute type, the ID with a "D" prefix and the formatted creation
        // date.
        View header = getLayoutInflater().inflate(R.layout.header_activity_order_as_service_view, null);
        ((TextView) header.findViewById(R.id.tv_order_type)).setText(listBean.getType());
        ((TextView) header.findViewById(R.id.tv_order_number)).setText("D" + listBean.getID());
        ((TextView) header.findViewById(R.id.tv_date)).setText(DateUtils.getDateToStringDetail(listBean.getCreateDate().getTime()));
        mAdapter.setHeaderView(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The resend order detail is requested only when the dispute has a dispute order; the
        // answer lands in showResendOrderDetail.
        if(!TextUtils.isEmpty(listBean.getDisputeOrder())) {
            mPresenter.getResendOrderDetail(listBean.getID());
        }
    }

    @Override
    public void showVideoPath(int position, String videoId, String file) {
        mAdapter.onGetVideoPath(position, videoId, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_REPLY_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                // Any failure, including a null result intent or bad JSON, is logged and the list
                // stays as it was.
                try {
                    String bean = data.getStringExtra("list");
                    // The TypeToken keeps the generic list type, so Gson builds MessageBean items.
                    messageBeans = new Gson().fromJson(bean, new TypeToken<List<ToDoDisputeResponse.DataBean.ListBean.MessageBean>>() {
                    }.getType());
                    // The new messages go into the dispute before buildData runs, so the rebuilt
                    // rows include the reply.
                    listBean.setRealMessage(messageBeans);
                    mAdapter.replaceData(OrderASServiceViewAdapt.buildData(listBean, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public static void startInstance(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderASServiceViewActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Both fields are filled from the launch intent in initEventAndData.
     */
    int type = 0;
    String id_2;

    /**
     * Also puts a "type" extra; initEventAndData reads it along with "id".
     */
    public static void startInstance(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, OrderASServiceViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void showData(ToDoDisputeResponse.DataBean.ListBean listBean) {
        this.listBean = listBean;
        messageBeans = listBean.getMessage();
        initView();
    }

    /**
     * Kept from the last resend detail response, which is also forwarded to the adapter.
     */
    GetOrderAddressResponse orderAddressResponse;

    @Override
    public void showReplySucceed(List<ToDoDispute.ListBean.MessageBean> messages) {

    }

    @Override
    public void showResendOrderDetail(GetOrderAddressResponse orderAddressResponse) {
        this.orderAddressResponse = orderAddressResponse;
        mAdapter.showResendOrderDetail(orderAddressResponse);
    }

    @Override
    public void doFinish() {
        // Lets the presenter close this screen.
        finish();
    }

    @Override
    public void showOrderPayStatus(ASServiceOrderPayStatusResponse.DataBean data) {
        // Ignored until the adapter exists, and ignored when no data arrives.
        if (mAdapter != null && data != null) {
            mAdapter.updatePayStatus(data);
            // Status "0" shows the pending banner and "2" the repay banner, each with the payment
            // type filled into its text; any other status hides the banner.
            if (TextUtils.equals(data.getStatus(), "0")) {
                ll_fbi_content.setVisibility(View.VISIBLE);
                iv_fbi_icon.setImageResource(moudle.cj.common.R.mipmap.ic_order_dispute_waiting_no_bg);
                tv_fbi_warning.setText(getString(moudle.cj.common.R.string.suggest_asservice_order_payment_pending,data.getPaymentType()));
            } else if (TextUtils.equals(data.getStatus(), "2")) {
                ll_fbi_content.setVisibility(View.VISIBLE);
                iv_fbi_icon.setImageResource(moudle.cj.common.R.mipmap.ic_order_dispute_repay_no_bg);
                tv_fbi_warning.setText(getString(moudle.cj.common.R.string.suggest_asservice_order_payment_repay,data.getPaymentType()));

            } else {
                ll_fbi_content.setVisibility(View.GONE);
            }
        }
    }


}
