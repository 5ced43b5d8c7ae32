/*
 * Models a town card whose level drives its stats. Each constructor sets the level and type and
 * then calls applyLevel. applyLevel fills income, defense, growth rate, capacity and upkeep from a
 * fixed per-level table, then refreshes the owner's HUD or resource panel. produce adds the growth
 * rate plus lord slot bonuses to the stored amount, capped at capacity, and collectStored empties
 * it. garrisonSlot picks which of the owner's lord slots counts for the garrison bonus.
 */
package unnamed;

import android.util.Log;

/*
 * 城市牌類別
 * 主要用於遊戲中城市卡行為，如升級、回收產物數量
 */
public final class Town extends CardData
{

	public IntHolder level;
	public IntHolder defense;

	public IntHolder income;
	private IntHolder growthRate;
	public IntHolder stored;
	private IntHolder capacity;
	public IntHolder garrisonSlot; //城市屯軍擺放槽位

	/**
	 * Town
	 * @param _typeIndex 城市種類
	 **/
	public Town(int _typeIndex)
	{
		super(0, 1);

		level = new IntHolder();
		defense = new IntHolder();
		income = new IntHolder();
		growthRate = new IntHolder();
		stored = new IntHolder();
		capacity = new IntHolder();
		garrisonSlot = new IntHolder();

		// The level is one above the type index. For example, type 2 gives level 3, which
		// applyLevel turns into income 3, defense 2 and capacity 20.
		level.write(_typeIndex + 1);
		typeId.write(_typeIndex);
		applyLevel();
	}

	/**
	 * Town
	 * @param mlevel 升到第幾等級
	 * @param mtypeIndex 城市種類
	 **/
	public Town(int mlevel, int mtypeIndex)
	{
		super(0);

		level = new IntHolder();
		defense = new IntHolder();
		income = new IntHolder();
		growthRate = new IntHolder();
		stored = new IntHolder();
		capacity = new IntHolder();
		garrisonSlot = new IntHolder();

		level.write(mlevel);
		typeId.write(mtypeIndex);
		applyLevel();
	}

	public Town(TownSpec type)
	{
		super(0, 1);

		level = new IntHolder();
		defense = new IntHolder();
		income = new IntHolder();
		growthRate = new IntHolder();
		stored = new IntHolder();
		capacity = new IntHolder();
		garrisonSlot = new IntHolder();

		level.assign(type.level);
		typeId.assign(type.offset);
		applyLevel();
	}

	/**
	 * 依等級回傳數值
	 * TH_4 : 4
	 * TH_3 : 2
	 * TH_2、1 : 1
	 * 其他 : 0
	 * @param value 等級
	 **/
	public static int getTierBonus(int value)
	{
		int level = 0;
		switch (value)
		{
			case 1:
			case 2:
				level = 1;
				break;
			case 3:
				level = 2;
				break;
			case 4:
				level = 4;
				break;
		}
		return level;
	}

	@Override public final int getValue()
	{
		return 9;
	}

	/**
	 * 設置屯軍的槽位
	 * @param value 放在第幾槽
	 **/
	public final void setGarrisonSlot(int value)
	{
		garrisonSlot.write(value);
	}

	/**
	 * 設置Stored
	 * @param value 設置為多少
	 **/
	public final void setStored(int value)
	{
		stored.write(value);
	}

	/**
	 * 增加或減少Stored
	 * @param value 加多少 或 減多少
	 **/
	public final void addStored(int value)
	{
		stored.add(value);

		//stored若比0還小，以0計算
		if (stored.read() < 0)
		{
			stored.write(0);
		}
	}

	@Override public final int getIncome()
	{
		return income.read();
	}

	@Override public final int getCount()
	{
		checkFirstLevel();
		return 1;
	}

	@Override public final String getLabel()
	{
		// The label uses the level minus 1, so a level-3 town reads Town2.
		return "Town" + (level.read() - 1);
	}

	public final int getGarrisonSlot()
	{
		return garrisonSlot.read();
	}

	public final int getTierIndex()
	{
		return getTierBonus(level.read());
	}

	/**
	 * 獲取升級等級
	 **/
	public final int getNextLevel()
	{
		return level.read() + 1;
	}

