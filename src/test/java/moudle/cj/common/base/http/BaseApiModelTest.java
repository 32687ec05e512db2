/*
 * Tests BaseApiModel.getWholeUrl, which turns an API path into a full URL by its leading segment.
 * setUp puts Constants into debug mode with environment 2 and a JSON address set whose six base
 * URLs each point to a different fake host, so every expected URL shows which base a path was sent
 * to. tearDown resets the static token, VIP flag and debug status, since they are shared by every
 * test in the run.
 */
package moudle.cj.common.base.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import moudle.cj.common.Constants;
import moudle.cj.common.TestCommonApplication;
import moudle.cj.common.dataCore.pojo.ServiceNetAddressPojo;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCommonApplication.class)
public class BaseApiModelTest {
    private static final String LOCAL = "http://127.0.0.1:8765/";

    @Before
    public void setUp() {
        // The debug build's own setting: test environment with an edited address set.
        ServiceNetAddressPojo edited = new ServiceNetAddressPojo();
        // Starts from environment 2's addresses, then gives each base a host name of its own.
        edited.setAddressByPre(2);
        edited.BASE_URL_APP = LOCAL + "app-host/";
        edited.BASE_URL_APP_LOGIN = LOCAL + "login-host/";
        edited.BASE_URL_ELASTIC_API = LOCAL + "search-host/";
        edited.BASE_URL_ORDER = LOCAL + "order-host/";
        edited.BASE_URL_CJ = LOCAL + "cj-host/";
        edited.BASE_URL_CJ_ORDER = LOCAL + "cj-order-host/";
        Constants.changeDebugStatus(true, 2, new Gson().toJson(edited));
    }

    @After
    public void tearDown() {
        Constants.token = "";
        Constants.IS_VIP_SERVICE = false;
        Constants.changeDebugStatus(false, 0, null);
    }

    @Test
    public void pathsGoToTheirServiceAndVipUsersToTheVipApis() {
        // Login paths go to the login base even though they also start with app/, and a full URL
        // comes back unchanged.
        assertEquals(LOCAL + "login-host/app/platform/login/login", BaseApiModel.getWholeUrl("app/platform/login/login"));
        assertEquals(LOCAL + "app-host/app/user/info", BaseApiModel.getWholeUrl("app/user/info"));
        assertEquals(LOCAL + "cj-order-host/cjorder-web/list", BaseApiModel.getWholeUrl("cjorder-web/list"));
        assertEquals(LOCAL + "cj-host/cj/product/list", BaseApiModel.getWholeUrl("cj/product/list"));
        assertEquals("https://other.example/x", BaseApiModel.getWholeUrl("https://other.example/x"));

        // The elastic-api prefix is swapped for website-api, so elastic-api/search becomes LOCAL +
        // search-host/website-api/search.
        assertEquals(LOCAL + "search-host/website-api/search", BaseApiModel.getWholeUrl("elastic-api/search"));
        assertEquals(LOCAL + "order-host/order-center/list", BaseApiModel.getWholeUrl("order-center/list"));

        // A VIP flag without a login changes nothing; a logged-in VIP user gets the VIP services.
        Constants.IS_VIP_SERVICE = true;
        assertEquals(LOCAL + "search-host/website-api/search", BaseApiModel.getWholeUrl("elastic-api/search"));
        Constants.token = "token-1";
        // With a token set, elastic-api maps to website-vip-api and order-center maps to
        // order-center-vip, while an order/ path keeps its own path.
        assertEquals(LOCAL + "search-host/website-vip-api/search", BaseApiModel.getWholeUrl("elastic-api/search"));
        assertEquals(LOCAL + "order-host/order-center-vip/list", BaseApiModel.getWholeUrl("order-center/list"));
        assertEquals(LOCAL + "order-host/order/list", BaseApiModel.getWholeUrl("order/list"));
    }

    @Test
    public void theEnvironmentSettingAppliesOnlyInADebugBuild() {
        String production = new ServiceNetAddressPojo().BASE_URL_APP;
        // With debug off, neither the environment number nor the address JSON matters, and the
        // base is the one a fresh ServiceNetAddressPojo holds.
        Constants.changeDebugStatus(false, 2, new Gson().toJson(Constants.defaultServiceAddress));
        assertEquals(production + "app/user/info", BaseApiModel.getWholeUrl("app/user/info"));

        ServiceNetAddressPojo testEnvironment = new ServiceNetAddressPojo();
        testEnvironment.setAddressByPre(2);
        // With debug on and no edited address set, environment 2's standard addresses are used.
        Constants.changeDebugStatus(true, 2, "");
        assertEquals(testEnvironment.BASE_URL_APP + "app/user/info", BaseApiModel.getWholeUrl("app/user/info"));
    }
}
