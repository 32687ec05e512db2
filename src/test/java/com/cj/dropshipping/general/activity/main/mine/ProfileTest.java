/*
 * Tests the profile screens under Robolectric, reaching ProfileActivity as a user does: main
 * screen, mine tab, settings, then profile. A JUnit rule supplies the backend. signIn sets the
 * user id and token in memory and the token in account storage before each test, and signOut
 * clears the in-memory values. Tests cover the name editor's save, its empty-field and refused
 * paths, the WhatsApp list with its cap and a refused unbinding, Messenger code generation and
 * copying, and the profile save after a country pick. Override paths are derived from
 * backend.pathOf("app/user/info") by replacing its last word.
 */
package com.cj.dropshipping.general.activity.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import moudle.cj.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile, reached from the mine tab through the settings: it shows the stand-in's user, and
 * its name row opens the editor that saves the new name; its WhatsApp and Messenger rows list and
 * bind accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        // The id U100 and the in-memory token make the screens treat the user as signed in.
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
        // the mine tab reads the token again from the account storage
        UserDataManager.instance().getAccountSPHelper().saveToken("token-100");
    }

    @After
    public void signOut() {
        // Resets the in-memory token and user id that signIn set.
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /** Mine tab, settings, profile: the screen as a user reaches it, with the user loaded. */
    private ProfileActivity openProfile() {
        // Each hop clicks a view, takes the started Intent and builds the next activity, and
        // settle() between hops lets each screen's requests answer before its views are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        backend.settle();
        // The mine tab's fragment is looked up by the tag main_tab_4, and its view holds the
        // settings entry.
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

    /**
     * Opens the editor from the profile's name row and checks that the Intent targets
     * EditProfileActivity.
     */
    private EditProfileActivity openNameEditor(ProfileActivity profile) {
        profile.findViewById(R.id.ll_name).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    @Test
    public void nameIsEditedAndSaved() {
        ProfileActivity profile = openProfile();
        // The loaded name Sam Seller shows on the profile, and its first part, Sam, prefills the
        // editor.
        assertEquals("Sam Seller", ((TextView) profile.findViewById(R.id.tv_profile)).getText().toString());

        EditProfileActivity edit = openNameEditor(profile);
        EditText first = edit.findViewById(R.id.firstInputView);
        assertEquals("Sam", first.getText().toString());
        first.setText("Samuel");
        edit.findViewById(R.id.enterView).performClick();
        StandInBackend.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // The saved name joins the edited first name and the unchanged last name: Samuel plus
        // Seller gives Samuel Seller.
        assertEquals("Samuel Seller", UserDataManager.instance().getUserInfo().getName());
    }

    @Test
    public void emptyLastNameIsRefused() {
        EditProfileActivity edit = openNameEditor(openProfile());
        // Request count taken before the press; the same count afterwards shows no save was sent.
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
        // The editProfile path is derived by swapping info for editProfile in the info path, and
        // is answered with status 500 and success false.
        backend.server.answer(backend.pathOf("app/user/info").replace("info", "editProfile"), "{\"statusCode\":500,\"success\":false,\"message\":\"Not saved\"}");
        ((EditText) edit.findViewById(R.id.firstInputView)).setText("Samuel");
        edit.findViewById(R.id.enterView).performClick();
        backend.settle();
        assertFalse(edit.isFinishing());
    }

    private RecyclerView rowsOf(android.app.Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The WhatsApp row lists the bound number; under the cap, "next" opens the web sign-in. */
    @Test
    public void whatsAppListsTheBoundNumberAndOpensTheSignIn() {
        ProfileActivity profile = openProfile();
        // The row label reads as connected because the loaded user already has a WhatsApp number
        // bound.
        assertEquals(profile.getString(R.string.label_connected), ((TextView) profile.findViewById(R.id.tv_whatsapp)).getText().toString());
        profile.findViewById(R.id.ll_whatsapp).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ProfileWhatsAppActivity whatsApp = Robolectric.buildActivity(ProfileWhatsAppActivity.class, intent).setup().get();
        backend.settle();
        RecyclerView rows = rowsOf(whatsApp);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("+1 555 0100", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.numberView)).getText().toString());

        // Below the cap, nextView starts WebViewActivity for the sign-in.
        whatsApp.findViewById(R.id.nextView).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(whatsApp).getNextStartedActivity().getComponent().getClassName());
    }

    /** At the cap, "next" only says so; an unbinding the server refuses for want of an email asks to link one. */
    @Test
    public void whatsAppCapAndRefusedUnbinding() {
        ProfileActivity profile = openProfile();
        String user = backend.pathOf("app/user/info");
        // whatsAppMax answers 1, and one number is already bound, so the cap is reached and
        // nextView only shows a toast.
        backend.server.answer(user.replace("info", "whatsAppMax"), "{\"statusCode\":200,\"success\":true,\"data\":1}");
        // unbindWhatsApp answers status 8016 with success false, the refusal that should bring up
        // the dialog asking for an email.
        backend.server.answer(user.replace("info", "unbindWhatsApp"), "{\"statusCode\":8016,\"success\":false,\"message\":\"No email\"}");
        profile.findViewById(R.id.ll_whatsapp).performClick();
        ProfileWhatsAppActivity whatsApp = Robolectric.buildActivity(ProfileWhatsAppActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        backend.settle();
        whatsApp.findViewById(R.id.nextView).performClick();
        assertEquals("The number of bindings to WhatsApp is capped.", ShadowToast.getTextOfLatestToast());
        // No activity was started by the capped press.
        assertNull(shadowOf(whatsApp).getNextStartedActivity());

        rowsOf(whatsApp).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.disConnectLabelView).performClick();
        // The confirm button of the unbinding dialog sends the request; the dialog read afterwards
        // is the newer one shown for the refusal.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        StandInBackend.waitFor(() -> backend.asked("app/user/unbindWhatsApp"));
        assertEquals("Note", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString());
    }

    /** The Messenger row: without a code the user generates one, which is copied for pasting. */
    @Test
    public void messengerBindingCodeIsGeneratedAndCopied() {
        ProfileActivity profile = openProfile();
        profile.findViewById(R.id.ll_messenger).performClick();
        ProfileBindingActivity binding = Robolectric.buildActivity(ProfileBindingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        backend.settle();
        assertEquals(1, rowsOf(binding).getAdapter().getItemCount());
        // With no code yet, generateView is shown and nextView is hidden.
        assertEquals(View.VISIBLE, binding.findViewById(R.id.generateView).getVisibility());
        assertEquals(View.GONE, binding.findViewById(R.id.nextView).getVisibility());

        binding.findViewById(R.id.generateView).performClick();
        StandInBackend.waitFor(() -> binding.findViewById(R.id.nextView).getVisibility() == View.VISIBLE);
        assertEquals(binding.getString(R.string.label_copied_generated_please_messenger), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) binding.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the code the backend answered with.
        assertEquals("BIND-7Q4K", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Picking another country saves the profile with the user's contacts as they are. */
    @Test
    public void pickedCountryIsSavedWithTheContacts() throws Exception {
        // Called before any screen opens, so the country picker reached through the router is
        // recorded on the application's shadow.
        OrdersBackend.pointRouterAtThisApplication();
        ProfileActivity profile = openProfile();
        assertEquals("sam.seller.fb", ((TextView) profile.findViewById(R.id.tv_facebook)).getText().toString());
        // Drains every start already recorded on the application, so the next one read is the
        // country picker.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the screens opened before
        }
        profile.findViewById(R.id.ll_country).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class, pick).setup().get();
        RecyclerView rows = countries.findViewById(R.id.countryRecyclerView);
        StandInBackend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) countries.findViewById(R.id.searchInputView)).setText("king");
        OrdersBackend.shownTexts(rows);
        // After searching for "king", the row at index 1 is clicked; the pick alone triggers
        // editProfile, with no further confirm.
        rows.getChildAt(1).performClick();
        StandInBackend.waitFor(() -> backend.asked("app/user/editProfile"));
        backend.settle();
        // Backslashes are removed so escaped quotes match; both Facebook and Skype must carry the
        // values the profile showed.
        String saved = backend.server.lastBody(backend.pathOf("app/user/editProfile")).replace("\\", "");
        assertTrue(saved, saved.contains("\"Facebook\":\"sam.seller.fb\"") && saved.contains("\"Skype\":\"sam.seller\""));
    }
}
