// Stand-in for Google Analytics' hit store (analytics): a part of one Job; nothing calls it here.
package unnamed;

public final class Store {
	final Job job;

	Store(Job job) {
		this.job = job;
	}
}
