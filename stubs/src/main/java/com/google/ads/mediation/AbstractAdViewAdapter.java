// Stand-in for the ad network's adapter type (ad network): the source the mediation listeners are told of.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
