/*
 * One-second tick for StatHeartbeat, posted on the heartbeat's handler. Each run counts one
 * elapsed tick, sends a heartbeat report when the count reaches the interval and reposts itself
 * unless the heartbeat is stopped. An interval of zero or less ends the chain.
 */
package unnamed;

import com.elvatix.adunion.core.report.AdEventReporter;
import com.elvatix.adunion.core.stat.StatHeartbeat;
import com.elvatix.library.util.LogUtils;

public class StatHeartbeatTask implements Runnable {
    final StatHeartbeat heartbeat;

    public StatHeartbeatTask(StatHeartbeat heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void run() {

        // A non-positive interval removes pending ticks and marks the heartbeat stopped, so
        // nothing is reposted.
        if (StatHeartbeat.getInterval(heartbeat) <= 0) {
            // 停止心跳
            StatHeartbeat.getHandler(heartbeat).removeCallbacks(StatHeartbeat.getTask(heartbeat));
            StatHeartbeat.setStopped(heartbeat, true);
            return;
        }

        StatHeartbeat.incrementElapsed(heartbeat);
        // With an interval of 30, ticks 1 to 29 only count; tick 30 sends a report and resets the
        // count to 0.
        if (StatHeartbeat.getElapsed(heartbeat) >= StatHeartbeat.getInterval(heartbeat)) {
            StatHeartbeat.setElapsed(heartbeat, 0);
            LogUtils.debug(StatHeartbeat.getTag(), "do stat heart");
            AdEventReporter.reportHeartbeat();
        }

        // Checking the stopped flag lets a stop elsewhere end the chain after the current tick.
        if(!StatHeartbeat.isStopped(heartbeat)){
            // 每隔1秒钟执行一次
            StatHeartbeat.getHandler(heartbeat).postDelayed(this, 1000);
        }
    }
}
