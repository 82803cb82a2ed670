/*
 * Static helpers for screens: hiding the keyboard, checking phone, digit and amount strings,
 * formatting money and dates, day arithmetic, and system actions such as dialling, reading the SMS
 * inbox and adding calendar events. Every date formatter is made fresh for each call, and
 * addReminder turns every failure into false instead of throwing.
 */
package com.valrivik.util.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valrivik.app.baseStruct.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具: 键盘, 格式化, 校验, 日历提醒, 拨号, 短信验证码.
 */
public class ActivityHelper {

	/**
	 * Milliseconds in 24 hours; daysBetween counts a day with a daylight-saving shift as this
	 * length too.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity) {
		hideKeyboard(activity.getWindow().getDecorView());
	}

	public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }
	public static void beforeLeave(Activity activity) { hideKeyboard(activity); }
	public static void beforePageBack(Activity activity) { hideKeyboard(activity); }
	public static void prepareBack(Activity activity) { hideKeyboard(activity); }

	/**
	 * 11位手机号码
	 */
	public static boolean isMobileNumber(String phone) {
		// matches checks the whole string: a 1, then a digit from 3 to 9, then exactly nine
		// digits, 11 in all, with no spaces and no + prefix.
		return phone.matches("1[3-9]\\d{9}");
	}

	public static boolean isNumeric(String str) {
		return str.matches("\\d+");
	}

	/**
	 * 金额: 整数或最多两位小数
	 */
	public static boolean isValidInput(String str) {
		// "12", "12.5" and "12.50" pass, while "12.345", ".5" and "12." fail.
		return str.matches("\\d+(\\.\\d{1,2})?");
	}

	/**
	 * 回复数据 (JSON 文本) 中 "b" 为 true, 与 103 的 getBoolean("b") 同一形式
	 */
	public static boolean isSuccessResult(String result) {
		try {
			// Invalid JSON, a missing "b" or a false value all give false.
			return new JSONObject(result).optBoolean("b");
		} catch (JSONException e) {
			return false;
		}
	}

	public static String formatMoney(double money) {
		// Always two decimals: 3 gives "3.00" and 1234.5 gives "1234.50", with no grouping
		// separators.
		return new DecimalFormat("0.00").format(money);
	}

	/**
	 * 四舍五入到分
	 */
	public static String roundToCents(double money) {
		// valueOf goes through Double.toString, so 2.675 is rounded as the decimal 2.675 and gives
		// "2.68"; 3 gives "3.00".
		return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toString();
	}

	public static String formatDate(long date) {
		// Formatted in the device's default time zone; addReminder parses the same pattern back.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date));
	}

	public static String formatCreateDate(long date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
	}

	/**
	 * 1 once now is past the date, 0 on the same instant, -1 before it.
	 */
	public static int compareDates(Date date, Date now) {
		return now.compareTo(date);
	}

	/**
	 * Whole days from date to now.
	 */
	public static int daysBetween(Date date, Date now) {
		// Integer division truncates toward zero: 36 hours gives 1, and a date 36 hours after now
		// gives -1.
		return (int) ((now.getTime() - date.getTime()) / DAY);
	}

	/**
	 * 验证码随机数的前缀
	 */
	public static long getCodePrefix() {
		return System.currentTimeMillis();
	}

	/**
	 * 拨号界面
	 */
	public static void dial(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// Needed because the activity is started from the application context, which has no task
		// of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getInstance().startActivity(intent);
	}

	/**
	 * 读取短信验证码: the newest inbox message whose sender contains from (any sender for ""),
	 * and in it the first run of exactly length digits; "" when there is none.
	 */
	public static String readSmsCode(Activity activity, String from, String length) {
		// Only the first row, the newest matching message, is examined; an older message with a
		// code is never searched.
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, "address LIKE ?", new String[] { "%" + from + "%" }, "date DESC");
		String code = "";
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// The lookarounds keep a longer number from matching in part: with length "6",
				// "1234567" gives no code, while "code 123456." gives "123456".
				Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + length + "}(?!\\d)").matcher(cursor.getString(0));
				if (matcher.find()) {
					code = matcher.group();
				}
			}
			cursor.close();
		}
		return code;
	}

	/**
	 * 添加日历提醒. date is "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (see formatDate/formatCreateDate);
	 * the event lasts an hour and alerts minutes before it. Returns whether it was added.
	 */
	public static boolean addReminder(Activity activity, String title, String description, String date, String address, int minutes) {
		try {
			long start;
			try {
				start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
			} catch (ParseException e) {
				// A date without a time falls back to midnight; if this parse also fails, the
				// ParseException reaches the outer catch and the method returns false.
				start = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
			}
			ContentResolver resolver = activity.getContentResolver();
			Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
					new String[] { CalendarContract.Calendars._ID }, null, null, null);
			if (cursor == null) {
				return false;
			}
			// The first calendar the provider returns is used; an empty result leaves -1, and the
			// method gives up.
			long calendarId = cursor.moveToFirst() ? cursor.getLong(0) : -1;
			cursor.close();
			if (calendarId < 0) {
				return false;
			}
			ContentValues event = new ContentValues();
			event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
			event.put(CalendarContract.Events.TITLE, title);
			event.put(CalendarContract.Events.DESCRIPTION, description);
			event.put(CalendarContract.Events.EVENT_LOCATION, address);
			event.put(CalendarContract.Events.DTSTART, start);
			event.put(CalendarContract.Events.DTEND, start + 60 * 60 * 1000);
			event.put(CalendarContract.Events.HAS_ALARM, 1);
			event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
			Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
			if (eventUri == null) {
				return false;
			}
			ContentValues reminder = new ContentValues();
			reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
			reminder.put(CalendarContract.Reminders.MINUTES, minutes);
			reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
			return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
		} catch (Exception e) {
			// 无日历权限或日期无法解析
			return false;
		}
	}
}
