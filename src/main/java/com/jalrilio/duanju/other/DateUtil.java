/*
 * Static date and time helpers built on SimpleDateFormat, Calendar and Date. Each method creates
 * its own formatter, so no formatter is shared between calls or threads, and formatting follows
 * the device's default time zone and locale. The helpers cover today's or shifted dates as
 * yyyy-MM-dd, formatting from Date, Long milliseconds or strings, parsing back to milliseconds,
 * duration text from milliseconds or seconds, and relative labels that compare a time with now.
 */
package com.jalrilio.duanju.other;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
    /**
     * Multiplied out, a minute is 60,000 ms and an hour is 3,600,000 ms. formatDuration divides by
     * these values.
     */
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    /**
     * 获取明天的日期
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getTomorrowDate() {
        return getDateOffset(1);
    }
    
    /**
     * 获取指定天数偏移的日期
     * @param days 天数偏移（正数为未来，负数为过去）
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getDateOffset(int days) {
        // Calendar.add carries across month and year ends, so adding 1 on the last day of a month
        // gives the first day of the next month.
        Date d = new Date();
        SimpleDateFormat df = null;
        StringBuilder datetime= new StringBuilder();
        df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calen=new GregorianCalendar();
        calen.setTime(d);
        calen.add(Calendar.DATE, days);
        d = calen.getTime();
        datetime.append(df.format(d));
        return datetime.toString();
    }
    
    /**
     * 获取指定时间偏移若干天后的日期
     * @param millis 时间（毫秒）
     * @param days 天数偏移（正数为未来，负数为过去）
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getDateOffsetFrom(long millis, int days) {
        // Applies the same shift as getDateOffset, but starts from the given epoch milliseconds
        // instead of now.
        Date d = new Date(millis);
        Calendar calen = new GregorianCalendar();
        calen.setTime(d);
        calen.add(Calendar.DATE, days);
        d = calen.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(d);
    }
    
    /**
     * 获取当前年份
     * @return 返回格式如：2023
     */
    public static int getCurrentYear(){
        int year;
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        return year;
    }
    
    /**
     * 获取当前月份（从 0 开始）
     * @return 返回格式如：1
     */
    public static int getCurrentMonth(){
        int month;
        final Calendar c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);
        return month;
    }
    
    /**
     * 获取今天的日期
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getToday() {
        Date d = new Date();
        SimpleDateFormat df = null;
        df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(d);
    }
    
    /**
     * 获取七天后的日期
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getDateSevenDaysLater() {
        return getDateOffset(7);
    }
    
    /**
     * 获取七天前的日期
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String getDateSevenDaysAgo() {
        return getDateOffset(-7);
    }
    
    
    /**
     * 格式化日期（Date类型）
     * @param date Date对象
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String formatDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    
    /**
     * 格式化日期（字符串时间戳）
     * @param date 字符串时间戳
     * @return 返回格式为：yyyy-MM-dd
     */
    public static String formatDateString(String date){
        // Date(String) parses with Date.parse rules and throws IllegalArgumentException when the
        // text does not fit them.
        Date d1=new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(d1);
    }
    
    /**
     * @return 毫秒时间戳，解析出错返回 -1
     */
    public static long parseTimeMillis(String strTime){
        // The input must match yyyy-MM-dd HH:mm:ss. A ParseException prints its stack trace and
        // gives -1, and a null Date from parseDateTime gives 0.
        long timeMillis;
        try {
            Date startTime = parseDateTime(strTime);
            if (startTime == null) {
                return 0;
            }
            timeMillis = startTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return timeMillis;
    }
    
    /**
     * @return 毫秒时间戳，解析出错返回 -1
     */
    public static Long parseTimeMillisBoxed(String strTime) {
        // Autoboxes the primitive result of parseTimeMillis and keeps its -1 and 0 cases.
        return parseTimeMillis(strTime);
    }
    
    public static long parseDateTimeMillis(String strTime) throws ParseException {
        // Unlike parseTimeMillis, a mismatch here reaches the caller as a ParseException instead
        // of -1.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = dateFormat.parse(strTime);
        return date.getTime();
    }
    
    public static long toMillis(Date date) {
        return date.getTime();
    }
    
    /**
     * @return 返回格式如：01:02:03，不足一小时为 02:03
     */
    public static String formatDuration(int duration) {
        // duration is in milliseconds. 3,723,000 gives hour 1, minute 2 and second 3, so 01:02:03,
        // while 125,000 has hour 0 and gives 02:05. Milliseconds below a full second are dropped.
        final int hour = duration / MILLIS_PER_HOUR;
        final int minute = (duration % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE;
        final int second = ((duration % MILLIS_PER_HOUR) % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
    
    public static String formatSecondsChinese(int seconds){
        String result = "";
        int hour = 0;
        int min = 0;
        int sec = 0;
        // For 3725 seconds, hour is 1 and the remainder of 125 gives min 2 and sec 5, so the
        // result is 1时2分5秒. 125 seconds gives 2分5秒 with no hour part.
        if (seconds >= (60* 60)) {
            hour = seconds / (60 * 60);
            int H = seconds % (60 * 60);
            if (H != 0) {
                if (H >= 60) {
                    min = H / 60;
                    int M = H % 60;
                    if (M != 0) {
                        sec = M;
                    }
                } else {
                    sec = H;
                }
            }
        } else {
            min = seconds / 60;
            int M = seconds % 60;
            if (M != 0) {
                sec = M;
            }
        }
        if (hour == 0) {
            result = min + "分" + sec + "秒";
        } else {
            // Minutes and seconds are not padded, so 3601 seconds gives 1时0分1秒.
            result = hour + "时" + min + "分" + sec + "秒";
        }
        return result;
    }
    
    /**
     * 获取中文日期格式
     * @return 返回格式如：2023年10月17日
     */
    public static String getChineseDate(){
        Date today=new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        return df.format(today);
    }
    
    /**
     * 计算两个日期之间的天数
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 返回格式如：30   。若解析出错，返回 -1
     */
    public static int daysBetween(String startTime, String endTime) {
        try {
            Calendar sCalendar = Calendar.getInstance();
            sCalendar.setTime(parseDate(startTime));
            long time1 = sCalendar.getTimeInMillis();
            sCalendar.setTime(parseDate(endTime));
            long time2 = sCalendar.getTimeInMillis();
            // Both ends parse as yyyy-MM-dd, and the millisecond difference is divided by
            // 86,400,000 and truncated. Dates 30 days apart give 30, and reversed order gives -30.
            long between_days = (time2-time1)/(1000*3600*24);
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * DateFormat.parse(String) ignores text after a valid yyyy-MM-dd prefix, so a full date-time
     * string also parses here.
     */
    public static Date parseDate(String strTime) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime = dateFormat.parse(strTime);
        return startTime;
    }
    
    public static Date parseDateTime(String strTime) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(strTime);
    }
    
    public static String formatDateTime(String strTime){
        // Parses through Date(String), like formatDateString, then prints the result with the time
        // down to seconds.
        Date time = new Date(strTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(time);
    }
    
    public static String formatDotDateTime(String strTime) {
        // Uses the same Date(String) parsing, then prints dots between the date parts and leaves
        // out seconds.
        Date date = new Date(strTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(date);
    }
    
    public static String formatMinutesSeconds(int seconds){
        StringBuilder result =new StringBuilder();
        // 65 gives M 1 and S 5, so 01:05. Minutes are not capped at 59, so 6000 gives 100:00, and
        // a part that is 0 or below prints as 00.
        int M = seconds / 60;
        int S = seconds % 60;
        if (M > 0) {
            if (M >= 10) {
                result.append(M);
            } else {
                result.append("0"+M);
            }
        } else {
            result.append("00");
        }
        result.append(":");
        if (S > 0) {
            if (S >= 10) {
                result.append(S);
            } else {
                result.append("0"+S);
            }
        } else {
            result.append("00");
        }
        return result.toString();
    }
    
    /**
     * 获取当前的日、月
     * @return 返回格式如：2月23日
     */
    public static String getMonthDay(){
        StringBuilder time = new StringBuilder();
        Calendar time_c= Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Neither the month nor the day is
        // zero-padded.
        int month = time_c.get(Calendar.MONTH)+1;
        int day = time_c.get(Calendar.DATE);
        time.append(month);
        time.append("月");
        time.append(day);
        time.append("日");
        return time.toString();
    }
    
    /**
     * 获取当前是星期几
     * @return 返回格式如：Monday
     */
    public static String getWeekdayName() {
        Date today = new Date();
        // EEEE follows the default locale, so the weekday name appears in the device's language
        // and not always in English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
        return dateFormat.format(today);
    }
    
    /**
     * 获取当前日期
     * @return 返回格式如：23
     */
    public static int getDayOfMonth(){
        final Calendar c = Calendar.getInstance();
        return c.get(Calendar.DATE);
    }
    
    /**
     * @return 返回格式如：2023/10/17
     */
    public static String formatDateSlash(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // DateFormat.format accepts a Number as epoch milliseconds, so the Long is formatted
        // directly, and null gives an empty string.
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：2023-10-17
     */
    public static String formatDateMillis(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：23
     */
    public static String formatDayOfMonth(Long date){
        // dd is zero-padded, so the fifth day of a month gives 05.
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：2023-10-17 16:30
     */
    public static String formatDateMinute(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：2023-10-17 16:30:00
     */
    public static String formatDateTimeMillis(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：2023/10
     */
    public static String formatYearMonth(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * @return 返回格式如：2023/10
     */
    public static String formatYearMonthAlt(Long date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
        return date == null ? "" : format.format(date);
    }
    
    /**
     * 计算指定时间 共几天
     */
    public static String formatDays(long daysSinceEpoch) {
        // Divides by 86,400,000 ms per day and truncates, so 172,800,000 gives "2" and 86,399,999
        // gives "0".
        final long days = daysSinceEpoch / (24 * 60 * 60 * 1000);
        String result = "";
        result = days + "";
        return result;
    }
    
    /**
     * @return 当天 yyyyMMdd 的数值加一，如：20231018
     */
    public static String getNextDayKey(){
         return String.valueOf(Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())) + 1);
    }
    
    /**
     * 格式化时间，如刚刚、5分钟前、10分钟前、半小时前、1小时前、x小时前、x天前，三天及以上显示日期
     * @param milliseconds 时间（毫秒）
     */
    public static String getRelativeTime(long milliseconds, boolean onlyMinOneHour) {
        final long currentTimeMillis = System.currentTimeMillis();
        // This is the age in whole seconds. A time in the future gives a negative value and falls
        // into the first branch.
        final long seconds = (currentTimeMillis - milliseconds) / 1000;
        
        if (seconds < 5 * 60) {
            return "刚刚";
        } else if (seconds >= 5 * 60 && seconds < 10 * 60) {
            return "5分钟前";
        } else if (seconds >= 10 * 60 && seconds < 20 * 60) {
            return "10分钟前";
        } else if (seconds >= 20 * 60 && seconds < 30 * 60) {
            return "20分钟前";
        } else if (seconds >= 30 * 60 && seconds < 45 * 60) {
            return "半小时前";
        } else if (seconds >= 45 * 60 && seconds < 60 * 60) {
            return  "1小时前";
        } else if (seconds >= 60 * 60 && seconds < 24 * 60 * 60) {
            // Hours are rounded up by adding one to the truncated count. For 90 minutes, 5400 /
            // 3600 = 1, so the result is 2小时前.
            return (seconds / (60 * 60) + 1) + "小时前";
        } else if (seconds >= 24 * 60 * 60 && seconds < 3 * 24 * 60 * 60) {
            // Days use the same rounding. For 30 hours, 108,000 / 86,400 = 1, so the result is
            // 2天前.
            return (seconds / (60 * 60 * 24) + 1) + "天前";
        } else if (seconds >= 3 * 24 * 60 * 60) {
            // A time three days old or more shows its own date as yyyy-MM-dd.
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        }
        return "";
    }
    
    /**
     * 获取简短的时间差（刚刚、5分钟前、10分钟前、半小时前...）
     * @param milliseconds 时间（毫秒）
     * @return 返回格式如：刚刚、5分钟前、10分钟前、半小时前...
     */
    public static String getRelativeTimeShort(long milliseconds) {
        return getRelativeTime(milliseconds, false);
    }
    
    /**
     * 智能格式化日期时间
     * @param mTime 时间（字符串，格式必须为：yyyy-MM-dd HH:mm:ss）
     * @param onlyMinOneHour true-只显示日期，false-去除年份后只显示月日
     * @return 今天 HH:mm:ss、昨天 HH:mm:ss，更早则为日期
     */
    public static String formatSmartDate(String mTime,boolean onlyMinOneHour) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        // Null input returns an empty string before any parsing, as does input not in this form.
        if (mTime==null) {
            return "";
        }
        
        Date date = null;
        String format = "";
        try {
            date = formatter.parse(mTime);
            
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        final Calendar today = Calendar.getInstance();
        final Calendar yesterday = Calendar.getInstance();
        
        today.set(Calendar.YEAR, today.get(Calendar.YEAR));
        today.set(Calendar.MONTH, today.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        // Moves today back to midnight of the current day. Setting year, month and day to their
        // own values leaves them unchanged.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        
        yesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // Subtracting one day relies on the lenient Calendar: on the first of a month, day 0 rolls
        // back to the last day of the previous month.
        yesterday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        
        final Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        
        // Any time after today's midnight, including later times today, shows 今天 followed by the
        // text after the first space.
        if (date1.after(today)) {  //今天
            format = "今天 " + mTime.split(" ")[1];
        } else if (date1.before(today) && date1.after(yesterday)) { //昨天与今天之间的一天
            format = "昨天 " + mTime.split(" ")[1];
        } else {
            // For a yyyy-MM-dd HH:mm:ss string, the true case returns the yyyy-MM-dd part before
            // the space.
            if (onlyMinOneHour) {
                final int indexOfSpace = mTime.indexOf(" ");
                return mTime.substring(0, indexOfSpace);
            } else {
                //去除年份后显示
                final int indexOfYear = mTime.indexOf("-") + 1;
                final int indexOfSpace = mTime.indexOf(" ");
                // For yyyy-MM-dd HH:mm:ss, indexOfYear is 5 and indexOfSpace is 10. The first
                // substring therefore starts at the month, and the second keeps 5 characters,
                // which is the MM-dd part.
                format = mTime.substring(indexOfYear, mTime.length());
                format = format.substring(0, indexOfSpace - indexOfYear);
            }
        }
        return format;
    }
}
