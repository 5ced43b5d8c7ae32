/*
 * Mutable pair of float coordinates with a direction angle in degrees and a squared length.
 */
package unnamed;

public final class Vector2
{
	public float x;
	public float y;

	public Vector2()
	{
		this.x = 0.0F;
		this.y = 0.0F;
	}

	public Vector2(float paramFloat1, float paramFloat2)
	{
		x = paramFloat1;
		y = paramFloat2;
	}

	private double slopeTo(Vector2 paramVector2)
	{
		// Slope from this point to the argument; equal x gives 0 instead of dividing by zero.
		return this.x != paramVector2.x ? (paramVector2.y - this.y) / (paramVector2.x - this.x) : 0.0D;
	}

	// 向量方向的角度（度）
	public final double angle()
	{
		// The slope to the origin equals y/x, so for x>0 atan gives an angle in (-90, 90), and (1,
		// -1) gives -45. For x<0, adding pi before conversion gives (90, 270): (-1, 1) has slope
		// -1, and -pi/4 + pi yields 135. On the y axis the result is 90 or 270, and the zero
		// vector gives 0.
		if (this.x > 0.0F)
			return Math.toDegrees(Math.atan(slopeTo(new Vector2(0.0F, 0.0F))));
		if (this.x < 0.0F)
			return Math.toDegrees(Math.atan(slopeTo(new Vector2(0.0F, 0.0F))) + 3.141592653589793D);
		if (this.y > 0.0F)
			return 90.0D;
		if (this.y < 0.0F)
			return 270.0D;
		return 0.0D;
	}

	public final double lengthSquared()
	{
		return this.x * this.x + this.y * this.y;
	}
}
