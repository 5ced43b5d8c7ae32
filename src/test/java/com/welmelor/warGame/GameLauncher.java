package com.welmelor.warGame;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmelor.lib.YoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.BaseScene;
import unnamed.BaseSprite;
import unnamed.Entity;
import unnamed.SceneNode;
import unnamed.TextLabel;
import unnamed.server.LocalGameServer;

/**
 * Starts the game under Robolectric and plays it from the command line (see README):
 * -Dtaps=x,y;x,y (game coordinates, 480x800), -Dseconds=s (waited after the start and after each
 * tap), -Dactivity=class. After each step it prints the current scene and what is visible on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

   @Test
   public void run() throws Exception {
      YoActivity activity = start(System.getProperty("activity", "com.welmelor.warGame.WarGameActivity"));
      float seconds = Float.parseFloat(System.getProperty("seconds", "8"));
      waitFor(seconds);
      System.out.println(screen(activity, "started, " + seconds + " s"));
      for (String tap : System.getProperty("taps", "").split("[; ]+")) {
         if (tap.isEmpty())
            continue;
         String[] xy = tap.split(",");
         tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
         waitFor(seconds);
         System.out.println(screen(activity, "tap " + tap + ", " + seconds + " s"));
      }
   }

   /**
    * Builds the activity; AsyncTasks run at once, so that a run does not depend on thread timing. The
    * game's servers are the local stand-in, unless the run points them elsewhere.
    */
   public static YoActivity start(String activityClass) throws ClassNotFoundException {
      if (System.getProperty("host.server.example") == null) {
         try {
            LocalGameServer.start(0, 0);
         } catch (Exception e) {
            throw new IllegalStateException(e);
         }
      }
      ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
      ShadowMediaPlayer.setMediaInfoProvider(source -> musicInfo());
      Class<? extends Activity> type = Class.forName(activityClass).asSubclass(Activity.class);
      return (YoActivity) Robolectric.buildActivity(type).setup().get();
   }

   /**
    * The media info of the game's music files (assets/*.ogg, 0.1 s clips), which the host's MediaPlayer cannot read.
    * Robolectric loops a track by its completion event, which adds one more playback event each round; here the
    * end of a looping track rewinds it in place instead.
    */
   private static ShadowMediaPlayer.MediaInfo musicInfo() {
      ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
      info.events.clear();
      info.scheduleEventAtOffset(100, (player, shadow) -> {
         shadow.doStop();
         if (!player.isLooping()) {
            shadow.invokeCompletionListener();
            return;
         }
         shadow.setCurrentPosition(0);
         shadow.doStart();
      });
      return info;
   }

   /**
    * Runs the main looper, and with it the engine's clock, for the given game time; every quarter second
    * of it waits 10 ms of real time, for the replies of the web requests (the title's version check).
    */
   public static void waitFor(float seconds) {
      for (long left = (long) (seconds * 1000); left > 0; left -= 250) {
         Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(250, left)));
         try {
            Thread.sleep(10);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      }
   }

   /** A tap at game coordinates, through the activity's view. */
   public static void tap(YoActivity activity, float x, float y) {
      View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      float sx = view.getWidth() > 0 ? view.getWidth() / (float) activity.getScreenWidth() : 1f;
      float sy = view.getHeight() > 0 ? view.getHeight() / (float) activity.getScreenHeight() : 1f;
      long t = SystemClock.uptimeMillis();
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
      waitFor(0.1f);
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
   }

   public static String sceneName(YoActivity activity) {
      for (Map.Entry<String, BaseScene> e : activity.sceneMap.entrySet())
         if (e.getValue().camera == YoActivity.engine.getScene())
            return e.getKey();
      return "?";
   }

   public static String screen(YoActivity activity, String step) {
      List<String> lines = new ArrayList<String>();
      visible(YoActivity.engine.getScene(), 0, 0, lines);
      visible(YoActivity.zoomCamera.getHud(), 0, 0, lines);
      return "== " + step + ": scene " + sceneName(activity) + "\n" + String.join("\n", lines);
   }

   /** The texts and region names of the visible nodes, parked ones (at +-100000) left out. */
   public static void visible(SceneNode node, float x, float y, List<String> out) {
      if (node == null || !node.isVisible())
         return;
      x += node.getX();
      y += node.getY();
      if (Math.abs(x) > 50000 || Math.abs(y) > 50000)
         return;
      String at = " @ " + Math.round(x) + "," + Math.round(y);
      if (node instanceof TextLabel && !((TextLabel) node).getText().trim().isEmpty())
         out.add("  text: " + ((TextLabel) node).getText().trim() + at);
      if (node instanceof BaseSprite && ((BaseSprite) node).region != null)
         out.add("  sprite: " + ((BaseSprite) node).region.name + at);
      for (SceneNode child : new ArrayList<SceneNode>(node.children))
         visible(child, x, y, out);
      if (node instanceof Entity)
         visible(((Entity) node).getChildScene(), x, y, out);
   }
}
