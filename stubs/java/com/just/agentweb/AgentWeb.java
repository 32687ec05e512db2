// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): builds a WebView in the
// given parent (with a progress bar and an error view over it), applies the settings and clients,
// loads URLs with their extra headers, and drives the WebView's life cycle.
package com.just.agentweb;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Map;

public final class AgentWeb {
    private final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private final Map<String, Map<String, String>> headers;
    private final IAgentWebSettings settings;
    private View errorView;

    private AgentWeb(AgentBuilder b) {
        activity = b.activity;
        headers = b.headers;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            View reload = b.errorClickId == -1 ? errorView : errorView.findViewById(b.errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> {
                    showErrorView(false);
                    webView.reload();
                });
            }
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
        }
        ProgressBar indicator = null;
        if (b.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, activity.getResources().getDisplayMetrics());
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        settings = b.settings != null ? b.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            AbsAgentWebSettings abs = (AbsAgentWebSettings) settings;
            abs.bind(this);
            abs.setDownloader(webView, new DefaultDownloadImpl(activity, webView, getPermissionInterceptor()) {
            });
        }
        if (b.chromeClient instanceof WebChromeClient) {
            ((WebChromeClient) b.chromeClient).indicator = indicator;
        }
        webView.setWebChromeClient(b.chromeClient != null ? b.chromeClient : new WebChromeClient());
        android.webkit.WebViewClient client = b.viewClient != null ? b.viewClient : new WebViewClient();
        if (client instanceof WebViewClient) {
            ((WebViewClient) client).agentWeb = this;
        }
        webView.setWebViewClient(client);
        b.parent.addView(frame, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    void showErrorView(boolean show) {
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Goes back in the WebView's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    /** No interceptor is set up through the builder: nothing is refused. */
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // Added with no check here; the library first requires the object to have
                // @JavascriptInterface methods and throws otherwise.
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadUrl(String url) {
                showErrorView(false);
                Map<String, String> extra = headers.get(url);
                if (extra != null) webView.loadUrl(url, extra);
                else webView.loadUrl(url);
            }

            @Override
            public void stopLoading() {
                webView.stopLoading();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface UrlLoader {
        void loadUrl(String url);

        void stopLoading();
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    /** The chained settings; createAgentWeb().ready().go(url) builds the WebView and loads url. */
    public static final class AgentBuilder {
        private final Activity activity;
        private final Map<String, Map<String, String>> headers = new HashMap<>();
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private IAgentWebSettings settings;
        private int errorLayout;
        private int errorClickId = -1;
        private android.webkit.WebChromeClient chromeClient;
        private android.webkit.WebViewClient viewClient;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            viewClient = client;
            return this;
        }

        public AgentBuilder additionalHttpHeader(String url, String key, String value) {
            Map<String, String> map = headers.get(url);
            if (map == null) headers.put(url, map = new HashMap<>());
            map.put(key, value);
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            AgentWeb agentWeb = new AgentWeb(this);
            if (url != null) agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
