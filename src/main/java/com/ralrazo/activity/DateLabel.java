/*
 * Converts a Gregorian Calendar to Chinese-calendar month and day names once, at construction,
 * through ICU's ChineseCalendar; getLabel joins them after 农历.
 */
package com.ralrazo.activity;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 农历日期：由公历日期算出农历的月和日
 */
public class DateLabel {

	private static final String[] MONTHS = { "正月", "二月", "三月", "四月", "五月",
			"六月", "七月", "八月", "九月", "十月", "冬月", "腊月" };

	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };

	private static final String[] DAY_UNITS = { "十", "一", "二", "三", "四", "五",
			"六", "七", "八", "九" };

	private final String lunarMonth;

	private final String lunarDay;

	public DateLabel(Calendar date) {
		ChineseCalendar lunar = new ChineseCalendar(date.getTime());
		// ICU's MONTH is zero-based, so 0 indexes 正月; a leap month gets the 闰 prefix.
		lunarMonth = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
				+ MONTHS[lunar.get(ChineseCalendar.MONTH)];
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		// Days 10, 20 and 30 are special-cased; others join a tens prefix and a units digit, e.g.
		// 5 gives 初五, 13 gives 十三 and 21 gives 廿一.
		lunarDay = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: DAY_TENS[day / 10] + DAY_UNITS[day % 10];
	}

	public String getLunarMonth() {
		return lunarMonth;
	}

	public String getLunarDay() {
		return lunarDay;
	}

	public String getLabel() {
		return "农历" + lunarMonth + lunarDay;
	}
}
