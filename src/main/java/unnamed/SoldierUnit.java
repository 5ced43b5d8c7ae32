/*
 * Sprite for one soldier in a battle lane, on the player or the enemy side. The constructor sets
 * its art, health and phase from skin, adds idle sway and bob modifiers, and gives player soldiers
 * a BattleUpdater. setTargetY sets its horizontal speed, and the updater's collision checks call
 * takeHit on both soldiers. takeHit loops a two-frame hit animation with shakes; at zero health it
 * runs the death sequence and stop(), which drops the body and updater. prepare() marks a retreat,
 * and walkOff settles the meters and queues ExitAction.
 */
package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;

public final class SoldierUnit extends Sprite
{
	YoActivity activity = YoActivity.getInstance();

	BattleScene game = BattleScene.getInstance();

	/**
	 * Captured at construction; the constructor attaches the soldier to this lane set.
	 */
	private Actor scene = game.laneSet;
	
	public int lane = 0;

	/**
	 * phase picks the card-arrival trigger in setTargetY; health loses 99 per hit.
	 */
	private MaskedInteger health = new MaskedInteger(), phase = new MaskedInteger();
	
	public ArrayList<SoldierUnit> laneList;

	// Soldier-Specific Stuff
	
	private MovableBody body;
	
	/**
	 * Set once on death; it blocks setTargetY and makes BattleUpdater skip this soldier.
	 */
	private boolean dying = false;

	boolean player = false, retreating = false;

	/**
	 * Set by the first hit; later takeHit calls return at once, so each soldier is hit only once.
	 */
	private boolean attacked = false;

	private ActionHandler moveEndListener = new MoveEndListener(this), attackEndListener = new AttackEndListener(this);
	
	private TimedAction updater;

	// The hit animation: animationFrames shown in turn, each until its end time (ns) in frameEndTimes.
	private int frameCount, initialLoopCount, loopCount, firstFrameIndex;
	private Object animationListener;
	private int[] animationFrames;
	private long[] frameEndTimes;
	private long animationDuration, animationProgress;
	private boolean animationRunning;
	

	// Creates a player soldier
	public SoldierUnit(float x, float y, int slot, int skin, ArrayList<SoldierUnit> pList)
	{
		// The x argument is not used; player soldiers always start at x 480 and move left.
		this(480, y, slot, skin, true);
		laneList = pList;
	}

	// Creates an enemy soldier
	public SoldierUnit(float x, float y, int slot, ArrayList<SoldierUnit> pList, int skin)
	{
		// Enemy soldiers always start at x -80 and move right.
		this(-80, y, slot, skin, false);
		laneList = pList;
	}

	private SoldierUnit(float x, float y, int slot, int skin, boolean player)
	{
		// The sprite key is "Man" plus skin; for example, skin 2 uses "Man2".
		super(x, y, "Man"+skin);
	
		setFrame(1);
		setZIndex((int) y);
		// Starts hidden; showing it later applies the random offset in setVisible.
		setVisible(false);
		
		this.lane = slot;
		
		attacked = false;

		body = new MovableBody(this);
		registerHandler(body);
		
		// Phase and health both start at skin+1. Phase 4 (skin 3) triggers card arrivals in
		// setTargetY().
		phase.write(skin+1);
		// Example: skin 0 gives phase 1 and health 1; health is forced to 1 only when skin is -1.
		health.write((skin+1) == 0 ? 1 : skin+1);
		// Idle Movement for the soldier sprite.
		// Works for both player and enemy soldiers
		
		float wait = RandomUtil.random(0.5f, 1.5f);
		// Each idle group swings from its start by a random range and back, with random timing, so
		// soldiers do not move in step.
		int range = RandomUtil.random(5, 10);
		ActionGroup mBounce = new ActionGroup(new MoveAction(wait, getRotation()-range, getRotation()+range), new MoveAction(wait, getRotation()+range, getRotation()-range));
		registerModifier(new ActionWrapper(mBounce));
		
		wait = RandomUtil.random(0.2f, 0.35f);
		range = RandomUtil.random(6, 12);
		// The second group bobs y up by 6 to 12 and back over 0.2 to 0.35 s per step.
		ActionGroup sBounce = new ActionGroup(new ShakeModifier(wait, y, y-range), new ShakeModifier(wait, y-range, y));
		registerModifier(new ActionWrapper(sBounce));

		scene.attachChild(this);

		this.player = player;
		
		// Enemies are flipped and get no updater, so only player soldiers run collision checks.
		if(!this.player)
			setFlippedHorizontal(true);
		else
			updater = new BattleUpdater(this, 0.25f);
	}


