package moudle.cj.common.utils;

import android.text.TextUtils;

import moudle.cj.common.Constants;
import moudle.cj.common.R;
import moudle.cj.common.app.CommonModule;

/**
 * Fixed data of the payment and video screens.
 */
public class LocalDataUtils {
    /**
     * The pay types the payment screen handles; others the server offers are left out.
     */
    public static final Integer[] PAY_METHOD = {2, 6, 7, 11, 12, 16, 17, 18, 20, 28, 29, 30};
    /**
     * Pages the payment web view lands on when a payment ends; the server sends the addresses
     * with each payment, these are the callback addresses the app asks for.
     */
    public static String NewPayMentPaySuccessJumpUrl = "http://app.shop.example/succ";
    public static String NewPayMentPayCancelJumpUr = "http://app.shop.example/cancel";

    public enum PayMethodEnum {
        PAYPAL(1), CARD(2), WIRETRANSFER(3), WESTERNUNION(3), ALIPAY(3), WECHAT(3), STORE(7), PAYONNER(21);

        private final int code;

        PayMethodEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The icon the server gives for the pay type, or else the app's icon address for it (cards
     * share one).
     */
    public static String getPayIcon(int payType, boolean cardPayFlag, String icon) {
        if (!TextUtils.isEmpty(icon)) {
            return icon;
        }
        return Constants.defaultServiceAddress.BASE_URL_FRONTEND_RESOURCE + "resources/payment/"
                + (cardPayFlag ? "card" : String.valueOf(payType)) + ".png";
    }

    /**
     * 0 USD, 1 EUR, 2 CNY; any other value USD.
     */
    public static String getCurrencyCode(int currencyType) {
        if (currencyType == 1) {
            return "EUR";
        } else if (currencyType == 2) {
            return "CNY";
        }
        return "USD";
    }

    public static String getCurrencySymbol(int currencyType) {
        if (currencyType == 1) {
            return "€";
        } else if (currencyType == 2) {
            return "¥";
        }
        return "$";
    }

    public static String[] getVideoManagementArray() {
        return CommonModule.getCommonApplication().getResources().getStringArray(R.array.videoManagementArray);
    }
}
