/*
 * Tests the individual-product sourcing form, reached from the sourcing screen's add menu through
 * the intent that menu starts. A StandInBackend rule answers the requests. signIn and signOut set
 * and clear the user and token, and signOut also removes sticky EventBus events, so a posted
 * country choice cannot reach a later test's form. openForm opens the form and settles its first
 * requests. fill enters the text fields, feeds the country choice as a sticky event, picks the
 * category and checks both picked values. The tests cover a plain submit, picture uploads with
 * their signing headers, a refused link, the category names and the daily-limit refusal.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.fragment.sourcing.SourcingActivity;
import com.cj.order.OrdersBackend;
import com.cj.order.StandInBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A sourcing request for an individual product, from the sourcing screen's add menu: name, target
 * price, quantity, country (as the country search hands it back) and category, then submit.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualSourcingTest {
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void signIn() {
        UserDataManager.instance().getUserInfo().setId("U100");
        Constants.token = "token-100";
    }

    @After
    public void signOut() {
        Constants.token = "";
        UserDataManager.instance().getUserInfo().setId(null);
        // Sticky events stay on the default bus after they are posted. Without this removal, the
        // country event posted in fill would be delivered to the next form that subscribes.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The add view is clicked first to open the menu, so its individual entry can then be clicked.
     * The intent check fails the test if that entry starts any other screen.
     */
    private SourcingAddByIndividualActivity openForm() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SourcingActivity.startActivity(from);
        SourcingActivity sourcing = Robolectric.buildActivity(SourcingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        sourcing.findViewById(R.id.sourcingAddView).performClick();
        sourcing.findViewById(R.id.addByIndividualView).performClick();
        Intent intent = shadowOf(sourcing).getNextStartedActivity();
        assertEquals(SourcingAddByIndividualActivity.class.getName(), intent.getComponent().getClassName());
        SourcingAddByIndividualActivity form = Robolectric.buildActivity(SourcingAddByIndividualActivity.class, intent).setup().get();
        // Lets the form's opening requests finish, among them the daily-limit count that the first
        // test reads.
        backend.settle();
        return form;
    }

    /** Fills every required field; the category through its picker. */
    private void fill(SourcingAddByIndividualActivity form) {
        ((EditText) form.findViewById(R.id.productNameInputView)).setText("Bamboo desk organizer");
        ((EditText) form.findViewById(R.id.targetPriceInputView)).setText("4.50");
        ((EditText) form.findViewById(R.id.estimatedQuantityInputView)).setText("200");
        // The click starts the country search. Instead of running that screen, the test posts the
        // sticky event the search would return, tagged with this form's aim string so the form
        // takes it.
        form.findViewById(R.id.selectCountryView).performClick();
        // what the country search hands back for the screen's aim
        EventBus.getDefault().postSticky(new SelectCountryEvent(new CountryBean("US", "United States"), "AIM_SOURCING_ADD_BY_INDIVIDUAL_ACTIVITY"));
        // Opening the picker loads categories from the backend, and settle waits for them. The
        // btnSubmit click then sets the category, which the assertion expects to be Home & Garden,
        // the wheel's first entry.
        form.findViewById(R.id.categorySelectView).performClick();
        backend.settle();
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("United States", ((TextView) form.findViewById(R.id.selectCountryView)).getText().toString());
        assertEquals("Home & Garden", ((TextView) form.findViewById(R.id.categorySelectView)).getText().toString());
    }

    @Test
    public void individualRequestIsSent() {
        SourcingAddByIndividualActivity form = openForm();
        // The daily-limit counter reads 7/10 from the backend's answer before anything is filled
        // in.
        assertEquals("7/10", ((TextView) form.findViewById(R.id.dayLimitAmountView)).getText().toString());
        fill(form);
        form.findViewById(R.id.submitView).performClick();
        // The form finishing is the success signal, after which the success toast must be the
        // latest one.
        StandInBackend.waitFor(form::isFinishing);
        assertTrue(backend.asked("source/addShopSourcing"));
        assertEquals(form.getString(R.string.label_add_success), ShadowToast.getTextOfLatestToast());
    }

    /** Two pictures from the album: each goes to the storage (the stand-in), the request names both. */
    @Test
    public void individualRequestWithTwoPicturesUploadsBothAndSendsTheirAddresses() throws Exception {
        // The permissions the picture flow uses are granted on the application before the form
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SourcingAddByIndividualActivity form = openForm();
        // Builds one ClipData holding two items: the first file creates it and the second is
        // appended, matching a multi-pick album result.
        ClipData picks = null;
        for (String name : new String[]{"front.png", "back.png"}) {
            File photo = new File(form.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each file is a real 40 by 40 PNG, so the form has an actual image to read and
                // upload.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (picks == null) {
                picks = ClipData.newRawUri("", Uri.fromFile(photo));
            } else {
                picks.addItem(new ClipData.Item(Uri.fromFile(photo)));
            }
        }
        RecyclerView tiles = form.findViewById(R.id.imageUploadRecyclerView);
        OrdersBackend.shownTexts(form.getWindow().getDecorView());
        // Position 0 is the add tile, and clicking it opens the camera-or-album sheet as a dialog.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the add tile's sheet: camera or album
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.contentRecyclerView);
        OrdersBackend.shownTexts(sheet.getRootView());
        // Item 1 of the sheet is the album entry, which starts a picking activity whose intent is
        // used below.
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling the main looper lets the sheet's click start the picking activity before its
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent picked = new Intent();
        picked.setClipData(picks);
        // The picks are fed back as an OK result. Three tiles follow: the two pictures plus the
        // add tile.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals(3, tiles.getAdapter().getItemCount());

        fill(form);
        form.findViewById(R.id.submitView).performClick();
        StandInBackend.waitFor(form::isFinishing);
        // Each picture upload is a PUT, so two PUTs mean both pictures went up. The full request
        // log serves as the failure message.
        List<String> puts = backend.server.requests().stream().filter(r -> r.startsWith("PUT ")).collect(Collectors.toList());
        assertEquals(backend.server.requests().toString(), 2, puts.size());
        String sent = backend.server.lastBody(backend.pathOf("source/addShopSourcing"));
        for (String put : puts) {
            // The object key is the last path segment of the PUT line. The submitted body must
            // contain an address ending in each key.
            String key = put.substring(put.lastIndexOf('/') + 1);
            assertTrue(sent, sent.contains("https://uploads.example/" + key));
        }
    }

    /** A picture's upload is signed with the temporary credentials of the server's upload policy. */
    @Test
    public void aPictureIsUploadedWithThePolicysTemporaryCredentials() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        SourcingAddByIndividualActivity form = openForm();
        File photo = new File(form.getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView tiles = form.findViewById(R.id.imageUploadRecyclerView);
        OrdersBackend.shownTexts(form.getWindow().getDecorView());
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.contentRecyclerView);
        OrdersBackend.shownTexts(sheet.getRootView());
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(photo)));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);

        // Pictures are picked before fill, so the submit that follows carries the uploaded
        // picture.
        fill(form);
        form.findViewById(R.id.submitView).performClick();
        StandInBackend.waitFor(form::isFinishing);
        // substring(4) drops the PUT prefix, leaving the path that lastHeader looks up.
        String put = backend.server.requests().stream().filter(r -> r.startsWith("PUT ")).findFirst().get().substring(4);
        // the stand-in's policy record: key-1, secret-1, tok-1
        assertEquals("tok-1", backend.server.lastHeader(put, "x-oss-security-token"));
        assertTrue(backend.server.lastHeader(put, "Authorization").startsWith("OSS key-1:"));
    }

    @Test
    public void invalidProductLinkIsRefused() {
        SourcingAddByIndividualActivity form = openForm();
        fill(form);
        ((EditText) form.findViewById(R.id.sourcingUrlInputView)).setText("not a link");
        form.findViewById(R.id.submitView).performClick();
        // The toast is checked before settling because validation refuses the link on the click
        // itself; the settle that follows shows that no submit request went out later.
        assertEquals(form.getString(R.string.toast_product_url_invalid), ShadowToast.getTextOfLatestToast());
        backend.settle();
        assertFalse(backend.asked("source/addShopSourcing"));
    }

    /** The category picker's rows read the categories' English names. */
    @Test
    public void categoryPickerRowsReadEnglishNames() {
        SourcingAddByIndividualActivity form = openForm();
        form.findViewById(R.id.categorySelectView).performClick();
        backend.settle();
        NumberPicker wheel = form.findViewById(R.id.options1);
        // The wheel lists both categories in the order the backend returns them, by their English
        // names.
        assertArrayEquals(new String[]{"Home & Garden", "Electronics"}, wheel.getDisplayedValues());
    }

    /** Over the daily limit the server refuses with 806: the user is told and the form stays. */
    @Test
    public void dailyLimitRefusalKeepsTheForm() {
        SourcingAddByIndividualActivity form = openForm();
        // Taking the path of source/dayLimit and swapping its last segment gives the
        // addShopSourcing path, which is then answered with status 806.
        backend.server.answer(backend.pathOf("source/dayLimit").replace("dayLimit", "addShopSourcing"),
                "{\"statusCode\":806,\"success\":false,\"message\":\"limit\"}");
        fill(form);
        form.findViewById(R.id.submitView).performClick();
        // Waits for the refused request, then expects the limit toast and a form that is still
        // open.
        StandInBackend.waitFor(() -> backend.asked("source/addShopSourcing"));
        assertEquals(form.getString(R.string.toast_sourcing_linit), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
