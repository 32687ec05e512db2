package com.cj.dropshipping.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;

import moudle.cj.common.dataCore.sp.SPHelper;

/**
 * The app's helpers; the shared ones are inherited from the common module's CommonUtils.
 */
public class CommonUtils extends moudle.cj.common.utils.CommonUtils {
    /**
     * The mobile web site, whose product links the app itself also opens (see SplashActivity).
     */
    private static final String MOBILE_SITE = "https://m.store.example/";

    /**
     * The build flavour the start screen saved ("google").
     */
    public static String getFlavor() {
        return SPHelper.getSpHelper().getBuildFlavor();
    }

    public static String getQKProductDetailUrl(String productId) {
        return MOBILE_SITE + "product/details/" + productId;
    }

    public static String getQKProductSearchUrl(String keyword) {
        return Uri.parse(MOBILE_SITE + "search").buildUpon().appendQueryParameter("keyword", keyword).build().toString();
    }

    public static boolean isURLOK(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * A number as typed, without trailing zeros ("12.50" gives "12.5"); text that is no number is
     * returned as it is.
     */
    public static String getSimpleNumberStr(String number) {
        if (!canParseDouble(number)) {
            return number;
        }
        return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * Lets a multi-line input scroll its own text inside a scrolling page: while the finger is on
     * an input that can scroll, the page does not take the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void verticalEdittextScroll(EditText editText) {
        editText.setOnTouchListener((v, event) -> {
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    /*
     * Shipping methods of the product screens (TranslateFreeBean), as the order module sorts its
     * logistics trial (OrderUtils): price as a number, aging "start-end" days, then the first
     * letter of the shown name. Each sorts the list in place and returns it.
     */

    /** Default order: price ascending, then the earliest start day, then the name. */
    public static List<TranslateFreeBean> sortTranslateList(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> {
            int c = Double.compare(number(o1.getPrice()), number(o2.getPrice()));
            if (c != 0) return c;
            c = Double.compare(agingDay(o1.getAging(), 0), agingDay(o2.getAging(), 0));
            return c != 0 ? c : firstLetter(o1, o2);
        });
    }

    public static List<TranslateFreeBean> sortTranslatePriceUp(List<TranslateFreeBean> list) {
        return sortTranslateList(list);
    }

    /** Price from high to low; ties by the earliest start day, then the name. */
    public static List<TranslateFreeBean> sortTranslatePriceDown(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> {
            int c = Double.compare(number(o2.getPrice()), number(o1.getPrice()));
            if (c != 0) return c;
            c = Double.compare(agingDay(o1.getAging(), 0), agingDay(o2.getAging(), 0));
            return c != 0 ? c : firstLetter(o1, o2);
        });
    }

    /** Fastest first: start day, then end day, then the name. */
    public static List<TranslateFreeBean> sortTranslateSpeedUp(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> {
            int c = Double.compare(agingDay(o1.getAging(), 0), agingDay(o2.getAging(), 0));
            if (c != 0) return c;
            c = Double.compare(agingDay(o1.getAging(), 1), agingDay(o2.getAging(), 1));
            return c != 0 ? c : firstLetter(o1, o2);
        });
    }

    /** Slowest first: start day, then end day, both descending; ties by the name. */
    public static List<TranslateFreeBean> sortTranslateSpeedDown(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> {
            int c = Double.compare(agingDay(o2.getAging(), 0), agingDay(o1.getAging(), 0));
            if (c != 0) return c;
            c = Double.compare(agingDay(o2.getAging(), 1), agingDay(o1.getAging(), 1));
            return c != 0 ? c : firstLetter(o1, o2);
        });
    }

    /** By the server's price priority, then the name. */
    public static List<TranslateFreeBean> sortTranslatePrice(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> byPriority(o1.getPricePrioritySort(), o2.getPricePrioritySort(), o1, o2));
    }

