/*
 * Shows a block reminder as a dialog-style screen after blanking the stored tokens and clearing
 * the cached user info. Cancel routes to the login screen in a new task, and confirm routes to the
 * chat login route. Both clear IS_SHOW_BLOCK_REMIND and finish. The flag is true while the screen
 * is up and is reset in onDestroy. A sticky login-success event also closes the screen.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/account/BlockRemindActivity")
public class BlockRemindActivity extends BaseCenterActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_block_remind;
    }

    @Override
    protected void initEventAndData() {
        // Drop the current session before showing the reminder
        Constants.token = "";
        Constants.access_token = "";

        UserDataManager.instance().clearUserInfo();
        View cancelView = findViewById(R.id.cancelView);
        View confirmView = findViewById(R.id.confirmView);
        cancelView.setOnClickListener(v->{
            // The flag is cleared before finish, so it is already false by the time onDestroy
            // clears it again.
            ARouter.getInstance().build("/account/LoginActivity")
                    .withBoolean("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
            Constants.IS_SHOW_BLOCK_REMIND = false;
            finish();
        });

        confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/app/general/ChatLoginActivity").navigation();
                Constants.IS_SHOW_BLOCK_REMIND = false;
                finish();
            }
        });

        // Registration comes last. Because the subscriber is sticky, a login-success event posted
        // before this point is delivered at once and closes the screen.
        EventBus.getDefault().register(this);
        // Stays true until a button, the login event or onDestroy clears it.
        Constants.IS_SHOW_BLOCK_REMIND = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Constants.IS_SHOW_BLOCK_REMIND = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NormalSingleEvent event) {
        if (event == null) return;
        // equals is called on getEventName(), so the event must carry a non-null name. The sticky
        // event is removed so a later instance of this screen is not closed by it.
        if (event.getEventName().equals("EVENT_NAME_LOGIN_SUCCESS")) {
            EventBus.getDefault().removeStickyEvent(event);
            Constants.IS_SHOW_BLOCK_REMIND = false;
            finish();
        }
    }
}
