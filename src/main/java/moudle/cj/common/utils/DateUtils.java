/*
 * Static helpers that turn epoch milliseconds into text, parse text back into milliseconds, and
 * compute day boundaries, relative ages and hour-of-day values. Output with English month names
 * goes through getDateToStringEnMonth, which formats a pattern beginning with "MM" and swaps the
 * leading month digits for an abbreviation. SimpleDateFormat and Calendar instances are created
 * per call and use the default time zone unless a method sets UTC explicitly. The parsers that
 * return milliseconds fall back to the current time when parsing fails.
 */
package moudle.cj.common.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Not set by this class: each formatting call uses its own instance, as calls may run at once.
     */
    public static SimpleDateFormat sf;

    public static String getDateToString(long time) {
        return getDateToStringEnMonth(time, "MM dd, yyyy");
    }

    /**
     * 时间格式: 2010-06-08
     */
    public static String getDateToStringCNOrder(long time) {
        Date d = new Date(time);
        // Numeric year-month-day in the default time zone, with no month-name substitution.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(d);
    }

    public static String getDateToStringCN(long time) {
        Date d = new Date(time);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        return fmt.format(d);
    }

    public static String getDateToStringDetail(long time) {
        return getDateToStringEnMonth(time, "MM dd, yyyy HH:mm:ss");
    }

    public static String getDateToStringDetailCN(long time) {
        Date d = new Date(time);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(d);
    }

    public static String getDateToStringDetailNoSecond(long time) {
        return getDateToStringEnMonth(time, "MM dd, yyyy HH:mm");
    }

    /**
     * 时间格式 2010-06-08 12:32:00
     */
    public static long getStringToCurrentTime(String time) {
        // If parsing fails, d keeps the Date made on the next line, so the current time is
        // returned instead of an error.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        try {
            d = fmt.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 时间格式 2022-02-02
     */
    public static long getDateToCurrentTime(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            // DateFormat.parse(String) need not consume the whole text, so input with a trailing
            // time part still parses and that part is dropped.
            d = fmt.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 时间格式 2022-02-02 12:02
     */
    public static long getZFDateToCurrentTime(String time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = new Date();
        try {
            d = fmt.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /**
     * 获取时
     */
    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // HOUR_OF_DAY runs 0 to 23 in the default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * 获取分
     */
    public static int getMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int minute = calendar.get(Calendar.MINUTE);
        return minute;
    }

    /**
     * 获取日
     */
    public static int getDayofMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * 获取月
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH is zero-based: January returns 0 and December 11.
        int month = calendar.get(Calendar.MONTH);
        return month;
    }

    /**
     * 获取年
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public static String getYearDateWeekEngByZone(long currentTime) {
        // Passes the value on unchanged; no zone conversion happens here.
        return getYearDateWeekEng(currentTime);
    }

    /**
     * 获得英文时间
     * 返回值为：1 min ago;
     * x mins ago;
     * 1 hour ago;
     * x hours ago;
     * MM DD;
     * MM DD, YYYY;
     * (如果是年份不一致，显示全部)
     */
    public static String getYearDateWeekEng(long currentTime) {
        long now = System.currentTimeMillis();

        Calendar record_c = Calendar.getInstance();
        record_c.setTimeInMillis(currentTime);

        // A time in the future makes times negative, and integer division then yields a value
        // below 1, so it also reports "1 min ago".
        long times = now - currentTime;
        //1min
        if ((times / (1 * 60 * 1000)) < 1) {
            return "1 min ago";
        }

        //x mins
        else if ((times / (1 * 60 * 1000)) >= 1 && (times / (60 * 60 * 1000)) < 1) {
            long min = times / (1 * 60 * 1000);
            return min + " mins ago";
        }
        //1 hour
        else if ((times / (60 * 60 * 1000)) == 1) {
            // Whole hours are truncated: 90 minutes is 5,400,000 ms, which divides to 1 hour, so
            // this branch answers rather than "90 mins ago".
            return "1 hour ago";
        }
        //x hours
        else if ((times / (60 * 60 * 1000)) > 1 && (times / (24 * 60 * 60 * 1000)) < 1) {
            // Covers 2 to 23 whole hours; 24 hours or more falls to the date branch.
            long hour = (times / (60 * 60 * 1000));
            return hour + " hours ago";
        }
        //MM dd
        else {
            //如果是当前年
            int currentYear = getYear(getCurrentTime());
            int recordYear = getYear(currentTime);
            // Compares calendar years in the default zone, so the year is shown only for records
            // from another year.
            if (currentYear == recordYear) {
                return getDateToStringEnMonth(currentTime, "MM dd");
            }
            //MM dd, yyyy
            else {
                return getDateToStringEnMonth(currentTime, "MM dd, yyyy");
            }
        }
    }

    /**
     * 获取今天、昨天的日期
     */
    public static String getTodayYesterdayDate(long stampTime) {
        Date d = new Date(stampTime);
        //获取今天零点
        long todayStart = getTodayCurrentTime();
        //今天
        if (stampTime >= todayStart && stampTime < (todayStart + 86400L * 1000L)) {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            return fmt.format(d);
        }
        //昨天
        else if (stampTime < todayStart && stampTime >= (todayStart - 86400L * 1000L)) {
            // The leading space in the pattern separates the word from the time, giving "Yesterday
            // 09:15".
            SimpleDateFormat fmt = new SimpleDateFormat(" HH:mm");
            return "Yesterday" + fmt.format(d);
        }
        //显示具体时间
        else {
            return DateUtils.getDateToStringEnMonth(stampTime, "MM dd, yyyy HH:mm:ss");
        }
    }

    public static long getCurrentTimeFormUSDataString(String strData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text is read as UTC rather than in the default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        Date d = new Date();
        try {
            d = sdf.parse(strData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    //2020-07-16T12:00:06.000+10:00
    public static long getCurrentTimeFormZomDate(String strData) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date d = new Date();
        try {
            d = sdf.parse(strData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) return 0;
        return d.getTime();
    }

    //2020-07-16T12:00:06.000+10:00
    public static long getCurrentTimeFormZomDate2(String strData) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Only fields up to the seconds are read; DateFormat.parse(String) ignores any trailing
        // fraction or offset, and the fields are taken as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
        Date d = new Date();
        try {
            d = sdf.parse(strData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d == null) return 0;
        return d.getTime();
    }

    public static long getCurrentTimeFormUSDataLong(long timeStamp) {
        // Formats in the default zone, then reparses the same wall-clock text as UTC: in a zone at
        // UTC+8 the result is 8 hours later than the input, and milliseconds are dropped.
        return DateUtils.getCurrentTimeFormUSDataString(DateUtils.getDateToStringDetailCN(timeStamp));
    }

    /**
     * 与今天相隔的天数
     */
    public static int getDatesCrossToDay(long currentTime) {
        long now = getCurrentTime();
        // Integer division truncates toward zero: 47 hours ago gives 1, and a time less than a day
        // ahead gives 0.
        long cross = (now - currentTime) / 1000 / 60 / 60 / 24;
        return (int) cross;
    }

    public static long getCurrentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 获取当天的0点
     */
    public static long getTodayCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis(); //得到当天0点的毫秒值
    }

    public static long getYestodayCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() - 3000; //得到昨天23:59:57的毫秒值
    }

    public static long getTomorrowCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // 47 h 59 min 59 s is 172,799 seconds after today's midnight.
        return calendar.getTimeInMillis() + (47 * 3600L + 59 * 60 + 59) * 1000L; //得到明天23:59:59的毫秒值
    }

    /**
     * 获取本月1日的时间
     */
    public static long getThisMonthCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Only day, minute and second are reset; the hour of day keeps its current value.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取下个月的时间
     */
    public static long getNextMonthCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so day 50 rolls past month end: in a 30-day month it
        // lands on day 20 of the next month, in a 31-day month on day 19.
        calendar.set(Calendar.DAY_OF_MONTH, 50);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() + 1000;
    }

    /**
     * 获得英文时间
     * 返回值为英文月份
     * MM DD;
     */
    public static String getDateToStringMDHm(long currentTime) {
        return getDateToStringEnMonth(currentTime, "MM dd HH:mm");
    }

    public static String getDateToStringYYYYMMDD_HHMM(long currentTime) {
        return getDateToStringEnMonth(currentTime, "MM dd, yyyy HH:mm:ss");
    }


    /**
     * 输入日期格式为EEE MMMM dd HH:mm:ss z yyyy，输出日期格式为yyyy-MM-dd HH:mm:ss
     * 如：输入日期为Thu May 25 01:11:17 GMT 2023，用此方法后输出日期为2023-05-25 01:11:17
     */
    public static String getDefaultDateToStringYYYYMMDD_HHMMSS(String currentTime) {
        try {
            // Locale.US lets English day and month names parse whatever the device locale; the z
            // field reads zone names such as GMT.
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMMM dd HH:mm:ss z yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = inputFormat.parse(currentTime);
            if (date != null) {
                return outputFormat.format(date);
            } else {
                return "-";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * 输入日期格式为EEE MMMM dd HH:mm:ss z yyyy，输出日期格式为yyyy-MM-dd
     * 如：输入日期为Thu May 25 01:11:17 GMT 2023，用此方法后输出日期为2023-05-25
     */
    public static String getDefaultDateToStringYYYYMMDD(String currentTime) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMMM dd HH:mm:ss z yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = inputFormat.parse(currentTime);
            if (date != null) {
                return outputFormat.format(date);
            } else {
                return "-";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "-";
        }
    }

    public static String getTimeToStringHHmm(long currentTime) {
        //判断当前时间是否是未来时间
        long now = getCurrentTime();
        long time = currentTime - now;
        // Past or current times return an empty string.
        if (time > 0) {
            //hour
            int hour = (int) (time / (1000 * 60 * 60));
            //min
            int min = (int) ((time - (1000L * 60 * 60 * hour)) / (1000 * 60));
            StringBuilder sb = new StringBuilder();
            // Parts are appended without a separator: 90 minutes ahead gives hour 1 and min 30,
            // producing "1 hour30 mins"; less than a minute ahead yields an empty string.
            if (hour > 1) sb.append(hour + " hours");
            else if (hour == 1) sb.append(1 + " hour");
            if (min > 1) sb.append(min + " mins");
            else if (min == 1) sb.append(1 + " min");
            return sb.toString();
        } else return "";
    }

    public static String getDateToStringEnMonth(long currentTime) {
        return getDateToStringEnMonth(currentTime, "MM dd, yyyy");
    }

    public static String getDateToStringEnMonthHHmmSS(long currentTime) {
        // Zero is treated as an unset value and shown as "---".
        if (currentTime == 0) {
            return "---";
        }
        return getDateToStringEnMonth(currentTime, "MM dd, yyyy HH:mm:ss");
    }

    public static String getDateToStringEnMonthHHmmSSNoYear(long currentTime) {
        return getDateToStringEnMonth(currentTime, "MM dd HH:mm:ss");
    }

    /**
     * time stamp
     */
    public static String getDateToStringEnMonth(long currentTime, String format) {
        // Patterns without "MM" are formatted as they are, with no month substitution.
        if (!format.contains("MM")) {
            Date d = new Date(currentTime);
            SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.getDefault());
            return fmt.format(d);
        }
        Date d = new Date(currentTime);
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.getDefault());
        String dd = fmt.format(d);
        if (TextUtils.isEmpty(dd)) return "";
        //更换字符
        StringBuilder builder = new StringBuilder(dd);
        // Relies on the pattern starting with "MM", as every pattern passed in this class does:
        // the first two characters are the month number, so "03 05" becomes "Mar. 05".
        if (dd.startsWith("01")) {
            return builder.replace(0, 2, "Jan.").toString();
        } else if (dd.startsWith("02")) {
            return builder.replace(0, 2, "Feb.").toString();
        } else if (dd.startsWith("03")) {
            return builder.replace(0, 2, "Mar.").toString();
        } else if (dd.startsWith("04")) {
            return builder.replace(0, 2, "Apr.").toString();
        } else if (dd.startsWith("05")) {
            return builder.replace(0, 2, "May.").toString();
        } else if (dd.startsWith("06")) {
            return builder.replace(0, 2, "Jun.").toString();
        } else if (dd.startsWith("07")) {
            return builder.replace(0, 2, "Jul.").toString();
        } else if (dd.startsWith("08")) {
            return builder.replace(0, 2, "Aug.").toString();
        } else if (dd.startsWith("09")) {
            return builder.replace(0, 2, "Sept.").toString();
        } else if (dd.startsWith("10")) {
            return builder.replace(0, 2, "Oct.").toString();
        } else if (dd.startsWith("11")) {
            return builder.replace(0, 2, "Nov.").toString();
        } else if (dd.startsWith("12")) {
            return builder.replace(0, 2, "Dec.").toString();
        }
        // Reached when the text does not start with 01 to 12, such as a pattern with "MM" further
        // in; the plain formatted text is returned.
        return fmt.format(d);
    }


    /**
     * 判断是否是过去的时间
     */
    public static boolean isPastTime(String dateString) {
        // Null or empty input returns false without parsing.
        if (!TextUtils.isEmpty(dateString)) {
            long timeReq = DateUtils.getZFDateToCurrentTime(dateString);
            long nowTime = System.currentTimeMillis();
            // If the string fails to parse, timeReq is the time of that parse, so the result
            // depends on whether the clock has moved on by this comparison.
            if (nowTime > timeReq) {
                //比当前时间小，之前
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是过去的时间
     */
    public static boolean isPastOneMonth() {
        String needTime = "2022-06-23 01:03";
        // The fixed string is in the "yyyy-MM-dd HH:mm" form that isPastTime parses.
        return isPastTime(needTime);
    }

    public static String getZoneNumber() {
        int zone = TimeZone.getDefault().getOffset(new Date().getTime());
        // Integer division truncates fractional offsets: UTC+5:30 is 19,800,000 ms, giving "5",
        // and UTC-3:30 gives "-3".
        int offset = zone / 3600000;
        return Integer.toString(offset);
    }

    /**
     * 获取今天的日期
     */
    public static String getTodayDate() {
        long now = System.currentTimeMillis();//得到毫秒
        return getDateToStringCNOrder(now);
    }

    public static String getCurrent3MonthDate() {
        Date date = new Date();//得到当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the target month's length, so day 31 moved back into a
        // 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, -3);
        long now = calendar.getTimeInMillis();//得到毫秒
        return getDateToStringCNOrder(now);
    }

    /**
     * 获取今天的日期
     * 英文显示
     */
    public static String getTodayEnDate() {
        long now = System.currentTimeMillis();//得到毫秒
        return getDateToStringEnMonth(now);
    }

    public static String getCurrent3MonthEnDate() {
        Date date = new Date();//得到当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -3);
        long now = calendar.getTimeInMillis();//得到毫秒
        return getDateToStringEnMonth(now);
    }

    public static int getBJTimeHour() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int zone = TimeZone.getDefault().getOffset(new Date().getTime());
        int offset = zone / 3600000;
        // Shifts the local hour to UTC+8 and wraps it into 0 to 23: at UTC+10 and hour 1 the
        // result is 1 - 2 + 24 = 23; at UTC-5 and hour 20 it is 20 + 13 - 24 = 9.
        if (offset == 8) return hour;
        else if (offset > 8) {
            //时区在东八区以东，减去差值
            int d = hour - (offset - 8);
            if (d >= 0) return d;
            else return d + 24;
        }
        //时区在东八区以西，加上差值
        else {
            int d = hour + (8 - offset);
            if (d >= 24) return d - 24;
            else return d;
        }
    }

    public static String getWechatUrl(int hour) {
        // Hour bands 0 to 3, 4 to 8, 9 to 20, and 21 upward each map to one fixed URL.
        if (hour < 4)
            return "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER_1";
        else if (hour < 9)
            return "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER_2";
        else if (hour < 21)
            return "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER_3";
        else
            return "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER_4";
    }
}
