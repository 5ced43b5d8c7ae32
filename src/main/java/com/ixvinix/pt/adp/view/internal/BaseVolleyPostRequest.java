/*
 * Sends a caller-supplied parameter map as a Volley request and hands the JSON object parsed from
 * the reply to a listener. Volley reads the body from getParams, turns the raw bytes into a
 * JSONObject or a ParseError in parseNetworkResponse, then calls deliverResponse(Object). That
 * method casts the result and forwards it to the JSONObject overload, which notifies the stored
 * listener. The constants are the short keys and fixed values that go into the parameter map.
 */
package com.ixvinix.pt.adp.view.internal;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

public class BaseVolleyPostRequest extends Request {

    /**
     * Only the string values reach the server, so renaming a constant changes nothing on the wire,
     * but changing its value changes what the server receives.
     */
    protected static final String PARAM_IS_FIRST_TIME = "fp";
    public static final String PARAM_SID = "p1";
    public static final String PARAM_ADUNIT_ID = "p3";
    public static final String PARAM_USER_AGENT = "p4";
    public static final String PARAM_USER_LOCATION = "p5";
    public static final String PARAM_NETWORK_ID = "p6";
    public static final String PARAM_PLAN_ID = "p9";
    public static final String PARAM_TEST_MARK = "p12";
    public static final String PARAM_LANGUAGE = "p15";
    public static final String PARAM_PACKAGE_NAME = "p17";
    public static final String PARAM_LOG_TYPE = "p19";
    public static final String PARAM_NETWORK_TYPE = "p20";
    public static final String PARAM_SDK_VERSION = "p22";
    public static final String PARAM_DEVICE_ID = "p23";
    public static final String PARAM_TX_ID = "p24";
    public static final String PARAM_VIDEO_VIEW_STATUS = "p25";
    public static final String PARAM_VIDEO_CLIENT_TIME = "p26";
    public static final String PARAM_VIDEO_DURATION = "p27";
    public static final String PARAM_OS_VERSION = "p28";
    public static final String PARAM_MANUFACTURER = "p29";
    public static final String PARAM_DEVICE_MODEL = "p30";
    public static final String PARAM_PHONE_TYPE = "p31";
    public static final String PARAM_DEVICE_DENSITY = "p32";
    public static final String PARAM_IS_SMARTBANNER = "sb";
    public static final String PARAM_CALL_TYPE = "p38";
    public static final String PARAM_BIRTHDAY = "p39";
    public static final String PARAM_IS_LIMIT_ADTRACKING_ENABLED = "p40";
    public static final String PARAM_ENABLED_PERMISSIONS = "p36";
    public static final String PARAM_GENDER = "p37";
    public static final String PARAM_CLICK_VALID_TIME = "p35";
    public static final String PARAM_CNAME = "p41";

    public static final String PARAM_CTYPE = "ctype";
    public static final String PARAM_QUESTION_ID = "qid";
    public static final String PARAM_QUESTUIB_ANSWER = "qans";


    /**
     * These are the two values for PARAM_IS_SMARTBANNER.
     */
    public static final String VALUE_IS_SMARTBANNER = "1";
    public static final String VALUE_NOT_SMARTBANNER = "0";
    public static final String DEFAULT_VALUE_CNAME = "main";

    public static final String DEFAULT_VALUE_QUESTION_ID = "";
    public static final String DEFAULT_VALUE_QUESTION_ANSWERS = "";
    /**
     * DEFAULT_VALUE_CTYPE and VALUE_CTYPE_CLICK are both "1", so the default ctype is the click
     * type.
     */
    public static final String DEFAULT_VALUE_CTYPE = "1";
    public static final String VALUE_CTYPE_CLICK_EXTRA = "3";
    public static final String VALUE_CTYPE_EXTRA = "2";
    public static final String VALUE_CTYPE_CLICK = "1";

    /**
     * The map is stored without being copied, and getParams returns this same reference.
     */
    protected Map params;

    /**
     * Receives the JSONObject produced by parseNetworkResponse, through deliverResponse.
     */
    protected Listener listener;


    /**
     * Unlike the other constructor, the method is always passed to the superclass as POST.
     */
    public BaseVolleyPostRequest(String url, Map params, Listener listener,
                                 ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * Wiring is the same as in the other constructor, but the caller chooses the HTTP method, for
     * example Request.Method.GET.
     */
    public BaseVolleyPostRequest(int method, String url, Map params, Listener listener,
                                 ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * The cast holds because every success response built by parseNetworkResponse carries a
     * JSONObject.
     */
    @Override
    protected void deliverResponse(Object data) {
        deliverResponse((JSONObject) data);
    }

    /**
     * Subclasses can override this overload to inspect or change the JSON before it reaches the
     * listener.
     */
    protected void deliverResponse(JSONObject data) {

        listener.onResponse(data);
    }

    /**
     * Volley's default getBody encodes this map as an application/x-www-form-urlencoded body.
     */
    @Override
    protected Map getParams() {
        return params;
    }

    /**
     * Parses the response body as a JSON object, decoded with the charset taken from the response headers.
     *
     * @param response Response from the network
     * @return The parsed response, or an error response if decoding or JSON parsing fails
     */
    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Decoding or parse failures are returned as error responses wrapped in ParseError,
        // not thrown. A body whose top level is not a JSON object also ends up here as a
        // JSONException.
        try {
            // parseCharset takes the charset parameter from Content-Type, so "application/json;
            // charset=utf-8" gives "utf-8". Volley falls back to ISO-8859-1 when that parameter is
            // absent.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders builds a cache entry from headers such as Cache-Control, Expires
            // and ETag, so Volley's cache can reuse the response.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
