package android.support.v4.app;

/**
 * Stands in for the old support library's Fragment, for the build only: ARouter's route
 * processor (arouter-compiler 1.5.2) looks this type up to tell route kinds apart and fails when
 * it is missing. The app uses AndroidX fragments; nothing uses this class.
 */
public class Fragment {
}
