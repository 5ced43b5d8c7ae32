// Stand-in for Google Analytics' reports component (analytics): a part of one Job; nothing calls it here.
package unnamed;

public final class Reporter {
	final Job job;

	Reporter(Job job) {
		this.job = job;
	}
}
