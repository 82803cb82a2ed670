/*
 * Gathers app and device identifiers in the constructor, from the application instance: version
 * name, a channel from the manifest meta-data, a fixed protocol version and a device id. The
 * device id falls back from the telephony id to the first non-loopback network address and then to
 * the Settings ANDROID_ID. The readers turn the failures they catch into null or a fixed default
 * instead of throwing.
 */
package com.valrivik.net.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valrivik.app.baseStruct.MyApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 负责从设备读取信息
 */
public class DeviceInfo {
    /**
     * 实例化的数据要与指定的实体类对应起来
     */
    public final String dataClassName = "com.moduleLogin.AppInfo.ClientInfoData";
    //应用版本名称
    private String versionName;
    //应用渠道号
    private String channel;
    //当前协议版本
    private String protocolVersion;
    // 手机唯一标识 imei  无法获取则获取 ip Address 再无法获取获取不到获取androidId
    private String deviceId;

    /**
     * Runs on each construction; DeviceInfoHolder builds it once and reuses it.
     */
    public DeviceInfo() {
        versionName = readVersionName(MyApplication.getInstance());
        channel = readUmengChannel();
        protocolVersion = "3.0.0";
        deviceId = resolveDeviceId(MyApplication.getInstance());
    }

    /**
     * 获取应用的版本名称
     *
     * @return 应用的版本名称
     */
    public String getVersionName() {
        return versionName;
    }


    //依次尝试 imei、本机 ip、androidId
    private static String resolveDeviceId(Context context) {
        // Each fallback runs only when the previous source returned null, so a non-null empty id
        // would be kept.
        String deviceId = getImei(context);
        if (deviceId == null) {
            deviceId = getLocalIpAddress();
            if (deviceId == null) {
                deviceId = getAndroidId(context);
            }
        }
        return deviceId;

    }

    //返回第一个非回环地址
    private static String getLocalIpAddress() {
        // Interfaces and addresses are visited in enumeration order, so the result may be an IPv6
        // or link-local address; any exception returns null and lets the next fallback run.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (ni == null) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                if (addresses != null) {
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        if (!address.isLoopbackAddress()) {
                            return address.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取安卓ID
     */
    private static String getAndroidId(Context context) {
       return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        try {
            // The call can throw, for example a SecurityException without the phone-state
            // permission; any exception leaves the id null.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = null;
        }
        return imei;
    }

    private static String readVersionName(Context context) {


        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0.0";
        }
        return versionName;
    }

    private static String readUmengChannel() {
        Context context = MyApplication.getInstance();
        String ret = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The value is trimmed; an absent key gives null, and a missing package gives a fixed
            // error marker instead.
            Object channel = ai.metaData.getString("UMENG_CHANNEL");
            if (channel != null) {
                ret = channel.toString().trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ret = "Umeng_ERR";
        }
        return ret;
    }

}
