/*
 * One line of dialogue in the story scroll: a text panel, a speaker avatar and a typewriter text,
 * added as a 460 by 100 item under the talk panel's header. The constructor restarts the previous
 * bubble's text, starts typing with the Talk sound, mirrors the layout for the left side, stacks
 * itself by the count of earlier bubbles and raises the dialog mask again. StorySceneLayer.show
 * must have created talkPanel before any bubble is built.
 */
package unnamed;

public final class SpeechBubble extends Actor implements BoundedItem
{
    private TypewriterText text;
    private StorySceneLayer scene;

    public SpeechBubble(final StorySceneLayer scene, final boolean leftSide, final int characterId, final String s) {
        super(0.0f, 0.0f);
        this.scene = scene;
        if (scene.talkBubble != null) {
            scene.talkBubble.text.restart();
        }
        final TouchableSprite panel = new TouchableSprite(0.0f, 0.0f, "Dialog_TextPanel");
        final TouchableSprite avatar = new TouchableSprite(0.0f, 5.0f, "Avatar" + characterId);
        (this.text = new TypewriterText(0.0f, 0.0f, "White20", s).setUniformScale(0.0f)).setMaxWidth(32);
        // Typing takes length/20 seconds and Talk loops length/2 times, integer division: a
        // 40-character line types in 2 seconds over 20 loops.
        this.text.typeText(s, s.length() / 20.0f);
        this.text.setListener(new DialogTrigger(this));
        scene.activity.getSoundByName("Talk").setLoopCount(s.length() / 2);
        scene.activity.playSound("Talk");
        panel.attachChild(this.text);
        if (leftSide) {
            panel.setFlippedHorizontal(true);
            panel.setPosition(80.0f, 0.0f);
            this.text.effects.offsetX = 5;
            avatar.setPosition(-5.0f, avatar.getY());
        }
        else {
            panel.setPosition(-7.0f, 0.0f);
            this.text.effects.offsetX = -10;
            avatar.setPosition(385.0f, avatar.getY());
        }
        this.text.effects.offsetY = 10;
        this.text.effects.alignTo(panel);
        this.text.effects.setSpacing(75.0f);
        this.attachChild(panel);
        this.attachChild(avatar);
        final ScrollMenu talkPanel = this.scene.talkPanel;
        final int size = talkPanel.updateListeners.size();
        final float width = this.getWidth();
        final float height = this.getHeight();
        // size counts earlier bubbles; each step is one snapDistance.
        final float x = (talkPanel.pageHeight - width) / 2.0f;
        final float centerY = (talkPanel.snapDistance - height) / 2.0f;
        float y;
        if (talkPanel.isFrozen) {
            // Frozen panels put the newest bubble on top: the header moves down one step per
            // bubble and the new one sits above it. With snapDistance 100 and size 2, centerY is
            // 0, the bubble goes to -200 and the header to 200, so it shows at 0 and older ones
            // move down.
            y = centerY - (talkPanel.snapDistance + 0.0f) * size;
            talkPanel.header.setPosition(talkPanel.header.getX(), size * (talkPanel.snapDistance + 0.0f));
        }
        else {
            // Otherwise bubbles are appended downward, the nth at centerY + n * snapDistance.
            y = centerY + size * (talkPanel.snapDistance + 0.0f);
        }
        talkPanel.scrollOffset += talkPanel.snapDistance + 0.0f;
        this.setPosition(x, y);
        talkPanel.header.attachChild((ActionEvent)this);
        talkPanel.updateListeners.add(this);
        final float c = talkPanel.maxScroll;
        if (talkPanel.scrollOffset < talkPanel.maxScroll - talkPanel.minScroll) {
            final float e = talkPanel.scrollOffset;
        }
        if (!talkPanel.isTouching && !talkPanel.snapping && talkPanel.isBusy) {
            talkPanel.scrollTo(talkPanel.startY, talkPanel.restPosition);
        }
        // Undoes the fade-out started by a vertical drag in SceneTouchHandler.
        if (this.scene.dialogMask.getAlpha() < 0.75f) {
            this.scene.dialogMask.clearModifiers();
            this.scene.dialogMask.addModifier(new FadeAction(0.2f, this.scene.dialogMask.getAlpha(), 0.75f));
        }
    }

    public static StorySceneLayer getScene(final SpeechBubble speechBubble) {
        return speechBubble.scene;
    }

    @Override
    public final float getWidth() {
        // Constant, so the constructor's layout gets 460 whatever the children measure.
        return 460.0f;
    }

    @Override
    public final float getHeight() {
        return 100.0f;
    }

    @Override
    public final float getBaseWidth() {
        return 460.0f;
    }

    @Override
    public final float getBaseHeight() {
        return 100.0f;
    }
}
