package unnamed;

import org.json.JSONObject;

/**
 * The listener to log response of each request
 *
 */
public final class LogResponseListener implements ErrorListener, JsonResponseListener {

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

    /**
     * tag may be null, and then it prints as "null".
     */
    @Override
    public void onErrorResponse(ResponseError error) {
        final String message = "onErrorResponse(" + tag +  "/" + error + ") invoked!!";
    }

	/**
	 * The cast lets null through; any other non-JSONObject response throws ClassCastException.
	 */
	@Override
	public void onResponse(Object response) {
        final String message = "onResponse  invoked --> " + (JSONObject)response;
	}
}
