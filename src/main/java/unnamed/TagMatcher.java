package unnamed;

public class TagMatcher {

	final Object tag;

	TagMatcher(TagHolder tagHolder, Object tag) {
		this.tag = tag;
	}

	public boolean matchesTag(TaggedView view) {
		// Compares by identity, so an equal but distinct tag object does not match.
		return view.getTag() == tag;
	}

}