	/**
	 * Finishes meterC or meterD only when the side that is leaving matches the current
	 * advantage. It always finishes meterA, then runs ExitAction after the delay.
	 */
	void walkOff(float delay)
	{
		if(player && game.getAdvantage() == -1)
			game.meterC.finish();
		else if(!player && game.getAdvantage() == 1)
			game.meterD.finish();
		
		game.meterA.finish();
		
		// ExitAction waits delay seconds, then calls game.animateLords once.
		new ExitAction(this, delay, false).register();
	}
	
	/**
	 * Once retreating, setTargetY() reverses direction at 200 px and BattleUpdater checks the lane
	 * boundary instead of collisions.
	 */
	public final void prepare()
	{
		this.retreating = true;
		setRotation(0.0F);
	}

	public final void setTargetY(int speed)
	{
		// Hidden, dying or stopped soldiers are ignored.
		if ((isVisible()) && (!this.dying) && (this.body != null))
		{
			if (this.updater != null)
				this.updater.start();

			if(this.player)
			{
				// Phase 4, that is skin 3, triggers card arrivals for the soldier's side before it
				// moves.
				if (this.phase.read().intValue() == 4)
					this.game.showCardArrivals(true, this.laneList);

				// Retreat runs at 200 px/s; otherwise speed varies within 30 of the argument, so
				// speed 100 gives 70 to 130.
				if (this.retreating)
					this.body.setVelocityX(-200.0F);
				else
					this.body.setVelocityX(-RandomUtil.random(speed - 30, speed + 30));
			}
			else
			{
				if (this.phase.read().intValue() == 4)
					this.game.showCardArrivals(false, this.game.activeFront);

				if (this.retreating)
					this.body.setVelocityX(200.0F);
				else
					this.body.setVelocityX(RandomUtil.random(speed - 30, speed + 30));
			}
		}
	}


	public final void takeHit(int dmg, int impact)
	{
		if (this.attacked)
			return;

		// Zero velocity holds the soldier in place while the hit plays.
		this.body.setVelocityX(0.0F);
		this.attacked = true;
		// Health drops by a fixed 99; for example, health 4 falls to -95 and the death branch
		// below runs.
		this.health.add(-99);

		// Two frames, each shown for a random 100 to 250 ms.
		long[] frameDurations = { RandomUtil.random(100, 250), RandomUtil.random(100, 250) };
		int[] frames = { 0, 2 };

		// Start the hit animation on frames 0 and 2
		int frameTotal = frames.length;
		if (frameDurations.length != frameTotal)
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFrames.");
		this.frameCount = frameTotal;
		this.animationListener = null;
		this.initialLoopCount = -1;
		this.loopCount = -1;
		this.animationFrames = frames;
		this.firstFrameIndex = 0;
		// The end-time array is reused across hits and only grows.
		if (this.frameEndTimes == null || this.frameCount > this.frameEndTimes.length)
			this.frameEndTimes = new long[this.frameCount];
		long[] frameEnds = this.frameEndTimes;
		// Turns the millisecond durations into nanosecond end times; the last one is taken as the
		// loop length.
		RandomUtil.sumInto(frameDurations, frameEnds, 1000000L);
		this.animationDuration = frameEnds[this.frameCount - 1];
		this.animationProgress = 0L;
		this.animationRunning = true;
		// Shows the current frame at once instead of waiting for the next update.
		refreshAnimation();

		this.game.spawnEffect(getX(), getY(), impact);

		// Player shakes start rightward and enemy shakes leftward; both end at the starting x
		// after 0.7 s.
		if (this.player)
			registerModifier(new ActionGroup(new HorizontalMoveAction(0.1F, getX(), getX() + 15), new HorizontalMoveAction(0.1F, getX() + 15, getX() - 15), new HorizontalMoveAction(0.1F, getX() -15.0F, getX()), new HorizontalMoveAction(0.1F, getX(), getX() + 5.0F), new HorizontalMoveAction(0.2F, getX() + 5, getX() - 5), new HorizontalMoveAction(0.1F, getX() - 5.0F, getX())));
		else
			registerModifier(new ActionGroup(new HorizontalMoveAction(0.1F, getX(), getX() - 15.0F), new HorizontalMoveAction(0.1F, getX() -15.0F, getX() + 15), new HorizontalMoveAction(0.1F, getX() + 15, getX()), new HorizontalMoveAction(0.1F, getX(), getX() - 5.0F), new HorizontalMoveAction(0.2F, getX() - 5, getX() + 5), new HorizontalMoveAction(0.1F, getX() + 5.0F, getX())));

		// A second mirrored shake on the same pattern, lasting 0.6 s.
		if (this.player)
			registerModifier(new ActionGroup(new MoveAction(0.05F, 0.0F, 15.0F), new MoveAction(0.1F, 15.0F, -15.0F), new MoveAction(0.05F, -15.0F, 0.0F), new MoveAction(0.1F, 0.0F, 5.0F), new MoveAction(0.2F, 5.0F,-5.0F), new MoveAction(0.1F, -5.0F, 0.0F)));
		else
			registerModifier(new ActionGroup(new MoveAction(0.05F, 0.0F, -15.0F), new MoveAction(0.1F, -15.0F, 15.0F), new MoveAction(0.05F, 15.0F, 0.0F), new MoveAction(0.1F, 0.0F, -5.0F), new MoveAction(0.2F, -5.0F, 5.0F), new MoveAction(0.1F, 5.0F, 0.0F)));

		if ((this.health.read().intValue() <= 0) && (!this.dying))
		{
			this.dying = true;
			if(!player)
			{
				// Only enemies remove themselves from their laneList; BattleUpdater returns right
				// after its hits, so its loop is not disturbed.
				this.laneList.remove(this);
			}
			this.health.write(0);

			// After 0.6 s AttackEndListener freezes the animation on frame 3, then the soldier
			// scales from 1.0 to 0.4.
			registerModifier(new ActionGroup(new DelayAction(0.6F, this.attackEndListener), new ScaleAction(0.3F, 1.0F, 0.4F, 1.0F, 0.4F, 1.0F, 0.4F)));
			// This group holds MoveEndListener, a 0.6 s delay and a 2 s fade from full to zero
			// alpha.
			registerModifier(new ActionGroup(this.moveEndListener, new DelayAction(0.6F), new FadeAction(2.0F, 1.0F, 0.0F)));

			// Drops z to 0 and re-sorts the lane set so the new order takes effect.
			setZIndex(0);
			this.scene.sortChildren();
			// Clears body and updater, so later setTargetY() calls do nothing.
			stop();
		}
	}
	
	
	@Override
	public final void setVisible(boolean isVisible)
	{
		// Each time it is shown, the soldier moves a random 0 to 120 px further from the field:
		// right for players, left for enemies.
		if (isVisible)
		{
			if (this.player)
				setPosition(getX() + RandomUtil.random(0, 120), getY());
			else
				setPosition(getX() - RandomUtil.random(0, 120), getY());
		}
		super.setVisible(isVisible);
	}

