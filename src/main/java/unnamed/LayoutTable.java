/*
 * Maps a lord's module index to its rank and slot values. applyLayout turns an index into one
 * Lord.setLevel call: 0–2 give rank 1 with no slots, 3–8 give rank 2 with one slot, and 9–40 give
 * rank 3 with two slots. The single shared instance holds groups of module indices that
 * randomizeLayout draws from. It chooses the group by target level and, for level 3, by the lord's
 * card type. isValidCombo checks a level against the two slot values a rank-3 module uses, each
 * shifted up by 3.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutTable
{
    private static LayoutTable instance = null;

    /**
     * Each list holds consecutive module indices and is named after its first one. layouts3 holds
     * 3–8, the rank-2 modules; each other list holds five rank-3 modules, e.g. layouts14 holds
     * 14–18. They are filled once in the constructor and only read afterwards.
     */
    private ArrayList<Integer> layouts3;
    private ArrayList<Integer> layouts9;
    private ArrayList<Integer> layouts14;
    private ArrayList<Integer> layouts19;
    private ArrayList<Integer> layouts24;
    private ArrayList<Integer> layouts29;
    private ArrayList<Integer> layouts34;

    private LayoutTable()
    {
        layouts3 = new ArrayList<Integer>();
        layouts9 = new ArrayList<Integer>();
        layouts14 = new ArrayList<Integer>();
        layouts19 = new ArrayList<Integer>();
        layouts24 = new ArrayList<Integer>();
        layouts29 = new ArrayList<Integer>();
        layouts34 = new ArrayList<Integer>();

        //設置陣列層
        layouts3.add(3);
        layouts3.add(4);
        layouts3.add(5);
        layouts3.add(6);
        layouts3.add(7);
        layouts3.add(8);

        layouts9.add(9);
        layouts9.add(10);
        layouts9.add(11);
        layouts9.add(12);
        layouts9.add(13);

        layouts14.add(14);
        layouts14.add(15);
        layouts14.add(16);
        layouts14.add(17);
        layouts14.add(18);

        layouts19.add(19);
        layouts19.add(20);
        layouts19.add(21);
        layouts19.add(22);
        layouts19.add(23);

        layouts24.add(24);
        layouts24.add(25);
        layouts24.add(26);
        layouts24.add(27);
        layouts24.add(28);

        layouts29.add(29);
        layouts29.add(30);
        layouts29.add(31);
        layouts29.add(32);
        layouts29.add(33);

        layouts34.add(34);
        layouts34.add(35);
        layouts34.add(36);
        layouts34.add(37);
        layouts34.add(38);
    }

    /**
     * Creates the table on the first call and returns that same object on every later call; Lord's
     * module-index constructor reaches applyLayout through here.
     */
    public static LayoutTable getInstance()
    {
        if (instance == null)
        {
            instance = new LayoutTable();
        }
        return instance;
    }

    /**
     * Returns true for any level below 3. From level 3 up, the module's two slot values are each
     * raised by 3, and the level must equal one of them.
     */
    public static boolean isValidCombo(int level, int module)
    {
        //判斷領主等級與module符合

        int rank1 = 0, rank2 = 0;
        boolean flag = true;

        if (level >= 3)
        {

            // For modules 9 to 38 the pair equals the slot pair that applyLayout passes for the
            // same index. Any module not listed here leaves both values at 0.
            switch (module)
            {
                case 9:
                    rank1 = 0;
                    rank2 = 1;
                    break;
                case 10:
                    rank1 = 0;
                    rank2 = 2;
                    break;
                case 11:
                    rank1 = 0;
                    rank2 = 3;
                    break;
                case 12:
                    rank1 = 0;
                    rank2 = 4;
                    break;
                case 13:
                    rank1 = 0;
                    rank2 = 5;
                    break;
                case 14:
                    rank1 = 1;
                    rank2 = 2;
                    break;
                case 15:
                    rank1 = 1;
                    rank2 = 3;
                    break;
                case 16:
                    rank1 = 1;
                    rank2 = 4;
                    break;
                case 17:
                    rank1 = 1;
                    rank2 = 5;
                    break;
                case 18:
                    rank1 = 1;
                    rank2 = 0;
                    break;
                case 19:
                    rank1 = 2;
                    rank2 = 3;
                    break;
                case 20:
                    rank1 = 2;
                    rank2 = 4;
                    break;
                case 21:
                    rank1 = 2;
                    rank2 = 5;
                    break;
                case 22:
                    rank1 = 2;
                    rank2 = 0;
                    break;
                case 23:
                    rank1 = 2;
                    rank2 = 1;
                    break;
                case 24:
                    rank1 = 3;
                    rank2 = 4;
                    break;
                case 25:
                    rank1 = 3;
                    rank2 = 5;
                    break;
                case 26:
                    rank1 = 3;
                    rank2 = 0;
                    break;
                case 27:
                    rank1 = 3;
                    rank2 = 1;
                    break;
                case 28:
                    rank1 = 3;
                    rank2 = 2;
                    break;
                case 29:
                    rank1 = 4;
                    rank2 = 5;
                    break;
                case 30:
                    rank1 = 4;
                    rank2 = 0;
                    break;
                case 31:
                    rank1 = 4;
                    rank2 = 1;
                    break;
                case 32:
                    rank1 = 4;
                    rank2 = 2;
                    break;
                case 33:
                    rank1 = 4;
                    rank2 = 3;
                    break;
                case 34:
                    rank1 = 5;
                    rank2 = 0;
                    break;
                case 35:
                    rank1 = 5;
                    rank2 = 1;
                    break;
                case 36:
                    rank1 = 5;
                    rank2 = 2;
                    break;
                case 37:
                    rank1 = 5;
                    rank2 = 3;
                    break;
                case 38:
                    rank1 = 5;
                    rank2 = 4;
                    break;
                case 39:
                    rank1 = 5;
                    rank2 = 2;
                    break;
                case 40:
                    rank1 = 3;
                    rank2 = 1;
                    break;
            }

            // Example: module 14 gives 1 and 2, which become 4 and 5, so level 4 passes and level
            // 3 fails. An unlisted module gives 3 and 3, so only level 3 passes.
            rank1 += 3;
            rank2 += 3;

            if (level != rank1 && level != rank2)
                flag = false;
        }

        return flag;
    }

    //套用版型
    public static void applyLayout(Lord lord, int moduleIndex)
    {
        // Sets rank, type id and slots through setLevel, which clears and rebuilds the lord's slot
        // list and then recomputes its stats. The type id passed is always the module index
        // itself. Indices outside 0–40 leave the lord unchanged.
        switch (moduleIndex)
        {
            case 0:
            case 1:
            case 2:
                lord.setLevel(1, moduleIndex); //0,1,2
                break;
            // Rank-2 modules 3–8 carry one slot equal to the index minus 3. Example: module 3
            // gives rank 2 with slot 0, so recompute sets income 2 and capacity 2 + 1 = 3.
            case 3:
                lord.setLevel(2, moduleIndex, 0); //3,4,5,6,7,8
                break;
            case 4:
                lord.setLevel(2, moduleIndex, 1);
                break;
            case 5:
                lord.setLevel(2, moduleIndex, 2);
                break;
            case 6:
                lord.setLevel(2, moduleIndex, 3);
                break;
            case 7:
                lord.setLevel(2, moduleIndex, 4);
                break;
            case 8:
                lord.setLevel(2, moduleIndex, 5);
                break;

            // Rank-3 modules come in blocks of five that share the first slot. The second slot
            // runs through the other five values, starting at first + 1 and wrapping past 5 to 0,
            // e.g. 14–18 give (1,2), (1,3), (1,4), (1,5), (1,0).
            case 9:
                lord.setLevel(3, moduleIndex, 0, 1);
                break;
            case 10:
                lord.setLevel(3, moduleIndex, 0, 2);
                break;
            case 11:
                lord.setLevel(3, moduleIndex, 0, 3);
                break;
            case 12:
                lord.setLevel(3, moduleIndex, 0, 4);
                break;
            case 13:
                lord.setLevel(3, moduleIndex, 0, 5);
                break;

            case 14:
                lord.setLevel(3, moduleIndex, 1, 2);
                break;
            case 15:
                lord.setLevel(3, moduleIndex, 1, 3);
                break;
            case 16:
                lord.setLevel(3, moduleIndex, 1, 4);
                break;
            case 17:
                lord.setLevel(3, moduleIndex, 1, 5);
                break;
            case 18:
                lord.setLevel(3, moduleIndex, 1, 0);
                break;

            case 19:
                lord.setLevel(3, moduleIndex, 2, 3);
                break;
            case 20:
                lord.setLevel(3, moduleIndex, 2, 4);
                break;
            case 21:
                lord.setLevel(3, moduleIndex, 2, 5);
                break;
            case 22:
                lord.setLevel(3, moduleIndex, 2, 0);
                break;
            case 23:
                lord.setLevel(3, moduleIndex, 2, 1);
                break;

            case 24:
                lord.setLevel(3, moduleIndex, 3, 4);
                break;
            case 25:
                lord.setLevel(3, moduleIndex, 3, 5);
                break;
            case 26:
                lord.setLevel(3, moduleIndex, 3, 0);
                break;
            case 27:
                lord.setLevel(3, moduleIndex, 3, 1);
                break;
            case 28:
                lord.setLevel(3, moduleIndex, 3, 2);
                break;

            case 29:
                lord.setLevel(3, moduleIndex, 4, 5);
                break;
            case 30:
                lord.setLevel(3, moduleIndex, 4, 0);
                break;
            case 31:
                lord.setLevel(3, moduleIndex, 4, 1);
                break;
            case 32:
                lord.setLevel(3, moduleIndex, 4, 2);
                break;
            case 33:
                lord.setLevel(3, moduleIndex, 4, 3);
                break;

            case 34:
                lord.setLevel(3, moduleIndex, 5, 0);
                break;
            case 35:
                lord.setLevel(3, moduleIndex, 5, 1);
                break;
            case 36:
                lord.setLevel(3, moduleIndex, 5, 2);
                break;
            case 37:
                lord.setLevel(3, moduleIndex, 5, 3);
                break;
            case 38:
                lord.setLevel(3, moduleIndex, 5, 4);
                break;

            // Modules 39 and 40 fall outside that pattern and use first slot values 11 and 10. A
            // lord with slot 11 adds 2 to a town's growth in Town.produce.
            case 39:
                lord.setLevel(3, moduleIndex, 11, 2);
                break;

            case 40:
                lord.setLevel(3, moduleIndex, 10, 1);
                break;
        }
    }

    //隨機使用版型
    public final void randomizeLayout(Lord lord, int level)
    {
        // Only levels 2 and 3 do anything. Level 2 draws one of the rank-2 modules 3–8.
        if (level == 2)
        {
            // The bounds 0 and size minus 1 passed to RandomUtil span the list's valid positions.
            applyLayout(lord, layouts3.get(RandomUtil.nextInt(0, layouts3.size() - 1)));
        }
        else if (level == 3)
        {

            // Each case value 3–8 equals the rank-2 module whose single slot (value minus 3) is
            // the first slot of every module in the chosen group. For example, type 4 matches
            // module 4 (slot 1) and draws from 14–18, which all start with slot 1. Card types
            // outside 3–8 leave the lord unchanged.
            switch (lord.getCardType())
            {
                case 3:
                {
                    applyLayout(lord, layouts9.get(RandomUtil.nextInt(0, layouts9.size() - 1)));
                    break;
                }
                case 4:
                {
                    applyLayout(lord, layouts14.get(RandomUtil.nextInt(0, layouts14.size() - 1)));
                    break;
                }
                case 5:
                {
                    applyLayout(lord, layouts19.get(RandomUtil.nextInt(0, layouts19.size() - 1)));
                    break;
                }
                case 6:
                {
                    applyLayout(lord, layouts24.get(RandomUtil.nextInt(0, layouts24.size() - 1)));
                    break;
                }
                case 7:
                {
                    applyLayout(lord, layouts29.get(RandomUtil.nextInt(0, layouts29.size() - 1)));
                    break;
                }
                case 8:
                {
                    applyLayout(lord, layouts34.get(RandomUtil.nextInt(0, layouts34.size() - 1)));
                    break;
                }
            }
        }
    }
}
