package android.support.v4.app;

/**
 * Stands in for the old support library's Fragment, only as a type: arouter-compiler looks it up to
 * tell fragment routes from activity routes and fails without it. The app's fragments are AndroidX
 * ones; nothing uses this class.
 */
public class Fragment {
}
