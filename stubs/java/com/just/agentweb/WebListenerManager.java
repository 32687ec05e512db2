// Stand-in for AgentWeb (com.just.agentweb, not served by any registry): installs the WebView's
// download listener.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