	/**
	 * 獲取當前等級
	 **/
	public final int getLevel()
	{
		return level.read();
	}

	/**
	 * 判斷是否為TH4
	 * @return 布林值(true/false)
	 **/
	public final boolean isFortified()
	{
		boolean fort = false;

		if (level.read() >= 4)
			fort = true;

		return fort;
	}

	/**
	 * 依目前等級設置數值
	 **/
	public void applyLevel()
	{
		// Levels outside 1–4 match no case and keep their earlier income, defense, growth and
		// capacity values; upkeep still tracks the level.
		cardLevel.assign(level);

		switch (level.read())
		{
			case 1:
				income.write(0);
				defense.write(1);
				growthRate.write(1);
				capacity.write(1);
				break;
			case 2:
				income.write(1);
				defense.write(1);
				growthRate.write(2);
				capacity.write(5);
				break;
			case 3:
				income.write(3);
				defense.write(2);
				growthRate.write(3);
				capacity.write(20);
				break;
			case 4:
				income.write(5);
				defense.write(4);
				growthRate.write(3);
				capacity.write(50);
				break;
		}
		upkeep.write(level.read());

		// A level of 0 passes the base cost to the owner's addPoints.
		if (level.read() == 0)
		{
			owner.addPoints(baseCost.read());
		}

		// Player towns show the upkeep score only when it is positive, then refresh the HUD. Other
		// owners refresh the resource panel, and with no owner nothing is refreshed.
		if (owner != null)
		{
			if (owner.isPlayer)
			{
				if (upkeep.read() > 0)
					ScoreLayer.getInstance().showScore(upkeep.read());
				GameHud.getInstance().refreshAll();
			}
			else
			{
				ResourceInfoPanel.getInstance().refreshAll();
			}
		}
	}

	/**
	 * 城市產生生長率與增益和(屯軍)
	 **/
	public final int produce()
	{
		// Returns the amount credited on this call. It returns 0 when stored is above capacity or
		// owner.getFreeLand() is negative.
		int total = 0;

		int reserve = 0;

		BattleCardSprite card = owner.getLordSlot(garrisonSlot.read());
		// The lord in the garrison slot adds 1 if it has slot 5, and an empty slot adds nothing.
		// The card is cast to Lord, so that slot must hold a lord.
		reserve += card != null && ((Lord) card.getCardData()).hasSlotValue(5) ? 1 : 0;

		// Each of lord slots 0 to 2 whose lord has slot value 11 adds 2, for at most 6 in all.
		for (int i = 0; i < 3; i++)
		{
			card = owner.getLordSlot(i);
			reserve += card != null && ((Lord) card.getCardData()).hasSlotValue(11) ? 2 : 0;
		}

		if (stored.read() <= capacity.read() && owner.getFreeLand() >= 0)
		{
			Log.e("", "稅收增加" + reserve + "  繁榮度" + growthRate);
			stored.add(growthRate.read() + reserve);
			// Example: a level-2 town (growth 2, capacity 5) with stored 4 and reserve 1 reaches
			// 7, which is clamped to 5. The method still returns 3.
			if (stored.read() > capacity.read())
				stored.write(capacity.read());
			total += reserve + growthRate.read();
		}

		return total;
	}

	/**
	 * 獲取growthRate
	 **/
	public final int getGrowthRate()
	{
		return growthRate.read();
	}

	/**
	 * 判斷是否stored到達capacity
	 * @return 布林值(true/false)
	 **/
	public final boolean isFull()
	{
		return stored.read() >= capacity.read();
	}

	/**
	 * 返回capacity
	 **/
	public final int getCapacity()
	{
		return capacity.read();
	}

	/**
	 * 清空Stored
	 * @return Stored的值
	 **/
	public final int collectStored()
	{
		int r = stored.read();
		stored.write(0); //stored剩0
		return r; //回傳之前的Stored值
	}

	/**
	 * 取得Stored
	 * @return Stored
	 **/
	public final int getStored()
	{
		return stored.read();
	}

	/**
	 * 檢查是否是第一等
	 **/
	public final int checkFirstLevel()
	{
		if (level.read() == 1) {}
		return 0;
	}
}
