package unnamed;

/**
 * ResponseError subtype that can be built from a response, from a cause, or with no arguments.
 */
public class ResponseFailure extends ResponseError {
	public ResponseFailure(ServerResponse response) {
		super((ServerResponse) null);
	}

    
    public ResponseFailure(Throwable cause) {
        super(cause);
    }
    
    public ResponseFailure() {}
}
