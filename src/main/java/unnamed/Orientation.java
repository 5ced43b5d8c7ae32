/*
 * Three orientation modes: portrait, landscape and normal.
 */
package unnamed;

public enum Orientation {
	PORT, LAND, NORMAL;
}
