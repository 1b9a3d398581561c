package caltetra.com.coinparty.modular.system.utils;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.common.config.Constans;

/**
 * Network quality of the game rooms: a ping to Constans.BAIDU_IP and the download speed.
 */
public class TrafficUtil {

    public interface TrafficStatsListener {
        void onNetSpeed(double kbPerSecond);
    }

    private static TrafficStatsListener sListener;
    private static volatile Process sPing;

    public static void setTrafficStatsListener(TrafficStatsListener listener) {
        sListener = listener;
    }

    /**
     * Pings the host once (1 s at most) and gives {packet loss in percent, the rtt line}, e.g.
     * {"0", "rtt min/avg/max/mdev = 12.5/12.5/12.5/0.000 ms"}. A ping that cannot run gives
     * {"100", ""}.
     */
    public static String[] startPing() {
        String loss = "100";
        String rtt = "";
        try {
            Process process = new ProcessBuilder("ping", "-c", "1", "-w", "1", Constans.BAIDU_IP)
                    .redirectErrorStream(true).start();
            sPing = process;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.contains("packet loss")) {
                        for (String part : line.split(",")) {
                            if (part.contains("packet loss")) {
                                loss = part.trim().split("%")[0];
                            }
                        }
                    } else if (line.startsWith("rtt") || line.startsWith("round-trip")) {
                        rtt = line;
                    }
                }
            }
            process.waitFor(2, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sPing = null;
        }
        return new String[]{loss, rtt};
    }

    /**
     * KB/s received since startBytes (TrafficStats.getTotalRxBytes() read seconds ago).
     */
    public static double getOnNetSpeed(long startBytes, int seconds) {
        double speed = (TrafficStats.getTotalRxBytes() - startBytes) / 1024.0 / Math.max(seconds, 1);
        TrafficStatsListener listener = sListener;
        if (listener != null) {
            listener.onNetSpeed(speed);
        }
        return speed;
    }

    /**
     * Ends a ping still running.
     */
    public static void onStop() {
        Process process = sPing;
        if (process != null) {
            process.destroy();
        }
    }
}
