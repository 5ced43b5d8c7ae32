// Stand-in for Google Mobile Ads' AdRequest (ad network): a request carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;
}
