// Stand-in for the legacy AdMob mediation request (ad network): the targeting a custom event is given.
package com.google.ads.mediation;

import com.google.ads.AdRequest;

import java.util.Calendar;
import java.util.Date;

public class MediationAdRequest {
	private final Date birthday;
	private final AdRequest.Gender gender;

	public MediationAdRequest(Date birthday, AdRequest.Gender gender) {
		this.birthday = birthday;
		this.gender = gender;
	}

	public Date getBirthday() {
		return birthday;
	}

	/** Whole years since the birthday, or null without one. */
	public Integer getAgeInYears() {
		if (birthday == null)
			return null;
		Calendar now = Calendar.getInstance(), born = Calendar.getInstance();
		born.setTime(birthday);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
	}

	public AdRequest.Gender getGender() {
		return gender;
	}
}
