package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
	// singleton instance
	private static DateUtil instance;

	/**
	 * constructor
	 */
	private DateUtil() {
		// nothing
	}

	/**
	 * Returns secondDate minus firstDate in seconds, converted by Calendar field code: 13 seconds,
	 * 12 minutes, 11 hours, 6 days. Any other code leaves seconds. Either date may use ':' or ';'
	 * and may contain '@'. Division truncates toward zero, e.g. 3700 s with code 11 gives 1 and
	 * -90 s with code 12 gives -1.
	 */
	public static long diffInUnits(int unit, String secondDate, String firstDate, int diffReturn) {
		long result = 0;
		secondDate = secondDate.replace("@", "");
		firstDate = firstDate.replace("@", "");
		secondDate = secondDate.replace(":", ";");
		firstDate = firstDate.replace(":", ";");

		// An empty date returns 0 without parsing.
		if (!secondDate.equals("") && !firstDate.equals("")) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
			Date d1 = null;
			Date d2 = null;

			try {
				// If parsing fails, result stays 0.
				d1 = dateFormat.parse(secondDate);
				d2 = dateFormat.parse(firstDate);

				// in seconds!
				long diff = d1.getTime() - d2.getTime();
				diff = diff / 1000;
				result = diff;
			} catch (ParseException e) {
			}

			// convert into the requested unit
			switch (unit) {
				case 13:
					// nothing!
					break;
				case 12:
					// seconds to minutes
					result = result / 60;
					break;
				case 11:
					// seconds to hours
					result = result / 3600;
					break;
				case 6:
					// seconds to days
					result = result / 86400;
					break;
			}

		}
		return result;
	}

	/**
	 * 현재 인스턴스를 리턴하는 static 메소드
	 *
	 * @return
	 */
	public static DateUtil getInstance() {
		if (instance == null) {
			instance = new DateUtil();
		}
		return instance;
	}

	public static String addToDate(String currentDate, int calenderField, int ammountToAdd) {
		currentDate = currentDate.replace("@", "");
		currentDate = currentDate.replace(":", ";");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar cal = Calendar.getInstance();
		try {
			// If parsing fails, cal keeps the current time, so the result is now plus the amount.
			cal.setTime(dateFormat.parse(currentDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		cal.add(calenderField, ammountToAdd);
		return dateFormat.format(cal.getTime());
	}

	public static Calendar parseDate(String date) {
		date = date.replace("@", "");
		date = date.replace(":", ";");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar cal = null;

		// set to the parsed date
		try {
			cal = Calendar.getInstance();
			// If parsing fails, this returns the current time, not null.
			cal.setTime(dateFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal;
	}

	// 두 날짜를 일 단위로 비교한다. firstDate 가 secondDate 보다 이전이면 false
	public static boolean isOnOrAfterDay(String firstDate, String secondDate) {
		// nothing to compare against? do the action!
		boolean result = true;

		if (!secondDate.equals("") && !firstDate.equals("")) {
			secondDate = secondDate.replace("@", "");
			firstDate = firstDate.replace("@", "");
			secondDate = secondDate.replace(":", ";");
			firstDate = firstDate.replace(":", ";");
			try {
				// Only the yyyy-MM-dd prefix is parsed; SimpleDateFormat.parse ignores the
				// trailing time, so the time of day has no effect.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date d1 = dateFormat.parse(secondDate);
				Date d2 = dateFormat.parse(firstDate);

				// compare!
				if (d2.compareTo(d1) < 0) {
					// we're not there yet
					result = false;
				}
			} catch (ParseException e) {
				// bad date
				e.printStackTrace();
				// An unparsable date returns false, while an empty date returns true.
				result = false;
			}
		}

		return result;
	}

	/**
	 * 두 날짜를 파싱해 비교한다. firstDate 가 secondDate 보다 늦으면 true.
	 * 날짜 중 하나가 비어 있으면 fallback 을 반환한다.
	 *
	 * @param firstDate
	 * @param secondDate
	 * @param fallback
	 * @return
	 */
	public static boolean isEarlierThanOr(String firstDate, String secondDate, boolean fallback) {
		if (!secondDate.equals("") && !firstDate.equals("")) {
			// 날짜 문자열 정리(@ 제거, : 를 ; 로 변환)
			secondDate = secondDate.replace("@", "");
			firstDate = firstDate.replace("@", "");
			secondDate = secondDate.replace(":", ";");
			firstDate = firstDate.replace(":", ";");

			// 날짜 구분 형식(포멧)
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
			long diff = 0;
			try {
				Date d1 = dateFormat.parse(secondDate);
				Date d2 = dateFormat.parse(firstDate);

				// A negative diff means firstDate is later, which returns true. Equal dates and
				// parse failures leave diff at 0 and return false. fallback is used only when a
				// date is empty.
				diff = d1.getTime() - d2.getTime();
				diff = diff / 1000;
			} catch (ParseException e) {
			}

			if (diff < 0) {
				fallback = true;
			} else {
				fallback = false;
			}
		}
		return fallback;
	}
}
