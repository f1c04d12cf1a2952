/*
 * Turns a ZonedDateTime into one of ten short day labels chosen by index. formatDate takes the
 * day, a zero-based month and a weekday index from the date. It fills the pattern at the same
 * index in DisplayTables.DATE_FORMAT_STRINGS with positional arguments: English or Japanese
 * weekday names and, for some cases, an English ordinal suffix from ordinalSuffix. Loading this
 * class first loads DisplayTables, because the static initializer reads its pattern array.
 */
package app.format;

import org.threeten.bp.ZonedDateTime;

public abstract class DateFormatter {
    /**
     * Holds the same array object as DisplayTables.DATE_FORMAT_STRINGS, not a copy, so index i
     * here is the pattern that case i below uses.
     */
    private static final String[] DATE_FORMATS;
    private static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] WEEKDAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] WEEKDAY_NAMES_JA = {"日", "月", "火", "水", "木", "金", "土"};

    static {
        DATE_FORMATS = DisplayTables.DATE_FORMAT_STRINGS;
    }

    /**
     * Indexes outside 1 to 10, including 0, give an empty string. String.format ignores unused
     * trailing arguments, as with the suffix in case 4. Case 2 with day 22 and weekday value 7
     * gives "22nd Sun", and case 9 with month value 3 gives "22/3/Sun".
     */
    public static String formatDate(int formatIndex, ZonedDateTime date) {
        int dayOfWeek = date.getDayOfWeek().getValue();
        // Sunday (7) maps to index 0 of the weekday tables
        if (dayOfWeek == 7) {
            dayOfWeek = 0;
        }
        int day = date.getDayOfMonth();
        // Zero-based for MONTH_NAMES; the numeric cases add 1 back, so a month value of 3 prints
        // as 3 and selects "Mar".
        int month = date.getMonthValue() - 1;

        switch (formatIndex) {
            case 1:
                return String.format(DATE_FORMATS[1], day);
            case 2:
                return String.format(DATE_FORMATS[2], day, WEEKDAY_NAMES[dayOfWeek], ordinalSuffix(day));
            case 3:
                return String.format(DATE_FORMATS[3], day, WEEKDAY_NAMES_JA[dayOfWeek]);
            case 4:
                return String.format(DATE_FORMATS[4], MONTH_NAMES[month], day, WEEKDAY_NAMES[dayOfWeek], ordinalSuffix(day));
            case 5:
                return String.format(DATE_FORMATS[5], month + 1, day, WEEKDAY_NAMES[dayOfWeek]);
            case 6:
                return String.format(DATE_FORMATS[6], month + 1, day, WEEKDAY_NAMES_JA[dayOfWeek]);
            case 7:
                return String.format(DATE_FORMATS[7], MONTH_NAMES[month], day, WEEKDAY_NAMES[dayOfWeek], ordinalSuffix(day));
            case 8:
                return String.format(DATE_FORMATS[8], month + 1, day, WEEKDAY_NAMES_JA[dayOfWeek]);
            case 9:
                return String.format(DATE_FORMATS[9], month + 1, day, WEEKDAY_NAMES[dayOfWeek]);
            case 10:
                return String.format(DATE_FORMATS[10], MONTH_NAMES[month], day, WEEKDAY_NAMES[dayOfWeek]);
            default:
                return "";
        }
    }

    /**
     * Gives st for 1, 21 and 31, nd for 2 and 22, rd for 3 and 23, and th for every other day, so
     * 11, 12 and 13 get th.
     */
    private static String ordinalSuffix(int day) {
        if (day != 1) {
            if (day != 2) {
                if (day != 3) {
                    if (day == 31) {
                        return "st";
                    }
                    switch (day) {
                        case 21:
                            return "st";
                        case 22:
                            return "nd";
                        case 23:
                            return "rd";
                        default:
                            return "th";
                    }
                }
                return "rd";
            }
            return "nd";
        }
        return "st";
    }
}
