/*
 * Singleton HUD that plays a one-card transition. showCard adds a full-scale sprite built from the
 * card, moves it to the screen centre, holds it, fades it out, and then removes it and hides
 * itself through TransitionListener and TransitionRunnable.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionScene extends BaseHud
{	
	private static TransitionScene instance;	
	
	TransitionScene()
	{
		super(HudIds.useCardHud);
		new ArrayList<BattleCardSprite>();
	}
	
	public static TransitionScene getInstance()
	{
		if (instance == null)
			instance = new TransitionScene();
		
		return instance;
	}
	
	/**
	 * x = 240 - width / 2 centres the card on the 480-wide screen in both cases.
	 */
	public void showCard(BattleCardSprite card, boolean back)
	{
		BattleCardSprite tmp = new BattleCardSprite(card);
		attachEntity(tmp);
		tmp.setScale(1);
		
		// With back set, the card starts at y 800; otherwise it starts half its height above 0.
		// ShakeModifier gets a 0.5 duration, that start y and a target whose centre is at 400. For
		// a card 200 high, the start is 800 or -100 and the target is 300.
		if (back)
		{
			tmp.setPosition(240 - tmp.getDisplayWidth()/2, 800);
			tmp.addModifier(new ShakeModifier(0.5f, tmp.getY(), 400 - tmp.getDisplayHeight()/2, Interpolator.getInstance()));
		}
		else
		{
			tmp.setPosition(240 - tmp.getDisplayWidth()/2, -tmp.getDisplayHeight()/2);
			tmp.addModifier(new ShakeModifier(0.5f, tmp.getY(), 400 - tmp.getDisplayHeight()/2, Interpolator.getInstance()));
		}
		
		// A 2 s delay comes before a 0.5 s fade from 1 to 0, and TransitionListener is notified
		// when the fade finishes.
		DelayAction action = new DelayAction(2f);
		FadeAction fade = new FadeAction(0.5f, 1, 0, new TransitionListener(this, tmp));
		ActionGroup ag = new ActionGroup(action, fade);
		tmp.addAction(ag);
		
		show();
	}	
}
