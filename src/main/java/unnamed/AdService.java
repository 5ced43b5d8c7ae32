package unnamed;

import java.util.ArrayList;

/**
 * The cross-promotion ad source. Nothing loads ads here yet, so its listeners are kept but not
 * called.
 */
final class AdService {
	private static AdService instance;
	final ArrayList<AdServiceListener> listeners = new ArrayList<AdServiceListener>();

	static AdService getInstance() {
		if (instance == null)
			instance = new AdService();
		return instance;
	}
}
