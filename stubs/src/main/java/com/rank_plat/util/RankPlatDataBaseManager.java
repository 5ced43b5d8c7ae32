// Stand-in for the ranking platform's score store (a ranking server's client): a local score table.
package com.rank_plat.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DescendingIntegerComparator;

public class RankPlatDataBaseManager {
	private final Map<String, Integer> scores = new HashMap<String, Integer>();

	public synchronized void putScore(String id, int score) {
		scores.put(id, score);
	}

	/** The ids, highest score first. */
	public synchronized List<String> getRanking() {
		final Comparator<Object> byScore = new DescendingIntegerComparator(this);
		List<String> ids = new ArrayList<String>(scores.keySet());
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return byScore.compare(scores.get(a), scores.get(b));
			}
		});
		return ids;
	}
}
