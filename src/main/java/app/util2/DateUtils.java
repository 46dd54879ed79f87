/*
 * Parses date strings and formats them for display, choosing the parse pattern by input length.
 * Length 10 is a date, 19 is a date and time without a zone, and 27 has fractional seconds (only
 * when converting). Any other length uses the zoned ISO pattern. Time-ago text comes from plural
 * resources and can be recased. Day differences compare the input's date against the current time
 * formatted in the device's zone. Formatters are either created per call or taken from a
 * per-thread cache whose pattern is reapplied on each fetch, so a cached formatter keeps its
 * pattern only until the same thread fetches again. Empty strings and strings starting with 0001
 * count as invalid and give -1 or an empty string.
 */
package app.util2;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.core2.AppUtils;
import app.log.Logger;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import com.normebex.NormeBex.R;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class DateUtils {


    /**
     * convert hh to HH in pattern when the device uses 24-hour format
     *
     * @param pattern date formatted into this pattern
     * @return the pattern, in 24-hour form if the device uses 24-hour format
     */
    public static String toTwentyFourHourPattern(String pattern) {
        // Reads the system setting through App.instance, so the application must already be
        // attached. For example, hh:mm a becomes HH:mm a, and removing " a" then leaves HH:mm.
        if (DateFormat.is24HourFormat(App.instance)) {
            pattern = pattern.replaceAll("hh", "HH")
                    .replaceAll("aHH", "HH")
                    .replaceAll("a HH", "HH")
                    .replaceAll(" a", "");
        }
        return pattern;
    }


    // Holds one formatter per thread. Its locale is fixed when it is first made, and later fetches
    // only change the pattern. App clears the entry on configuration changes.
    public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    /**
     * Returns this thread's cached format with the given pattern applied.
     */
    public static synchronized SimpleDateFormat getCachedFormat(String pattern) {
        // The default locale applies only when this thread has no formatter yet. If a cached
        // formatter already exists, it keeps the locale it was built with.
        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.set(dateFormat);
        } else {
            dateFormat.applyPattern(pattern);
        }
        return dateFormat;
    }


    // Same as getCachedFormat, but the given locale is used only when this thread has no cached
    // formatter yet.
    public static synchronized SimpleDateFormat getCachedFormatForLocale(String pattern, Locale locale) {
        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern, locale);
            formatCache.set(dateFormat);
        } else {
            dateFormat.applyPattern(pattern);
        }
        return dateFormat;
    }

    // dateUnit values 1 to 6 pick the year, month, day, hour, minute and second plurals, and any
    // other value gives an empty string. caseStyle 0 keeps the text as it is. 1 uppercases the
    // unit, 2 capitalizes its first letter, and 3 lowercases it.
    public static String formatTimeAgo(Locale locale, int num,
                                       int dateUnit,
                                       int caseStyle) {
        // The locale only affects recasing. The plural text always comes from the app resources.
        if (locale == null) locale = Locale.getDefault();
        String result = "";
        switch (dateUnit - 1) {
            case 0:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_year, num, num);
                break;
            case 1:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_month, num, num);
                break;
            case 2:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_day, num, num);
                break;
            case 3:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_hour, num, num);
                break;
            case 4:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_minute, num, num);
                break;
            case 5:
                result = AppUtils.getResources2().getQuantityString(R.plurals.shipment_detail_second, num, num);
                break;
        }
        // Recasing applies only when the text splits into exactly two space-separated parts. For
        // example, 3 days with caseStyle 2 becomes 3 Days. Texts with other spacing are returned
        // unchanged.
        if (!TextUtils.isEmpty(result) && (caseStyle != 0)) {
            // split String as number text and key text
            String[] splits = result.split(" ");
            if (splits.length == 2) {
                String numberText = splits[0];
                String unitStr = splits[1];
                if (!TextUtils.isEmpty(unitStr)) {
                    if (caseStyle == 1) {
                        unitStr = unitStr.toUpperCase(locale);
                    } else if (caseStyle == 2) {
                        if (unitStr.length() == 1) {
                            unitStr = unitStr.toUpperCase(locale);
                        } else {
                            // capitalize first letter
                            String a = unitStr.substring(0, 1);
                            String b = unitStr.substring(1);
                            unitStr = a.toUpperCase(locale) + b;
                        }
                    } else if (caseStyle == 3) {
                        unitStr = unitStr.toLowerCase(locale);
                    }
                    result = numberText + " " + unitStr;
                }
            }
        }
        return result;
    }

    // dateUnit 3 selects the day plural. For example, num 2 with caseStyle 1 returns the day text
    // with its unit uppercased.
    public static String formatTimeAgoDefault(int num, int caseStyle) {
        return formatTimeAgo(null, num,
                3, caseStyle);
    }

    // Returns epoch milliseconds, or -1 for null, invalid or unparsable input.
    public static long parseToMillis(String dateString) {
        if (dateString == null) return -1;
        if (isInvalidDate(dateString)) {
            return -1;
        }
        final String sample = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        int len = dateString.length();

        final String dateSplit;
        // Characters from index 19 on are the zone suffix. For example, a string ending in +08:00
        // gives +08:00. Shorter inputs borrow the suffix of the current time formatted with the
        // zoned pattern, so they are read in the device's zone.
        if (len > 19) {
            dateSplit = dateString.substring(19);
        } else {
            String temp = TimeUtils.getNowString(getCachedFormatForLocale(sample, Locale.getDefault()));
            dateSplit = temp.substring(19);
        }

        long result;
        // Length 10 is read as a date only, length 19 as a date and time, and any other length
        // with the zoned pattern. Each is read in the GMT offset built from dateSplit.
        switch (len) {
            case 10:
                result = parseWithTimeZone(dateString, dateSplit, "yyyy-MM-dd");
                break;
            case 19:
                result = parseWithTimeZone(dateString, dateSplit, "yyyy-MM-dd'T'HH:mm:ss");
                break;
            default:
                result = parseWithTimeZone(dateString, dateSplit, sample);
        }
        return result;
    }

    public static String formatMillis(long millis, String pattern) {
        // Builds a new formatter on every call, in the default locale and zone, after converting
        // the pattern to 24-hour form where the device uses it.
        pattern = toTwentyFourHourPattern(pattern);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String convertDate(String originDate, String to) {
        // Passing a null locale makes convertDateLocale use the device default.
        return convertDateLocale(originDate, to, null);
    }

    /**
     * Return days between now and the date corresponding to the specified string.
     *
     * @param originDate the datetime string, in "yyyy-MM-dd'T'HH:mm:ssZ" format.
     *                   Also accept "yyyy-MM-dd" format, in this case it will only compare date part.
     * @return 0 if it occurs today, -1 if it occurs 'yesterday',
     * 1 if it occurs tomorrow and so on.
     * Return -1 if originDate is invalid
     */
    public static long getDaysSince(String originDate) {
        if (originDate == null) return -1;
        if (isInvalidDate(originDate)) {
            return -1;
        }
        int len = originDate.length();
        // Shorter strings cannot hold the yyyy-MM-dd prefix that the comparison below takes.
        if (len < 10) {
            return -1;
        }


        final String sample = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        SimpleDateFormat formatter = getCachedFormatForLocale(sample, Locale.getDefault());

        // for compat dump format from system version to check
        final String dumpString = TimeUtils.getNowString(formatter);
        if (TextUtils.isEmpty(dumpString) && dumpString.length() > 10) {
            return -1;
        }
        // The current time of day and zone are appended to the input's date. Both compared strings
        // then share a time of day and differ only in their date.
        String dumpSplitStr = dumpString.substring(10);

        String originWithZone;
        if (len > 19) {
            // Longer inputs are first rewritten with the zoned pattern in the device's zone, so
            // the date prefix taken below is the local date.
            originWithZone = convertDate(originDate, sample);
        } else {
            originWithZone = originDate;
        }
        // convertDate gives "" for a time it cannot read, such as one with fractional seconds.
        if (originWithZone.length() < 10) {
            return -1;
        }
        // For example, an input dated two days ahead gives strings 48 hours apart, and the
        // division returns 2.
        String dateString1 = originWithZone.substring(0, 10) + dumpSplitStr;
        String dateString2 = TimeUtils.getNowString(formatter);
        // Integer division truncates, so 36 hours gives 1.
        return (TimeUtils.string2Millis(dateString1, formatter) - TimeUtils.string2Millis(dateString2, formatter)) / TimeConstants.DAY;
    }

    /**
     * 判断是否会有小时 分钟等信息
     */
    public static boolean hasTime(String originDate) {
        // Length 19 is the shortest date-and-time form, yyyy-MM-dd'T'HH:mm:ss, so anything at
        // least that long is taken to carry a time.
        if (TextUtils.isEmpty(originDate)) {
            return false;
        }

        return originDate.length() >= 19;
    }

    public static boolean isInvalidDate(String input) {
        // A 0001 year prefix is treated as a missing date, like an empty string.
        return TextUtils.isEmpty(input) || input.startsWith("0001");
    }

    @Deprecated
    public static String formatUtcMillis(final long timestampMS) {
        // Any formatting error is logged and leaves this empty string as the result.
        String result = "";
        try {
            // A formatter of its own, so the UTC zone does not stay on the thread's cached one.
            SimpleDateFormat sdfUS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            sdfUS.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = sdfUS.format(new Date(timestampMS));
        } catch (Exception e) {
            Logger.logThrowableW(e);
        }
        return result;
    }

    public static String reformatDate(Locale locale, String date, String toPattern, String fromPattern) {
        // Parses with fromPattern and formats with toPattern, both in the given locale and the
        // default zone. Empty input or a failed parse gives an empty string.
        String output = "";
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat formatter = new SimpleDateFormat(fromPattern, locale);
            Date parseDate = null;
            try {
                parseDate = formatter.parse(date);
            } catch (ParseException e) {
                Logger.logThrowableW(e);
            }
            if (parseDate != null) {
                formatter = new SimpleDateFormat(toPattern, locale);
                output = ViewUtils.defaultIfEmpty(formatter.format(parseDate), "");
            }
        }
        return output;
    }

    public static long parseWithTimeZone(String mainDate, String dateSplit, String sample) {
        long result = -1;
        try {
            // TimeZone.getTimeZone falls back to GMT for an offset it cannot read. The zone only
            // matters for patterns that carry no zone of their own.
            TimeZone zone = TimeZone.getTimeZone("GMT" + dateSplit);
            SimpleDateFormat sdf = new SimpleDateFormat(sample, Locale.getDefault());
            sdf.setTimeZone(zone);
            Date date = sdf.parse(mainDate);
            if (date != null) {
                result = date.getTime();
            }
        } catch (Exception e) {
            // A parse failure is logged and the method returns the initial -1.
            Logger.logValueI(e);
        }
        return result;
    }

    public static String convertDateLocale(String originDate, String to, Locale locale) {
        try {

            String output = "";
            // Null, empty and 0001-prefixed inputs skip the switch and return an empty string.
            if (!TextUtils.isEmpty(originDate) && !isInvalidDate(originDate)) {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                int len = originDate.length();
                // Only the output pattern is converted to 24-hour form. The input patterns use HH
                // already.
                to = toTwentyFourHourPattern(to);
                // Length 27 is a date and time with six fraction digits and one character after
                // them, read to the millisecond. Other lengths are parsed with a zone.
                switch (len) {
                    case 10:
                        output = reformatDate(locale, originDate, to, "yyyy-MM-dd");
                        break;
                    case 19:
                        output = reformatDate(locale, originDate, to, "yyyy-MM-dd'T'HH:mm:ss");
                        break;
                    case 27:
                        // For example, .123456 followed by one character is cut to .123 before
                        // parsing.
                        output = reformatDate(locale, originDate.substring(0, 23), to, "yyyy-MM-dd'T'HH:mm:ss.SSS");
                        break;
                    default:
                        // Zoned strings land here. Strings with any other layout fail to parse,
                        // and reformatDate turns that into an empty string.
                        output = reformatDate(locale, originDate, to, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                }
            }
            return output;
        } catch (Exception e) {
            Logger.logThrowableW(e);
            return "";
        }
    }

    // Returns the day difference from getDaysSince. Any exception is logged and becomes -1, the
    // same value getDaysSince gives for invalid input.
    public static long parseTimestampSafe(String date) {
        try {
            return getDaysSince(date);
        } catch (Exception e) {
            Logger.logThrowableW(e);
            return -1;
        }
    }
}
