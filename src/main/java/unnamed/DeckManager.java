/*
 * Singleton that keeps two piles of card types and builds battle cards from a type code. A draw
 * that finds its pile empty refills it with four copies of each type from 0 to 8, 36 entries in
 * all. Each draw then removes a random entry, so between refills each type comes up at most four
 * times.
 */
package unnamed;

import java.util.ArrayList;

public final class DeckManager
{ 
	private static DeckManager instance;
	
	public MaskedInteger points = new MaskedInteger();
	public ArrayList<MaskedInteger> drawPile = new ArrayList<MaskedInteger>();
	public ArrayList<MaskedInteger> backupPile = new ArrayList<MaskedInteger>();
	
	private DeckManager()
	{	
		
	}
	
	public static DeckManager getInstance()
	{
		if(instance==null)
			instance = new DeckManager();
		
		return instance;
	}
	
	//////////////////////////////////////////
	
	public static BattleCardSprite createUnitFromData(int type, CardData2 data)
	{
		// Codes map 1 to Lord, 0 to Town, 4 to Tactic and 3 to Strategy; any other code passes
		// null to BattleCardSprite.
		CardData d = null;
		switch(type)
		{
			case 1:		d = new Lord((LordSpec)data); 		break;
			case 0:		d = new Town((TownSpec)data); 		break;
			case 4:		d = new Tactic(data); 				break;
			case 3:		d = new Strategy(data); 			break;
		}
		return new BattleCardSprite(d);
	}
	
	public static BattleCardSprite createUnit(int type, int rank)
	{
		CardData d = null;
		switch(type)
		{
			case 1:		
				d = new Lord(1, 0); 
				// A Lord starts as Lord(1, 0) and then takes its values from the layout for the
				// rank.
				LayoutTable.getInstance().applyLayout((Lord)d, rank);
				break;
				
			// A Town of rank r is built as Town(r+1, r); for example, rank 2 gives Town(3, 2).
			case 0:		d = new Town(rank+1, rank); break;
			case 4:		d = new Tactic(rank); 		break;
			case 3:		d = new Strategy(rank); 	break;
		}
		return new BattleCardSprite(d);
	}
	
	//////////////////////////////////////////
	
	public final void removeCard(int type)
	{
		// Removes only the first entry of that type; if none matches, the pile is left unchanged.
		for(int i=0; i<drawPile.size(); i++)
		{
			if(drawPile.get(i).read()==type)
			{
				drawPile.remove(i);
				break;
			}
		}
	}
	
	public void refillDrawPile()
	{
		for(int i=0; i<9; i++)
			for(int k=0; k<4; k++)
				drawPile.add(new MaskedInteger(i));
	}
	
	
	public void refillBackupPile()
	{
		for(int i=0; i<9; i++)
			for(int k=0; k<4; k++)
				backupPile.add(new MaskedInteger(i));
	}
	
	public final int drawCard()
	{
		// Refilling first keeps the random index range valid, so a draw never sees an empty pile.
		if(drawPile.size()<=0)
			refillDrawPile();
		
		return drawPile.remove(RandomUtil.random(0, drawPile.size()-1)).read();
	}
	
	public final int drawBackupCard()
	{
		if(backupPile.size()<=0)
			refillBackupPile();
		
		return backupPile.remove(RandomUtil.random(0, backupPile.size()-1)).read();
	}

}
