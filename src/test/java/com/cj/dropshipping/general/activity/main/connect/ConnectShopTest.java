/*
 * Drives the shop-connection screens end to end under Robolectric, with a backend started before
 * each test and stopped after it. Each test opens ConnectShopActivity and waits for its linked or
 * unlinked fragment. It then clicks through product rows, nested variant rows and the activities
 * those clicks start. Each started Intent is read from the shadow of the activity that launched it
 * and opened with OrdersBackend.open. Assertions check both the texts on screen and which backend
 * paths were requested, so what the backend answers for the product, freight and translate paths
 * decides what the lists contain.
 */
package com.cj.dropshipping.general.activity.main.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.activity.main.connect.index.ConnectFragment;
import com.cj.dropshipping.general.activity.main.connect.index.ConnectShopActivity;
import com.cj.dropshipping.general.activity.main.connect.index.DisconnectFragment;
import com.cj.order.OrdersBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store products and catalogue products: the linked list, the unlinked list and one unlinked variant. */
@RunWith(RobolectricTestRunner.class)
public class ConnectShopTest {
    /**
     * Holds the backend for the current test; tests query it with asked() or server.requests() to
     * check which paths the screens called, and server.answer() to change what a path returns.
     */
    private OrdersBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = OrdersBackend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods whether or not the test passed, so the backend is stopped even
        // after a failed assertion.
        backend.stop();
    }

    /**
     * Finds the list with id recyclerView under root and polls until its adapter is set and holds
     * at least one item; the lists fill after loading, so reading them earlier would see a null
     * adapter or no rows.
     */
    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        OrdersBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The returned texts are discarded; the call is made before callers read or click the
        // list's child views.
        OrdersBackend.shownTexts(list);
        return list;
    }

    @Test
    public void linkedAndUnlinkedProductsShowAndAVariantOpens() {
        // The fragment may not be attached yet when open returns, so the next line polls for
        // ConnectFragment before its view is read.
        ConnectShopActivity screen = OrdersBackend.open(ConnectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectShopActivity.class));
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, ConnectFragment.class) != null);
        RecyclerView linked = list(OrdersBackend.fragment(screen, ConnectFragment.class).getView());
        // The list's texts are passed as the assertion message, so a failure shows what the list
        // actually held.
        assertTrue(OrdersBackend.texts(linked).toString(), OrdersBackend.texts(linked).contains("Linked ceramic mug"));

        // Clicking disConnectLayout switches to the unlinked tab, which is why DisconnectFragment
        // is waited for next.
        screen.findViewById(R.id.disConnectLayout).performClick();
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, DisconnectFragment.class) != null);
        RecyclerView unlinked = list(OrdersBackend.fragment(screen, DisconnectFragment.class).getView());
        assertTrue(OrdersBackend.texts(unlinked).contains("Unlinked tote bag"));

        // Clicking the first unlinked product requests its disconnected variants; the test waits
        // for that request first, then for the variant SKU TOTE-BLUE to appear in the expanded
        // row.
        unlinked.getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> backend.asked("cj-platform-web/product/disconnectedVariants"));
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(unlinked).contains("TOTE-BLUE"));
        assertTrue(OrdersBackend.shownTexts(unlinked).contains("TOTE-BLUE"));
        // The variant list is nested inside the first product row, so it is looked up from that
        // row and not from the screen.
        RecyclerView variants = unlinked.getChildAt(0).findViewById(R.id.variantRecyclerView);
        variants.getChildAt(0).findViewById(R.id.variantBaseLayout).performClick();
        // Robolectric records activity starts instead of launching them; getNextStartedActivity
        // takes the next recorded start from this screen, and the test builds it itself with
        // OrdersBackend.open.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConnectVariantDetailActivity.class.getName(), detail.getComponent().getClassName());
        ConnectVariantDetailActivity variant = OrdersBackend.open(ConnectVariantDetailActivity.class, detail);
        assertTrue(OrdersBackend.shownTexts(variant.getWindow().getDecorView()).contains("Unlinked tote bag"));

        // authorizeView on the variant detail starts the catalogue picker, whose list must contain
        // the catalogue product Canvas tote bag.
        variant.findViewById(R.id.authorizeView).performClick();
        Intent pick = shadowOf(variant).getNextStartedActivity();
        assertEquals(CJProductActivity.class.getName(), pick.getComponent().getClassName());
        CJProductActivity catalogue = OrdersBackend.open(CJProductActivity.class, pick);
        RecyclerView products = list(catalogue.getWindow().getDecorView());
        assertTrue(OrdersBackend.texts(products).contains("Canvas tote bag"));
    }

    /** Linking an unlinked variant to a catalogue variant sends the US as the destination, by name and code. */
    @Test
    public void linkingAVariantSendsTheUnitedStatesAsDestination() {
        // Replaces the freight modes answer with a one-element list, so the method picker has
        // exactly one option, CJPacket Ordinary, to select.
        backend.server.answer("freight/modes", "{\"statusCode\":200,\"success\":true,\"data\":[{\"optionNameEn\":\"CJPacket Ordinary\"}]}");
        // Follows the first test's path to the catalogue, without its intermediate checks.
        ConnectShopActivity screen = OrdersBackend.open(ConnectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectShopActivity.class));
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, ConnectFragment.class) != null);
        screen.findViewById(R.id.disConnectLayout).performClick();
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, DisconnectFragment.class) != null);
        RecyclerView unlinked = list(OrdersBackend.fragment(screen, DisconnectFragment.class).getView());
        unlinked.getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(unlinked).contains("TOTE-BLUE"));
        ((RecyclerView) unlinked.getChildAt(0).findViewById(R.id.variantRecyclerView)).getChildAt(0).findViewById(R.id.variantBaseLayout).performClick();
        ConnectVariantDetailActivity variant = OrdersBackend.open(ConnectVariantDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        variant.findViewById(R.id.authorizeView).performClick();
        CJProductActivity catalogue = OrdersBackend.open(CJProductActivity.class, shadowOf(variant).getNextStartedActivity());

        RecyclerView products = list(catalogue.getWindow().getDecorView());
        // Clicking the first catalogue product loads its variants; CJSK100201 appears once they
        // are shown, and clicking the first variant selects it for linking.
        products.getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(products).contains("CJSK100201"));
        ((RecyclerView) products.getChildAt(0).findViewById(R.id.variantRecyclerView)).getChildAt(0).findViewById(R.id.variantBaseLayout).performClick();
        // The method picker offers the methods once the origin's methods have answered.
        android.widget.TextView method = catalogue.findViewById(R.id.selectMethodView);
        // Each poll reopens the picker and presses btnSubmit again, because a press made before
        // the freight answer arrives selects nothing; polling stops as soon as selectMethodView
        // shows a name.
        OrdersBackend.idleUntil(() -> {
            catalogue.findViewById(R.id.selectMethodLayout).performClick();
            catalogue.findViewById(R.id.btnSubmit).performClick();
            return method.getText().length() > 0;
        });
        assertEquals("CJPacket Ordinary", method.getText().toString());
        // confirmView sends the link request whose body is checked below.
        catalogue.findViewById(R.id.confirmView).performClick();

        OrdersBackend.idleUntil(() -> backend.asked("cj-platform-web/product/connect"));
        // Each recorded request is a method and a path joined by one space, as in "POST
        // app/invoice/add"; splitting with limit 2 keeps the whole path, which lastBody takes as
        // its key.
        String connect = backend.server.requests().stream().filter(r -> r.endsWith("cj-platform-web/product/connect"))
                .findFirst().get().split(" ", 2)[1];
        // The body's data field is itself a JSON string, so it is parsed twice: once for the outer
        // object, then again for data, to reach targetCountry and targetCountryCode.
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(com.google.gson.JsonParser.parseString(
                backend.server.lastBody(connect)).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
        assertEquals("United States of America (the)", sent.get("targetCountry").getAsString());
        assertEquals("US", sent.get("targetCountryCode").getAsString());
    }

    @Test
    public void unlinkedOrderProductRouteOpensTheCatalogue() {
        // Navigating by route path rather than by class checks that this path resolves to
        // CJProductActivity; with the application as Context, the start is recorded on the
        // application's shadow.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/main/connect/CJProductActivity").navigation(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CJProductActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLinkedProductOpensItsShippingMethods() {
        ConnectShopActivity screen = OrdersBackend.open(ConnectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectShopActivity.class));
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, ConnectFragment.class) != null);
        RecyclerView linked = list(OrdersBackend.fragment(screen, ConnectFragment.class).getView());
        // goTranslateSetView on the first linked row starts SetTranslateActivity for that
        // product's shipping methods.
        linked.getChildAt(0).findViewById(R.id.goTranslateSetView).performClick();
        Intent set = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetTranslateActivity.class.getName(), set.getComponent().getClassName());
        SetTranslateActivity methods = OrdersBackend.open(SetTranslateActivity.class, set);
        RecyclerView rows = methods.findViewById(R.id.translateMethodRecyclerView);
        // The method rows arrive after the screen opens, so the test waits for exactly two before
        // asserting that same count and the translateInfo request.
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(backend.asked("cj-platform-web/product/translateInfo"));
    }

    @Test
    public void aLinkedVariantOpensItsConnectionAndPacks() {
        ConnectShopActivity screen = OrdersBackend.open(ConnectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectShopActivity.class));
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, ConnectFragment.class) != null);
        RecyclerView linked = list(OrdersBackend.fragment(screen, ConnectFragment.class).getView());
        // Clicking the first linked row expands it; "Linked ceramic mug, white" shows once its
        // variants load, and clicking the first variant starts UnPackingProductActivity.
        linked.getChildAt(0).performClick();
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(linked).contains("Linked ceramic mug, white"));
        RecyclerView variants = linked.getChildAt(0).findViewById(R.id.variantRecyclerView);
        variants.getChildAt(0).findViewById(R.id.variantBaseLayout).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnPackingProductActivity.class.getName(), open.getComponent().getClassName());
        UnPackingProductActivity connection = OrdersBackend.open(UnPackingProductActivity.class, open);
        OrdersBackend.idleUntil(() -> OrdersBackend.shownTexts(connection.getWindow().getDecorView()).contains("CJSK1001-WHITE"));
        assertTrue(OrdersBackend.shownTexts(connection.getWindow().getDecorView()).contains("CJSK1001-WHITE"));
        // The add button does nothing until the checked packs have answered.
        Intent[] started = new Intent[1];
        // Each poll clicks addPackageView and stores any started Intent in a one-element array,
        // because a lambda may only capture effectively final locals; the loop ends once a start
        // is recorded.
        OrdersBackend.idleUntil(() -> {
            connection.findViewById(R.id.addPackageView).performClick();
            started[0] = shadowOf(connection).getNextStartedActivity();
            return started[0] != null;
        });
        Intent packs = started[0];
        assertEquals(PackMethodListActivity.class.getName(), packs.getComponent().getClassName());
        PackMethodListActivity picker = OrdersBackend.open(PackMethodListActivity.class, packs);
        RecyclerView methods = list(picker.getWindow().getDecorView());
        assertTrue(OrdersBackend.texts(methods).contains("Gift box"));
    }

    @Test
    public void aShippingMethodGetsAnotherCountryAndIsSaved() {
        ConnectShopActivity screen = OrdersBackend.open(ConnectShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), ConnectShopActivity.class));
        OrdersBackend.idleUntil(() -> OrdersBackend.fragment(screen, ConnectFragment.class) != null);
        RecyclerView linked = list(OrdersBackend.fragment(screen, ConnectFragment.class).getView());
        linked.getChildAt(0).findViewById(R.id.goTranslateSetView).performClick();
        SetTranslateActivity methods = OrdersBackend.open(SetTranslateActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = methods.findViewById(R.id.translateMethodRecyclerView);
        OrdersBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        OrdersBackend.shownTexts(rows);
        // translateCountryNameView on the first method row opens that method's country list.
        rows.getChildAt(0).findViewById(R.id.translateCountryNameView).performClick();
        Intent open = shadowOf(methods).getNextStartedActivity();
        assertEquals(SetTranslateCountrySelectCountryActivity.class.getName(), open.getComponent().getClassName());

        SetTranslateCountrySelectCountryActivity countries = OrdersBackend.open(SetTranslateCountrySelectCountryActivity.class, open);
        // addView leads to the reachable-country chooser; the wait covers both the
        // reachableCountry request and btnSubmit being present in the layout.
        countries.findViewById(R.id.addView).performClick();
        OrdersBackend.idleUntil(() -> backend.asked("freight/reachableCountry") && countries.findViewById(R.id.btnSubmit) != null);
        countries.findViewById(R.id.btnSubmit).performClick();
        RecyclerView picked = countries.findViewById(R.id.selectCountryRecyclerView);
        // the picker offers only the countries not yet listed: Canada comes first
        assertEquals("[United States, Delete, Canada, Delete]", OrdersBackend.shownTexts(picked).toString());
        // enterView confirms the edited list and closes the country screen, hence the isFinishing
        // check.
        countries.findViewById(R.id.enterView).performClick();
        assertTrue(countries.isFinishing());

        // The adapter is a BaseQuickAdapter, so getItem(0) returns the bean behind the first row;
        // Canada at index 1, after United States, shows that the edit reached the methods screen's
        // data.
        com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean method =
                (com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0);
        assertEquals("Canada", method.getLogiCoun().get(1).getCounName());
        // enterView saves the methods through translateLogistic and finishes the screen, which the
        // poll on isFinishing waits for.
        methods.findViewById(R.id.enterView).performClick();
        OrdersBackend.idleUntil(methods::isFinishing);
        assertTrue(backend.asked("cj-platform-web/product/translateLogistic"));
        assertTrue(methods.isFinishing());
    }
}
