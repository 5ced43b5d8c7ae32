/*
 * Singleton tutorial overlay that steers the player to one rectangle. showHighlight records the
 * rectangle, places the pulsing finger at it, fills ClipMaskPanel with the four bands around it
 * and installs TutorialTouchHandler, which consumes touches outside the rectangle; hide removes
 * the handler. The dark mask stays hidden until a stray touch while the finger is shown.
 */
package unnamed;

public final class TutorialScene extends BaseHud
{
    private TouchableSprite darkRight;
    private TouchableSprite darkLeft;
    private TouchableSprite darkBottom;
    private TouchableSprite darkTop;
    TouchableSprite finger;
    TouchableSprite highlightArea;
    private SceneTouchListener touchHandler;
    ClipMaskPanel clipPanel;
    private ControlledSprite overlayButton;
    private static TutorialScene instance;

    TutorialScene() {
        super(HudIds.directionHud);
        new Vector2();
        this.touchHandler = new TutorialTouchHandler(this);
        this.keepAlive = false;
        // Full-screen transparent 480 by 800 control, made visible only by showOverlay and
        // showFingerOnly.
        this.attachChild(this.overlayButton = new ControlledSprite(this.root, 0.0f, 0.0f, 480.0f, 800.0f, "White"));
        this.overlayButton.setAlpha(0.0f);
        // The four dark sprites stay fully transparent; showHighlight only sizes and places them.
        this.attachChild(this.darkTop = new TouchableSprite(0.0f, 0.0f, 10.0f, 800.0f, "White"));
        this.darkTop.setAlpha(0.0f);
        this.attachChild(this.darkBottom = new TouchableSprite(0.0f, 0.0f, 10.0f, 800.0f, "White"));
        this.darkBottom.setAlpha(0.0f);
        this.attachChild(this.darkLeft = new TouchableSprite(0.0f, 0.0f, 10.0f, 800.0f, "White"));
        this.darkLeft.setAlpha(0.0f);
        this.attachChild(this.darkRight = new TouchableSprite(0.0f, 0.0f, 10.0f, 800.0f, "White"));
        this.darkRight.setAlpha(0.0f);
        this.attachChild(this.clipPanel = new ClipMaskPanel(this));
        this.attachChild(this.finger = new TouchableSprite(0.0f, 0.0f, 31.0f, 50.0f, "Finger"));
        this.finger.setRotation(45.0f);
        this.finger.addModifier(new ActionWrapper(new ActionGroup(new ScaleAction2(0.4f, 1.0f, 1.3f), new ScaleAction2(0.4f, 1.3f, 1.0f))));
        this.finger.setVisible(false);
    }

    public static TutorialScene getInstance() {
        if (TutorialScene.instance == null) {
            TutorialScene.instance = new TutorialScene();
        }
        return TutorialScene.instance;
    }

    public final void showHighlight(final int x, final int y, final int width, final int height) {
        this.overlayButton.setVisible(false);
        this.clipPanel.setVisible(false);
        // Created once and reused; it is never attached, serving only as geometry for the clip
        // bands and the touch handler.
        if (this.highlightArea == null) {
            this.highlightArea = new TouchableSprite(x, y, width, height, "White");
        }
        this.highlightArea.setWidth((float)width);
        this.highlightArea.setHeight((float)height);
        this.highlightArea.setPosition(x, y);
        this.finger.setVisible(true);
        // Centers the finger over the area with its tip 15 units inside the top edge: area (100,
        // 300, 80, 40) with a 31 by 50 finger gives (124.5, 265).
        this.finger.setPosition(x + (width - this.finger.getWidth()) / 2.0f, y - this.finger.getHeight() + 15.0f);
        // no room above the highlight: point from below instead
        if (this.finger.getY() < 0.0f) {
            // Example: area y 20 would put the finger at -15, so it moves to 20 + 40 - 15 = 45 and
            // flips.
            this.finger.setPosition(this.finger.getX(), y + height - 15);
            this.finger.setFlippedVertical(true);
        }
        else {
            this.finger.setFlippedVertical(false);
        }
        // The old bands are cleared first; otherwise each call would add four more boxes.
        this.clipPanel.clipRects.clear();
        final ClipMaskPanel clipPanel = this.clipPanel;
        final SizedShape area = this.highlightArea;
        // For area (100, 300, 80, 40): top (0, 0, 482, 300), bottom (0, 340, 482, 462), left (0,
        // 300, 100, 40), right (180, 300, 302, 40); the extra 2 units overlap the screen edges.
        clipPanel.addClipRect(0.0f, 0.0f, 482.0f, area.getY());
        clipPanel.addClipRect(0.0f, area.getY() + area.getHeight(), 482.0f, 800.0f - (area.getY() + area.getHeight()) + 2.0f);
        clipPanel.addClipRect(0.0f, area.getY(), area.getX(), area.getHeight());
        clipPanel.addClipRect(area.getX() + area.getWidth(), area.getY(), 480.0f - (area.getX() + area.getWidth()) + 2.0f, area.getHeight());
        final float bottomEdge = this.highlightArea.getY() + this.highlightArea.getHeight();
        final float rightEdge = this.highlightArea.getX() + this.highlightArea.getWidth();
        final float bottomSpace = 800.0f - bottomEdge;
        final float rightSpace = 480.0f - rightEdge;
        this.darkTop.setHeight(this.highlightArea.getY());
        // A zero or negative remainder becomes 1 so the sprite keeps a positive size.
        this.darkBottom.setHeight((bottomSpace > 0.0f) ? bottomSpace : 1.0f);
        this.darkLeft.setWidth(this.highlightArea.getX());
        this.darkRight.setWidth((rightSpace > 0.0f) ? rightSpace : 1.0f);
        this.darkBottom.setPosition(0.0f, bottomEdge);
        this.darkRight.setPosition(rightEdge, 0.0f);
        // The clip panel was hidden above; TutorialTouchHandler turns it on after a touch outside
        // the area.
        this.root.touchListener = this.touchHandler;
        super.show();
    }

    public final void onStep(final StepBase stepBase) {
    }

    public final void showOverlay() {
        this.overlayButton.setVisible(true);
    }

    @Override
    public final void hide() {
        if (this.clipPanel != null) {
            this.clipPanel.setVisible(false);
            this.finger.setVisible(false);
            this.overlayButton.setVisible(false);
        }
        this.root.touchListener = null;
        super.hide();
    }

    public final void dismissIfFinished() {
        // Hides the tutorial only once the finger has been hidden, as showFingerOnly does.
        if (!this.finger.isVisible()) {
            this.hide();
        }
    }

    public final void showFingerOnly() {
        // Leaves only the transparent full-screen overlayButton visible, without the finger or
        // mask.
        this.clipPanel.setVisible(false);
        this.finger.setVisible(false);
        this.overlayButton.setVisible(true);
    }
}
