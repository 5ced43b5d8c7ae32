/*
 * Robolectric test that puts three scores in the RankDataManager singleton, creates
 * RankPlatService, and checks that the service connects and sends the names ranked by score.
 */
package com.welmelor.lib.rankPlat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RankDataManager;

@RunWith(RobolectricTestRunner.class)
public class RankPlatServiceTest {

	@Test
	public void startedServiceSendsTheScoresRanked() throws Exception {
		RankDataManager scores = RankDataManager.getInstance();
		scores.putScore("ann", 5);
		scores.putScore("bob", 9);
		scores.putScore("cid", 1);
		RankPlatService service = Robolectric.buildService(RankPlatService.class).create().get();
		assertTrue(service.connected);
		// Sending happens off the test thread; this polls up to 100 times at 20 ms (about 2 s),
		// and then the list is read whether or not it has filled.
		for (int i = 0; i < 100 && service.sent.isEmpty(); i++)
			Thread.sleep(20);
		// Ranked from high to low score: bob 9, ann 5, cid 1.
		assertEquals(Arrays.asList("bob", "ann", "cid"), service.sent.get(0));
	}
}
