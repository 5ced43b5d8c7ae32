/*
 * Draws a string as one sprite per character, each using the texture named textureBase plus that
 * character. setText rebuilds the sprites: each glyph is scaled to charSize high and placed at the
 * previous glyph's right edge, and a last pass scales every x by spacingScale. The BoundedItem
 * getters are reused: getLeft is the width, getRight the height, and getTop and getBottom are
 * these scaled.
 */
package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class SpriteText extends Actor implements BoundedItem {

	private String text;
	private float charSize = 40;
	private float red = 1.0f;
	private float green = 1.0f;
	private float blue = 1.0f;
	private ArrayList<BaseSprite> characters = new ArrayList<BaseSprite>();
	private ArrayList<BaseSprite> unusedSprites = new ArrayList<BaseSprite>();
	private int letterSpacing;
	private boolean wrapping = false;
	private int lineIndex = 0;
	private float spacingScale = 0.75f;
	private String textureBase = "";
	public PositionAligner modifier = new PositionAligner(this);

	public SpriteText(float x, float y, String texture, int charSize)
	{
		super(x, y);
		new AlignmentHelper(this);
		this.charSize = charSize;
		this.textureBase = texture;
	}

	public SpriteText(float x, float y, String texture, int charSize, String defaultText)
	{
		super(x, y);
		new AlignmentHelper(this);

		this.charSize = charSize;
		this.textureBase = texture;

		// An empty default skips setText, so getText returns null until setText is called; a null
		// defaultText throws.
		if (!defaultText.equals(""))
			setText(defaultText);
	}

	public final String getText()
	{
		return this.text;
	}

	@Override
	public final void setRgb(float r, float g, float b)
	{
		this.red = r;
		this.green = g;
		this.blue = b;

		for (BaseSprite sprite : characters)
			sprite.setRgb(r, g, b);
	}

	public final void setNumber(int n)
	{
		setText("" + n);
	}

	public final void setText(String string)
	{
		this.text = string;

		// Clears the previous character sprites
		for (BaseSprite sprite : characters)
		{
			// Old glyph sprites are reset, parked off screen, hidden and detached, and fresh
			// sprites are built on every call.
			sprite.reset();
			sprite.setPosition(-10000, -10000);
			sprite.setVisible(false);
			sprite.clearEntityModifiers();
			sprite.detachSelf();
		}

		characters.clear();

		float xSize = 0;
		int ySize = 0;
		int i = 0;
		int j = 0;
		for (i = 0; i < this.text.length(); i++)
		{
			char c = this.text.charAt(i);

			// A space draws nothing but moves the pen by charSize * spacingScale, for example 40 *
			// 0.75 = 30, and still counts as a column in j.
			if (c == ' ')
			{
				j++;
				xSize += (this.charSize * spacingScale);
				continue;
			}

			// A backslash is the line break: the next line starts at ySize * charSize, with the
			// pen and column back at 0.
			if (c == '\\')
			{
				ySize++;
				xSize = 0;
				j = 0;
				continue;
			}

			try
			{
				BaseSprite sprite = new BaseSprite((j * charSize * 3.0f / 4.0f + j * 0), ySize * charSize, YoActivity.getInstance().getSprite(textureBase + c));
				// Example: with getRight() 80, getLeft() 60 and charSize 40, scale is 0.5, giving
				// height 40 and width 30.
				float scale = charSize / sprite.getRight();
				sprite.setHeight(charSize);
				sprite.setWidth(sprite.getLeft() * scale);

				// Replaces the column-based x with the pen position; the pen then moves to this
				// glyph's right edge.
				sprite.setPosition(xSize + 0, sprite.getY());

				xSize = (sprite.getX() + sprite.getLeft());
				characters.add(sprite);

				sprite.setRgb(red, green, blue);
				attachChild(sprite);
			}
			catch(NullPointerException ex)
			{
				// The glyph is skipped, but j still advances below.
				Log.e("YoSpriteText", "Texture : " + textureBase + c);
			}

			j++;
		}

		for (i = 0; i < characters.size(); i++)
		{
			BaseSprite sprite = characters.get(i);

			// Glyphs at x 0, 30 and 60 end at 0, 22.5 and 45; y is unchanged.
			sprite.setPosition(sprite.getX() * spacingScale, sprite.getY());
		}

		setScaleCenter((getLeft() / 2), (getRight() / 2));

		// Re-applies the spacing from setLetterSpacing to the new glyphs; values of 0 or below are
		// skipped.
		if (this.letterSpacing > 0)
			modifier.alignHorizontal(letterSpacing);
	}

	/**
	 * Width of the text: right edge of the last character.
	 */
	@Override
	public final float getLeft()
	{
		// Trailing spaces add nothing, and for multi-line text only the last line's end counts.
		if (this.characters.size() == 0) return 0;

		BaseSprite sprite = this.characters.get(this.characters.size() - 1);
		return sprite.getX() + sprite.getLeft();
	}

	/** Events while the frame is updating */
	@Override
	public final void onUpdate(float dt)
	{
		// Only the children are updated; Actor.onUpdate is not called here.
		if (children != null)
		{
			for (SceneNode listener : children)
				listener.onUpdate(dt);
		}
	}

	/**
	 * Sets letter spacing for the object
	 */
	public final void setLetterSpacing(int value)
	{
		this.letterSpacing = value;
		modifier.alignHorizontal(value);
	}

	/**
	 * Text height: the character size.
	 */
	@Override
	public final float getRight()
	{
		return this.charSize;
	}

	/**
	 * Detaches, hides, and moves this text offscreen
	 */

	public final void hideOffscreenText()
	{
		this.detachSelf();
		this.setVisible(false);
		this.setPosition(-100000, -100000);
	}

	/**
	 * Text width multiplied by the horizontal scale.
	 */
	@Override
	public final float getTop()
	{
		return getLeft() * this.scaleX;
	}

	@Override
	public final float getBottom()
	{
		return this.charSize * this.scaleY;
	}
}
