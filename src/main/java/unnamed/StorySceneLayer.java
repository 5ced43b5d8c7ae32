/*
 * Singleton HUD for story dialogue: a background, left and right speaker portraits, a name tag,
 * title, back and skip buttons, and a scrolling stack of SpeechBubbles. show builds the ScrollMenu
 * talk panel on first use and installs SceneTouchHandler; showLeftSpeaker and showRightSpeaker
 * then name the speaker, replace that side's portrait, dim the other side and add a bubble; hide
 * cancels the panel's tasks and discards it, so the next show starts with an empty stack.
 */
package unnamed;

import com.welmelor.lib.YoActivity;

public final class StorySceneLayer extends BaseHud
{
    /**
     * Start point of the current touch, written and read by SceneTouchHandler.
     */
    float touchX;
    float touchY;
    TouchableSprite dialogMask;
    ScrollMenu talkPanel;
    /**
     * Most recent bubble; the next SpeechBubble restarts its text.
     */
    SpeechBubble talkBubble;
    /**
     * Player's avatar index, captured in show and used for character id 999.
     */
    private int currentCharId;
    /**
     * Player's name, captured in show and shown for character id 999.
     */
    private String currentTitle;
    private TypewriterText titleText;
    private TypewriterText nameText;
    private TouchableSprite nameTag;
    private TouchableSprite rightAvatar;
    private TouchableSprite leftAvatar;
    private DeferredPanel scrollLayer;
    private DeferredPanel backgroundLayer;
    private DeferredPanel avatarLayer;
    private DeferredPanel dialogLayer;
    private SceneTouchListener touchHandler;
    private static StorySceneLayer instance;

    StorySceneLayer() {
        super(HudIds.dialogHud);
        this.touchHandler = new SceneTouchHandler(this);
        final TouchableSprite storyBase = new TouchableSprite(0.0f, 0.0f, "StoryBgBase");
        storyBase.setPosition(0.0f, 800.0f - storyBase.getHeight());
        this.attachChild(storyBase);
        this.dialogLayer = new DeferredPanel();
        this.avatarLayer = new DeferredPanel();
        this.backgroundLayer = new DeferredPanel();
        this.scrollLayer = new DeferredPanel();
        // Layers are attached in this order: scroll, background, avatar, dialog; the dialog mask
        // and buttons join the last one.
        this.attachChild(this.scrollLayer);
        this.attachChild(this.backgroundLayer);
        this.attachChild(this.avatarLayer);
        this.attachChild(this.dialogLayer);
        this.backgroundLayer.attachChild(new TouchableSprite(0.0f, 0.0f, "StoryBg1"));
        this.dialogLayer.attachChild(new TouchableSprite(0.0f, 0.0f, "DialogTop"));
        final TouchableSprite separator = new TouchableSprite(0.0f, 308.0f, "Dialog_Separator");
        this.dialogLayer.attachChild(separator);
        separator.attachChild(this.nameTag = new TouchableSprite(0.0f, 0.0f, "Dialog_NameTag"));
        // Aligns the name tag with the separator's bottom edge; its x is set per speaker.
        this.nameTag.setPosition(0.0f, separator.getHeight() - this.nameTag.getHeight());
        this.nameText = new TypewriterText(this.nameTag, "Bold30", "\u827e\u85a9\u514b", 10);
        this.nameText.centerIn(this.nameTag);
        this.dialogLayer.attachChild(new BackButton(this, this.root, 0.0f, 0.0f, "BackBtn"));
        final ControlledSprite skipButton = new SkipButton(this, this.root, 0.0f, 0.0f, "SkipBtn");
        this.dialogLayer.attachChild(skipButton);
        // Right-aligned at x 480 minus its width.
        skipButton.setPosition(480.0f - skipButton.getWidth(), 0.0f);
        this.titleText = new TypewriterText(0.0f, 70.0f, "Bold30", "title", 10);
        this.attachChild(this.titleText);
        this.titleText.setBoxWidth(480);
        this.dialogLayer.attachChild(this.dialogMask = new TouchableSprite(0.0f, 0.0f, "Dialog_Mask"));
        this.dialogMask.setAlpha(0.75f);
        this.dialogMask.setWidth(480.0f);
        this.dialogMask.setPosition(0.0f, 800.0f - this.dialogMask.getHeight());
    }

    public static StorySceneLayer getInstance() {
        if (StorySceneLayer.instance == null) {
            StorySceneLayer.instance = new StorySceneLayer();
        }
        return StorySceneLayer.instance;
    }

