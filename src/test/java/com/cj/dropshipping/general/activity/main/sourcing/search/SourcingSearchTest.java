/*
 * Drives the sourcing search through Robolectric. A bare activity starts the sourcing screen, its
 * search view starts the search screen, and each test types into that screen's input and fires the
 * keyboard's search action. The tests then check either the results screen's intent and its extra,
 * or the toast for blank input with no screen started. Sign-in state lives in the shared user
 * singleton and the static token, so it is set before each test and cleared after it.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.fragment.sourcing.SourcingActivity;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sourcing screen's search: the keyboard's search key opens the results for the typed name. */
@RunWith(RobolectricTestRunner.class)
public class SourcingSearchTest {

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
    }

    /**
     * The user singleton and the static token outlive a single test, so both are reset here or
     * sign-in would leak into the next test.
     */
    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
    }

    /**
     * Walks the real entry path instead of building the search screen directly. Each hop reads the
     * intent the previous activity recorded in its shadow and builds the next activity from it, so
     * a change in how either screen starts its successor fails here.
     */
    private SourcingSearchActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SourcingActivity.startActivity(from);
        SourcingActivity sourcing = Robolectric.buildActivity(SourcingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        sourcing.findViewById(R.id.searchView).performClick();
        Intent intent = shadowOf(sourcing).getNextStartedActivity();
        assertEquals(SourcingSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SourcingSearchActivity.class, intent).setup().get();
    }

    @Test
    public void searchKeyOpensTheResultsForTheName() {
        SourcingSearchActivity search = open();
        EditText input = search.findViewById(R.id.searchInputView);
        // The spaces around the name check trimming: the extra asserted below is the name without
        // them.
        input.setText("  bamboo organizer ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SourcingSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("bamboo organizer", results.getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT));
    }

    @Test
    public void emptyNameIsRefused() {
        SourcingSearchActivity search = open();
        EditText input = search.findViewById(R.id.searchInputView);
        // Only spaces, which count as empty once trimmed, so the screen toasts and starts nothing.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.toast_content_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
