/*
 * OkHttp interceptor that rebuilds each request with fixed query parameters appended to its URL
 * and fixed headers set, then passes it on. The values are collected once through the Builder.
 */
package moudle.cj.common.base.http.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the same query parameters and headers to every request (a header the request already has
 * is replaced).
 */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> queryParams;
    private final Map<String, String> headerParams;

    private BasicParamsInterceptor(Builder builder) {
        // The builder's maps are shared, not copied, so adding to the same builder after build()
        // changes this interceptor too.
        this.queryParams = builder.queryParams;
        this.headerParams = builder.headerParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            // addQueryParameter appends, so a name the URL already has ends up in it twice.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = request.newBuilder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            // header() rejects a null value, so null entries are skipped instead of failing the
            // request.
            if (entry.getValue() != null) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {
        /**
         * Insertion-ordered, so parameters go out in the order they were added; adding a key again
         * replaces its value.
         */
        private final Map<String, String> queryParams = new LinkedHashMap<>();
        private final Map<String, String> headerParams = new LinkedHashMap<>();

        public Builder addQueryParam(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public Builder addHeaderParam(String key, String value) {
            headerParams.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return new BasicParamsInterceptor(this);
        }
    }
}
