/*
 * A single shared instance holds the app-wide switches. isDebugVersion asks CommonUtils on every
 * call whether the installed APK is a debug build. Every feature switch returns a constant true,
 * so each feature it guards is always on and code checking one never takes its off branch.
 */
package moudle.cj.common.app;

import moudle.cj.common.utils.CommonUtils;

/**
 * App-wide switches. The debug version is a debuggable build; the feature switches are fixed.
 */
public class APPController {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final APPController INSTANCE = new APPController();

    /**
     * Private, so getInstance is the only way to reach the switches.
     */
    private APPController() {
    }

    public static APPController getInstance() {
        return INSTANCE;
    }

    /**
     * Not cached: each call asks CommonUtils again.
     */
    public boolean isDebugVersion() {
        return CommonUtils.isApkInDebug();
    }

    /**
     * true: the product detail screen records the viewed category for personalized
     * recommendation itself.
     */
    public boolean bRecordProductDetailByPersonalizedRecommendation() {
        return true;
    }

    public boolean showMultiTranslateFunction() {
        return true;
    }

    public boolean showCharMakeCardFunction() {
        return true;
    }

    public boolean showZFOrderFunction() {
        return true;
    }

    public boolean showWalletCharge2PercentBouns() {
        return true;
    }

    public boolean showSmartChatFunction() {
        return true;
    }

    public boolean showWithdrawalPayoneerLessThanLimit() {
        return true;
    }

    public boolean showSmartChatNumberQuickAnswer() {
        return true;
    }

    public boolean showForumYoutubeVisiableFunction() {
        return true;
    }

    public boolean showForumBlackListFunction() {
        return true;
    }

    public boolean showProductReviewsFunction() {
        return true;
    }

    public boolean showProductMechieFunction() {
        return true;
    }

    public boolean showNewSupplierLogisticAPI() {
        return true;
    }
}
