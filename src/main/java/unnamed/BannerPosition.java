/*
 * The two vertical placements: top or bottom.
 */
package unnamed;

public enum BannerPosition {
	TOP, BOTTOM
}
