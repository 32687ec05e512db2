package com.cj.dropshipping.general.activity.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.order.OrdersBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.standin.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on the Robolectric host as a user starts it, from the launcher screen, against the
 * backend stand-in; prints the texts of the screen it reaches and saves a picture of it to
 * target/start-screen.png. Not a test (no assertions): run it with
 * mvn -B test -Dtest=StartAppRun -Dsurefire.failIfNoSpecifiedTests=false
 * (the picture needs Robolectric's native graphics: Linux x86_64, macOS or Windows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartAppRun {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        try {
            SPHelper.getSpHelper().saveAPPEnvironmentalUrlAddressType(2);
            SPHelper.getSpHelper().saveAPPEnvironmentalMineEditUrlAddress(AppStartTest.addressOf(backend.url()));

            Robolectric.buildActivity(SplashActivity.class).setup();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }

            View screen = main.getWindow().getDecorView();
            System.out.println("Screen " + main.getClass().getSimpleName() + ", texts:");
            for (String text : OrdersBackend.texts(screen)) {
                System.out.println("  " + text);
            }
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.WHITE);
            screen.draw(canvas);
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
            System.out.println("Backend requests: " + backend.requests());
        } finally {
            backend.stop();
        }
    }
}
