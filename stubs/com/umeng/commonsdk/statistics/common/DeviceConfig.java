// Stand-in for the Umeng analytics SDK (com.umeng), written from this app's calls: not the real SDK.
package com.umeng.commonsdk.statistics.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceConfig {
    // Android answers this placeholder instead of the real Wi-Fi MAC since 6.0.
    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";

    public static String getImeiNew(Context context) {
        if (context == null || !hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Always empty here, whereas the real SDK asks the device's identifier service for an OAID
     * where one exists.
     */
    public static String getOaid(Context context) {
        // No OAID provider on this machine.
        return "";
    }

    public static String getIdfa(Context context) {
        // No advertising id provider on this machine.
        return "";
    }

    public static String getMac(Context context) {
        String mac = getWifiMac(context);
        if (!mac.isEmpty()) {
            return mac;
        }
        return getInterfaceMac();
    }

    public static String getDeviceId(Context context) {
        String id = getImeiNew(context);
        if (id.isEmpty()) {
            id = getAndroidId(context);
        }
        if (id.isEmpty()) {
            id = getMac(context);
        }
        return id;
    }

    private static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    private static String getWifiMac(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return "";
            }
            WifiInfo info = wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            if (mac == null || mac.isEmpty() || PLACEHOLDER_MAC.equals(mac)) {
                return "";
            }
            return mac.toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    private static String getInterfaceMac() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String firstMac = "";
            for (NetworkInterface ni : interfaces) {
                if (ni.isLoopback()) {
                    continue;
                }
                String mac = formatMac(ni.getHardwareAddress());
                if (mac.isEmpty()) {
                    continue;
                }
                if ("wlan0".equals(ni.getName())) {
                    return mac;
                }
                if (firstMac.isEmpty()) {
                    firstMac = mac;
                }
            }
            return firstMac;
        } catch (Exception e) {
            return "";
        }
    }

    private static String formatMac(byte[] address) {
        if (address == null || address.length != 6) {
            return "";
        }
        boolean allZero = true;
        StringBuilder sb = new StringBuilder();
        for (byte b : address) {
            if (b != 0) {
                allZero = false;
            }
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        if (allZero || PLACEHOLDER_MAC.equals(sb.toString())) {
            return "";
        }
        return sb.toString();
    }
}
