/*
 * Sorts a list of Counter objects by getValue in place, ascending or descending. Each public entry
 * point copies the items into a Counter list, sorts the full index range, then refills the
 * caller's list in the new order. A static flag set by the entry point tells every helper which
 * comparison direction to use, instead of passing it as a parameter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 快速排序（三數取中），小範圍時改用插入排序
 *
 */
public final class QuickSorter
{
	/**
	 * Written by each public entry before sorting and read by every helper during that sort.
	 */
	private static boolean descending;

	static
	{
		descending = false;
	}

	/**
	 * Orders the first, middle and last items so that, ascending, lo <= mid <= hi, then moves the
	 * median to hi-1 and returns it. Ascending values 9, 2, 5 at lo, mid, hi become 2, 9, 5 and
	 * then 2, 5, 9, and 5 becomes the pivot. The items left at lo and hi then stop the partition
	 * scans without bounds checks.
	 */
	private static Counter choosePivot(final ArrayList<Counter> paramArrayList, final int paramInt1, final int paramInt2)
	{
		Counter localCounter;
		if (descending)
		{
			// Mirror case: comparisons are reversed, so lo >= mid >= hi afterwards.
			int j = (paramInt1 + paramInt2) / 2;
			if (paramArrayList.get(paramInt1).getValue() < paramArrayList.get(j).getValue())
				swap(paramArrayList, paramInt1, j);
			if (paramArrayList.get(paramInt1).getValue() < paramArrayList.get(paramInt2).getValue())
				swap(paramArrayList, paramInt1, paramInt2);
			if (paramArrayList.get(j).getValue() < paramArrayList.get(paramInt2).getValue())
				swap(paramArrayList, j, paramInt2);
			swap(paramArrayList, j, paramInt2 - 1);
			localCounter = paramArrayList.get(paramInt2 - 1);
		}
		else
		{
			int i = (paramInt1 + paramInt2) / 2;
			if (paramArrayList.get(paramInt1).getValue() > paramArrayList.get(i).getValue())
				swap(paramArrayList, paramInt1, i);
			if (paramArrayList.get(paramInt1).getValue() > paramArrayList.get(paramInt2).getValue())
				swap(paramArrayList, paramInt1, paramInt2);
			if (paramArrayList.get(i).getValue() > paramArrayList.get(paramInt2).getValue())
				swap(paramArrayList, i, paramInt2);
			swap(paramArrayList, i, paramInt2 - 1);
			localCounter = paramArrayList.get(paramInt2 - 1);
		}
		return localCounter;
	}

	/**
	 * Each element must be a Counter, or the cast throws ClassCastException in the copy loop,
	 * before the caller's list is cleared.
	 */
	public static <T> void sortAscending(ArrayList<T> paramArrayList)
	{
		descending = false;
		ArrayList<Counter> localArrayList = new ArrayList<Counter>();

		Iterator localIterator1 = paramArrayList.iterator();
		while (localIterator1.hasNext())
			localArrayList.add((Counter) localIterator1.next());
		sortList(localArrayList);
		paramArrayList.clear();

		Iterator localIterator2 = localArrayList.iterator();
		while (localIterator2.hasNext())
			paramArrayList.add((T) (Counter) localIterator2.next());
	}

	public static <T> void sortDescending(ArrayList<T> paramArrayList)
	{
		descending = true;
		ArrayList<Counter> localArrayList = new ArrayList<Counter>();

		Iterator localIterator1 = paramArrayList.iterator();
		while (localIterator1.hasNext())
			localArrayList.add((Counter) localIterator1.next());
		sortList(localArrayList);
		paramArrayList.clear();

		Iterator localIterator2 = localArrayList.iterator();
		while (localIterator2.hasNext())
			paramArrayList.add((T) (Counter) localIterator2.next());
	}