    /** By the server's speed priority, then the name. */
    public static List<TranslateFreeBean> sortTranslateSpeed(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> byPriority(o1.getTimePrioritySort(), o2.getTimePrioritySort(), o1, o2));
    }

    /** By the server's overall recommendation, then the name. */
    public static List<TranslateFreeBean> sortTranslateRecommend(List<TranslateFreeBean> list) {
        return sortTranslate(list, (o1, o2) -> byPriority(o1.getCompositeRecommendSort(), o2.getCompositeRecommendSort(), o1, o2));
    }

    private static List<TranslateFreeBean> sortTranslate(List<TranslateFreeBean> list, Comparator<TranslateFreeBean> order) {
        if (listIsEmpty(list)) {
            return list;
        }
        Collections.sort(list, Comparator.nullsFirst(order));
        return list;
    }

    private static int byPriority(Integer p1, Integer p2, TranslateFreeBean o1, TranslateFreeBean o2) {
        if (p1 == null || p2 == null) {
            return p1 == null ? (p2 == null ? 0 : -1) : 1;
        }
        int c = Integer.compare(p1, p2);
        return c != 0 ? c : firstLetter(o1, o2);
    }

    /** A value that is no number sorts last. */
    private static double number(String value) {
        return canParseDouble(value) ? Double.parseDouble(value) : Double.MAX_VALUE;
    }

    private static double agingDay(String aging, int part) {
        if (aging == null) {
            return Double.MAX_VALUE;
        }
        String[] days = aging.split("-");
        return number(days.length > part ? days[part].trim() : days[0].trim());
    }

    private static int firstLetter(TranslateFreeBean o1, TranslateFreeBean o2) {
        String n1 = o1.getLogisticNameShow();
        String n2 = o2.getLogisticNameShow();
        if (TextUtils.isEmpty(n1) || TextUtils.isEmpty(n2)) {
            return 0;
        }
        return Character.compare(n1.toUpperCase(Locale.ROOT).charAt(0), n2.toUpperCase(Locale.ROOT).charAt(0));
    }

    /**
     * The country of a two-letter code, from the stored country list; null when none matches.
     */
    public static moudle.cj.common.dataCore.pojo.CountryBean getCountryByCode(String code) {
        java.util.List<moudle.cj.common.dataCore.pojo.CountryBean> countryBeans = SPHelper.getSpHelper().getCountryList();
        if (listIsEmpty(countryBeans) || code == null) {
            return null;
        }
        for (moudle.cj.common.dataCore.pojo.CountryBean countryBean : countryBeans) {
            if (code.equalsIgnoreCase(countryBean.getId())) {
                return countryBean;
            }
        }
        return null;
    }

    /**
     * The chat question type (team) of an id, from the stored list; null when none matches.
     */
    private static com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO getChatQuestionType(String questionTypeId) {
        if (questionTypeId == null) {
            return null;
        }
        for (com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO dataDTO : SPHelper.getSpHelper().getChatQuestionTypeList()) {
            if (questionTypeId.equals(dataDTO.getId())) {
                return dataDTO;
            }
        }
        return null;
    }

    /**
     * The name shown over an agent's message: an admin (isAdmin 1) or an agent of no known team
     * shows the plain name, any other agent the name with the team, e.g. "Alex (Orders)".
     */
    public static String getShowChatName(String name, String questionTypeId, int isAdmin) {
        com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO team = getChatQuestionType(questionTypeId);
        if (isAdmin == 1 || team == null || android.text.TextUtils.isEmpty(team.getQuestionEnName())) {
            return name;
        }
        return name + " (" + team.getQuestionEnName() + ")";
    }

    /**
     * The greeting of a team's chat: the team's memo, "" when the team is unknown.
     */
    public static String getShowChatContent(String questionTypeId) {
        com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse.DataDTO team = getChatQuestionType(questionTypeId);
        return team == null || team.getMemo() == null ? "" : team.getMemo();
    }
}
