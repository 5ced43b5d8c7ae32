/*
 * Holds the targeting a caller sets before loadAd. AdUtility.processAdRequest reads the gender,
 * birthday and test devices from it, and sends each only when it is set.
 */
package com.ixvinix.pt.adp.view;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Targeting sent with an ad request.
 */
public class TWMAdRequest {
    public enum Gender { MALE, FEMALE, UNKNOWN }

    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR }

    private Date birthday;
    private Integer age;
    private Gender gender;
    /**
     * Keeps insertion order and drops duplicates, so adding the same id twice sends it once;
     * AdUtility joins the ids with commas, e.g. "a,b".
     */
    private final Set<String> testDevices = new LinkedHashSet<String>();

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    public Date getBirthday() {
        return birthday;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Returns the live set, not a copy, so changes the caller makes reach the next request.
     */
    public Set<String> getTestDevices() {
        return testDevices;
    }
}
