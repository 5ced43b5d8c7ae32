/*
 * A single shared map of sessions with every access synchronized on the instance, so it can be
 * used from more than one thread.
 */
package com.gartetec.ads.internal;

import android.util.SparseArray;

/** Interstitial sessions by request id. */
public final class AdRegistry {
	private static final AdRegistry instance = new AdRegistry();
	/**
	 * SparseArray returns null for an unknown id, replaces on put, and ignores removal of a
	 * missing id.
	 */
	private final SparseArray<AdSession> sessions = new SparseArray<>();

	public static AdRegistry getInstance() {
		return instance;
	}

	public synchronized AdSession get(int id) {
		return sessions.get(id);
	}

	public synchronized void put(int id, AdSession session) {
		sessions.put(id, session);
	}

	public synchronized void remove(int id) {
		sessions.remove(id);
	}
}
