/*
 * Checks how BaseNoResultResponse, parsed by Gson from differently shaped reply bodies, decides
 * success and picks its message.
 */
package moudle.cj.common.base.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseNoResultResponseTest {

    private static BaseNoResultResponse parse(String json) {
        return new Gson().fromJson(json, BaseNoResultResponse.class);
    }

    @Test
    public void successComesFromTheCodeOrTheSuccessFlag() {
        // Code 200 alone makes a response success but not a result success, and the message comes
        // from msg.
        BaseNoResultResponse byCode = parse("{\"code\":200,\"msg\":\"done\"}");
        assertTrue(byCode.bResponseSuccess());
        assertFalse(byCode.bResultSuccess());
        assertEquals("done", byCode.getMessage());

        // The string "true" in success makes both checks pass.
        BaseNoResultResponse byFlag = parse("{\"success\":\"true\",\"resultCode\":2}");
        assertTrue(byFlag.bResponseSuccess());
        assertTrue(byFlag.bResultSuccess());

        // The message falls back to the error field when no msg is given.
        BaseNoResultResponse failed = parse("{\"statusCode\":500,\"success\":\"false\",\"error\":\"busy\"}");
        assertFalse(failed.bResponseSuccess());
        assertFalse(failed.bResultSuccess());
        assertEquals("busy", failed.getMessage());

        // An empty body does not count as success.
        assertFalse(parse("{}").bResponseSuccess());
    }
}