    private void setNameByCharacter(final int characterId) {
        // Only ids 6, 10, 19 and 999 change the name; any other id leaves the previous name in
        // place.
        switch (characterId) {
            case 6: {
                this.nameText.setText("\u7f85\u502b\u65af\u7235\u58eb");
                break;
            }
            case 999: {
                this.nameText.setText(this.currentTitle);
                break;
            }
            case 19: {
                this.nameText.setText("\u5a01\u5ec9\u4f2f\u7235");
                break;
            }
            case 10: {
                this.nameText.setText("\u9b91\u5fb7\u6eab\u4f2f\u7235");
                break;
            }
        }
    }

    public final void showLeftSpeaker(final int characterId, final String s) {
        this.setNameByCharacter(characterId);
        int currentCharId = characterId;
        // 999 means the player: the portrait uses the avatar index stored by show.
        if (characterId == 999) {
            currentCharId = this.currentCharId;
        }
        this.nameTag.setPosition(0.0f, this.nameTag.getY());
        if (this.leftAvatar != null) {
            this.leftAvatar.detach();
        }
        // The new portrait is a fresh sprite, so it is undimmed even if the other speaker had
        // dimmed this side.
        this.avatarLayer.attachChild(this.leftAvatar = new TouchableSprite(0.0f, 100.0f, "AvatarBig" + currentCharId));
        if (this.rightAvatar != null) {
            // The listening side is darkened to half tint and half alpha until it speaks again.
            this.rightAvatar.setTint(0.5f, 0.5f, 0.5f);
            this.rightAvatar.setAlpha(0.5f);
        }
        this.talkBubble = new SpeechBubble(this, true, currentCharId, s);
    }

    public final void showRightSpeaker(final int characterId, final String s) {
        this.setNameByCharacter(characterId);
        int currentCharId = characterId;
        if (characterId == 999) {
            currentCharId = this.currentCharId;
        }
        // The name tag moves to the right edge for a right-side speaker.
        this.nameTag.setPosition(480.0f - this.nameTag.getWidth(), this.nameTag.getY());
        if (this.rightAvatar != null) {
            this.rightAvatar.detach();
        }
        this.avatarLayer.attachChild(this.rightAvatar = new TouchableSprite(180.0f, 100.0f, "AvatarBig" + currentCharId));
        if (this.leftAvatar != null) {
            this.leftAvatar.setTint(0.5f, 0.5f, 0.5f);
            this.leftAvatar.setAlpha(0.5f);
        }
        this.talkBubble = new SpeechBubble(this, false, currentCharId, s);
    }

    @Override
    public final void show() {
        this.currentTitle = PlayerData.getInstance().name;
        this.currentCharId = PlayerData.getInstance().avatar.getIndex();
        // Built only when absent; hide sets it back to null, so each show after a hide gets a new
        // panel.
        if (this.talkPanel == null) {
            this.root.touchListener = this.touchHandler;
            // The panel starts at y 373; with maxScroll 427 its range reaches 373 + 427 = 800, the
            // screen height.
            final ScrollMenu panel = new ScrollMenu(0.0f, 373.0f, 480.0f, 100.0f);
            panel.scrollIndex = 0;
            this.talkPanel = panel;
            this.scrollLayer.attachChild(this.talkPanel);
            final ScrollMenu talkPanel = this.talkPanel;
            talkPanel.minScroll = 0.0f;
            talkPanel.maxScroll = 427.0f;
            // isFrozen makes SpeechBubble stack new bubbles on top, and isBusy lets it call
            // scrollTo after adding one.
            this.talkPanel.isFrozen = true;
            this.talkPanel.isBusy = true;
        }
        super.show();
    }

    public final void setTitle(final int n) {
        // Negative clears the title, 999 uses a fixed text, and any other value reads the string
        // resource at a fixed base id plus n.
        if (n < 0) {
            this.titleText.setText("");
        }
        else if (n == 999) {
            this.titleText.setText("\u52d5\u4e82\u7684\u6e90\u982d");
        }
        else {
            this.titleText.setText(this.getString(2130968719 + n));
        }
    }

    @Override
    public final void hide() {
        super.hide();
        // Cleared before talkPanel becomes null, so SceneTouchHandler is not left pointing at a
        // removed panel.
        this.root.touchListener = null;
        if (this.talkPanel != null) {
            final ScrollMenu talkPanel = this.talkPanel;
            // Pending scroll and snap tasks are cancelled so they stop driving the removed panel.
            if (talkPanel.scrollTask != null) {
                talkPanel.scrollTask.cancel();
            }
            if (talkPanel.snapTask != null) {
                talkPanel.snapTask.cancel();
            }
            YoActivity.getInstance().removeEntity(talkPanel);
            this.talkPanel = null;
        }
        if (this.rightAvatar != null) {
            this.rightAvatar.detach();
        }
        if (this.leftAvatar != null) {
            this.leftAvatar.detach();
        }
    }
}
