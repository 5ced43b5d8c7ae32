package unnamed;

/**
 * What changed in PlayerData: the clock-driven values (boost expiry, energy timer) or the data.
 */
public enum UpdateType {
	Data,
	Time
}
