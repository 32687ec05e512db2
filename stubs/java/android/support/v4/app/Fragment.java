package android.support.v4.app;

import android.os.Bundle;

/**
 * Stands in for the old support library's Fragment, which the served ARouter names: its route
 * processor (arouter-compiler 1.5.2) looks the type up to tell route kinds apart, and its
 * navigation hands a routed support fragment its arguments. The app's fragments are AndroidX
 * ones, so no instance of this class is made.
 */
public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
