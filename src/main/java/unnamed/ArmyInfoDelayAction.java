/*
 * One-shot 0.25 s timer that sets the game HUD phase to 2 and then stops itself.
 */
package unnamed;

final class ArmyInfoDelayAction extends TimedAction {

    ArmyInfoDelayAction(ArmyInfoScene scene, float delay, boolean repeat) {
        super(0.25f, false);
    }

    @Override
    public final void onAction() {
        GameHud.getInstance().setPhase(2);
        this.stop();
    }

}
