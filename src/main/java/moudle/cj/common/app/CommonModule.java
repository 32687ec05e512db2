package moudle.cj.common.app;

/**
 * Holds the application for the common code. CommonApplication registers itself in onCreate.
 */
public class CommonModule {
    private static CommonApplication application;

    public static void init(CommonApplication app) {
        application = app;
    }

    public static CommonApplication getCommonApplication() {
        return application;
    }
}
