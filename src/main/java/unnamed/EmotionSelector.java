/*
 * The emotion picker panel opened by EmotionScene: an avatar, a text backdrop, two arrows, eight
 * EmotionButtons shown four at a time, and a large transparent ClosePanelButton. pageIndex is
 * shared with PrevPageButton and NextPageButton, which keep it at 0 or 1 and call selectPage.
 */
package unnamed;

import java.util.ArrayList;

public final class EmotionSelector extends DeferredPanel
{
    final EmotionScene scene;
    private ControlledSprite bigButton;
    private ArrayList<ControlledSprite> buttons;
    int pageIndex;
    private TouchableSprite textPanel;
    private TouchableSprite avatar;

    public EmotionSelector(final EmotionScene scene, final int avatarIndex) {
        super(0.0f, 0.0f);
        this.buttons = new ArrayList<ControlledSprite>();
        this.pageIndex = 0;
        this.scene = scene;
        this.deferUpdates = true;
        this.attachChild(this.avatar = new TouchableSprite(385.0f, 0.0f, "Avatar" + avatarIndex));
        this.attachChild(this.textPanel = new TouchableSprite(-7.0f, 0.0f, "Dialog_TextPanel"));
        final ControlledSprite prevButton = new PrevPageButton(this, scene.root, 335.0f, -17.0f, "ArrowBtn");
        prevButton.setRotation(-90.0f);
        this.attachChild(prevButton);
        final ControlledSprite nextButton = new NextPageButton(this, scene.root, 335.0f, 55.0f, "ArrowBtn");
        nextButton.setRotation(90.0f);
        this.attachChild(nextButton);
        // Column cycles 0..3, giving x 15, 102, 189 and 276, so buttons 0 to 3 and 4 to 7 occupy
        // the same four slots.
        int column = 0;
        for (int i = 0; i < 8; ++i) {
            final ControlledSprite button = new EmotionButton(this, scene.root, column * 87 + 15, 15.0f, 65.0f, 65.0f, "White", i);
            button.updatesEnabled = false;
            button.setAlpha(0.0f);
            this.attachChild(button);
            this.buttons.add(button);
            if (++column > 3) {
                column = 0;
            }
        }
        // Covers 480 by 1600 from y -685, far beyond the panel, and is transparent.
        this.attachChild(this.bigButton = new ClosePanelButton(this, scene.root, 0.0f, -685.0f, 480.0f, 1600.0f, "White"));
        this.bigButton.setAlpha(0.0f);
        this.setWidth(480.0f);
        this.setHeight(100.0f);
        this.selectPage(0);
    }

    public final void selectPage(final int n) {
        for (int i = 0; i < this.buttons.size(); ++i) {
            this.buttons.get(i).setVisible(false);
        }
        // Shows buttons n*4 to n*4+3, so page 1 shows buttons 4 to 7; with 8 buttons, n must be 0
        // or 1 or get fails.
        for (int j = 0; j < 4; ++j) {
            this.buttons.get(n * 4 + j).setVisible(true);
        }
    }
}
