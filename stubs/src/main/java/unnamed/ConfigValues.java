// Stand-in for Google Analytics' settings (analytics): the idle time after which the service is let go.
package unnamed;

public final class ConfigValues {
	public static final Value SERVICE_IDLE_TIMEOUT = new Value(300000L);

	public static final class Value {
		private final Long value;

		Value(Long value) {
			this.value = value;
		}

		public Long get() {
			return value;
		}
	}
}
