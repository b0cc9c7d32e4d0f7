package wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

/** The application context and its Wi-Fi manager, set by the home screen. */
public final class WifiHelper {
    public Context context;
    public WifiManager wifiManager;

    public static final class Holder {
        public static final WifiHelper INSTANCE = new WifiHelper();
    }
}
