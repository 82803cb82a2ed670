/*
 * Lazily builds one DeviceInfo on the first getInstance call and returns that same object
 * afterwards.
 */
package com.valrivik.net.device;

public class DeviceInfoHolder {
    private static DeviceInfo instance;
    public static String appKey = "YOUR_APP_KEY";
    /**
     * 获取设备信息的单例
     * @return 设备信息
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }
}
