package com.cj.dropshipping.general.activity.product.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.AccountTestSupport;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AddUploadImageInfo;
import com.google.android.material.tabs.TabLayout;
import com.cj.dropshipping.general.activity.product.ProductTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import moudle.cj.common.DrawnColours;
import moudle.cj.common.utils.CommonUtils;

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

    /** The form's add tile opens the photo picker; a photo's × takes it off and the tile comes back. */
    @Test
    public void theAddTileOpensThePickerAndTheCrossRemovesAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CommonUtils.getImagePermissions());
        ApplyServiceProductActivity form = Robolectric.buildActivity(ApplyServiceProductActivity.class).setup().get();
        RecyclerView grid = form.findViewById(R.id.rv_photo_list);
        tap(grid, 0, R.id.img_pay_method);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData picks = ClipData.newRawUri("", Uri.parse("file:///photos/0.jpg"));
        for (int i = 1; i < 8; i++) picks.addItem(new ClipData.Item(Uri.parse("file:///photos/" + i + ".jpg")));
        Intent picked = new Intent();
        picked.setClipData(picks);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(8, grid.getAdapter().getItemCount());
        tap(grid, 0, R.id.img_clear);
        List<AddUploadImageInfo> items = ((ApplyServiceProductActivity.PhotoAdapter) grid.getAdapter()).getData();
        assertEquals("/photos/1.jpg", items.get(0).getLocalPath());
        assertEquals(-1, items.get(7).getType());
    }

    /** The form's add tile's "Add photo" reads on the tile behind it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAddPhotoWordReadsOnItsTile() throws Exception {
        ApplyServiceProductActivity form = Robolectric.buildActivity(ApplyServiceProductActivity.class).setup().get();
        RecyclerView grid = form.findViewById(R.id.rv_photo_list);
        ShadowLooper.idleMainLooper();
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        TextView word = tile.findViewById(R.id.addImageLabelView);
        View window = form.getWindow().getDecorView();
        int behind = DrawnColours.at(DrawnColours.picture(window), window, tile.findViewById(R.id.img_pay_method), 0.5f, 0.25f);
        assertTrue(DrawnColours.contrast(word.getCurrentTextColor(), behind) >= 4.5);
    }

    /** A picked photo draws in its tile (Glide loads the file). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoDrawsInItsTile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CommonUtils.getImagePermissions());
        ApplyServiceProductActivity form = Robolectric.buildActivity(ApplyServiceProductActivity.class).setup().get();
        File photo = new File(form.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = form.findViewById(R.id.rv_photo_list);
        tap(grid, 0, R.id.img_pay_method);
        Intent picker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        ImageView tile = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_pay_method);
        AccountTestSupport.waitFor(() -> tile.getDrawable() != null);
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
    }

    private static void tap(RecyclerView grid, int position, int childId) {
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }
}
