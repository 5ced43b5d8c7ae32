/*
 * Collects form fields in insertion order and encodes them as name=value pairs joined by &.
 * Putting a name again replaces its value but keeps its first position.
 */
package com.gartetec.utils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestParameters {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void put(String name, String value) {
		values.put(name, value);
	}

	/** application/x-www-form-urlencoded */
	String toForm() {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				// The & goes before every pair except the first, so there is no trailing
				// separator.
				if (form.length() > 0)
					form.append('&');
				// A null value is sent as empty, so a with null gives a=; URLEncoder turns a space
				// into +, so x y becomes x+y.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return form.toString();
	}
}
