/*
 * Text sprite that can reveal its text one character at a time, optionally wrapping lines to a
 * width limit and re-centring horizontally after each change. typeText sets the text and a reveal
 * rate, onManagedUpdate advances the count of visible characters each frame, and drawText draws
 * only those glyphs while typing. When all characters are shown, or restart cuts typing short, the
 * DialogTrigger listener plays its talk sound. setText keeps origin, scale and offsets across text
 * changes and applies wrapping and centring.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TypewriterText extends InputTextHandler implements BoundedItem
{

	/**
	 * Characters revealed per second, set by typeText.
	 */
	private float charStep;
	private float duration;
	private DialogTrigger listener;
	/**
	 * Wrap limit in width units; 0 or below turns wrapping off.
	 */
	private int maxWidth = -1;
	private int visibleChars = 0;
	private float elapsed = 0.0F;
	private boolean paused = false;
	private boolean typing = false;
	/**
	 * Width to centre across; 0 or below turns centring off.
	 */
	private int centreWidth = -1;
	public PositionAligner effects;
	public PositionAligner bounds;

	{
		new Vector2();
		new Vector2();
		new ArrayList<>();
		this.effects = new PositionAligner(this);
		// bounds and effects are the same aligner.
		this.bounds = this.effects;
		new AlignmentHelper(this);
	}

	public TypewriterText(float x, float y, String fontTileName, String text)
	{
		super(x, y, YoActivity.instance.getFont(fontTileName), text);
	}

	public TypewriterText(float x, float y, String FontTile, String text, int size)
	{
		super(x, y, YoActivity.instance.getFont(FontTile), text, size);
	}

	public TypewriterText(float x, float y, String FontTile, int size)
	{
		super(x, y, YoActivity.instance.getFont(FontTile), " ", size);
	}

	public TypewriterText(Holder holder, String FontTile, String text)
	{
		this(0, 0, FontTile, text);
		holder.attachChild(this);
		// Aligns within the holder's width and height once attached.
		this.effects.alignTo(holder.getWidth(), holder.getHeight());
	}

	public TypewriterText(Holder holder, String FontTile, String text, int size)
	{
		this(0, 0, FontTile, text, size);
		holder.attachChild(this);
		this.effects.alignTo(holder.getWidth(), holder.getHeight());
	}

	// inserts line breaks so that no line is wider than maxWidth; characters above '~' count double
	private String wrapText(String text)
	{
		int index = 0;
		int width = 0;
		boolean cleaved = false;
		while (index < text.length())
		{
			char ch = text.charAt(index);
			if (ch > '~') width += 2;
			else if (ch == '\n')
			{
				cleaved = true;
				++index;
				break;
			}
			else
				++width;
			// Example with maxWidth 3 and "abcde": the widths run 1, 2, 3, then 4 breaks at index
			// 3, giving "abc\n" plus the wrap of "de".
			if (width > this.maxWidth) break;
			++index;
		}
		if (cleaved)
		{
			// The newline stays in head, and the rest is wrapped on its own.
			String head = text.substring(0, index);
			String tail = text.substring(index);
			return String.valueOf(head) + this.wrapText(tail);
		}
		if (width > this.maxWidth)
		{
			String head = text.substring(0, index);
			String tail = text.substring(index);
			return String.valueOf(head) + "\n" + this.wrapText(tail);
		}
		if (text.length() == 1 && text.charAt(0) == '\n') return "";
		return text;
	}

	private void notifyFinished()
	{
		if (this.listener != null) this.listener.playTalkSound();
	}

	public final TypewriterText setTextScale(int x, int y, int z)
	{
		super.setColor(1, 0, 0);
		return this;
	}

	public final TypewriterText setUniformScale(float scale)
	{
		this.setColor(scale, scale, scale);
		return this;
	}

	public final void resetText()
	{
		this.clearModifiers();
		this.setVisible(false);
		this.setPosition(-100000.0f, -100000.0f);
	}

	public final void restart()
	{
		this.typing = false;
		// Shows the full text at once, leaving the character limit, then notifies.
		this.setText(this.text);
		this.notifyFinished();
	}

	@Override
	protected final void onManagedUpdate(float delta)
	{
		super.onManagedUpdate(delta);
		if (this.typing)
		{
			if (this.visibleChars < this.padWidth)
			{
				// Example: 10 characters over 2 s gives a charStep of 5; after 0.4 s elapsed, 2
				// characters show.
				this.elapsed = Math.min(this.duration, this.elapsed + delta);
				this.visibleChars = (int) (this.elapsed * this.charStep);
			}
			else
			{
				this.typing = false;
				// Notifies only once, since typing is cleared first.
				this.notifyFinished();
			}
		}
	}

	public final void setMaxWidth(int maxWidth)
	{
		this.maxWidth = maxWidth;
		// Re-applies the current text so the new limit takes effect at once.
		this.setText(this.text);
	}

	public final void setListener(DialogTrigger listener)
	{
		this.listener = listener;
	}

	public final void setCentreWidthFrom(Timer2 values)
	{
		// The value is truncated to int before use.
		int width = (int) values.getValue();
		this.setCentreWidth(width);
	}

	public final void setCentreWidth(int width)
	{
		this.centreWidth = width;
		this.effects.alignHorizontal(this.centreWidth);
	}

	public final void attachModifier(Modifier modifier)
	{
		this.getModifiers().add(modifier);
		// Both modifier paths add the modifier, then call onModifiersChanged.
		this.onModifiersChanged();
	}

	@Override
	public final void addModifier(Modifier modifier)
	{
		this.getModifiers().add(modifier);
		this.onModifiersChanged();
	}

	@Override
	public final void setText(String text)
	{
		// Saved before and restored after super.setText so these layout settings survive the
		// change.
		float baselineOffset = this.getBaselineOffset();
		float leadingOffset = this.getLeadingOffset();
		float originX = this.getOriginX();
		float originY = this.getOriginY();
		float scaleX = this.getScaleX();
		float scaleY = this.getScaleY();
		if (this.maxWidth > 0) super.setText(this.wrapText(text));
		else
			super.setText(text);
		this.setOrigin(originX, originY);
		this.setBaselineOffset(baselineOffset);
		this.setScale(scaleX, scaleY);
		this.setLeadingOffset(leadingOffset);
		// Re-centres, since the new text's width may differ.
		if (this.centreWidth > 0) this.effects.alignHorizontal(this.centreWidth);
	}

	public final void typeText(String text, float duration)
	{
		String blankText = "";
		// Sets a blank string of padWidth spaces before the real text.
		for (int i = 0; i < this.padWidth; ++i)
		{
			blankText = String.valueOf(blankText) + " ";
		}
		this.setText(blankText);
		// A duration of 0 or less becomes 0.1 s, keeping the rate below finite.
		if (duration <= 0) duration = 0.1f;
		this.setText(text);
		this.charStep = text.length() / duration;
		this.duration = this.padWidth * this.charStep;
		this.typing = true;
		// The reveal restarts from no characters.
		this.visibleChars = 0;
		this.elapsed = 0.0f;
	}

	@Override
	protected final void drawText(GL10 gl, GraphicsContext2 pager)
	{
		if (this.typing)
		{
			// Six vertices per character draws each glyph as two triangles.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, this.visibleChars * 6);
		}
		else
			super.drawText(gl, pager);
	}

	@Override
	public final boolean onAreaTouched(TouchEvent2 ev, float x, float y)
	{
		// The text never takes touches.
		return false;
	}

	@Override
	public final void setVisible(boolean visible)
	{
		if (this.visible != visible) super.setVisible(visible);
	}

	@Override
	public final void updateEffects(float delta)
	{
		this.setBlendFunction(770, 771);
		super.updateEffects(delta);
	}

	/** Keeps this text centred across e's width, also after each setText. */
	public final void attachTo(BoundedItem e)
	{
		this.setCentreWidth((int) e.getLeft());
	}

	public final void centerIn(BoundedItem e)
	{
		// centerIn, setOwner and setParent all lead to attachTo.
		attachTo(e);
	}

	public final void setOwner(BoundedItem e)
	{
		attachTo(e);
	}

	public final void setParent(BoundedItem e)
	{
		attachTo(e);
	}

	public final void setAlignment(Modifier modifier)
	{
		addModifier(modifier);
	}

	public final void setLineLength(int maxWidth)
	{
		// setLineLength and setBoxWidth both re-wrap at once through setMaxWidth.
		setMaxWidth(maxWidth);
	}

	public final void setBoxWidth(int maxWidth)
	{
		setMaxWidth(maxWidth);
	}

}
