package com.cynomex.util;

/** Gets the result code of a request. */
public interface ResultCallback {
	void onResult(int result);
}
