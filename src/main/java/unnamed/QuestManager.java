package unnamed;

/**
 * The quest menu layer of the main scene. MainScene keeps it off screen; the quests themselves
 * are kept by {@link QuestManager2}.
 */
public final class QuestManager extends DeferredPanel {
}
