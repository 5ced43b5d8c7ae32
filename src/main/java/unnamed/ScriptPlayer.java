package unnamed;

import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Plays a story script from the assets, one line per next(). A script line is
 * "L|speaker|text" (onEvent, the speaker on the left) or "R|speaker|text" (onChoice, on the right);
 * speaker is a character id (999 = the player). Blank lines and lines starting with # are skipped.
 * After the last line, next() finishes the script (onFinish); skip() and hide() finish it at once.
 */
public abstract class ScriptPlayer {
	private final ArrayList<String[]> lines = new ArrayList<String[]>();
	private int position;
	private boolean playing;

	public abstract void onEvent(int type, String value);

	public abstract void onChoice(int type, String value);

	public abstract void onFinish();

	/** Reads the asset of that name; a missing script plays as an empty one. */
	public final void loadScript(String name) {
		lines.clear();
		position = 0;
		playing = true;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(YoActivity.instance.getAssets().open(name), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				String[] parts = line.split("\\|", 3);
				if (parts.length == 3 && !line.startsWith("#")) {
					lines.add(parts);
				}
			}
			in.close();
		} catch (IOException e) {
			Log.e("ScriptPlayer", "no script " + name);
		}
	}

	/** Shows the first line. */
	public final void startStage() {
		position = 0;
		next();
	}

	public final void next() {
		if (!playing) {
			return;
		}
		if (position >= lines.size()) {
			hide();
			return;
		}
		String[] line = lines.get(position++);
		if (line[0].trim().equals("R")) {
			onChoice(Integer.parseInt(line[1].trim()), line[2]);
		} else {
			onEvent(Integer.parseInt(line[1].trim()), line[2]);
		}
	}

	public final void skip() {
		hide();
	}

	/** Ends the script; onFinish runs once per loaded script. */
	public final void hide() {
		if (playing) {
			playing = false;
			onFinish();
		}
	}
}
