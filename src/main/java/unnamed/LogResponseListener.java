/*
 * Takes both the success and error callbacks of a Volley request and only formats a message from
 * the tag and the response or error. It changes no state.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The listener to log response of each request
 *
 */
public final class LogResponseListener implements ErrorListener, Listener {

	/**
	 * tag
	 */
	private String tag = null;
	
    /**
     * def constructor
     */
    public LogResponseListener(String tag) {
         super();
         this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String message = "onErrorResponse(" + tag +  "/" + error + ") invoked!!";
    }

	@Override
	public void onResponse(Object response) {
        // The response is cast to JSONObject, so a response of any other type throws
        // ClassCastException.
        final String message = "onResponse  invoked --> " + (JSONObject)response;
	}
}
