/*
 * Shows the outcome of a WhatsApp connection attempt, using a parcelable bean from the launch
 * extra; without one, the screen closes at once. The phone number is always shown. If the bean's
 * username equals the signed-in user's name, the screen reads as a connect page with the reason
 * label. Otherwise it reads as a failure, showing the other account's number and username.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;

import moudle.cj.common.base.activity.BaseCenterActivity;

public class ProfileWhatsAppConnectResultActivity extends BaseCenterActivity {

    TextView phone;
    TextView reasonLabelView;
    LinearLayout otherLayout;
    TextView tv_account;
    TextView nameLabelView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_whatsapp_connect_result;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        WhatsAppConnectResponse.DataBean whatsAppConnectBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // Returning right after finish keeps the view lookups below from running with no data.
        if (whatsAppConnectBean == null) {
            finish();
            return;
        }
        phone = findViewById(R.id.phone);
        reasonLabelView = findViewById(R.id.reasonLabelView);
        otherLayout = findViewById(R.id.otherLayout);
        tv_account = findViewById(R.id.tv_account);
        nameLabelView = findViewById(R.id.nameLabelView);

        String phoneStr = whatsAppConnectBean.getPhone();
        phone.setText(phoneStr);
        String bindNum = whatsAppConnectBean.getBindNum();
        String userName = whatsAppConnectBean.getUserName();
        // TextUtils.equals counts two nulls as equal, so a bean and a user that both lack a name
        // take this first branch.
        if (TextUtils.equals(userName, UserDataManager.instance().getUserInfo().getName())) {
            reasonLabelView.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
            setTitle("Connect WhatsApp");
        } else {
            setTitle("Connection Failed");
            reasonLabelView.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            // Only this branch fills the account and name labels; the other branch hides their
            // layout.
            tv_account.setText(String.format("CJ Number：%s", bindNum));
            nameLabelView.setText(String.format("Username：%s", userName));
        }
    }

}
