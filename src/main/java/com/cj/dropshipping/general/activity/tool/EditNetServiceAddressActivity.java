/*
 * Lets a tester pick which server environment the app uses (online, pre-release or test) and, for
 * the test environment, edit each service's base address. The chosen environment type is read from
 * SPHelper when the screen opens and is written back as soon as a picker choice is made.
 * setAddressMap turns a ServiceNetAddressPojo into a key-to-address map through a Gson round trip,
 * and its keys become the list rows. Rows can be edited only in type 2, and the edited map is
 * turned back into a pojo and saved only when enterView is tapped.
 */
package com.cj.dropshipping.general.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.dialog.TextInputDialog;
import com.cj.dropshipping.general.mvp.contract.tools.EditNetServiceContract;
import com.cj.dropshipping.general.mvp.presenter.tools.EditNetServiceAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class EditNetServiceAddressActivity extends BaseActivity<EditNetServiceAppPresenter> implements EditNetServiceContract.View{
    RecyclerView serviceRecyclerView;
    RelativeLayout normalContentView;
    TextView enterView;

    /**
     * Key-to-address map behind every row; convert() reads it at bind time, so after the map is
     * replaced the adapter data must be set again to show the new values.
     */
    private Map<String, String> addressMap = new HashMap<>();

    private ServiceAdapter serviceAdapter;

    private OptionsPickerView addressChangePickerView;

    // 0: online, 1: pre-release, 2: test (editable)
    private int addressType = 0;

    @Override
    protected int getLayoutId() {
        // Adds bottom padding equal to the navigation bar height before the layout id is returned.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_edit_net_service_address;
    }

    @Override
    protected void initEventAndData() {
        setTitle("测试包修改服务环境地址");
        enterView = findViewById(R.id.enterView);
        serviceRecyclerView = findViewById(R.id.serviceRecyclerView);
        normalContentView = findViewById(R.id.normalContentView);
        findViewById(R.id.resetConstantsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetConstants();
            }
        });
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMineTestAddress();
            }
        });
        findViewById(R.id.changeTotalView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeAddress();
            }
        });
        // Must be read before setAddressMap(), which uses it to choose which addresses to build
        // and whether rows are editable.
        addressType = SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType();
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        serviceAdapter = new ServiceAdapter(new ArrayList<>());
        serviceAdapter.bindToRecyclerView(serviceRecyclerView);
        setAddressMap();
    }

    /**
     * Rebuilds addressMap for the current addressType. Type 2 uses the saved edited addresses, or
     * the type-2 defaults if none are saved. Type 1 uses the type-1 defaults, and type 0 uses an
     * untouched pojo. The pojo is serialised to JSON and parsed back as a Map so that its field
     * names become row keys.
     */
    private void setAddressMap(){
        if (addressType == 2) {
            enterView.setVisibility(View.VISIBLE);
            String netEditAddressMapStr = SPHelper.getSpHelper().getAPPEnvironmentalMineEditUrlAddress();
            if (!TextUtils.isEmpty(netEditAddressMapStr)) {
                addressMap = new Gson().fromJson(netEditAddressMapStr, Map.class);
            } else {
                ServiceNetAddressPojo pojo = new ServiceNetAddressPojo();
                pojo.setAddressByPre(2);
                addressMap = new Gson().fromJson(new Gson().toJson(pojo), Map.class);
            }
        } else {
            enterView.setVisibility(View.GONE);
            ServiceNetAddressPojo pojo = new ServiceNetAddressPojo();
            if (addressType == 1){
                pojo.setAddressByPre(1);
            }
            addressMap = new Gson().fromJson(new Gson().toJson(pojo), Map.class);
        }
        List<String> periodList = new ArrayList<>(addressMap.keySet());
        serviceAdapter.setNewData(periodList);
        // Set again on each rebuild, replacing the earlier listener; it checks addressType when
        // the row is clicked, so rows in types 0 and 1 do nothing.
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (addressType == 2) {
                    TextInputDialog textInputDialog = new TextInputDialog(EditNetServiceAddressActivity.this)
                            .initDialog(addressMap.get(serviceAdapter.getItem(position)));
                    textInputDialog.setClickListener(new TextInputDialog.OnDialogClickLisener() {
                        @Override
                        public boolean onConfirmClick(String result) {
                            if (!result.endsWith("/")) {
                                result += "/";
                            }
                            // Only keys that already hold a non-empty address are updated; an
                            // empty entry cannot be filled in from this dialog.
                            if (!TextUtils.isEmpty(addressMap.get(serviceAdapter.getItem(position)))) {
                                addressMap.put(serviceAdapter.getItem(position), result);
                                serviceAdapter.notifyItemChanged(position);
                            }
                            return false;
                        }
                    });
                    textInputDialog.show();
                }
            }
        });
    }

    /**
     * Replaces the edits shown on screen with the type-2 defaults; nothing is stored until
     * saveMineTestAddress runs, so the saved edits stay unchanged until then.
     */
    public void onResetConstants() {
        if (addressType == 2) {
            ServiceNetAddressPojo pojo = new ServiceNetAddressPojo();
            pojo.setAddressByPre(2);
            addressMap = new Gson().fromJson(new Gson().toJson(pojo), Map.class);
            List<String> periodList = new ArrayList<>(addressMap.keySet());
            serviceAdapter.setNewData(periodList);
        }
    }

    public void saveMineTestAddress() {
        // Converts the map back into the pojo through JSON, so only keys that match pojo fields
        // are kept in what is saved.
        ServiceNetAddressPojo pojo = new Gson().fromJson(new Gson().toJson(addressMap), ServiceNetAddressPojo.class);
        Log.e("xxxx", new Gson().toJson(pojo));
        SPHelper.getSpHelper().saveAPPEnvironmentalMineEditUrlAddress(pojo);
        finish();
    }

    /**
     * The picker is built once and reused; each time it opens, it is preselected to the current
     * type. Choosing option index 0, 1 or 2 becomes the new addressType, rebuilds the list and
     * stores the type right away, while the toast asks the user to restart the app.
     */
    public void onChangeAddress() {
        String[] citys = {"线上环境","预发布环境","测试环境"};
        if (addressChangePickerView == null) {
            addressChangePickerView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    addressType = options1;
                    setAddressMap();
                    ToastHelper.warningWithicon("切换环境成功，请手动重启应用以使其生效！");
                    SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(options1);
                }
            });
            addressChangePickerView.setPicker(Arrays.asList(citys));
        }
        addressChangePickerView.setSelectOptions(addressType);
        addressChangePickerView.show();
    }

    public class ServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ServiceAdapter(List<String> data) {
            super(R.layout.recycler_item_net_service_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.addressNameView, item)
                    .setText(R.id.addressView, addressMap.get(item));
            // In this adapter library, setGone(id, true) shows the view and false hides it, so the
            // modify icon appears only in the editable type 2.
            helper.setGone(R.id.addressModifyView, addressType == 2);
        }
    }

    public static void startActivityInstance(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, EditNetServiceAddressActivity.class);
        mActivity.startActivity(mIntent);
    }
}
