package unnamed;

import com.rank_plat.util.RankPlatDataBaseManager;

/**
 * The game's score table for the ranking service (one shared instance).
 */
public final class RankDataManager extends RankPlatDataBaseManager {
	private static RankDataManager instance;

	public static synchronized RankDataManager getInstance() {
		if (instance == null)
			instance = new RankDataManager();
		return instance;
	}
}
