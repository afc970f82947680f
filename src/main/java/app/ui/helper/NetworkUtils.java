/*
 * Reads the active connection type through ConnectivityManager, and checks for a proxy through JVM
 * properties or the older android.net.Proxy API.
 */
package app.ui.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

public class NetworkUtils {

    /**
     * 判断连接的网络类型
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2; // wifi
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 0; // 移动网络
            }
        }
        return 1; // 没有网络
    }

    // 验证连接是否为代理模式
    public static boolean isProxySet(Context context) {
        String host = null;
        int port = -1;
        // From API 14 on, the http.proxyHost and http.proxyPort properties are read; earlier
        // versions ask android.net.Proxy.
        boolean noSmallerThanAndroid4 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);

        if (noSmallerThanAndroid4) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property counts as -1, and a non-numeric value makes parseInt throw
            // NumberFormatException.
            port = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // A proxy is reported only when both a non-empty host and a port other than -1 were found.
        return (!TextUtils.isEmpty(host) && port != -1);
    }
}
