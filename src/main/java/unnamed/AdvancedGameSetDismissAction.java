package unnamed;

final class AdvancedGameSetDismissAction implements OnFinishListener {
	AdvancedGameSetDismissAction(AdvancedTutorialCallbacks owner) {
	}
	@Override
	public final void onFinish(){
		BattleResultWindow.getInstance().showResult(10);
	}
}
