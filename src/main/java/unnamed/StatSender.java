/*
 * Sends a stat event as a GET to the given URL; the reply is only logged.
 */
package unnamed;

import com.elvatix.library.network.NetworkClient;

/**
 * 事件上报
 */
public class StatSender {

    /**
     * 数据上报接口
     */
    public static void sendStat(String statUrl) {

        NetworkClient.getInstance().get(statUrl, new StatResponseCallback());
    }
}
