// Stand-in for Google Mobile Ads' mediation request (ad network): passed on, never read.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
