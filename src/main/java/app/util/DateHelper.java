package app.util;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import app.drawables.StringResources;

import com.quadaro.shared.model.Person;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateHelper {
    /**
     * A fixed 24-hour day, 86,400,000 ms. Adding it does not follow daylight-saving shifts.
     */
    public static double oneDayMillis = 60 * 60 * 24 * 1000;
    private static String[] weekdayNames;

    private static class WeekdayFormatter {

        private android.icu.text.SimpleDateFormat icuFormat;
        private SimpleDateFormat format;

        WeekdayFormatter() {
            // The ICU class exists only from API 24. Below that, or if construction throws,
            // icuFormat stays null and the "EEE" format is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    icuFormat = new android.icu.text.SimpleDateFormat("cccccc", Locale.getDefault());
                } catch (Exception ignored) {}
            }
            format = new SimpleDateFormat("EEE", Locale.getDefault());
        }

        public String formatShortDay(Date date) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && icuFormat != null) {
                return icuFormat.format(date);
            }
            return format.format(date);
        }
    }

    static {
        GregorianCalendar calendar = new GregorianCalendar();
        WeekdayFormatter fmt = new WeekdayFormatter();
        String[] names = new String[7];
        for (int i = 0; i < 7; ++i) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so names[k] holds the name of day k+1. Names
            // are upper-cased in the default locale and fixed when the class loads.
            calendar.set(Calendar.DAY_OF_WEEK, i + 1);
            names[i] = fmt.formatShortDay(calendar.getTime()).toUpperCase();
        }
        weekdayNames = names;
    }

    public static double nowMillis() {
        return (double) System.currentTimeMillis();
    }

    public static double startOfTomorrow() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis((long) startOfToday());
        start.add(Calendar.DAY_OF_MONTH, 1);
        return (double) start.getTimeInMillis();
    }

    public static double startOfNextWeek() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis((long) startOfWeek());
        start.add(Calendar.DAY_OF_MONTH, 7);
        return (double) start.getTimeInMillis();
    }

    public static double startOfToday() {
        Calendar start = Calendar.getInstance();
        start.setTime(new Date());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return (double) start.getTimeInMillis();
    }

    public static double startOfWeek() {
        Calendar start = Calendar.getInstance();
        start.setTime(new Date());

        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Person currentUser = Person.getCurrentUser();
        // A user-set start day is compared with the Calendar DAY_OF_WEEK, so it must be a Calendar
        // DAY_OF_WEEK value from 1 to 7. Without one, the locale's first day is used.
        Integer firstDay = currentUser != null ? currentUser.startOfWeek : null;
        if (firstDay == null) {
            start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        } else {
            int daysBack = (start.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
            start.add(Calendar.DAY_OF_MONTH, -daysBack);
        }
        return (double) start.getTimeInMillis();
    }

    public static String formatDate(Double date, String format) {
        if (date == null) {
            return "";
        } else {
            // A null date yields "". Fractional millis are truncated.
            return new SimpleDateFormat(format).format(new Date(date.longValue()));
        }
    }

    public static String formatDuration(long millis) {
        // For example, 3,725,000 ms gives "01:02:05". Hours are not capped at 24, and values of
        // 100 or more widen the first field.
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.HOURS.toSeconds(TimeUnit.MILLISECONDS.toHours(millis)) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))));

        return hms;
    }

    public static String relativeTime(long millis) {
        // DAY_IN_MILLIS sets a resolution of one day, so spans shorter than a day are not shown in
        // minutes or hours.
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE).toString();
    }

    public static boolean isSameDay(double time1, double time2) {
        // Compares yyyyMMdd strings in the default time zone, so two times count as the same day
        // by local calendar date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dt1 = new Date((long) time1);
        Date dt2 = new Date((long) time2);
        return sdf.format(dt1).equals(sdf.format(dt2));
    }

    public static double startOfDay(double startDate) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis((long) startDate);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return (double) start.getTimeInMillis();
    }

    public static String timeAgo(Context context, long time) {

        // 0 means "no time" and yields an empty string.
        if (time == 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        long span = now - time;

        // A time in the future gives a negative span and also lands here.
        if (span < 60000) {
            return context.getString(StringResources.just_now);
        }

        // less than 1 hour: eg 25min
        if (span < 60L * 60L * 1000L) {
            // For example, a span of 1,500,000 ms gives 25 minutes.
            long minutes = ((span / 60) / 1000);
            return context.getString(StringResources.minutes_ago, minutes);
        }

        // less than 12 hours
        if (span < 12L * 60L * 60L * 1000L) {
            long hours = (span / 60) / 60 / 1000;
            // Spans of 60 to 119 minutes give hours == 1.
            if (hours == 1) {
                return context.getString(StringResources.one_hour_ago);
            }
            return context.getString(StringResources.hours_ago, hours);
        }

        // From 12 hours on, a time earlier today still shows as today.
        if (DateUtils.isToday(time)) {
            return context.getString(StringResources.date_today);
        }

        return DateUtils.getRelativeTimeSpanString(time, now, 0, DateUtils.FORMAT_ABBREV_ALL).toString();
    }

    public static String relativeTimeSpan(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }

    public static List<String> shortWeekdays(final Date startWeek) {
        int firstDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        List<String> weekdays = new ArrayList<>();
        for (int cnt = 0; cnt < 7; ++cnt) {
            // firstDay is today's DAY_OF_WEEK (1..7), and index k holds day k+1. The list
            // therefore begins with the day after today and wraps past index 6 back to 0.
            int index = (firstDay + cnt) % weekdayNames.length;
            weekdays.add(weekdayNames[index]);
        }
        return weekdays;
    }
}
