// Stand-in for the Parse SDK's ParseQuery (the Parse cloud is an outside service): filters the rows of
// one class in the local store by equality and greater-than, sorts, limits, and answers on the main looper.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParseQuery<T extends ParseObject> {
	private interface Condition {
		boolean test(ParseObject row);
	}

	private final String className;
	private final List<Condition> conditions = new ArrayList<Condition>();
	private final List<String> descending = new ArrayList<String>();
	private int limit = 100;

	private ParseQuery(String className) {
		this.className = className;
	}

	public static ParseQuery<ParseObject> getQuery(String className) {
		return new ParseQuery<ParseObject>(className);
	}

	public ParseQuery<T> whereEqualTo(final String key, final Object value) {
		conditions.add(new Condition() {
			@Override
			public boolean test(ParseObject row) {
				Object own = row.values.get(key);
				return own != null && compare(own, value) == 0;
			}
		});
		return this;
	}

	public ParseQuery<T> whereGreaterThan(final String key, final Object value) {
		conditions.add(new Condition() {
			@Override
			public boolean test(ParseObject row) {
				Object own = row.values.get(key);
				return own != null && compare(own, value) > 0;
			}
		});
		return this;
	}

	public ParseQuery<T> addDescendingOrder(String key) {
		descending.add(key);
		return this;
	}

	public ParseQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	/**
	 * Parse runs the query on its server and can pass a ParseException on network failure. This
	 * stub reads the local file on the main looper instead, always passes a null error, and throws
	 * if the file is unreadable.
	 */
	public void findInBackground(final FindCallback<T> callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.done(find(), null);
			}
		});
	}

	/**
	 * Like Parse, no match gives error code 101, but here no other error is ever reported.
	 */
	public void getFirstInBackground(final GetCallback<T> callback) {
		post(new Runnable() {
			@Override
			public void run() {
				List<T> found = find();
				if (found.isEmpty())
					callback.done(null, new ParseException(101, "no results found for query"));
				else
					callback.done(found.get(0), null);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private List<T> find() {
		List<T> found = new ArrayList<T>();
		for (ParseObject row : LocalStore.load(className)) {
			boolean match = true;
			for (Condition condition : conditions)
				match &= condition.test(row);
			if (match)
				found.add((T) row);
		}
		Collections.sort(found, new Comparator<T>() {
			@Override
			public int compare(T a, T b) {
				for (String key : descending) {
					int order = ParseQuery.compare(b.values.get(key), a.values.get(key));
					if (order != 0)
						return order;
				}
				return 0;
			}
		});
		return found.size() > limit ? new ArrayList<T>(found.subList(0, limit)) : found;
	}

	// Numbers compare by value, other values by their text; a missing value sorts first.
	static int compare(Object a, Object b) {
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return a.toString().compareTo(b.toString());
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
