// Stand-in for the Parse SDK's ParseObject (the Parse cloud is an outside service): a row of a class
// in the local store (LocalStore), with String, Integer and Boolean values.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParseObject {
	final String className;
	String objectId;
	final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public ParseObject(String className) {
		this.className = className;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public void saveEventually() {
		saveEventually(null);
	}

	public void saveEventually(final SaveCallback callback) {
		LocalStore.save(this);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.done(null);
				}
			});
		}
	}

	public void deleteEventually() {
		LocalStore.delete(this);
	}
}
