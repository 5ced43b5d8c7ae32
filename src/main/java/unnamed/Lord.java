package unnamed;

import java.util.ArrayList;

/*
 * 領主類別
 * <br>領主有升級與邏輯運算
 */
public final class Lord extends CardData
{
	/**
	 * Rank drives income, capacity, unitBonus, cardLevel and upkeep through recompute, so change
	 * it through setLevel rather than writing it directly.
	 */
	public IntHolder rank;

	public IntHolder unitBonus;
	public IntHolder income;
	public IntHolder capacity;
	public ArrayList<ActionPoints> effects;
	public IntHolder reserve;
	private ArrayList<IntHolder> slots;

	/**
	 * 領主類別
	 **/
	public Lord(int moduleIndex)
	{
		super(1, 1);

		// Every holder must exist before applyLayout, because setLevel writes into them and clears
		// slots. A moduleIndex outside 0 to 40 matches no layout, so the derived fields keep their
		// initial values.
		rank = new IntHolder(1);
		unitBonus = new IntHolder();
		income = new IntHolder();
		capacity = new IntHolder();
		effects = new ArrayList<ActionPoints>();
		reserve = new IntHolder();
		slots = new ArrayList<IntHolder>();

		LayoutTable.getInstance().applyLayout(this, moduleIndex);
	}

	/**
	 * 領主類別，階級固定為1、種類固定為0
	 * @param rankIndex 階級
	 * @param typeIndex 種類
	 * @param slotList slot型態陣列列表
	 **/
	public Lord(int rankIndex, int typeIndex, int... slotList)
	{
		super(1);

		rank = new IntHolder(1);
		unitBonus = new IntHolder();
		income = new IntHolder();
		capacity = new IntHolder();
		effects = new ArrayList<ActionPoints>();
		reserve = new IntHolder();
		slots = new ArrayList<IntHolder>();

		// rankIndex and typeIndex are not read: rank is always 1 and type always 0.
		rank.write(1);
		typeId.write(0);
		for (int i = 0; i < slotList.length; i++)
			slots.add(new IntHolder(slotList[i]));

		recompute();
	}

	/**
	 * 領主類別
	 * @param template LordSpec
	 **/
	public Lord(LordSpec template)
	{
		super(1, 1);

		rank = new IntHolder(1);
		unitBonus = new IntHolder();
		income = new IntHolder();
		capacity = new IntHolder();
		effects = new ArrayList<ActionPoints>();
		reserve = new IntHolder();
		slots = new ArrayList<IntHolder>();

		rank.assign(template.level);
		typeId.assign(template.amount);
		// This shares the template's list instead of copying it, so a later setLevel clear() also
		// empties the template's slots.
		slots = template.slots;

		recompute();
	}

	/**
	 * 根據階級，回傳UnitCount，查表用 public
	 * @param rank Rank階級
	 * @return count UnitCount 
	 **/
	public static int unitsForRank(int rank)
	{
		// Rank 1 gives 1, rank 2 gives 2, rank 3 gives 4, and any other rank gives 0.
		int count = 0;
		switch (rank)
		{
			case 1:
				count = 1;
				break;
			case 2:
				count = 2;
				break;
			case 3:
				count = 4;
				break;
		}
		return count;
	}

	/**
	 * 裝置模組
	 **/
	private void recompute()
	{
		// A slot of value 6 adds one income. For example, rank 2 with slot 6 gives income 3.
		if (hasSlotValue(6))
			income.write(rank.read() + 1);
		else
			income.write(rank.read());

		cardLevel.assign(rank);

		//容量
		capacity.write(rank.read() + 0);
		// Slot 0 takes precedence over slot 9 when both are present. For example, rank 3 with
		// slots 0 and 9 gives capacity 4, not 5.
		if (hasSlotValue(0))
			capacity.add(1);
		else if (hasSlotValue(9))
			capacity.add(2);

		unitBonus.write(getUnitCount());
		upkeep.assign(rank);

		// The display is refreshed only when there is an owner. Only a human owner has the upkeep
		// shown as a score.
		if (owner != null)
		{
			if (owner.isPlayer)
			{
				ScoreLayer.getInstance().showScore(upkeep.read());
				GameHud.getInstance().refreshAll();
			}
			else
			{
				ResourceInfoPanel.getInstance().refreshAll();
			}
		}
	}

	@Override public final int getValue()
	{
		return getStrength();
	}

	/**
	 * 設置補給  public
	 * @param sup supply補給
	 **/
	public final void setReserve(int sup)
	{
		reserve.write(sup);
	}

	/**
	 * 設置等級  public
	 * @param rankIndex 領主等級
	 * @param typeIndex 領主種類
	 * @param slotList slot型態陣列列表
	 **/
	public final void setLevel(int rankIndex, int typeIndex, int... slotList)
	{
		rank.write(rankIndex);
		typeId.write(typeIndex);
		slots.clear();
		for (int i = 0; i < slotList.length; i++)
			slots.add(new IntHolder(slotList[i]));

		recompute();
	}

