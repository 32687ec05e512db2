/*
 * Wraps each OkHttp call either to report failures to Sentry or to pass it to OkHttp's
 * HttpLoggingInterceptor, depending on the current Level. At RR, intercept copies the request
 * body, proceeds down the chain, and reports a thrown exception or an error status, with
 * credential headers and password-like body values masked by headersForReport, bodyForReport and
 * maskSecrets. A 302 also opens a verification web page through ARouter before it is reported. At
 * any other level, the wrapped logging interceptor gets a matching level on each call and writes
 * its lines through Logger.e. The level field is the only mutable state, and setLevel takes effect
 * on the next call.
 */
package moudle.cj.common.base.http.interceptor;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.orhanobut.logger.Logger;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.regex.Pattern;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class VHttpLoggingSentryInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Matches a whole key that ends in one of these words, in any case: "userPassword" and "PWD"
     * match, but "passwordHint" does not, because matches() needs the pattern to cover the entire
     * key.
     */
    private static final Pattern SECRET_KEY = Pattern.compile("(?i).*(password|passwd|pwd|secret|cvv)");
    private Level level = Level.RR;
    /**
     * Only used when the level is not RR; its level is overwritten on every such call, so
     * configuring it directly has no lasting effect.
     */
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Logger.e(message);
        }
    });
    private Application application;

    public VHttpLoggingSentryInterceptor(Level level, Application application) {
        this.level = level;
        this.application = application;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * At RR the response is returned without its body being read, so downstream code can still
     * consume it; exceptions are always rethrown after the optional report.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        /*发送Sentry统计接口的日志 - 开始*/
        if (level == Level.RR) {
            // The request body is copied into a separate buffer so it can be attached to a report
            // as "params", password-like values masked. The body still goes out through the chain
            // below. With no body, bodyString stays empty.
            Request request = chain.request();
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }
            // Starts as UTF-8 and is replaced by the charset parameter of the body's content type
            // when one is given, e.g. "application/json; charset=ISO-8859-1".
            Charset charset = UTF8;
            MediaType contentType = null;
            if (requestBody != null) {
                contentType = requestBody.contentType();
            }
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Reading drains this private buffer only, so the request passed to proceed is
            // unaffected.
            String bodyString = buffer.readString(charset);
            Response response;
            try {
                response = chain.proceed(request);
            } catch (Exception e) {
                // Exceptions are matched by their exact toString text, so a cancelled call
                // ("java.io.IOException: Canceled") or any failure while the device is offline is
                // never reported.
                if (!TextUtils.equals("java.io.IOException: Canceled", e.toString().trim()) && CommonUtils.isNetworkConnected(application)) {//断网,用户取消
                    // The InterruptedIOException check only matches when the exception has no
                    // message, since toString then prints the class name alone. Requests to the
                    // listed hosts and paths, including image files, and the listed reset,
                    // handshake and closed-socket messages are also left out.
                    if (!TextUtils.equals("java.io.InterruptedIOException", e.toString().trim())

                            && !request.url().toString().contains("messageCenterApi/app/notifyAndVersion")//网络监测接口
                            && !request.url().toString().contains(".aliyuncs.com")//上传阿里云服务器接口
                            && !request.url().toString().contains("cc-west-usa")//上传阿里云服务器接口
                            && !request.url().toString().contains(".jpg")//获取图片接口
                            && !request.url().toString().contains(".png")//获取图片接口
                            && !request.url().toString().contains(".webp")//获取图片接口
                            && !request.url().toString().contains(".jpeg")//获取图片接口
                            && !TextUtils.equals("okhttp3.internal.http2.StreamResetException: stream was reset: CANCEL", e.toString().trim())//服务层中断
                            && !TextUtils.equals("javax.net.ssl.SSLHandshakeException: Connection closed by peer", e.toString().trim())
                            && !TextUtils.equals("java.net.SocketException: Socket is closed", e.toString().trim())
                            && !TextUtils.equals("java.net.SocketException: Socket closed", e.toString().trim())
                    ) {
                        // withScope limits these tags and extras to the one event captured inside
                        // it, so they do not leak into later Sentry events.
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                // Each location tag is set only when its stored value is
                                // non-empty, so missing values leave the tag absent instead of
                                // blank.
                                if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCountry())) {
                                    scope.setTag("country", SPHelper.getSpHelper().getGPSLocationCountry());
                                }
                                if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCity())) {
                                    scope.setTag("city", SPHelper.getSpHelper().getGPSLocationCity());
                                }
                                if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCode())) {
                                    scope.setTag("countryCode", SPHelper.getSpHelper().getGPSLocationCode());
                                }
                                if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationPostCode())) {
                                    scope.setTag("postCode", SPHelper.getSpHelper().getGPSLocationPostCode());
                                }
                                scope.setTag("apiError", "True");
                                scope.setTag("apiUrl", CommonUtils.getHostUrl(request.url().toString()));
                                scope.setTag("url", CommonUtils.getHost(request.url().toString()));
                                // Only the exact text "java.net.SocketTimeoutException: timeout"
                                // is tagged "-1001"; every other reported exception gets "0".
                                scope.setTag("code", TextUtils.equals("java.net.SocketTimeoutException: timeout", e.toString().trim()) ? "-1001" : "0");
                                scope.setExtra("params", bodyForReport(bodyString));
                                // Credential headers and password-like body values are masked
                                // before they are sent.
                                scope.setExtra("header", headersForReport(request.headers()));
                                Sentry.captureMessage("客户端接口请求抛错了: -" + CommonUtils.getHostUrl(request.url().toString()) + "- " + e.getMessage(), SentryLevel.WARNING);
                            }
                        });
                    }
                }
                // The exception is rethrown whether or not it was reported, so callers still see
                // the original failure.
                throw e;
            }
            ResponseBody responseBody = response.body();
            long contentLength = responseBody != null ? responseBody.contentLength() : 0L;
            // A 302 opens the verification web page and is reported with apiError "False". Unlike
            // the error branches, it skips the network check and the URL filters, and the 302
            // response is still returned to the caller.
            if (response.code() == 302) {//触发人机校验
                ARouter.getInstance().build("/app/web/WebViewActivity").
                        withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.defaultServiceAddress.BASE_URL_MACHINE_VALIDATION).
                        navigation();
                Sentry.withScope(new ScopeCallback() {
                    @Override
                    public void run(IScope scope) {
                        scope.setTag("apiError", "False");
                        scope.setTag("apiUrl", CommonUtils.getHostUrl(request.url().toString()));
                        scope.setTag("url", CommonUtils.getHost(request.url().toString()));
                        scope.setTag("location", "触发人机校验");
                        Sentry.captureMessage("触发人机校验", SentryLevel.WARNING);
                    }
                });
            } else if (response.code() >= 400 && CommonUtils.isNetworkConnected(application)) {//无网不算
                // This filter excludes any URL containing "cc-west", which is wider than the
                // "cc-west-usa" check in the exception branch, and also excludes "/zoneflow/"
                // paths.
                if (!request.url().toString().contains("messageCenterApi/app/notifyAndVersion")//网络监测接口
                        && !request.url().toString().contains(".aliyuncs.com")//上传阿里云服务器接口
                        && !request.url().toString().contains("cc-west")//上传阿里云服务器接口
                        && !request.url().toString().contains(".png") //获取图片接口
                        && !request.url().toString().contains("/zoneflow/") //新版上传图片接口
                        && !request.url().toString().contains(".jpeg")//获取图片接口
                        && !request.url().toString().contains(".webp")//获取图片接口
                        && !request.url().toString().contains(".jpg")) {//获取图片接口
                    Sentry.withScope(new ScopeCallback() {
                        @Override
                        public void run(IScope scope) {
                            if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCountry())) {
                                scope.setTag("country", SPHelper.getSpHelper().getGPSLocationCountry());
                            }
                            if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCity())) {
                                scope.setTag("city", SPHelper.getSpHelper().getGPSLocationCity());
                            }
                            if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationCode())) {
                                scope.setTag("countryCode", SPHelper.getSpHelper().getGPSLocationCode());
                            }
                            if (!TextUtils.isEmpty(SPHelper.getSpHelper().getGPSLocationPostCode())) {
                                scope.setTag("postCode", SPHelper.getSpHelper().getGPSLocationPostCode());
                            }
                            scope.setTag("apiError", "True");
                            scope.setTag("apiUrl", CommonUtils.getHostUrl(request.url().toString()));
                            scope.setTag("url", CommonUtils.getHost(request.url().toString()));
                            // Here the tag carries the real HTTP status, e.g. "404", instead of
                            // the synthetic codes used for exceptions.
                            scope.setTag("code", String.valueOf(response.code()));
                            scope.setExtra("params", bodyForReport(bodyString));
                            // Headers come from the request attached to the response rather than
                            // the one read before proceeding, so changes made further down the
                            // chain are included.
                            scope.setExtra("header", headersForReport(response.request().headers()));
                            Sentry.captureMessage("客户端接口请求抛错了-" + CommonUtils.getHostUrl(request.url().toString()) + " -Request failed with status code " + response.code() + ": " + response.message(), SentryLevel.WARNING);
                        }
                    });
                }
            }
            return response;
        }
        /*发送Sentry统计接口的日志 - 结束*/

        if (level == Level.NONE) {
            // Each wrapper level maps to the OkHttp level of the same name; RR never reaches this
            // point because it returns above.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        } else if (level == Level.BASIC) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        } else if (level == Level.HEADERS) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        } else if (level == Level.BODY) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return httpLoggingInterceptor.intercept(chain);
    }

    /**
     * 去除空格、\n、\r、\t
     *
     * @param source 源字符串
     * @return 替换后的字符串
     */
    public static String replaceBlank(String source) {
        if (source != null) {
            // \s already covers spaces, tabs, carriage returns and newlines, so every whitespace
            // character is removed; null input gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            return p.matcher(source).replaceAll("");
        }
        return "";
    }

    /**
     * Copies up to the first 64 bytes into a separate buffer, so the source buffer is not
     * consumed, and decodes at most 16 code points from them. It returns false on a control
     * character that is not whitespace, or on a UTF-8 sequence cut off at the copy limit. An empty
     * buffer returns true.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }

    private static String headersForReport(Headers headers) {
        // Works on a copy, and set replaces every value of a matching name with a single "**", so
        // a repeated Cookie header collapses to one masked entry.
        Headers.Builder builder = headers.newBuilder();
        for (String name : headers.names()) {
            if ("Authorization".equalsIgnoreCase(name)
                    || "Proxy-Authorization".equalsIgnoreCase(name)
                    || "Cookie".equalsIgnoreCase(name)) {
                builder.set(name, "**");
            }
        }
        // Gson serializes the Headers object by reflection rather than as a name-to-value map.
        return new Gson().toJson(builder.build());
    }

    /**
     * Values under keys ending in password, passwd, pwd, secret or cvv (any case) become "**", also
     * in a string that holds a JSON object, as the "data" the models send does. A body that is not
     * a JSON object is returned as it is.
     */
    private static String bodyForReport(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            // Only a top-level JSON object is masked; an array, a bare value or an empty body
            // comes back as it was.
            return json.isJsonObject() ? maskSecrets(json).toString() : body;
        } catch (RuntimeException e) {
            // Text that does not parse as JSON makes the parser throw, and the original body is
            // returned.
            return body;
        }
    }

    /**
     * Edits the object in place and recurses into nested objects. A matching key has its whole
     * value, even a nested object, replaced by "**". A string value goes back through
     * bodyForReport, so {"data":"{\"pwd\":\"x\"}"} becomes {"data":"{\"pwd\":\"**\"}"}. Arrays are
     * returned without looking inside them.
     */
    private static JsonElement maskSecrets(JsonElement json) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                entry.setValue(SECRET_KEY.matcher(entry.getKey()).matches() ? new JsonPrimitive("**") : maskSecrets(entry.getValue()));
            }
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(bodyForReport(json.getAsString()));
        }
        return json;
    }

    /**
     * True when a Content-Encoding header is present and is anything other than "identity", e.g.
     * "gzip".
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * NONE, BASIC, HEADERS and BODY select the logging path; RR alone selects the Sentry reporting
     * path.
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting HTTP/1.1 (3-byte body)
         * <p>
         * <-- HTTP/1.1 200 OK (22ms, 6-byte body)
         * }</pre>
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting HTTP/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         * --> END POST
         * <p>
         * <-- 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         * <-- END HTTP
         * }</pre>
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         * <p>
         * <p>Example:
         * <pre>{@code
         * --> POST /greeting HTTP/1.1
         * Host: example.com
         * Content-Type: plain/text
         * Content-Length: 3
         * <p>
         * Hi?
         * --> END GET
         * <p>
         * <-- HTTP/1.1 200 OK (22ms)
         * Content-Type: plain/text
         * Content-Length: 6
         * <p>
         * Hello!
         * <-- END HTTP
         * }</pre>
         */
        BODY,
        /**
         * Reports failed requests to Sentry instead of logging.
         */
        RR,
    }
}
