// Stand-in for Google Analytics' settings loader (analytics): a part of one Job; nothing calls it here.
package unnamed;

public final class Loader {
	final Job job;

	Loader(Job job, ComponentFactory factory) {
		this.job = job;
	}
}
