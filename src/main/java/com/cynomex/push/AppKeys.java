/*
 * Keeps the push key and a JSON array of push links in one private preference file. Each link is
 * saved as its toString text and read back through PushLink's string constructor. saveKey stores
 * the key and adds this package's link only if it is not already there. Saving an empty list
 * removes every link.
 */
package com.cynomex.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.PushLink;

/** The app's push key and its push links, kept in the push service's preferences. */
public class AppKeys {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("alo_CynoMexPushService", Context.MODE_PRIVATE);
	}

	public static String getAppKey(Context context) {
		return prefs(context).getString("key", null);
	}

	/** null removes the key. */
	public static void setKey(Context context, String key) {
		// commit writes synchronously, so the value is stored by the time this returns.
		prefs(context).edit().putString("key", key).commit();
	}

	/** Keeps the key and adds this app's push link for it. */
	public static void saveKey(Context context, String key) {
		setKey(context, key);
		ArrayList links = loadLinks(context);
		PushLink link = new PushLink(context.getPackageName(), key, -1L);
		// contains uses PushLink equality, so a link equal to a stored one is not added twice.
		if (!links.contains(link)) {
			links.add(link);
			saveLinks(context, links);
		}
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static ArrayList loadLinks(Context context) {
		ArrayList<PushLink> links = new ArrayList<>();
		try {
			JSONArray stored = new JSONArray(prefs(context).getString("links", "[]"));
			for (int i = 0; i < stored.length(); i++)
				links.add(new PushLink(stored.getString(i)));
		} catch (JSONException e) {
			// A corrupt stored array gives an empty list rather than a partial one.
			links.clear();
		}
		return links;
	}

	public static void saveLinks(Context context, ArrayList links) {
		JSONArray stored = new JSONArray();
		for (Object link : links)
			stored.put(link.toString());
		prefs(context).edit().putString("links", stored.toString()).commit();
	}
}
