/*
 * Runs a fresh BackendStandIn before each test and stops it after, then posts to it over
 * HttpURLConnection to check which answer each kind of path gets.
 */
package backend.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendStandInTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. url() is the resulting base and ends with "/",
        // since paths are appended to it directly.
        server = BackendStandIn.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private byte[] post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"data\":\"{}\"}".getBytes(StandardCharsets.UTF_8));
        // A non-200 status fails the test here, before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void servesDataFilesUnderAnyBaseAndTheEnvelopeElsewhere() throws Exception {
        String banners = new String(post("product-api/home/bannerList"), StandardCharsets.UTF_8);
        assertTrue(banners, banners.contains("\"" + server.url() + "img/banner-0.png\""));
        // The same path behind an extra leading prefix must give byte-identical output.
        assertEquals(banners, new String(post("source-rest-api/product-api/home/bannerList"), StandardCharsets.UTF_8));
        assertEquals(BackendStandIn.DEFAULT_ENVELOPE, new String(post("app/no/such/path"), StandardCharsets.UTF_8));
        byte[] png = post("img/product1.png");
        // Byte 1 of the PNG file signature is 'P', which shows a real image file was served.
        assertEquals('P', png[1]);
        // requests() records each call as method, a space, and the path without its leading slash.
        assertTrue(server.requests().contains("POST app/no/such/path"));
    }
}
