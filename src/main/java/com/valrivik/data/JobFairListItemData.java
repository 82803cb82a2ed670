/*
 * Holds one job fair entry and makes it Parcelable. fromJson turns the one "date" timestamp into
 * two strings: an "M/dd (weekday)" date and an "HH:mm" time. It also stores the date string as the
 * item's text, which JobFairListData compares between neighbours. isDateHeader is set later by
 * JobFairListData, not by fromJson.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;
import com.valrivik.network.json.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// job info data info class
public class JobFairListItemData extends ListItemData implements Parcelable {

	public int jobFairId;
	public String title;
	public String dateText;
	public String address;
	public String timeText;
	/**
	 * writeToParcel does not write this flag.
	 */
	public boolean isDateHeader;

	public static final Parcelable.Creator<JobFairListItemData> CREATOR = new JobFairListItemDataCreator();

	public static JobFairListItemData fromJson(ApiResponse json) {

		JobFairListItemData t = new JobFairListItemData();
		t.jobFairId = (int) json.getLong("id");
		t.title = json.getString("title");
		t.address = json.getString("address");
		t.dateText = formatDate(json.getLong("date"));
		// setText copies the formatted date onto the base item; JobFairListData.markDateHeaders
		// reads it back through getText.
		t.setText(t.dateText);
		t.timeText = formatTime(json.getLong("date"));
		return t;
	}

	private static String getWeekday(long date) {
		Date time = new Date(date);
		// The day of the week (1 is Sunday) is taken in the device's default time zone, so the
		// same timestamp can fall on a different day elsewhere.
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		return String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
	}

	private static String formatTime(long date) {
		// Formats in the device's default time zone, so the same timestamp can show a different
		// hour elsewhere.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("HH:mm");
		return simpleDateformat.format(new Date(date));
	}

	private static String formatDate(long date) {
		// The month is unpadded and the day padded to two digits. A timestamp on 5 March gives
		// "3/05", then a space and the weekday label in parentheses.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("M/dd");
		String weekday = "(" + chineseWeekday(date) + ")";
		return simpleDateformat.format(new Date(date)) + " " + weekday;
	}

	/**
	 * Maps the Calendar day number from getWeekday, 1 for Sunday through 7 for Saturday, to a
	 * fixed label; for example "1" gives "星期日".
	 */
	private static String chineseWeekday(long date) {
		String weekday = getWeekday(date);
		if ("1".equals(weekday)) {
			weekday = "星期日";
		} else if ("2".equals(weekday)) {
			weekday = "星期一";
		} else if ("3".equals(weekday)) {
			weekday = "星期二";
		} else if ("4".equals(weekday)) {
			weekday = "星期三";
		} else if ("5".equals(weekday)) {
			weekday = "星期四";
		} else if ("6".equals(weekday)) {
			weekday = "星期五";
		} else if ("7".equals(weekday)) {
			weekday = "星期六";
		}
		return weekday;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes jobFairId, title, address, dateText and timeText in that order for
		// JobFairListItemDataCreator to read back.
		dest.writeInt(jobFairId);
		dest.writeString(title);
		dest.writeString(address);
		dest.writeString(dateText);
		dest.writeString(timeText);
	}

}
