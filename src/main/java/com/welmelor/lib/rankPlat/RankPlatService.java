/*
 * Supplies the rank-platform base service with its data manager, the RankDataManager singleton.
 */
package com.welmelor.lib.rankPlat;

import com.rank_plat.service.RankPlatBaseService;
import com.rank_plat.util.RankPlatDataBaseManager;

import unnamed.RankDataManager;

public class RankPlatService extends RankPlatBaseService {

    @Override
    public RankPlatDataBaseManager getRankPlatDataManager() {

        return RankDataManager.getInstance();
    }
}
