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

		float size = 20;
		// Track and frame span x 10 to 266, 20 high, starting at y.
		track = new ColoredRect(10, y, 256, size);
		// Four lines trace the outline: top, right, bottom, left, each 5 wide.
		frameLines[0] = new ColoredLine(10, y, 266, y, 5);
		frameLines[1] = new ColoredLine(266, y, 266, y + size, 5);
		frameLines[2] = new ColoredLine(266, y + size, 10, y + size, 5);
		frameLines[3] = new ColoredLine(10, y + size, 10, y, 5);
		handle = new ColoredRect(10, y, 256, size);

		super.attachChild((SceneNode) track);
		super.attachChild((SceneNode) handle);

		for (int i = 0; i < frameLines.length; i++)
			super.attachChild((SceneNode) frameLines[i]);

		// Maps the 0..100 value range onto the 256-wide track: 50 gives a 128 handle width.
		valueScale = 2.56f;
	}

	public final void setTrackColor(float r, float g, float b, float a)
	{
		track.setRgba(0.89f, 0.89f, 0.89f, 1.0f);
	}

	public final void setBorderColor(float r, float g, float b, float a)
	{
		for (int i = 0; i < frameLines.length; i++)
			frameLines[i].setRgba(0.26f, 0.26f, 0.26f, 1.0f);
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
		handle.setRgba(1.0f, 1.0f, 0.0f, 1.0f);
	}
}
