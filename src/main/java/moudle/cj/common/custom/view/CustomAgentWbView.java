package moudle.cj.common.custom.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView for in-app pages. The product detail screen creates one first to find out whether
 * the device can make a WebView at all (a missing or updating WebView package throws here).
 */
public class CustomAgentWbView extends WebView {

    public CustomAgentWbView(Context context) {
        super(context);
    }
}
