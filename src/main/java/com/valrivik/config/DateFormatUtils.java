/*
 * Both formatters compare the parsed time with the device clock in the default time zone; the
 * search is a plain substring scan.
 */
package com.valrivik.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期文字 and list search. Times come as "yyyy-MM-dd HH:mm:ss"; text that does not parse is
 * returned unchanged.
 */
public class DateFormatUtils {

	private static Date parse(String time) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
	}

	/**
	 * "今天 HH:mm", "昨天 HH:mm", or "MM-dd HH:mm" for older days.
	 */
	public static String formatRelativeDate(String time) {
		try {
			Date date = parse(time);
			Calendar day = Calendar.getInstance();
			// day becomes today's midnight. Anything at or after it counts as today; after day
			// moves back one day, anything at or after it counts as yesterday. Example: 23:30 of
			// the previous day is before today's midnight but not before yesterday's, so it gives
			// 昨天 23:30.
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.set(Calendar.MILLISECOND, 0);
			String hour = new SimpleDateFormat("HH:mm").format(date);
			if (!date.before(day.getTime())) {
				return "今天 " + hour;
			}
			day.add(Calendar.DAY_OF_MONTH, -1);
			if (!date.before(day.getTime())) {
				return "昨天 " + hour;
			}
			return new SimpleDateFormat("MM-dd HH:mm").format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * 月份标题: "本月" for the current month, else "M月", with the year in front for other years.
	 */
	public static String formatMonthLabel(String time) {
		try {
			Date date = parse(time);
			String month = new SimpleDateFormat("yyyy年M月").format(date);
			String now = new SimpleDateFormat("yyyy年M月").format(new Date());
			if (month.equals(now)) {
				return "本月";
			}
			// Both strings begin with a four-digit year and 年, so the first five characters
			// compare the years. A month-7 time in the current year gives 7月, and a time from
			// another year keeps its full year-and-month text.
			return month.startsWith(now.substring(0, 5)) ? month.substring(5) : month;
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * Indexes of the names that contain the query.
	 */
	public static ArrayList<Integer> findMatchingIndexes(String query, ArrayList<String> names) {
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < names.size(); i++) {
			// contains is case-sensitive; an empty query matches every name, and a null name
			// throws.
			if (names.get(i).contains(query)) {
				indexes.add(i);
			}
		}
		return indexes;
	}
}
