/*
 * Turns touch events on a view into binary messages sent through the renderer's source. There is
 * one preallocated buffer for each highest pointer slot. prepare must run before the first touch,
 * because the buffers are allocated only there. onTouch tracks which slots are down and the
 * highest one in use. It writes the action and each active pointer's scaled coordinates into that
 * slot's buffer and sends it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.nio.ByteBuffer;

public final class MultiTouchRenderer extends SourceRenderer implements View.OnTouchListener {
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Slot i is true while pointer index i is down; action indices must stay below 16, the array
     * size.
     */
    private boolean[] pointerActive = new boolean[16];
    private byte[][] pointerBuffers;
    private int maxIndex = 0;
    private boolean touchStarted = false;

    public MultiTouchRenderer(DataSource dataSource, int w, int h, Handler handler) {
        super(dataSource, handler);
        pointerBuffers = new byte[16][];
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public final void prepare() {
        super.prepare();
        for (int i = 0; i < pointerActive.length; ++i) {
            pointerActive[i] = false;
        }
        // One buffer per pointer count: length, message type 6, action at [4..5],
        // then 5 bytes per pointer (id, x high/low, y high/low)
        for (int i = 0; i < pointerBuffers.length; ++i) {
            // e.g. i = 0 gives size 9 in an 11-byte array, with pointer 0 at bytes 6 to 10; i = 1
            // gives size 14 in 16 bytes, with pointer 1 at bytes 11 to 15.
            int bufferSize = 9 + 5 * i;
            pointerBuffers[i] = new byte[2 + bufferSize];
            pointerBuffers[i][0] = (byte) bufferSize;
            pointerBuffers[i][1] = 6;
            for (int j = 0; j <= i; ++j) {
                pointerBuffers[i][6 + 5 * j] = (byte) j;
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View v, MotionEvent event) {
        boolean bool = false;
        // Only this instance's first touch sends empty message 1205; the flag is never cleared.
        if (!touchStarted) {
            touchStarted = true;
            if (handler != null) {
                handler.sendEmptyMessage(1205);
            }
        }
        int action = event.getAction();
        int eventCode = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        switch (eventCode) {
            case MotionEvent.ACTION_DOWN /*0*/:
            case MotionEvent.ACTION_POINTER_DOWN /*5*/:
                pointerActive[actionIndex] = true;
                if (actionIndex > maxIndex) {
                    maxIndex = actionIndex;
                }
                // falls through
            default:
                if (maxIndex >= 0) {
                    byte[] buffer = pointerBuffers[maxIndex];
                    buffer[4] = (byte) ((action >> 8) & 255);
                    buffer[5] = (byte) (action & 255);
                    int pointerIndex = 0;
                    // Active slots take the event's pointers in order. e.g. with slots 0 and 2
                    // down, they get pointers 0 and 1, while slot 1's bytes keep older data. The
                    // walk stops once the event runs out of pointers.
                    for (int i = 0; i < maxIndex + 1; i++) {
                        if (pointerActive[i]) {
                            if (pointerIndex >= event.getPointerCount()) {
                                break;
                            }
                            int k = 7 + (5 * i);
                            int x = (int) event.getX(pointerIndex);
                            int y = (int) event.getY(pointerIndex);
                            if (x < 0) {
                                x = 0;
                            }
                            if (y < 0) {
                                y = 0;
                            }
                            // Scales from the on-screen size to the size given at construction,
                            // e.g. x 100 on a 540-wide view with width 1080 becomes 200.
                            if (v.getWidth() != viewWidth) {
                                x = (x * viewWidth) / v.getWidth();
                            }
                            if (v.getHeight() != viewHeight) {
                                y = (y * viewHeight) / v.getHeight();
                            }
                            // Each coordinate is written as two big-endian bytes, e.g. 300 becomes
                            // 1 and 44; values above 65535 lose their high bits.
                            buffer[k] = (byte) ((x >> 8) & 255);
                            buffer[k + 1] = (byte) (x & 255);
                            buffer[k + 2] = (byte) ((y >> 8) & 255);
                            buffer[k + 3] = (byte) (y & 255);
                            pointerIndex++;
                        }
                    }
                    // The lifting pointer is sent once more before its slot is cleared. The
                    // highest slot drops by one only when it is the one lifted.
                    if (eventCode == MotionEvent.ACTION_POINTER_UP) {
                        pointerActive[actionIndex] = false;
                        if (actionIndex == maxIndex) {
                            maxIndex--;
                        }
                    } else if (eventCode == MotionEvent.ACTION_UP || eventCode == MotionEvent.ACTION_CANCEL) {
                        maxIndex = 0;
                    }
                    if (source != null) {
                        // wrap shares the buffer, so the next touch overwrites the same bytes.
                        source.send(ByteBuffer.wrap(buffer));
                    }
                    bool = true;
                    break;
                }
                // Reached only when maxIndex has fallen below zero; nothing is sent and false is
                // returned.
                DebugLog.logErrorTagged("Vm5iInputTrackRenderer", "mMaxIndex = " + maxIndex);
                break;
            case MotionEvent.ACTION_CANCEL /*3*/:
                // cancel events are not forwarded
                maxIndex = 0;
                for (int i = 0; i < pointerActive.length; ++i) {
                    pointerActive[i] = false;
                }
                break;
        }
        return bool;
    }
}
