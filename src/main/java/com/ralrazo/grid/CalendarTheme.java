/*
 * Holds the fixed colours and Chinese weekday labels that DayCellView and WeekdayView draw with,
 * plus a mapping from a zero-based grid column to a Calendar weekday constant.
 */
package com.ralrazo.grid;

import java.util.Calendar;

public final class CalendarTheme
{

  /**
   * Indexed directly by the Calendar weekday constants 1 to 7, so slots 0, 8 and 9 stay null.
   */
  private static final String[] WEEK_NAMES = new String[10];

  static {
    WEEK_NAMES[Calendar.SUNDAY]    = "周日";
    WEEK_NAMES[Calendar.MONDAY]    = "周一";
    WEEK_NAMES[Calendar.TUESDAY]   = "周二";
    WEEK_NAMES[Calendar.WEDNESDAY] = "周三";
    WEEK_NAMES[Calendar.THURSDAY]  = "周四";
    WEEK_NAMES[Calendar.FRIDAY]    = "周五";
    WEEK_NAMES[Calendar.SATURDAY]  = "周六";
  }

  // returns -1 when firstDayOfWeek is neither Sunday nor Monday
  public static int shiftWeekday(int dayOfWeek, int firstDayOfWeek) {
    int dayOfWeeks = -1;
    if(firstDayOfWeek == Calendar.MONDAY) {
      // Column 0 gives MONDAY (2) and column 5 gives SATURDAY (7); column 6 gives 8, which wraps
      // to SUNDAY.
      dayOfWeeks = dayOfWeek + 2;
      if(dayOfWeeks > Calendar.SATURDAY) {
        dayOfWeeks = Calendar.SUNDAY;
      }
    }
    return firstDayOfWeek == Calendar.SUNDAY ? dayOfWeek + 1 : dayOfWeeks;
  }

  public static int getBackgroundColor() {
    return 0xFFDBDBDD;
  }

  public static int getHeaderBackground(boolean weekend) {
    return 0;
  }

  public static int getTextColor(boolean red, boolean grey) {
    int color = red ? 0xFFFF0000 : 0xFF000000;
    // grey takes precedence over red when both are set.
    if(grey) {
      color = 0xFF239AF1;
    }
    return color;
  }

  public static String getWeekdayName(int day) {
    return WEEK_NAMES[day];
  }

  public static int getHeaderTextColor(boolean weekend) {
    return 0xFF000000;
  }
}
