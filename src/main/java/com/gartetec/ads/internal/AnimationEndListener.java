package com.gartetec.ads.internal;

/** Runs when a broadcast registered through BroadcastRegistry arrives. */
public interface AnimationEndListener {
	void onTriggered();
}
