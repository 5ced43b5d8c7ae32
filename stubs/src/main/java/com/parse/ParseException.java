// Stand-in for the Parse SDK's ParseException: an error with a code (101: no object found).
package com.parse;

public class ParseException extends Exception {
	private final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
