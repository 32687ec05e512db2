/*
 * Shows a centered, full-width dialog that lists reminder beans, each row offering a button that
 * opens the authorization screen. getInstance and the constructor only store the context.
 * initDialog builds the dialog, its list and its click handling, and it must run before show,
 * which otherwise does nothing. The row button and the close view both end by dismissing the same
 * dialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.LazadaTokenOverAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;
import com.cj.dropshipping.general.activity.main.authorization.AuthorizationActivity;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;

public class LazadaTokenOverDialog {
    protected Context context;
    private Dialog dialog;
    private View rootView;

    public static LazadaTokenOverDialog getInstance(Context context) {
        return new LazadaTokenOverDialog(context);
    }

    public LazadaTokenOverDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new Dialog and replaces the stored one, so show and onDismissDialog act
     * only on the most recent one.
     */
    public LazadaTokenOverDialog initDialog(List<LazadaTokenRemindResponse.ShopRemindBean> beans) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_lazada_token_over, null);
        dialog.setContentView(rootView);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //将属性设置给窗体
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER); //可以设置显示的位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly); //添加动画
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LazadaTokenOverAdapt adapter = new LazadaTokenOverAdapt(beans);
        // Binding attaches the adapter to the RecyclerView, which is what lets its child views
        // report clicks to the listener below.
        adapter.bindToRecyclerView(recyclerView);
        View closeView = rootView.findViewById(R.id.closeView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on goAuthView are handled; any other child view reported by the
                // adapter is ignored.
                if (view.getId() == R.id.goAuthView) {
                    // The authorization screen is started with 1 under the BaseCenterActivity key,
                    // and the dialog is then dismissed so it is not left over the new screen.
                    context.startActivity(new Intent(context, AuthorizationActivity.class).putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, 1));
                    onDismissDialog();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismissDialog();
            }
        });


        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void onDismissDialog() {
        if (dialog != null) {

            dialog.dismiss();
        }
    }
}
