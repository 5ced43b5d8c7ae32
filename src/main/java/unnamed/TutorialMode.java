/*
 * The three modes a tutorial state can take; TutorialState starts in Tutorial.
 */
package unnamed;

public enum TutorialMode {
    Tutorial,
    Mission,
    Battle
};
