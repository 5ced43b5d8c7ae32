/*
 * One sampling pass of the network quality check, run against the shared QualityController. It
 * records the cumulative video frame, video byte and audio byte totals from the sources along with
 * the controller's tick. It then sends, or waits on, a latency echo over the control channel and
 * flags congestion from recent frame-count deltas. Finally it sends a status record to the server
 * and posts a QualityStats built from the last two samples. Any exception is logged and ends the
 * pass early.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * 进行网络检查，收集网络数据进行整理和反馈
 */
final class QualityCheckTask implements Runnable {
    private QualityController controller;

    QualityCheckTask(QualityController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            int wFrameCount = 0;
            int wByteCount = 0;
            int wAudioByteCount = 0;
            QualityController controller = this.controller;
            // A missing source contributes 0 to this sample.
            if (controller.videoSource != null) {
                wFrameCount = controller.videoSource.frameCount;
            }
            if (controller.videoSource != null) {
                wByteCount = controller.videoSource.byteCount;
            }
            if (controller.audioSource != null) {
                wAudioByteCount = controller.audioSource.byteCount;
            }
            // 保存数据
            controller.timestamps.add(controller.tick);
            controller.frameCounts.add(wFrameCount);
            controller.byteCounts.add(wByteCount);
            controller.audioByteCounts.add(wAudioByteCount);
           // 发送Echo，执行延时计算
            if (controller.controlSource != null && controller.controlSource.isConnected()) {
                ControlDataSource controlDataSource = controller.controlSource;
                // Starts from the last measured latency. While an echo is outstanding, it reports
                // how long that echo has been waiting, but never less than the last measurement:
                // with a latency of 80 and an echo sent 200 ms ago, it reports 200.
                long curLatency = controlDataSource.latency;
                if (controlDataSource.echoSentTime != 0) {
                    curLatency = System.currentTimeMillis() - controlDataSource.echoSentTime;
                    if (curLatency <= controlDataSource.latency) {
                        curLatency = controlDataSource.latency;
                    }
                }
                controlDataSource = controller.controlSource;
                // A new echo is sent when none is outstanding or no reply has ever arrived, so
                // before the first reply one is sent on every pass. Its layout, type 1 at byte 1
                // and the timestamp at offset 2, matches what ControlDataSource.onMessage reads.
                if (controlDataSource.latency == -1 || controlDataSource.echoSentTime == 0) {
                    controlDataSource.echoSentTime = System.currentTimeMillis();
                    ByteBuffer buffer = ByteBuffer.allocate(10);
                    buffer.put((byte) 8);
                    buffer.put((byte) 1);
                    buffer.putLong(controlDataSource.echoSentTime);
                    controlDataSource.send(buffer);
                } else {
                    DebugLog.logDebugTagged("WebsocketCtrlDataSource", "echo is in progress...Skip new echo");
                }
                controller.latencies.add(curLatency);
            }

            // 检查网络堵塞
            boolean isCongested = false;
            QualityController controller2 = this.controller;
            int size = controller2.frameCounts.size();
            // Needs at least six samples. Each of the last three intervals adds the absolute value
            // of its frame delta minus 30: deltas 5, 10 and 10 give 25 + 20 + 20 = 65, which is
            // over 60, so the link is congested; deltas 10, 10 and 10 give exactly 60, which is
            // not.
            if (size >= 6) {
                int sum = 0;
                for (int i = size - 1; i >= size - 3; i--) {
                    sum += Math.abs((controller2.frameCounts.get(i) - controller2.frameCounts.get(i - 1)) - 30);
                }
                DebugLog.logDebugTagged("DefaultQualityController", "wps_diff = " + sum);
                if (sum > 60) {
                    isCongested = true;
                }
            }
            // unhealthyCount counts consecutive congested passes. The first healthy pass after any
            // congestion reports state 0 and resets the count.
            if (isCongested) {
                this.controller.postState(1302, 1);
                this.controller.unhealthyCount++;
            } else if (this.controller.unhealthyCount > 0) {
                this.controller.postState(1302, 0);
                this.controller.unhealthyCount = 0;
            }
            // 堵塞了4个称期后，发送缓慢消息
            if (this.controller.unhealthyCount >= 4) {
                this.controller.postEvent(1303, 0, 0, null);
            }

            // 更新网络状态
            QualityController controller3 = this.controller;
            int latencySize = controller3.latencies.size();
            int frameSize = controller3.frameCounts.size();
            int timeSize = controller3.timestamps.size();
            int byteSize = controller3.byteCounts.size();
            int audioByteSize = controller3.audioByteCounts.size();
            long latency = 0;
            int frameCount = 0;
            int currentTime = 0;
            int videoByteCount = 0;
            int audioBytesCount = 0;
            int prevFrameCount = 0;
            int prevTime = 0;
            int prevVideoByte =0;
            int prevAudioByte = 0;
            // A missing latest or previous sample counts as 0, so on the first pass the raw totals
            // are reported as deltas.
            if (latencySize > 0) latency = controller3.latencies.get(latencySize - 1);
            if (frameSize > 0) frameCount = controller3.frameCounts.get(frameSize - 1);
            if (timeSize > 0) currentTime = controller3.timestamps.get(timeSize - 1);
            if (byteSize > 0) videoByteCount = controller3.byteCounts.get(byteSize - 1);
            if (audioByteSize > 0) audioBytesCount = controller3.audioByteCounts.get(audioByteSize - 1);
            if (frameSize > 1) prevFrameCount = controller3.frameCounts.get(frameSize - 2);
            if (timeSize > 1) prevTime = controller3.timestamps.get(timeSize - 2);
            if (byteSize > 1) prevVideoByte = controller3.byteCounts.get(byteSize - 2);
            if (audioByteSize > 1) prevAudioByte = controller3.audioByteCounts.get(audioByteSize - 2);
            if (controller3.controlSource != null && controller3.controlSource.isConnected()) {
                ControlDataSource aCtrlDataSource = controller3.controlSource;
                // 25 bytes: three single bytes, an 8-byte time, a 2-byte latency and three ints.
                // The latency is cast to short, so values above 32767 wrap around.
                ByteBuffer buffer = ByteBuffer.allocate(25);
                buffer.put((byte) 23);
                buffer.put((byte) 3);
                buffer.put((byte) 0);
                buffer.putLong(System.currentTimeMillis());
                buffer.putShort((short) latency);
                buffer.putInt(videoByteCount);
                buffer.putInt(currentTime);
                buffer.putInt(0);
                aCtrlDataSource.send(buffer);
            }
            // The cumulative counts are ints, and int subtraction still gives the right delta
            // across a single wraparound. The fps slot receives the tick difference, and the wps
            // slot receives the frame-count difference.
            controller3.postEvent(1301, 0, 0, new QualityStats(latency, currentTime - prevTime, frameCount - prevFrameCount, videoByteCount - prevVideoByte, audioBytesCount - prevAudioByte));
        } catch (Exception e) {
            DebugLog.logDebugTagged("DefaultQualityController", "catch startNetworkCheck exception: " + e);
            if (DebugLog.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
    }
}
