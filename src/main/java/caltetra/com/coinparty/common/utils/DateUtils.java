/*
 * Static date and time helpers: formatting millisecond times with fixed or cached patterns,
 * parsing strings back to millis, and turning second counts into clock or Chinese unit strings.
 * They also describe a time relative to now, count day gaps and ages, and run once-per-day checks
 * stored through UserUtils. Formatting uses shared static SimpleDateFormat objects, both the named
 * fields and the per-pattern cache, in the device's default time zone; only getStringToDate sets
 * its own zone.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class DateUtils {

    public static final long DAY_SECOND = 1000 * 60 * 60 * 24;//一天总毫秒数

    public static final String FORMAT_YYMMDD = "yyyy-MM-dd";
    public static final String FORMAT_YYMMDD_POINT = "yyyy.MM.dd";
    public static final String FORMAT_YYMMDD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYMMDD_HH_MM_SS_RECORD = "yyyy/MM/dd HH:mm:ss";
    private static final String TAG = "DateUtils";
    public static SimpleDateFormat dateFormatYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat yyyyFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat hhmmFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Pattern-to-formatter cache filled lazily by getDateFormat; each pattern gets one instance
     * that every later call with that pattern reuses.
     */
    public static Map<String, SimpleDateFormat> sFormatInstance = new HashMap<>();

    /**
     * 把 yyyyMMddHHmmss 形式的日期时间按每段所占位数左移拼接成int（年只留低6位）
     */
    public static int dateTimeLong2Int(long date) {
        // The input is a 14-digit yyyyMMddHHmmss number: dividing by 1,000,000 leaves the yyyyMMdd
        // part, and the remainder is HHmmss, which the next lines split further by 10,000 and 100.
        int day = (int) (date / 1000000);  // yy:mm:dd
        int time = (int) (date % 1000000); // hh:mm:ss

        int h = time / 10000; // hh
        int m = time % 10000;
        int i = m / 100;
        int s = m % 100;

        // y receives all four year digits; only its low 6 bits stay in the result.
        int y = day / 10000; // yy
        m = day % 10000;
        int mon = m / 100;   // mm
        int d = m % 100;     // dd

        // Each step shifts the accumulated value left by the width of the next field and ORs it
        // in: month 4 bits, day 5, hour 5, minute 6, second 6. Order: year, month, day, hour,
        // minute, second.
        int re = 0;

        // Resulting bit positions: second 0–5, minute 6–11, hour 12–16, day 17–21, month 22–25,
        // and year from 26 up, which in a 32-bit int leaves bits 26–31. The widths hold 0–59,
        // 0–59, 0–23, 1–31 and 1–12.
        re = y;
        re <<= 4;
        re |= mon;
        re <<= 5;
        re |= d;
        re <<= 5;
        re |= h;
        re <<= 6;
        re |= i;
        re <<= 6;
        re |= s;
        return re;
    }

    public static int getDays(long seconds) {
        // The division is done in integer arithmetic before the float conversion. Anything under
        // 86,400 seconds yields day 0, and the method returns 0; for 90,000 seconds f is 1.0, so
        // the result is 1.
        float f = seconds / 24 / 3600;
        String[] part = String.valueOf(f).split("\\.");
        int day = Integer.parseInt(part[0]);
        if (day > 0) {
            int hour = Integer.parseInt(part[1]);
            if (hour > 0) {
                day = day + 1;
            }
            return day;
        }
        return 0;
    }

    public static String getDateStr(long time) {
        return dateFormatYMDHMS.format(new Date(time));
    }

    public static String getCurrentHHmmTime() {
        return hhmmFormat.format(new Date());
    }

    public static String getCurrentYYMMDD() {
        return yyyyFormat.format(new Date());
    }

    /**
     * 把秒数转成时间 单位 秒
     */
    public static String convertSecTommss(long secs) {
        // Minutes are taken modulo 60 and hours are not shown, so 3,725 seconds gives "02:05";
        // both fields are zero-padded to two digits.
        String seconds = String.valueOf(secs % 60);
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        String min = "";
        String hours = "";
        min = String.valueOf(secs / 60 % 60);
        if (min.length() == 1) {
            min = "0" + min;
        }
        hours = String.valueOf(secs / 3600);

        return min + ":" + seconds;
    }

    /**
     * 把秒数转成时间 单位 秒
     */
    public static String convertSecToHHmmss(long secs) {
        // Hours are not wrapped and grow past two digits as needed: 3,661 gives "01:01:01" and
        // 360,000 gives "100:00:00".
        String seconds = String.valueOf(secs % 60);
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        String min = "";
        String hours = "";
        min = String.valueOf(secs / 60 % 60);
        if (min.length() == 1) {
            min = "0" + min;
        }
        hours = String.valueOf(secs / 3600);
        if (hours.length() == 1) {
            hours = "0" + hours;
        }
        return hours + ":" + min + ":" + seconds;
    }


    public static String convertSecToHHmmss2(long secs) {
        // Zero parts are left out, so 3,605 gives "1小时5秒", 60 gives "1分" and 0 gives an empty
        // string.
        StringBuffer content = new StringBuffer();
        int hour = (int) (secs / 3600);
        int minute = (int) (secs % 3600 / 60);
        int seconds = (int) (secs % 60);
        if(hour>0){
            content.append(hour+"小时");
        }
        if(minute>0){
            content.append(minute+"分");
        }
        if(seconds>0){
            content.append(seconds+"秒");
        }
        return content.toString();
    }

    /**
     * 把 毫秒数转成 string
     *
     * @param time
     * @param dateFormatType
     * @return
     */
    public static String getDateToString(long time, String dateFormatType) {
        // Formats in the default time zone through the cached formatter for the pattern.
        Date d = new Date(time);
        return getDateFormat(dateFormatType).format(d);
    }

    /**
     * A pattern seen for the first time is built and stored; later calls return the stored
     * instance, and entries are never removed.
     */
    private static SimpleDateFormat getDateFormat(String dateFormatType) {
        SimpleDateFormat simpleDateFormat = null;
        if (sFormatInstance.get(dateFormatType) == null) {
            simpleDateFormat = new SimpleDateFormat(dateFormatType);
            sFormatInstance.put(dateFormatType, simpleDateFormat);
        } else {
            simpleDateFormat = sFormatInstance.get(dateFormatType);
        }
        return simpleDateFormat;
    }

    public static String getDateToString(Date date, String dateFormatType) {
        return getDateFormat(dateFormatType).format(date);
    }

    public static long getStringToDate(String dateString, String pattern) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (pattern == null || pattern.isEmpty()) {
            pattern = FORMAT_YYMMDD_HH_MM_SS;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINESE);// 24小时制
        // The string is read as GMT+8 wall time whatever the device zone is, unlike the formatting
        // methods.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including a null string, is logged and returns 0 rather than
        // throwing.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 返回友好时间描述
     *
     * @param time
     * @return
     */
    public static String getFriendlyTime(long time) {
        Date d = new Date(time);
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat(FORMAT_YYMMDD);
        String curDate = df.format(cal.getTime());
        String paramData = df.format(d);
        String dataStr;
        // Same calendar date as now: under an hour it shows whole minutes ago, clamped to at least
        // 1, otherwise whole hours; 90 minutes earlier gives "1小时前".
        if (curDate.equals(paramData)) {// 今天
            int total_hour = (int) ((cal.getTimeInMillis() - d.getTime()) / (1000 * 60 * 60));
            if (total_hour == 0) {
                long min = (cal.getTimeInMillis() - d.getTime()) / (1000 * 60);
                long minute = Math.max(min, 1);
                dataStr = minute + "分钟前";
            } else {
                dataStr = total_hour + "小时前";
            }
            return dataStr;
        }
        // Day gap counts epoch days (millis / 86,400,000) after adding the local zone offset, so the
        // boundaries fall at local midnight.
        TimeZone tz = cal.getTimeZone();
        long now = cal.getTimeInMillis();
        int day = (int) ((now + tz.getOffset(now)) / DAY_SECOND - (d.getTime() + tz.getOffset(d.getTime())) / DAY_SECOND);
        // Reached when the formatted dates differ but the local day numbers match; it uses the
        // same minutes and hours wording as the branch above.
        if (day == 0) {
            int total_hour = (int) ((cal.getTimeInMillis() - d.getTime()) / (1000 * 60 * 60));
            if (total_hour == 0) {
                long min = (cal.getTimeInMillis() - d.getTime()) / (1000 * 60);
                long minute = Math.max(min, 1);
                dataStr = minute + "分钟前";
            } else {
                dataStr = total_hour + "小时前";
            }
        } else if (day == 1) {// 昨天
            dataStr = "昨天";
        } else {
            dataStr = df.format(d);
        }
        return dataStr;
    }

    public static String getSecondTimeStr(long second) {
        String time = "";
        if (second > 0) {
            // Exactly 60 is not above 60, so it prints "60秒", while 61 gives "1分1秒"; zero or
            // negative input gives an empty string.
            if (second > 60) {
                long s = second % 60;
                long m = second / 60;
                time = m + "分" + s + "秒";
            } else {
                time = second + "秒";
            }
        } else {
            time = "";
        }
        return time;
    }

    /**
     * Keys for dailyOnce, each mapped to its own stored date in UserUtils.
     */
    public static int USER_CENTER_QQ = 1;
    public static int RECHARGE_BUBBLE_1 = 2;
    public static int RECHARGE_BUBBLE_2 = 3;

    /**
     * 每天运行一次
     *
     * @return true 执行
     */
    public static boolean dailyOnce(Context mContext, int type) {
        // Today's yyyyMMdd string is stored before the comparison, so the first call on a given
        // day returns true and later calls that day return false. A type matching none of the
        // three keys leaves old empty, stores nothing and always returns true.
        String time = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        String old = "";
        if (type == USER_CENTER_QQ) {
            old = UserUtils.getUserCenterQQTime(mContext);
            UserUtils.setUserCenterQQTime(mContext, time);
        } else if (type == RECHARGE_BUBBLE_1) {
            old = UserUtils.getRechargeBubbleTime1(mContext);
            UserUtils.setRechargeBubbleTime1(mContext, time);
        } else if (type == RECHARGE_BUBBLE_2) {
            old = UserUtils.getRechargeBubbleTime2(mContext);
            UserUtils.setRechargeBubbleTime2(mContext, time);
        }
        if (time.equals(old)) {
            return false;
        }
        return true;
    }

    /**
     * 获取两个时间(date有效部分)的天数间隔
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fDate = Calendar.getInstance();
        fDate.setTime(startDate);
        // Both dates are cut to local midnight first, so only calendar days count: 23:59 and 00:01
        // of the next day are 1 apart. The result is negative when endDate is before startDate.
        fDate.set(Calendar.HOUR_OF_DAY, 0);
        fDate.set(Calendar.MINUTE, 0);
        fDate.set(Calendar.SECOND, 0);
        fDate.set(Calendar.MILLISECOND, 0);

        Calendar oDate = Calendar.getInstance();
        oDate.setTime(endDate);
        oDate.set(Calendar.HOUR_OF_DAY, 0);
        oDate.set(Calendar.MINUTE, 0);
        oDate.set(Calendar.SECOND, 0);
        oDate.set(Calendar.MILLISECOND, 0);

        long time1 = fDate.getTime().getTime();
        long time2 = oDate.getTime().getTime();

        return (int) ((time2 - time1) / (24 * 3600 * 1000));
    }

    /**
     * Only the text before the first '-' is read. The year is its characters from index 2 up to
     * one before the end, and the month is the text from index 3, so a leading segment of 1995
     * gives year 9, month 5 and the argument "95". A segment shorter than four characters throws.
     */
    public static String getOneYearLater(Context context, String oldBirthday) {
        if (!TextUtils.isEmpty(oldBirthday)) {
            oldBirthday = oldBirthday.split("-")[0];
            int year = Integer.valueOf(oldBirthday.substring(2, oldBirthday.length() - 1));
            int month = Integer.valueOf(oldBirthday.substring(3));
            if (month >= 5) {
                return context.getString(R.string.personal_info_age_input, year + "" + 5);
            } else {
                return context.getString(R.string.personal_info_age_input, year + "" + 0);
            }
        }
        return "";
    }

    public static boolean isSameOneDay(long today, long time) {
        // Both times go through the cached yyyy-MM-dd formatter, so equality means the same day in
        // the device time zone.
        String today1 = getDateToString(today, "yyyy-MM-dd");
        String time1 = getDateToString(time, "yyyy-MM-dd");
        return TextUtils.equals(today1, time1);
    }

    /**
     * birthday must be yyyyMMdd. It throws if the birthday lies in the future. The age is lowered
     * by one while today's month and day are still before the birth month and day.
     */
    public static Integer getAge(String birthday) throws Exception {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd");

        Date birthdate = dateTimeFormat.parse(birthday);
        Calendar today = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();

        today.setTime(new Date());
        dob.setTime(birthdate);

        if (dob.after(today)) {
            throw new IllegalArgumentException("Can't be born in the future");
        }

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Non-positive input gives "00:00". Under an hour the result is mm:ss, otherwise hh:mm:ss:
        // 3,725 gives "01:02:05".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // From 100 hours (360,000 seconds) on, the text is pinned to "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                }

                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        // Pads 0–9 to two digits; negatives and values of 10 or more are printed as they are.
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
