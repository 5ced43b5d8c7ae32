/*
 * How AdRequestTask sends its parameters: in the URL query, or as a form body.
 */
package com.cynomex.net;

public enum RequestMethod {
	GET,
	POST
}
