/*
 * Holds a lord's starting level and slot values. Lord(LordSpec) copies the level and uses this
 * same slots list as its own.
 */
package unnamed;

import java.util.ArrayList;

public final class LordSpec extends CardData2
{
    ArrayList<IntHolder> slots = new ArrayList<IntHolder>();
    IntHolder level;

    public LordSpec(int level, int amount, int... slots)
    {
        super(amount);
        this.level = new IntHolder(level);
        for (int i = 0; i < slots.length; i++)
            this.slots.add(new IntHolder(slots[i]));
    }
}
