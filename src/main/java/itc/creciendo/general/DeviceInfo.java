/*
 * Static holders for the OS version and device ID strings; both stay null until assigned.
 */
package itc.creciendo.general;

public class DeviceInfo {
	public static String OSVersion;
	public static String IDDevice;
}
