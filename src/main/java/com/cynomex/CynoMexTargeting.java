/*
 * Parses a JSON object of targeting values into a sorted map of strings and writes it back as
 * JSON. Ad requests send each entry as a parameter.
 */
package com.cynomex;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/** Targeting values sent with requests; equal when the values are. Text that is no JSON object gives none. */
public final class CynoMexTargeting {
	/**
	 * A TreeMap keeps the keys sorted, so equal values always give the same toString text and the
	 * same parameter order.
	 */
	private final Map<String, String> values = new TreeMap<>();

	public CynoMexTargeting(String json) {
		try {
			JSONObject object = new JSONObject(json == null ? "{}" : json);
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// getString stores a number or boolean value as its text.
				values.put(key, object.getString(key));
			}
		} catch (JSONException e) {
			// A parse failure drops any values already read, so the result is either every value
			// or none.
			values.clear();
		}
	}

	public Map<String, String> getValues() {
		return Collections.unmodifiableMap(values);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CynoMexTargeting && values.equals(((CynoMexTargeting) other).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return new JSONObject(values).toString();
	}
}
