/*
 * Turns millisecond timestamps into display strings. When the app's custom locale is Locale.CHINA
 * it uses a fixed pattern, and otherwise the locale's medium date style. formatRelativeTime
 * compares calendar fields and the elapsed time split by splitDuration. From these it picks a full
 * date, a month-day, yesterday, the day before yesterday, hours ago, minutes ago or a
 * less-than-a-minute text. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between calls.
 */
package cn.calriro.iCOOL.utils;

import cn.calriro.iCOOL.CMSKApp;
import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.language.LanguageUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	/* 年-月-日 */
	public static String formatDate(long time) {
		// A zero timestamp is treated as no date and gives an empty string rather than the epoch
		// date.
		if (time == 0l) {
			return "";
		}
		DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return formatWithLocale(time, mSimpleDateFormat);
	}

	private static String formatWithLocale(long time, DateFormat mSimpleDateFormat) {
		Date date = new Date(time);
		Locale locale = LanguageUtil
				.getCustomLocale(CMSKApp.getInstance());
		// The locale is compared by reference with the Locale.CHINA constant; for any other locale
		// the passed pattern is ignored and the locale's medium style, which includes the year, is
		// used instead.
		if (locale != Locale.CHINA) {
			String dataFormatStr = DateFormat.getDateInstance(DateFormat.MEDIUM,
					locale).format(date);
			return dataFormatStr;
		}
		return mSimpleDateFormat.format(date);
	}

	public static String formatMonthDay(long time) {
		if (time == 0l) {
			return "";
		}
		DateFormat mSimpleDateFormat = new SimpleDateFormat("MM-dd");
		Date date = new Date(time);
		// Unlike formatWithLocale, this path trims the localized text at its first comma, so
		// non-Chinese locales drop the part that follows it.
		return formatLocalDate(mSimpleDateFormat, date);
	}

	/* 年/月/日 */
	public static String formatSlashDate(long time) {
		if (time == 0l) {
			return "";
		}
		DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		return formatWithLocale(time, mSimpleDateFormat);
	}

	/* 小时:分钟:秒用来分割时间间隔 */
	public static int[] splitDuration(long diffdate) {
		int[] time = new int[3];
		// Example: 3,723,500 ms gives allsecs 3723, hours 1, leftsecs 123, minutes 2 and seconds
		// 3, so the result is {1, 2, 3}; hours are not wrapped at 24.
		long allsecs = diffdate / 1000; // 毫秒数转为秒
		long leftsecs = allsecs % 3600; // 去除小时后的剩余秒数
		long hours = allsecs / 3600; // 整理的小时数
		long minutes = leftsecs / 60; // 去除小时后剩下的分钟数
		long seconds = leftsecs % 60; // 去除分钟后剩下的秒
		// A negative difference, as for a date in the future, makes the quotients and remainders
		// negative; each field is clamped to 0 instead.
		time[0] = (int) (Math.max(hours, 0));
		time[1] = (int) (Math.max(minutes, 0));
		time[2] = (int) (Math.max(seconds, 0));
		return time;
	}

	public static String formatRelativeTime(Date date) {

		String strTime = new String();
		// 如果日期为空
		if (date == null) {
			strTime = "";
		} else { // 日期存在
			// 声明日历
			Calendar calendar = Calendar.getInstance();
			// 当前时间转为日历
			Calendar c_date = Calendar.getInstance();
			// 输入日期转为日历
			c_date.setTime(date);
			long dateLong = date.getTime();
			long currentTimeMillis = System.currentTimeMillis();
			long diffdate = currentTimeMillis - dateLong;
			// timediff[0] counts total hours, not hours within a day, so a date three days back
			// gives 72 and passes the 48-hour test below.
			int[] timediff = splitDuration(diffdate);

			// 比较当前日历和输入日历
			// 如果当前年大于输入年
			if (calendar.get(Calendar.YEAR) - c_date.get(Calendar.YEAR) > 0) {
				// 返回日期
				strTime = formatDate(dateLong);
			}
			// 如果当前月大于输入月且相差超过48小时
			else if(
			(calendar.get(Calendar.MONTH) - c_date.get(Calendar.MONTH) > 0
					&& timediff[0] > 48) ||
			// 如果当前日大于输入日，且相差大于两天
					(calendar.get(Calendar.DAY_OF_MONTH)
							- c_date.get(Calendar.DAY_OF_MONTH) > 2)) {
				// 返回月和日
				strTime = formatMonthDay(dateLong);
			} else {
				// c_date is mutated: after this add it holds the day after the input, and the
				// second add below moves it to two days after, so yesterday and the day before are
				// found by matching today's day-of-month.
				c_date.add(Calendar.DAY_OF_MONTH, 1);
				// 如果当前日等于输入日的下一天
				if (calendar.get(Calendar.DAY_OF_MONTH) == c_date
						.get(Calendar.DAY_OF_MONTH)) {
					// 返回昨天
					strTime = CMSKApp.getInstance().getString(R.string.feed_list_time_yesterday);
				} else {
					c_date.add(Calendar.DAY_OF_MONTH, 1);
					// 如果当前日等于输入日的下下一天
					if (calendar.get(Calendar.DAY_OF_MONTH) == c_date
							.get(Calendar.DAY_OF_MONTH)) {
						// 前天
						strTime = CMSKApp.getInstance().getString(R.string.feed_list_time_thedaybefore_yesterday);
					}
					// 时间差至少一小时，返回小时
					else if (timediff[0] > 0) {
						// Example: a date 5 hours earlier on the same day matches neither day
						// check and lands here with timediff[0] of 5 passed into the hours text.
						strTime = CMSKApp.getInstance().getApplication()
								.getString(R.string.feed_list_time_hours_ago, timediff[0]);
					}
					// 时间差不超过一小时，返回分钟
					else if (timediff[1] > 0) {
						strTime = CMSKApp.getInstance().getApplication()
								.getString(R.string.feed_list_time_minutes_ago, timediff[1]);
					}
					// 少于一分钟
					else {
						strTime = CMSKApp.getInstance().getString(R.string.feed_list_time_minutes_before);
					}
				}
			}
		}
		return strTime;
	}

	private static String formatLocalDate(DateFormat mSimpleDateFormat,
			Date date) {
		Locale locale = LanguageUtil.getCustomLocale(CMSKApp.getInstance());
		if (locale != Locale.CHINA) {
			String dataFormatStr = DateFormat.getDateInstance(DateFormat.MEDIUM,
					locale).format(date);
			// A medium style with a comma before the year is cut there; text without a comma is
			// returned whole.
			int indexOf = dataFormatStr.indexOf(",");
			if(indexOf >= 0){
				dataFormatStr = dataFormatStr.substring(0, indexOf);
			}
			return dataFormatStr;
		}
		return mSimpleDateFormat.format(date);
	}
}
