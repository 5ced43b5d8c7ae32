/*
 * Empty type whose instances TutorialScene.onStep accepts and ignores.
 */
package unnamed;

public class StepBase
{
    public StepBase(final TutorialScene3 tutorialScene3) {
    }
}
