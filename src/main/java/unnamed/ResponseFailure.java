package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * VolleyError subtype that can be built from a response, from a cause, or with no arguments.
 */
public class ResponseFailure extends VolleyError {
	public ResponseFailure(NetworkResponse response) {
		super(response);
	}

    
    public ResponseFailure(Throwable cause) {
        super(cause);
    }
    
    public ResponseFailure() {}
}
