/*
 * Screen for choosing the user's tracking number type, one of the codes FOB or TMS. On start it
 * asks the presenter for the current type. showType maps the reply to a label and an index, FOB to
 * 0 and TMS to 1. onChangeType offers a picker in that same order and sends the picked code to the
 * presenter only when it differs from the current index.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.main.mine.UpdateTrackingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.UpdateTrackingPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.Arrays;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

/**
 * @description 切换跟踪单号类型
 * @deprecated
 */
@Deprecated
public class UpdateTrackingActivity extends BaseActivity<UpdateTrackingPresenter> implements UpdateTrackingContract.View {

    RelativeLayout normalContentView;
    TextView typeLabelView;
    private OptionsPickerView optionsPickerView;
    private String[] types;

    /**
     * Stays -1 until showType recognises a reply; any other reply leaves it unchanged.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_update_tracking;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_tracking_number_type));
        mPresenter.getUserTrackingType();
    }

    /**
     * 显示跟踪单号类型
     */
    @Override
    public void showType(String type) {
        // Compared upper-cased in the root locale, so "tms" and "Tms" both match.
        if (TextUtils.equals(type.toUpperCase(Locale.ROOT), "TMS")) {
            typeLabelView.setText(R.string.label_default_tracking_number);
            this.type = 1;
        } else if (TextUtils.equals(type.toUpperCase(Locale.ROOT), "FOB")) {
            typeLabelView.setText(R.string.label_local_tracking_number);
            this.type = 0;
        }
    }

    public void onChangeType() {
        // Index 0 is the local label and 1 the default label, matching the FOB 0 and TMS 1 indices
        // that showType stores.
        types = new String[]{getString(R.string.label_local_tracking_number), getString(R.string.label_default_tracking_number)};
        if (optionsPickerView == null) {
            optionsPickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Picking the type already in use sends nothing; with type still -1, any pick
                    // is sent.
                    if (options1 == type) {
                        return;
                    }
                    mPresenter.updateUserTrackingType(options1 == 0 ? "FOB" : "TMS");
                }
            });
            optionsPickerView.setPicker(Arrays.asList(types));
        }
        optionsPickerView.setSelectOptions(type);
        optionsPickerView.show();
    }

}
