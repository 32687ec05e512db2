/*
 * Runs the screen shown after a payment is submitted and waits for the payment to be confirmed. On
 * start it reads the pay id, method and cost from the intent, then has the presenter start a
 * countdown and confirm the payment. The presenter reports back through timeDown, which shows the
 * remaining time, and showPayResult, which shows a status toast and schedules onBack after 3
 * seconds. onBack hands a success flag back to the caller, may route to another screen based on
 * Constants.goPayPath, and then finishes.
 */
package com.cj.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.payment.R;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.cj.payment.ui.mvp.presenter.PayResultPresenter;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.BillRefreshEvent;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity<PayResultPresenter> implements OrderPayConstract.PayResultView {
    private TextView timeCount;
    private String payId;
    /**
     * Set only by status 3 in showPayResult; onBack and enterMain then return RESULT_OK with
     * "payResult" true to the caller.
     */
    private boolean isSuccess;
    /**
     * Last value passed to timeDown; enterMain treats 0 as the countdown having run out.
     */
    private long count;
    private double cost;
    private String method;
    /**
     * False once the confirm request is sent; hideLoading sets it true, so enterMain can tell
     * whether the request has answered.
     */
    private boolean bResponse;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initEventAndData() {
        timeCount=findViewById(R.id.timeCount);
        mPresenter.startTimeDown();
        payId=getIntent().getStringExtra(START_ACTIVITY_INTENT);
        method=getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        cost=getIntent().getDoubleExtra(START_ACTIVITY_INTENT_BUNDLE2, 0);
        mPresenter.payResultConfirm(payId);
        bResponse = false;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        bResponse = true;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar(){
        return false;
    }

    /**
     * Stores method under START_ACTIVITY_INTENT_BUNDLE and cost under
     * START_ACTIVITY_INTENT_BUNDLE2, the same keys initEventAndData reads; code is the request
     * code that comes back with the result set in onBack or enterMain.
     */
    public static void startInstanceActivity(Activity activity, String payId, String method, double cost,int code) {
        activity.startActivityForResult(new Intent(activity, PayResultActivity.class)
                .putExtra(START_ACTIVITY_INTENT, payId)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, cost)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, method),code);
    }

    @Override
    public void showPayResult(int status) {
        // Only statuses 2, 4 and 6 show a toast and leave later, and only 3 marks success; any
        // other status does nothing, so the countdown and enterMain decide when to leave.
        switch (status){
            case 2:
                ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_doing));
                timeCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed close runs only while mPresenter is non-null.
                        if(mPresenter!=null){
                            onBack();
                        }
                    }
                },3000);
                break;
            case 3:
                ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_succ));
                // Two different event types carry the same payId, so listeners for either type
                // hear about the success.
                EventBus.getDefault().post(new PaySuccessEvent(payId,cost));
                EventBus.getDefault().post(new PaySuccEvent(0,payId));
                isSuccess=true;
                timeCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mPresenter!=null){
                            onBack();
                        }
                    }
                },3000);
                break;
            case 4:
                // The failure message is formatted with the payment method read from the intent.
                ToastHelper.normal(String.format(getString(moudle.cj.common.R.string.toast_pay_via_fail),method));
                timeCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mPresenter!=null){
                            onBack();
                        }
                    }
                },3000);
                break;
            case 6:
                ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_cancel));
                timeCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mPresenter!=null){
                            onBack();
                        }
                    }
                },3000);
                break;
            default:
                break;
        }
    }

    @Override
    public void timeDown(Long time) {
        count=time;
        timeCount.setText(String.valueOf(time));
    }

    public void onBack(){
        if(isSuccess){
            Intent intent=new Intent();
            intent.putExtra("payResult",true);
            setResult(RESULT_OK,intent);
        }
        // A goPayPath above 20 holds an order screen type offset by 20: for example 23 opens the
        // order screen with 3. A value of 4 opens the dispute list in the React page. Any other
        // value only finishes.
        if(Constants.goPayPath>20){
            ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT,Constants.goPayPath-20).navigation();
        }else if(Constants.goPayPath == 4) {//纠纷页面
            ARouter.getInstance().build("/app/rn/default/ReactActivity").withString(START_ACTIVITY_INTENT, "/disputeList").navigation();
        }
        finish();
    }

    @Override
    public void enterMain() {
        if(isSuccess){
            Intent intent=new Intent();
            intent.putExtra("payResult",true);
            setResult(RESULT_OK,intent);
        }
        //如果倒计时结束，接口还没有结果
        if(count == 0 &&!bResponse) {
            ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_doing));
            timeCount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mPresenter!=null){
                        onBack();
                    }
                }
            },3000);
        }else
            finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //刷新流水列表
        EventBus.getDefault().post(new BillRefreshEvent(true));
    }
}
