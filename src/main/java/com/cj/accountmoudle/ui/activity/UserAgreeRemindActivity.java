/*
 * Shows an agreement screen that the user must accept before leaving. On setup it records the time
 * it was shown, then starts the presenter's countdown and agreement fetch. While the countdown
 * runs, timeDown updates the confirm button and enables it only at zero. Tapping confirm reports
 * agreement to the presenter, and showSuccess closes the screen. showAgreementData fills a list
 * with the agreement entries and adds a header whose WebView renders the description HTML.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.AgreeAdapt;
import com.cj.accountmoudle.dataCore.bean.pojo.AgreementResponse;
import com.cj.accountmoudle.ui.mvp.contract.UserAgreeContract;
import com.cj.accountmoudle.ui.mvp.presnter.UserAgreePresenter;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ThemeDarkUtils;

@Route(path = "/account/UserAgreeRemindActivity")
public class UserAgreeRemindActivity extends BaseWithErrorViewActivity<UserAgreePresenter> implements UserAgreeContract.View {

    private TextView confirmView;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_agree;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Runs on every initialisation, so the stored time is always the moment this screen was
        // most recently set up.
        SPHelper.getSpHelper().saveShowAgreeTime(System.currentTimeMillis());
        View closeView = findViewById(R.id.closeView);
        confirmView = findViewById(R.id.confirmView);
        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager must be in place before showAgreementData binds the adapter, or the
        // list has nothing to lay out rows with.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        closeView.setOnClickListener(view -> finish());
        // Confirm only asks the presenter to record agreement; the screen stays open until the
        // presenter calls showSuccess.
        confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.agreementAgreed();
            }
        });
        mPresenter.startTimeDown();
        mPresenter.getAgreement();
        // The button starts disabled and only timeDown turns it back on, when the countdown
        // reaches zero.
        confirmView.setEnabled(false);
    }

    @Override
    public void timeDown(Long aLong) {
        // For aLong 5 the label reads "Confirm (5s)". Comparing with 0 unboxes aLong, so a null
        // value would throw.
        confirmView.setText(String.format("Confirm (%ss)", aLong));
        if (aLong == 0) {
            confirmView.setText("Confirm");
            // At zero the label drops the seconds, the button gets full opacity and becomes
            // tappable.
            confirmView.setAlpha(1f);
            confirmView.setEnabled(true);
        }
    }

    @Override
    public void showSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    public void reload() {

    }

    @Override
    public void showAgreementData(AgreementResponse.DataDTO data) {

        //初始化 RecyclerView
        AgreeAdapt mAdapter = new AgreeAdapt(data.getUserAgreementEn());
        // The adapter is bound before the header is added, so the header attaches to the list that
        // is already showing.
        mAdapter.bindToRecyclerView(recyclerView);
        View mRecyclerItemHeaderView = View.inflate(this, R.layout.recycler_item_agree_header, null);
        mAdapter.addHeaderView(mRecyclerItemHeaderView);
        // 更新标题
        TextView title = findViewById(R.id.tag_state_description);
        // The title is replaced only when the response has one, otherwise the layout's text stays;
        // Html.fromHtml renders any markup in it.
        if (!TextUtils.isEmpty(data.getUserAgreementEnTitle())) {
            title.setText(Html.fromHtml(data.getUserAgreementEnTitle()));
        }

        // The WebView belongs to the inflated header, so it is found through the header view, not
        // the activity.
        WebView contentTv = mRecyclerItemHeaderView.findViewById(R.id.contentView);
        contentTv.getSettings().setSupportZoom(false);
        contentTv.getSettings().setBuiltInZoomControls(true);
        contentTv.setClickable(false);
        contentTv.getSettings().setJavaScriptEnabled(true);
        // The description is first wrapped by ThemeDarkUtils.getAgreeHtml, then loaded with a
        // fixed base URL so relative references in the HTML resolve against it.
        contentTv.loadDataWithBaseURL("https://android-client.example/", ThemeDarkUtils.getAgreeHtml(data.getUserAgreementEnDesc()), "text/html", "utf-8", null);
    }
}
