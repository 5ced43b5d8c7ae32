package unnamed;

/**
 * Ends a slide of a result card, token or row: a row that has slid out past the left edge is
 * detached.
 */
final class MoveFinishedListener implements AttachListener
{
	MoveFinishedListener(BattleScene scene)
	{
	}

	@Override
	public final void onStarted(Event event, Object item)
	{
	}

	@Override
	public final void onFinished(Event event, Object item)
	{
		SceneNode node = (SceneNode) item;
		if (node.getX() + node.getWidth() <= 0)
			node.detachSelf();
	}
}
