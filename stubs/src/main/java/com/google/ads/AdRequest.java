// Stand-in for the legacy Google AdMob SDK's AdRequest (ad network): only its Gender values are used.
package com.google.ads;

public final class AdRequest {
	public enum Gender { UNKNOWN, MALE, FEMALE }
}
