/*
 * Tutorial speech panel that holds page strings loaded from its scene, types the current page into
 * a label, and places an avatar left or right of the text panel. A transparent full-screen
 * NextButton behind it advances pageIndex on each tap, and SkipButton2 jumps to the last page.
 * Both finish through TutorialScene2.showDialog(false) and the scene's listener. loadPages must
 * fill pages before either button is used, since both index pages.
 */
package unnamed;

import java.util.ArrayList;

public final class DialogPanel extends Actor implements BoundedItem
{
	final TutorialScene2 scene;
	/**
	 * Holds the last layout side (true puts the avatar on the left) so setAvatar can reapply it.
	 */
	private boolean visibleFlag;
	
	private TouchableSprite textPanel;
	private TouchableSprite avatarPanel;
	private ControlledSprite panelBackground;
	private ControlledSprite skipButton;
	
	private TypewriterText textLabel;
	
	/**
	 * pageIndex points into pages; NextButton increments it and SkipButton2 sets it to the last
	 * index.
	 */
	ArrayList<String> pages = new ArrayList<String>();
	int pageIndex;
	
	public DialogPanel(TutorialScene2 scene, int index)
	{
		super(10, 600);		
		this.scene = scene;
		
		// A 480x1000 sprite with alpha 0 placed 600 above the panel's origin, so a tap almost
		// anywhere on screen reaches NextButton.
		panelBackground = new NextButton(this, scene.root, 0, -600, 480, 1000, "White");
		attachChild(panelBackground);
		panelBackground.setAlpha(0);
		
		textPanel = new TouchableSprite(0, 0, "Dialog_TextPanel");
		textPanel.setAlpha(0.85f);
		
		avatarPanel = new TouchableSprite(0, 10, "Avatar"+0);		
		
		textLabel = new TypewriterText(0, 0, "White20", 100).setUniformScale(0);
		textLabel.setLineLength(32);
		textPanel.attachChild(textLabel);
		
		attachChild(textPanel);		
		attachChild(avatarPanel);
		
		// The skip button sits above the text panel, at the panel's height minus 20.
		skipButton = new SkipButton2(this, scene.root, 0, -textPanel.getHeight() + 20, "SkipBtn");
		attachChild(skipButton);
		
		// Starts with the avatar on the right.
		setLayout(false);
		
		setSize(480, 100);
		
		panelBackground.setTouchEnabled(false);
		panelBackground.setTouchEnabled(true);
	}
	
	/**
	 * The left layout flips the text panel and puts text at x 80 and the avatar at x -5. The right
	 * layout puts text at x -7 and the avatar at 385 but does not unflip the panel.
	 */
	private void setLayout(boolean b)
	{
		visibleFlag = b;
		if (b) // avatar on the left
		{
			textPanel.setFlippedHorizontal(true);
			textPanel.setPosition(80, 0);
			textLabel.effects.offsetX = 5;
			avatarPanel.setPosition(-5, avatarPanel.getY());
		}
		else // avatar on the right
		{
			textPanel.setPosition(-7, 0);
			textLabel.effects.offsetX = -10;
			avatarPanel.setPosition(385, avatarPanel.getY());
		}				
	}
	
	/**
	 * Hides the old avatar and attaches a new "Avatar" + id sprite at y 10, then reapplies the
	 * current side so its x is set.
	 */
	public void setAvatar(int id)
	{
		avatarPanel.hide();
		avatarPanel = new TouchableSprite(0, 10, "Avatar"+id);
		attachChild(avatarPanel);
		setLayout(visibleFlag);
	}
	
	/**
	 * Replaces pages with pageCount strings from consecutive ids starting at firstPage and shows
	 * the first. It clears scene.listener, so a listener must be set after loading. With pageCount
	 * 0, pages.get(0) throws IndexOutOfBoundsException.
	 */
	public void loadPages(int firstPage, int pageCount)
	{
		pages.clear();
		pageIndex = 0;
		for (int i = 0; i < pageCount; i++)		
			pages.add(scene.getString(firstPage + i));
		
		showText(pages.get(0));
		scene.listener = null;
	}
	
	/**
	 * With a positive typingSpeed, typeText gets length / speed; for example 40 characters at 20
	 * per second gives 2.0. Otherwise the text is set at once.
	 */
	public void showText(String newText)
	{
		if (typingSpeed > 0)
			textLabel.typeText(newText, newText.length() / (float) typingSpeed);
		else
			textLabel.setText(newText);
		textLabel.effects.attachModifier(textPanel);		
	}
	
	/**
	 * The bounds are fixed constants and do not follow the panel's position or size.
	 */
	@Override
	public float getLeft() {
		return 460;
	}
	
	public void showPage(int page)
	{
		this.pageIndex = page;
		showText(pages.get(pageIndex));
	}
	
	/**
	 * Defers loadPages to a PageShowAction with a 0.5 duration.
	 */
	public void playPageAction(int firstPage, int pageCount)
	{
		new PageShowAction(this, 0.5f, false, firstPage, pageCount).restart();		
	}

	@Override
	public float getRight() {
		return 100;
	}

	@Override
	public float getTop() {
		return 460;
	}

	@Override
	public float getBottom() {
		return 100;
	}

	/** Characters typed per second; 0 shows each page at once. */
	private int typingSpeed;

	public void setTypingSpeed(int charsPerSecond)
	{
		typingSpeed = charsPerSecond;
	}

	public void setText(String text)
	{
		showText(text);
	}

	/** The line length the text wraps at (characters above '~' count double). */
	public void setTextSize(int lineLength)
	{
		textLabel.setLineLength(lineLength);
	}

	/**
	 * Sets the width and height used for the panel; the constructor uses 480x100.
	 */
	private void setSize(float width, float height)
	{
		setWidth(width);
		setHeight(height);
	}
}
