package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.order.StandInBackend;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile, reached from the mine tab through the settings: it shows the stand-in's user, and
 * its name row opens the editor that saves the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        // the mine tab reads the token again from the account storage
        UserDataManager.instance().getAccountSPHelper().saveToken("token-100");
    }

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /** Mine tab, settings, profile: the screen as a user reaches it, with the user loaded. */
    private ProfileActivity openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView()
                .findViewById(R.id.mineSettingView).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        backend.settle();
        setting.findViewById(R.id.ll_profile).performClick();
        Intent profile = shadowOf(setting).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        backend.settle();
        return activity;
    }

    private EditProfileActivity openNameEditor(ProfileActivity profile) {
        profile.findViewById(R.id.ll_name).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    @Test
    public void nameIsEditedAndSaved() {
        ProfileActivity profile = openProfile();
        assertEquals("Sam Seller", ((TextView) profile.findViewById(R.id.tv_profile)).getText().toString());

        EditProfileActivity edit = openNameEditor(profile);
        EditText first = edit.findViewById(R.id.firstInputView);
        assertEquals("Sam", first.getText().toString());
        first.setText("Samuel");
        edit.findViewById(R.id.enterView).performClick();
        StandInBackend.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals("Samuel Seller", UserDataManager.instance().getUserInfo().getName());
    }

    @Test
    public void emptyLastNameIsRefused() {
        EditProfileActivity edit = openNameEditor(openProfile());
        int asked = backend.server.requests().size();
        ((EditText) edit.findViewById(R.id.secondInputView)).setText("");
        edit.findViewById(R.id.enterView).performClick();
        backend.settle();
        assertEquals(edit.getString(R.string.toast_please_enter_complete_infomation), ShadowToast.getTextOfLatestToast());
        assertEquals(asked, backend.server.requests().size());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusedSaveKeepsTheEditorOpen() {
        EditProfileActivity edit = openNameEditor(openProfile());
        backend.server.answer(backend.pathOf("app/user/info").replace("info", "editProfile"), "{\"statusCode\":500,\"success\":false,\"message\":\"Not saved\"}");
        ((EditText) edit.findViewById(R.id.firstInputView)).setText("Samuel");
        edit.findViewById(R.id.enterView).performClick();
        backend.settle();
        assertFalse(edit.isFinishing());
    }
}
