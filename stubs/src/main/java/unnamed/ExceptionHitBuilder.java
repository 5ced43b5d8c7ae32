// Stand-in for the Google Analytics exception hit builder: a hit is a map of its fields.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ExceptionHitBuilder {
	private final Map<String, String> hit = new HashMap<String, String>();

	public ExceptionHitBuilder setDescription(String description) {
		hit.put("description", description);
		return this;
	}

	public ExceptionHitBuilder setFatal(boolean fatal) {
		hit.put("fatal", String.valueOf(fatal));
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(hit);
	}
}
