/*
 * Robolectric test of AdVideoDao.syncAdVideos: two ads are saved, the sync is given a list holding
 * only one of them, and only that one remains when queried by priority.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.vm5.advideo.model.AdVideoModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdVideoDaoTest {

   @Test
   public void syncDeletesStoredAdsMissingFromTheNewList() {
      AdVideoDao dao = AdVideoDao.getInstance();
      dao.initialize(RuntimeEnvironment.getApplication());
      // initialize with a context comes before openDatabase, and both before any save.
      dao.openDatabase();
      AdVideoModel kept = ad("kept");
      dao.saveAdVideo(kept);
      dao.saveAdVideo(ad("gone"));

      // The new list holds only "kept", so "gone" is the stored ad missing from it.
      dao.syncAdVideos(new ArrayList<>(Arrays.asList(kept)));

      ArrayList<String> left = new ArrayList<>();
      for (Object model : dao.queryByPriority()) {
         left.add(((AdVideoModel) model).getAdId());
      }
      assertEquals(Arrays.asList("kept"), left);
   }

   /**
    * Only the ad id is set; every other field stays at the model's default.
    */
   private static AdVideoModel ad(String id) {
      AdVideoModel model = new AdVideoModel();
      model.setAdId(id);
      return model;
   }
}
