/*
 * Checks that DropShippingApplication, as the Robolectric application, registers its ARouter
 * routes without scanning dex files and builds its OSS clients when asked.
 */
package com.cj.dropshipping.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moudle.cj.common.app.CommonModule;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /**
     * The host has no dex files for ARouter to scan: the routes the Application registers itself
     * must resolve, ARouter's own interceptor service first (every activity route passes it).
     */
    @Test
    public void applicationRegistersRoutesWithoutScanningDexFiles() {
        DropShippingApplication app = DropShippingApplication.getInstance();
        // The singleton must be the Robolectric application itself and the same object
        // CommonModule returns.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertSame(app, CommonModule.getCommonApplication());

        Object service = ARouter.getInstance().build("/arouter/service/interceptor").navigation();
        assertTrue(String.valueOf(service), service instanceof InterceptorService);
    }

    @Test
    public void ossClientsAreMadeOnDemand() {
        DropShippingApplication app = DropShippingApplication.getInstance();
        // blockingSubscribe waits for initOss to complete before the clients are read.
        app.initOss().blockingSubscribe();
        assertNotNull(app.getOssOld());
        // After initOss alone, getOss returns the same client as getOssOld.
        assertSame(app.getOssOld(), app.getOss());

        app.initOssNew("id", "secret", "token", "https://oss.example.invalid").blockingSubscribe();
        assertNotNull(app.getOss());
        // initOssNew with explicit credentials makes getOss return a client separate from
        // getOssOld.
        assertTrue(app.getOss() != app.getOssOld());
    }
}
