/*
 * Drives the dispute resend-address form through the app's React Native module and checks what its
 * save button does. openForm builds a host activity, creates the app's native modules from their
 * package, resumes the React context on that host, and calls pushVCWithPath with a ReadableMap
 * proxy whose toHashMap returns a prepared address. The form is then built from the intent the
 * host started for a result. The first test checks that the form opens filled and returns the
 * edited address as JSON with RESULT_OK. The second checks that blank fields show their warnings
 * and a malformed email raises a toast, and that both cases leave the form open.
 */
package com.cj.dropshipping.general.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.reactNative.modules.RNAppModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.base.activity.BaseCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The resend address form of a dispute, opened as the bundle's dispute pages open it (the app's
 * React Native module, path "/disputeResendAddressPage") with the address to edit.
 */
@RunWith(RobolectricTestRunner.class)
public class DisputeResendAddressTest {

    private static DisputeResendAddressActivity openForm() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new BridgeReactContext(RuntimeEnvironment.getApplication());
        // The package class is looked up by name at run time and needs a public no-argument
        // constructor.
        ReactPackage appPackage = (ReactPackage) Class.forName("com.cj.dropshipping.reactNative.packages.RNAppPackage")
                .getConstructor().newInstance();
        // The first module in this list is cast to RNAppModule below, so that module has to come
        // first in the package's list.
        List<NativeModule> modules = appPackage.createNativeModules(context);
        // onHostResume makes page the context's current activity; the started intent is read from
        // page's shadow afterwards, so the module has to reach page through this context.
        context.onHostResume(page);
        HashMap<String, Object> address = new HashMap<>();
        address.put("customerName", "Jane Doe");
        address.put("shippingAddress", "1 Main St");
        address.put("city", "Austin");
        address.put("country", "United States");
        address.put("countryCode", "US");
        // The proxy answers toHashMap with the address map and every other ReadableMap method with
        // null, so this works only while the module reads params through toHashMap.
        ReadableMap params = (ReadableMap) Proxy.newProxyInstance(ReadableMap.class.getClassLoader(), new Class<?>[]{ReadableMap.class},
                (proxy, method, args) -> "toHashMap".equals(method.getName()) ? address : null);
        ((RNAppModule) modules.get(0)).pushVCWithPath("/disputeResendAddressPage", params, args -> { });
        // The form is started for a result, so its intent is taken with
        // getNextStartedActivityForResult and carries the address the form is filled from.
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        DisputeResendAddressActivity form = Robolectric.buildActivity(DisputeResendAddressActivity.class, started).setup().get();
        // Runs work posted to the main looper during setup before the fields are read.
        ShadowLooper.idleMainLooper();
        return form;
    }

    /**
     * Replaces the whole text of the EditText found by id; an empty string clears it.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void theFormOpensFilledAndReturnsTheEditedAddress() throws Exception {
        DisputeResendAddressActivity form = openForm();
        assertEquals("Jane Doe", ((EditText) form.findViewById(R.id.et__name)).getText().toString());
        // The spaces around the city check that the saved value is trimmed: " Dallas " comes back
        // as "Dallas".
        type(form, R.id.et_city, " Dallas ");
        form.findViewById(R.id.tv_save).performClick();

        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result extra is a JSON string that Gson parses into a Map; fields the test did not
        // touch, such as shippingAddress and countryCode, come back as they were opened.
        Map<?, ?> result = new Gson().fromJson(shadowOf(form).getResultIntent().getStringExtra(BaseCenterActivity.START_ACTIVITY_INTENT), Map.class);
        assertEquals("Dallas", result.get("city"));
        assertEquals("1 Main St", result.get("shippingAddress"));
        assertEquals("US", result.get("countryCode"));
    }

    @Test
    public void missingRequiredFieldsAndABadEmailKeepTheForm() throws Exception {
        DisputeResendAddressActivity form = openForm();
        type(form, R.id.et__name, "");
        // A single space in the address shows that whitespace alone counts as missing.
        type(form, R.id.et_address1, " ");
        type(form, R.id.et_city, "");
        ((TextView) form.findViewById(R.id.tv_country)).setText("");
        // A single tap must show all four warnings at once, including the country warning, whose
        // id is label_please_select_country.
        form.findViewById(R.id.tv_save).performClick();
        for (int warning : new int[]{R.id.nameWarn, R.id.address1Warn, R.id.cityWarn, R.id.label_please_select_country}) {
            assertEquals(View.VISIBLE, form.findViewById(warning).getVisibility());
        }
        assertFalse(form.isFinishing());

        type(form, R.id.et__name, "Jane Doe");
        type(form, R.id.et_address1, "1 Main St");
        type(form, R.id.et_city, "Austin");
        ((TextView) form.findViewById(R.id.tv_country)).setText("United States");
        type(form, R.id.et_email, "jane.example.com");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        form.findViewById(R.id.tv_save).performClick();
        // The email has no @, so the save stops on the account module's "correct email" toast. The
        // name warning, shown after the first tap, is gone again, so the warnings are worked out
        // afresh on each tap.
        assertEquals(form.getString(com.cj.accountmoudle.R.string.suggest_please_enter_correct_email), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.nameWarn).getVisibility());
        assertFalse(form.isFinishing());
    }
}
