/*
 * Comparator for Integer objects that sorts larger values first; the database manager passed to
 * the constructor is not kept.
 */
package unnamed;

import com.rank_plat.util.RankPlatDataBaseManager;

import java.util.Comparator;

public final class DescendingIntegerComparator
        implements Comparator {
    public DescendingIntegerComparator(RankPlatDataBaseManager paramRankPlatDataBaseManager) {
    }

    // Orders larger values first.
    @Override
    public final int compare(Object paramObject1, Object paramObject2) {
        Integer paramInteger1 = (Integer) paramObject1;
        Integer paramInteger2 = (Integer) paramObject2;
        // Equal references or equal values give 0. For example, compare(5, 3) returns -1, so 5
        // sorts before 3. A null against a non-null throws NullPointerException, and non-Integer
        // arguments throw ClassCastException.
        if (paramInteger1 == paramInteger2 || paramInteger1.intValue() == paramInteger2.intValue())
            return 0;
        if (paramInteger1.intValue() > paramInteger2.intValue())
            return -1;
        return 1;
    }
}
