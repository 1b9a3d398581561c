/*
 * Polls the current Wi-Fi link every 5 seconds and reports its strength to one static listener.
 * start stores the application context and posts a runnable on a Handler bound to the calling
 * thread's Looper. The runnable reads WifiManager's connection info, sorts the RSSI into a Level,
 * calls the listener and then reposts itself. stop removes the pending run. All of this state is
 * static, so the process holds a single polling chain and a single listener. The inner
 * phoneSignalStrenth class separately turns a telephony SignalStrength into a level from 0 to 4.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.SignalStrength;

public class WifiUtil {

    /**
     * Written only by start, and the runnable dereferences it; the runnable is posted only from
     * start, so the value is set before any run.
     */
    private static Context mContext;
    private static WifiManager mWifiManager;
    private static WifiInfo mWifiInfo;

    /**
     * Created on the first start and reused after that, so later starts post to the same thread's
     * Looper.
     */
    private static Handler mWifiStateHandler;
    /**
     * Each tick fetches WifiManager again and replaces the cached WifiInfo before reading it.
     */
    private static Runnable mWifiStateRunnable = new Runnable() {
        @Override
        public void run() {
            //监视wifi强度变化
            mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            mWifiInfo = mWifiManager.getConnectionInfo();
            //获取了最新的连接信息，那么意味着wifi有效或者连接成功
            if (mWifiInfo.getBSSID() != null) {
                int rssi = mWifiInfo.getRssi();
                if (wifiLevelCallback != null){
                    // 刷新信号强度
                    if (rssi <= 0 && rssi >= -50) {//好
                        wifiLevelCallback.wifiLevelCallback(rssi, Level.GOOD);
                    } else if (rssi < -50 && rssi >= -80) {//中
                        wifiLevelCallback.wifiLevelCallback(rssi, Level.MIDDLE);
                    } else {//差   小于  -80ddb
                        wifiLevelCallback.wifiLevelCallback(rssi, Level.LOW);
                    }
                }
            }
            // The runnable reposts itself whatever the result, so polling continues until stop
            // removes it.
            mWifiStateHandler.postDelayed(this, 5000L);
        }
    };

    /**
     * A single slot: each setter call replaces the previous listener. With null, polling continues
     * but nothing is reported.
     */
    private static WifiLevelCallback wifiLevelCallback;

    /**
     * Call this on a thread with a Looper, because new Handler() binds to the current thread's
     * Looper. Removing the runnable before posting it keeps repeated calls from starting two
     * polling chains. The application context stays in a static field until the next call
     * replaces it.
     */
    public static void start(Context context){
        mContext = context.getApplicationContext();
        // 开启网络监听
        if (mWifiStateHandler == null){
            mWifiStateHandler = new Handler();
        }
        mWifiStateHandler.removeCallbacks(mWifiStateRunnable);
        mWifiStateHandler.post(mWifiStateRunnable);
    }

    public static void stop(){
        // mWifiStateHandler is null until start has run, so stop before any start does nothing.
        // The context and the listener stay set.
        if (mWifiStateHandler != null && mWifiStateRunnable != null){
            mWifiStateHandler.removeCallbacks(mWifiStateRunnable);
        }
    }

    /**
     * Buckets by RSSI: 0 to -50 is GOOD, below -50 down to -80 is MIDDLE, and anything else is
     * LOW.
     */
    public enum Level{
        GOOD, MIDDLE, LOW
    }

    public static void setWifiLevelCallback(WifiLevelCallback wifiLevelCallback) {
        WifiUtil.wifiLevelCallback = wifiLevelCallback;
    }

    /**
     * Called on the thread whose Looper the handler was bound to in start.
     */
    public interface WifiLevelCallback{
        void wifiLevelCallback(int rssi, Level wifiLevel);
    }



  /**
     * 判断信号强度
     */
    public class phoneSignalStrenth {
        /** No cell signal */
        private static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
        /** Marginal cell signal */
        private static final int SIGNAL_STRENGTH_POOR = 1;
        /** Solid cell signal */
        private static final int SIGNAL_STRENGTH_MODERATE = 2;
        /** Strong cell signal */
        private static final int SIGNAL_STRENGTH_GOOD = 3;
        /** Great cell signal */
        private static final int SIGNAL_STRENGTH_GREAT = 4;
        /**
         * The readings this object rates; each call to getLevel reads them again.
         */
        private SignalStrength signalStrength;
        public phoneSignalStrenth(SignalStrength signalStrength) {
            this.signalStrength = signalStrength;
        }
        /**
         * GSM uses its ASU level directly. Otherwise the CDMA and EVDO levels are combined: if one
         * is 0 the other is used, else the smaller of the two. For example, CDMA 3 with EVDO 2
         * gives 2, and CDMA 0 with EVDO 4 gives 4.
         */
        public int getLevel() {
            int level = 0;
            if (signalStrength.isGsm()) {
                level = this.getGsmLevel();
            } else {
                int cdmaLevel = this.getCdmaLevel();
                int evdoLevel = this.getEvdoLevel();
                if (evdoLevel == 0) {
                    level = this.getCdmaLevel();
                } else if (cdmaLevel == 0) {
                    level = this.getEvdoLevel();
                } else if (cdmaLevel >= evdoLevel) {
                    level = evdoLevel;
                } else {
                    level = cdmaLevel;
                }
            }
            System.out.println("tjg333::java::level:"+level);
            return level;
        }

        private int getGsmLevel() {
            int level = 0;
            // Android reports GSM strength as ASU from 0 to 31, with 99 meaning unknown. Values of
            // 2 or less and 99 give 0; 3-4 gives POOR, 5-7 MODERATE, 8-11 GOOD and 12 or more
            // GREAT. For example, ASU 10 gives 3.
            int asu = signalStrength.getGsmSignalStrength();
            if (asu > 2 && asu != 99) {
                if (asu >= 12) {
                    level = SIGNAL_STRENGTH_GREAT;
                } else if (asu >= 8) {
                    level = SIGNAL_STRENGTH_GOOD;
                } else {
                    if (asu < 5) {
                        level = SIGNAL_STRENGTH_POOR;
                    } else {
                        level = SIGNAL_STRENGTH_MODERATE;
                    }
                }
            } else {
                level = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            }
            return level;
        }

        private int getCdmaLevel() {
            final int cdmaDbm = signalStrength.getCdmaDbm();
            // Android reports Ec/Io in tenths of a dB, which is why the thresholds run from -90 to
            // -150.
            final int cdmaEcio = signalStrength.getCdmaEcio();
            int levelDbm = 0;
            int levelEcio = 0;
            if (cdmaDbm >= -75) {
                levelDbm = SIGNAL_STRENGTH_GREAT;
            } else if (cdmaDbm >= -85) {
                levelDbm = SIGNAL_STRENGTH_GOOD;
            } else if (cdmaDbm >= -95) {
                levelDbm = SIGNAL_STRENGTH_MODERATE;
            } else if (cdmaDbm >= -100) {
                levelDbm = SIGNAL_STRENGTH_POOR;
            } else {
                levelDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            }
            if (cdmaEcio >= -90) {
                levelEcio = SIGNAL_STRENGTH_GREAT;
            } else if (cdmaEcio >= -110) {
                levelEcio = SIGNAL_STRENGTH_GOOD;
            } else if (cdmaEcio >= -130) {
                levelEcio = SIGNAL_STRENGTH_MODERATE;
            } else if (cdmaEcio >= -150) {
                levelEcio = SIGNAL_STRENGTH_POOR;
            } else {
                levelEcio = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            }
            // Returns the lower of the dBm and Ec/Io levels. For example, -80 dBm gives GOOD (3)
            // and Ec/Io -120 gives MODERATE (2), so the result is 2.
            return levelDbm >= levelEcio ? levelEcio : levelDbm;
        }

        private int getEvdoLevel() {
            final int evdoDbm = signalStrength.getEvdoDbm();
            final int evdoSnr = signalStrength.getEvdoSnr();
            int levelEvdoDbm = 0;
            int levelEvdoSnr = 0;
            if (evdoDbm >= -65) {
                levelEvdoDbm = SIGNAL_STRENGTH_GREAT;
            } else if (evdoDbm >= -75) {
                levelEvdoDbm = SIGNAL_STRENGTH_GOOD;
            } else if (evdoDbm >= -90) {
                levelEvdoDbm = SIGNAL_STRENGTH_MODERATE;
            } else if (evdoDbm >= -105) {
                levelEvdoDbm = SIGNAL_STRENGTH_POOR;
            } else {
                levelEvdoDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            }

            if (evdoSnr >= 7) {
                levelEvdoSnr = SIGNAL_STRENGTH_GREAT;
            } else if (evdoSnr >= 5) {
                levelEvdoSnr = SIGNAL_STRENGTH_GOOD;
            } else if (evdoSnr >= 3) {
                levelEvdoSnr = SIGNAL_STRENGTH_MODERATE;
            } else if (evdoSnr >= 1) {
                levelEvdoSnr = SIGNAL_STRENGTH_POOR;
            } else {
                levelEvdoSnr = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
            }

            // Again the lower of the two levels. For example, -70 dBm gives 3 and SNR 8 gives 4,
            // so the result is 3.
            return levelEvdoDbm >= levelEvdoSnr ? levelEvdoSnr : levelEvdoDbm;
        }
    }

}