	private static void quickSort(ArrayList<Counter> paramArrayList, int paramInt1, int paramInt2)
	{
		if (descending)
		{
			// Only ranges of at least 12 items (hi - lo >= 11) are partitioned; for lo=0 that
			// means hi=11 or more. Smaller ranges go to insertion sort, which also makes empty and
			// single-item ranges no-ops.
			if (paramInt1 + 11 <= paramInt2)
			{
				Counter localCounter = choosePivot(paramArrayList, paramInt1, paramInt2);
				// j and i are advanced before each read, so scanning starts at lo+1 and hi-2. lo
				// and the pivot slot at hi-1 were already placed by choosePivot. Both scans stop
				// on values equal to the pivot, so runs of equal values still split near the
				// middle.
				int i = paramInt2 - 1;
				int j = paramInt1;
				while (true)
				{
					while (paramArrayList.get(j += 1).getValue() > localCounter.getValue());
					for (i -= 1; (paramArrayList.get(i).getValue() < localCounter.getValue()); i -= 1);
					if (j >= i)
						break;
					swap(paramArrayList, j, i);
				}
				// j is where the left scan stopped, so the pivot goes there into its final place:
				// larger values to its left, smaller to its right. The recursion then skips index
				// j.
				swap(paramArrayList, j, paramInt2 - 1);
				quickSort(paramArrayList, paramInt1, j - 1);
				quickSort(paramArrayList, j + 1, paramInt2);
			}
			else
			{
				insertionSort(paramArrayList, paramInt1, paramInt2);
			}
		}
		else if (paramInt1 + 11 <= paramInt2)
		{
			Counter localCounter = choosePivot(paramArrayList, paramInt1, paramInt2);
			int i = paramInt2 - 1;
			int j = paramInt1;
			while (true)
			{
				while (paramArrayList.get(j += 1).getValue() < localCounter.getValue());
				for (i -= 1; (paramArrayList.get(i).getValue() > localCounter.getValue()); i -= 1);
				if (j >= i)
					break;
				swap(paramArrayList, j, i);
			}
			swap(paramArrayList, j, paramInt2 - 1);
			quickSort(paramArrayList, paramInt1, j - 1);
			quickSort(paramArrayList, j + 1, paramInt2);
		}
		else
		{
			insertionSort(paramArrayList, paramInt1, paramInt2);
		}
	}

	private static void sortList(ArrayList<Counter> paramArrayList)
	{
		// An empty list gives the range 0..-1, which falls to insertion sort and does nothing.
		quickSort(paramArrayList, 0, paramArrayList.size() - 1);
	}

	private static void swap(ArrayList<Counter> paramArrayList, int paramInt1, int paramInt2)
	{
		// The do/while body runs once and returns; equal indices skip the work.
		if (paramInt1 != paramInt2)
			do
			{
				Counter localCounter = paramArrayList.get(paramInt1);
				paramArrayList.set(paramInt1, paramArrayList.get(paramInt2));
				paramArrayList.set(paramInt2, localCounter);
				return;
			} while (true);
	}

	/**
	 * Shifts each item left past neighbours it must precede, then drops it into the gap. Strict
	 * comparisons keep equal values in their original order. Ascending 3, 1, 2: 1 passes 3, giving
	 * 1, 3, 2; then 2 passes only 3, giving 1, 2, 3.
	 */
	private static void insertionSort(ArrayList<Counter> paramArrayList, int paramInt1, int paramInt2)
	{
		if (descending)
		{
			int i = 1 + paramInt1;
			while (i <= paramInt2)
			{
				Counter localCounter = paramArrayList.get(i);
				int j = i;
				while (j > paramInt1)
				{
					if (localCounter.getValue() > paramArrayList.get(j - 1).getValue())
					{
						paramArrayList.set(j, paramArrayList.get(j - 1));
						j--;
						continue;
					}
					break;
				}
				paramArrayList.set(j, localCounter);
				i++;
			}
		}
		else
		{
			int k = 1 + paramInt1;
			while (k <= paramInt2)
			{
				Counter localCounter = paramArrayList.get(k);
				int m = k;
				while (m > paramInt1)
				{
					if (localCounter.getValue() < paramArrayList.get(m - 1).getValue())
					{
						paramArrayList.set(m, paramArrayList.get(m - 1));
						m--;
						continue;
					}
					break;
				}
				paramArrayList.set(m, localCounter);
				k++;
			}
		}
	}
}