	public final void launch()
	{
		if ((this.updater != null) || (!isVisible()))
		{
			this.updater.start();

			// A retreating soldier also leaves two seconds later through walkOff.
			if (this.retreating)
			{
				Log.e("Man", "Final \u51fa\u52d5!!!!!!!");
				walkOff(2);
			}
		}
	}
	
	public final boolean isDying() { return dying; }

	public final void stop()
	{
		// The null checks make repeated stop() calls harmless.
		if (this.body != null)
		{
			this.body.setVelocity(0.0F, 0.0F);
			unregisterHandler(this.body);
			this.body = null;
		}
		
		if (this.updater != null)
		{
			this.updater.unregister();
			this.updater = null;
		}
	}
	
	/**
	 * Shows the first frame whose end time is still ahead of animationProgress, else the last
	 * frame. Example: with ends at 150 and 350 ms, 200 ms shows frames[1], frame 2.
	 */
	private void refreshAnimation()
	{
		int i = firstFrameIndex;
		while (i < frameCount - 1 && animationProgress >= frameEndTimes[i])
			i++;
		setFrame(animationFrames[i]);
	}

	final void stopAnimation()
	{
		animationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float seconds)
	{
		if (animationRunning)
		{
			// A loop count of -1 repeats the frames until stopAnimation.
			animationProgress = (animationProgress + (long) (seconds * 1000000000L)) % animationDuration;
			refreshAnimation();
		}
		super.onManagedUpdate(seconds);
	}

	/** Whether the two boxes overlap on the screen. */
	final boolean collidesWith(SceneNode o)
	{
		// Uses scene coordinates, so the test works across parents; edges that only touch do not
		// count as overlap.
		float x = getSceneX(), y = getSceneY(), ox = o.getSceneX(), oy = o.getSceneY();
		return x < ox + o.getWidth() && ox < x + getWidth() && y < oy + o.getHeight() && oy < y + getHeight();
	}
}
