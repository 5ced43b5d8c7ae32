/*
 * Plays an animated GIF from a file by decoding it with Movie and, on each draw, drawing the frame
 * for the elapsed time, scaled to a given frame size. loadGif must run before any frame appears.
 * onDraw calls invalidate after each frame, so the view keeps redrawing and loops through the
 * clip.
 */
package com.vm5.adplay.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.DebugLog;

public class GifView extends View {
	private Movie movie;
	private long startTime;
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;

	public GifView(Context context) {
		super(context);

	}

	public final void loadGif(String filePath, int frameWidth, int frameHeight) {

		// Movie draws only with software rendering, so hardware acceleration is turned off for
		// this view.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		InputStream is = null;
		try {
			is = new BufferedInputStream(new FileInputStream(new File(filePath)),16384);
			// Movie.decodeStream reads through mark and reset, which the buffered stream supports.
			is.mark(16384);

			movie = Movie.decodeStream(is);
			final int movieWidth = movie.width();
			final int movieHeight = movie.height();

			if (movieHeight > 0 && movieWidth > 0) {
				// A 200 by 100 GIF drawn into a 400 by 300 frame gives scales of 2.0 and 1.5.
				scaleX = (frameWidth / (movieWidth * 1.0f));
				scaleY = (frameHeight / (movieHeight * 1.0f));
			} else {
				DebugLog.logError("WTF, movieWidth and movieHeight are 0. Why?");
			}

			DebugLog.logDebug("mXScale: " + scaleX + ", mYScale: " + scaleY);
			is.close();
		} catch (Exception e) {
			if (DebugLog.isDebugEnabled()) {
				e.printStackTrace();
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (movie != null) {

			final long now = SystemClock.uptimeMillis();

			// Zero marks the first draw, which sets the start of the loop.
			if (startTime == 0) {
				startTime = now;
			}

			canvas.scale(scaleX, scaleY);

			int relTime = 0;
			// A duration of zero keeps the first frame on screen.
			if (movie.duration() > 0) {
				relTime = (int) ((now - startTime) % movie.duration());
			}

			movie.setTime(relTime);
			movie.draw(canvas, 0, 0);
			invalidate();
		}

	}

}
