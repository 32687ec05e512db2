/*
 * Exercises the screen that edits a single forum profile field, opened for the name. setUp signs
 * in and stores a full user record with a forum name, so the field starts filled; tearDown clears
 * that record again. Tests save a new name, submit it unchanged and then empty, and have the
 * backend refuse the edit. Each checks the request sent, the toasts and the locally kept copies of
 * the name.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;
import moudle.cj.common.base.activity.BaseCenterActivity;

/** Editing one field of the member's forum profile: the name here. */
@RunWith(RobolectricTestRunner.class)
public class ForumProfileEditTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
        UserInfoBean.ResultBean full = new UserInfoBean.ResultBean();
        full.setForumName("Sam");
        // The edit screen takes its starting value from this full record in UserDataManager, which
        // is shared across tests and reset in tearDown.
        UserDataManager.instance().setUserInfoBeanFull(full);
    }

    @After
    public void tearDown() {
        UserDataManager.instance().setUserInfoBeanFull(null);
        ForumTestSupport.stop(backend);
    }

    private EditSingleForumUserInfoActivity openNameEdit() {
        // FORUM_EDIT_PERSON_INFO_TYPE_NAME in the START_ACTIVITY_INTENT extra picks the field the
        // screen edits.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSingleForumUserInfoActivity.class)
                .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, EditSingleForumUserInfoActivity.FORUM_EDIT_PERSON_INFO_TYPE_NAME);
        return Robolectric.buildActivity(EditSingleForumUserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aNewNameIsSavedAndKeptLocally() throws Exception {
        EditSingleForumUserInfoActivity activity = openNameEdit();
        EditText input = activity.findViewById(R.id.inputView);
        assertEquals("Sam", input.getText().toString());

        input.setText("Sam Lee");
        activity.findViewById(R.id.enterView).performClick();
        waitFor(activity::isFinishing);
        // On success the new name is written to both the full user record and the forum sign-in
        // record, so both copies read the new value.
        assertEquals("Sam Lee", UserDataManager.instance().getUserInfoFull().getForumName());
        assertEquals("Sam Lee", UserDataManager.instance().getForumLoginInfoBean().getName());
        assertEquals(true, asked(backend, "app/forum/person/edit"));
    }

    @Test
    public void anUnchangedOrEmptyNameIsNotSent() {
        EditSingleForumUserInfoActivity activity = openNameEdit();
        // Submitting while the text still equals the stored name is refused locally with the
        // no-change toast.
        activity.submitEdit();
        assertEquals(activity.getString(R.string.forum_suggest_edit_profile_no_change), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputView)).setText("");
        // An empty field is refused with its own toast; neither case reaches the backend.
        activity.submitEdit();
        assertEquals(activity.getString(R.string.forum_suggest_edit_profile_input_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(asked(backend, "app/forum/person/edit"));
    }

    @Test
    public void aRefusedEditKeepsTheOldName() throws Exception {
        // The edit path replies with a failed status; the screen shows the generic request error
        // rather than the reply's message.
        backend.answer("app/forum/person/edit", "{\"statusCode\":500,\"success\":false,\"message\":\"taken\"}");
        EditSingleForumUserInfoActivity activity = openNameEdit();
        ((EditText) activity.findViewById(R.id.inputView)).setText("Admin");
        activity.submitEdit();
        waitFor(() -> asked(backend, "app/forum/person/edit"));
        waitFor(() -> activity.getString(R.string.toast_request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The stored name keeps its old value, so the local records change only after the backend
        // accepts the edit.
        assertEquals("Sam", UserDataManager.instance().getUserInfoFull().getForumName());
    }
}