	/**
	 * 添加效果  public
	 * @param effect ActionPoints
	 **/
	public final void addEffect(ActionPoints effect)
	{
		effects.add(effect);
	}

	/**
	 * 獲取Slot值  public
	 * @param index slot索引
	 **/
	public final int getSlotValue(int index)
	{
		//限制，若超出slots.size返回-1
		return index > slots.size() - 1 ? -1 : slots.get(index).read();
	}

	/**
	 * 判斷slot值是否為Value  public
	 * @param value 被判斷值
	 * @return flag 是否為value
	 **/
	public final boolean containsValue(int value)
	{
		// This is the same test as hasSlotValue. It gives false when there are no slots.
		boolean flag = false;
		for (IntHolder slot : slots)
		{
			if (slot.read() == value)
			{
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override public final int getUpkeep()
	{
		return upkeep.read();
	}

	/**
	 * 添加時間效果  public
	 * @param count 次數
	 **/
	public final void addTimedEffect(int count)
	{
		ActionPoints effect = new ActionPoints(count);
		// A timed effect is marked spent as soon as it is added.
		effect.spent = true;
		effects.add(effect);
	}

	@Override public final int getIncome()
	{
		return income.read();
	}

	/**
	 * 移除效果  public
	 * @param count 次數
	 * @return flag 是否移除
	 **/
	public final boolean removeEffect(int count)
	{
		boolean flag = false;
		// Only the first effect with a matching count is removed. It returns false when none
		// match.
		for (int i = 0; i < effects.size(); i++)
		{
			if (effects.get(i).getCount() == count)
			{
				effects.remove(i);
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override public final int getStrength()
	{
		int total = 0;

		// Strength is income plus every effect count. For example, income 3 with effects 2 and 1
		// gives 6.
		for (ActionPoints effect : effects)
			total += effect.getCount();

		return income.read() + total;
	}

	/**
	 * 獲取張數
	 **/
	@Override public final int getCount()
	{
		// The lord counts as one card itself when rank is above 0. For example, rank 2 with 3
		// effects gives 4.
		int total = rank.read() > 0 ? effects.size() + 1 : effects.size();
		return total;
	}

	/**
	 * 判斷是否有slot值為value
	 * @param value 被判斷值
	 * @return flag 是否為Value
	 **/
	public final boolean hasSlotValue(int value)
	{
		boolean flag = false;
		for (int i = 0; i < slots.size(); i++)
		{
			if (slots.get(i).read() == value)
			{
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override public final String getLabel()
	{
		return "Lord" + typeId;
	}

	/**
	 * 獲得效果  public
	 * @return effects
	 **/
	public final ArrayList<ActionPoints> getEffects()
	{
		// The list is sorted in place and returned live, so callers see and can change the lord's
		// own effects.
		QuickSorter.sortAscending(effects);
		return effects;
	}

	/**
	 * 獲得被單位容量  public
	 * @return UnitCount
	 **/
	public final int getUnitCount()
	{
		return unitsForRank(rank.read());
	}

	/**
	 * 獲得升級的階級 public
	 **/
	public final int getNextRank()
	{
		return rank.read() + 1;
	}

	/**
	 * 獲得當前的階級 public
	 **/
	public final int getRank()
	{
		return rank.read();
	}

	/**
	 * 領主是否為Vetern public
	 * @return flag 是否為Vetern
	 **/
	public final boolean isVeteran()
	{
		return rank.read() >= 3;
	}

	/**
	 * 突擊部隊 public
	 * @return flag 是否為突擊
	 **/
	public final boolean canRaid()
	{
		// The opponent is player A only when the owner is player B. Any other owner is checked
		// against player B.
		boolean flag = false;
		//若有突擊slot                     
		//   若Lord owner為B                   若A.drawPile>0               若B.drawPile>0
		if (hasSlotValue(4))
			flag = (GameMgr.getInstance().playerB == owner ? GameMgr.getInstance().playerA.getCardCount() > 0 : GameMgr.getInstance().playerB.getCardCount() > 0) ? true : false;
		return flag;
	}

	/**
	 * 獲得Capacity
	 **/
	public final int getCapacity()
	{
		return capacity.read();
	}

	/**
	 * 判斷該領主是否已滿
	 * @return flag 是否已滿
	 **/
	public final boolean isFull()
	{
		// A capacity of 0 or less means the lord is always full.
		return effects.size() >= capacity.read();
	}

	/**
	 * 獲得最小效果
	 * @return min 最小效果
	 **/
	public final int getMinEffect()
	{
		// With no effects this returns 999.
		int min = 999;
		for (ActionPoints effect : effects)
		{
			int count = effect.getCount();
			if (count < min)
				min = count;
		}
		return min;
	}

}
