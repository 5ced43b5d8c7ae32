// Stand-in for Google Analytics' hit sender (analytics): a part of one Job; nothing calls it here.
package unnamed;

public final class Sender {
	final Job job;

	Sender(Job job) {
		this.job = job;
	}
}
