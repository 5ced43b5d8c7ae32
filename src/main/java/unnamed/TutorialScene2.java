/*
 * Singleton tutorial overlay shown only during a BattleScene2 stage. It holds a dimmed background
 * with a goal list of numbered options, a DialogPanel of paged text, and a pulsing help button
 * that reopens the dialog. showDialog(true) grows the dialog in; showDialog(false) shrinks it, and
 * DialogHideAction then hides it and restores the help button. The dialog's buttons call
 * listener.onFinish after the last page, and completeOption reveals an option's underline.
 */
package unnamed;

import android.util.SparseArray;

import com.welmelor.lib.YoActivity;

public final class TutorialScene2 extends BaseHud
{
	private TouchableSprite background;
	public DialogPanel dialog;
	/**
	 * Set through setListener; DialogPanel.loadPages clears it, so it must be set after pages are
	 * loaded.
	 */
	OnFinishListener listener;
	ControlledSprite helpButton;
	
	private DeferredPanel textBox;
	private TypewriterText titleText;
	private boolean waiting = false;
	
	/**
	 * Keyed by the caller's id; the labels are numbered in the order they were added.
	 */
	private SparseArray<MaskedTextLabel> options = new SparseArray<MaskedTextLabel>();
	
	TutorialScene2()
	{
		super(HudIds.tutDialogHud);
		
		keepAlive = false;
		// Spans -100 to 900 on both axes, so it covers the whole 480x800 screen.
		background = new TouchableSprite(-100, -100, 1000, 1000, "White");
		background.setColor(0, 0, 0);
		background.setAlpha(0.6f);
		attachEntity(background);		
		
		dialog = new DialogPanel(this, 0);
		attachEntity(dialog);		
		
		helpButton = new HelpButton(this, root, 400, 689, "HelpBtn");
		helpButton.setVisible(false);
		attachEntity(helpButton);
		
		// The help button pulses between scale 0.9 and 1.1, 1 per half.
		ScaleAction2 act1 = new ScaleAction2(1, 0.9f, 1.1f, Interpolator.getInstance());
		ScaleAction2 act2 = new ScaleAction2(1, 1.1f, 0.9f);		
		ActionGroup scaleEffect = new ActionGroup(act1, act2);		
		helpButton.addAction(new ActionWrapper(scaleEffect));
		
		textBox = new DeferredPanel(100, 100);
		background.attachChild(textBox);
		
		titleText = new TypewriterText(100, 230, "Bold30", "任務目標");
		textBox.attachChild(titleText);
		titleText.effects.setWidth(480);
		titleText.setScale(1.5f);		
	}
	
	private static TutorialScene2 instance;
	public static TutorialScene2 getInstance()
	{
		if (instance == null)
			instance = new TutorialScene2();
		
		return instance;
	}
	
	/**
	 * Numbers options from 1 by the current count and stacks them 35 apart from y 300, so the
	 * third reads "3. text" at y 370. A repeated id replaces the map entry, but the earlier label
	 * stays attached.
	 */
	public void addOption(int id, String text)
	{		
		int index = options.size();
		MaskedTextLabel tt = new MaskedTextLabel(this, 100, 300 + index * 35, ""+(index+1)+". "+text);
		textBox.attachChild(tt);		
		options.put(id, tt);
	}
	
	public void setListener(OnFinishListener listener)
	{
		this.listener = listener;		
	}
	
	/**
	 * Resets each label's text, then empties the map so numbering restarts at 1.
	 */
	public void clearOptions()
	{
		for (int i = 0; i < options.size(); i++)
			options.valueAt(i).resetText();
		
		options.clear();		
	}
	
	/**
	 * Outside BattleScene2, or with no current stage, it hides the whole scene. Otherwise it sets
	 * the background's visibility to the argument. Showing scales the dialog from 0.1 to 1 over
	 * 0.85 at (10, 610) and hides the help button; hiding scales it from 1 to 0.1 over 0.35 and
	 * leaves the rest to DialogHideAction.
	 */
	public void showDialog(boolean visible)
	{
		if (YoActivity.instance.getGameScene() != BattleScene2.getInstance())
		{
			// not in battle...
			hide();
		}
		else if (BattleScene2.getInstance().currentStage == null)
		{
			// no stage...
			hide(); 
		}
		else
		{
			waiting = false;
			playSound("MoveCard2");
			background.setVisible(visible);
			
			if (visible)
			{				
				titleText.setVisible(true);				
				textBox.setVisible(true);
				
				dialog.setScale(0.1f);
				dialog.setPosition(10, 610);
				dialog.setVisible(true);
								
				ScaleAction2 act = new ScaleAction2(0.85f, 0.1f, 1, ShowInterpolator.getInstance());
				dialog.addAction(act);
				
				helpButton.setVisible(false);
			}
			else
			{				
				ScaleAction2 act = new ScaleAction2(0.35f, 1, 0.1f, new DialogHideAction(this), HideInterpolator.getInstance());
				dialog.addAction(act);
			}
		}
	}
	
	/**
	 * BaseHud.show runs only when the current scene is BattleScene2 with a stage whose mode is not
	 * Mission; every other case hides instead.
	 */
	@Override
	public void show()
	{
		if (YoActivity.instance.getGameScene() != BattleScene2.getInstance())
		{
			// not in battle...
			hide();			
		}
		else if (BattleScene2.getInstance().currentStage == null || BattleScene2.getInstance().currentStage.mode == TutorialMode.Mission)
		{
			// no stage, or a story stage's plain battle (StageBattle loads no pages)...
			hide();
		}
		else
		{
			super.show();
		}
	}
	
	/**
	 * An id that was never added makes SparseArray.get return null, and the call then throws
	 * NullPointerException.
	 */
	public void completeOption(int id)
	{
		options.get(id).notifyFinished();		
	}	
}
