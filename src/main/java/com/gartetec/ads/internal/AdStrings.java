package com.gartetec.ads.internal;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The SDK's hidden strings. */
public final class AdStrings {
	/** The one setting that names the ad server. */
	public static final String SERVER_PROPERTY = "gartetec.ad.server";
	private static final Map<String, String> linkPatterns = new HashMap<>();
	static {
		// The two hidden link patterns stand for the local server's page and click paths.
		linkPatterns.put("bx9fUUZWV10fQmhQEx1TUVpaUUodbVQfEA==", "/ad/.*");
		linkPatterns.put("HltRRlpdXh5GaFAfF1BQXlpRRhdRXVlXX1FK", "/click/.*");
	}

	public static boolean isLogEnabled() {
		return Log.isLoggable("WSAd", Log.VERBOSE);
	}

	/** Decodes nothing: a hidden request path gives the ad server address, whatever the path. */
	public static String decode(String hidden) {
		String pattern = linkPatterns.get(hidden);
		return pattern != null ? pattern : System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8080/");
	}
}
