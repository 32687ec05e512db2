package com.cj.dropshipping.general.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.activity.LoginActivity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.login.UnLoginActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.mine.AddressManagementActivity;
import com.cj.dropshipping.general.activity.main.mine.SettingActivity;
import com.cj.order.StandInBackend;
import com.facebook.internal.FacebookInitProvider;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mine tab of the main screen: its settings button opens the settings, whose address row
 * opens the address management.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getAccountSPHelper().saveToken("");
        UserDataManager.instance().getUserInfo().setId(null);
    }

    @Test
    public void settingsAndAddressesFromTheMineTab() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        // as the app keeps a signed-in user's token (the home tab reloads it from there)
        UserDataManager.instance().getAccountSPHelper().saveToken("token-100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.mineSettingView).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        backend.settle();
        setting.findViewById(R.id.ll_address).performClick();
        Intent addresses = shadowOf(setting).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), addresses.getComponent().getClassName());
        Robolectric.buildActivity(AddressManagementActivity.class, addresses).setup();
        backend.settle();
    }

    /** A signed-out user's tap on the mine tab opens the sign-in sheet, whose Log in opens the login. */
    @Test
    public void signedOutMineTabOpensTheSignInSheet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backend.settle();
        main.findViewById(R.id.main_tab_mine).performClick();
        Intent sheet = shadowOf(main).getNextStartedActivity();
        assertEquals(UnLoginActivity.class.getName(), sheet.getComponent().getClassName());

        // Android starts the app's content providers (Facebook's among them) before any screen
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        UnLoginActivity unLogin = Robolectric.buildActivity(UnLoginActivity.class, sheet).setup().get();
        unLogin.findViewById(R.id.loginView).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(unLogin).getNextStartedActivity().getComponent().getClassName());
    }

    /** After logging out in the settings, the mine tab shows no account: it goes back to home. */
    @Test
    public void mineTabAfterLogOutGoesBackHome() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        // as the app keeps a signed-in user's token (the home tab reloads it from there)
        UserDataManager.instance().getAccountSPHelper().saveToken("token-100");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        mine.getView().findViewById(R.id.mineSettingView).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        backend.settle();
        setting.findViewById(R.id.loginOutView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        backend.settle();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        assertTrue(mine.isHidden());
    }
}
