/*
 * A callback contract that receives integer result codes and named, typed, timestamped events.
 */
package com.cynomex.push;

public interface PushCallback {
   void onResultCode(int resultCode);

   void onEvent(String eventName, int type, int i, long timestamp);
}
