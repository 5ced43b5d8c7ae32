package unnamed;

/**
 * A simple slider widget
 */
public final class SliderWidget extends ShapeGroup
{
	private final ColoredRect track;
	private final ColoredRect handle;
	private final ColoredLine[] frameLines = new ColoredLine[4];
	private final float valueScale;

	public SliderWidget(GraphicsContext context, float x, float y, float width, float height)
	{
		super.setContext(context);

		float size = height;
		// Track and frame span x to x + width, height high, starting at y.
		track = new ColoredRect(x, y, width, size);
		// Four lines trace the outline: top, right, bottom, left, each 5 wide.
		frameLines[0] = new ColoredLine(x, y, x + width, y, 5);
		frameLines[1] = new ColoredLine(x + width, y, x + width, y + size, 5);
		frameLines[2] = new ColoredLine(x + width, y + size, x, y + size, 5);
		frameLines[3] = new ColoredLine(x, y + size, x, y, 5);
		handle = new ColoredRect(x, y, width, size);

		super.attachChild((SceneNode) track);
		super.attachChild((SceneNode) handle);

		for (int i = 0; i < frameLines.length; i++)
			super.attachChild((SceneNode) frameLines[i]);

		// Maps the 0..100 value range onto the track width: 50 gives half the width.
		valueScale = width / 100f;
	}

	public final void setTrackColor(float r, float g, float b, float a)
	{
		track.setRgba(r, g, b, a);
	}

	public final void setBorderColor(float r, float g, float b, float a)
	{
		for (int i = 0; i < frameLines.length; i++)
			frameLines[i].setRgba(r, g, b, a);
	}

	public final void setValue(float value)
	{
		// Clamp to 0..100
		if (value < 0)
			value = 0;
		else if (value > 100)
			value = 100;

		// The handle grows from the track's left edge; 100 fills it.
		handle.setWidth(valueScale * value);
	}

	public final void setHandleColor(float r, float g, float b, float a)
	{
		handle.setRgba(r, g, b, a);
	}
}
