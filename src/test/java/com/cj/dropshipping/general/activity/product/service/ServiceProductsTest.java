package com.cj.dropshipping.general.activity.product.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.google.android.material.tabs.TabLayout;
import com.cj.dropshipping.general.activity.product.ProductTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.standin.BackendStandIn;

/** The service products' main screen, as its start method opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProductsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ProductTestSupport.startSignedIn();
    }

    @After
    public void tearDown() {
        ProductTestSupport.stop(backend);
    }

    @Test
    public void theMainScreenOpensWithOneTabPerServiceState() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceProductsMainActivity.startInstanceActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ServiceProductsMainActivity main = Robolectric.buildActivity(ServiceProductsMainActivity.class, intent).setup().get();
        ProductTestSupport.settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(main.getResources().getStringArray(R.array.productByServiceProducts).length, tabs.getTabCount());
    }

    /** The title's apply icon opens the form, which sends the request. */
    @Test
    public void theApplyIconOpensTheFormWhichSends() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceProductsMainActivity.startInstanceActivity(host);
        ServiceProductsMainActivity main = Robolectric.buildActivity(ServiceProductsMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.rightImageView).performClick();
        Intent apply = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyServiceProductActivity.class.getName(), apply.getComponent().getClassName());
        ApplyServiceProductActivity form = Robolectric.buildActivity(ApplyServiceProductActivity.class, apply).setup().get();
        ((TextView) form.findViewById(R.id.inputEdit)).setText("Engrave our logo on the lid");
        form.findViewById(R.id.confirmBtn).performClick();
        AccountTestSupport.waitFor(form::isFinishing);
        assertTrue(backend.lastBody("storehouse/service/apply").contains("Engrave our logo on the lid"));
    }
}
