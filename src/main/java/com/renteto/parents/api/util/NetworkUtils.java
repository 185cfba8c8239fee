/*
 * Reads device details: the first non-loopback IPv4 address across network interfaces, and the
 * installed app's version name through the context held in ApiConfig2.
 */
package com.renteto.parents.api.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renteto.parents.api.ApiConfig2;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {

	/**
	 * 获取活动IP地址
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (isIpv4NonLoopback(inetAddress)) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (Exception ex) { }
		return "127.0.0.1";
	}

	static boolean isIpv4NonLoopback(InetAddress address) {
		return (address instanceof Inet4Address && !address.isLoopbackAddress());
	}

	/**
	 * 获取应用程序版本号Name
	 */
	public static String getAppVersionName() {
		// Starts empty so any failure, such as an unset ApiConfig2.context, yields an empty string
		// instead of an exception.
		String versionName = "";
		try {
			PackageManager pm = ApiConfig2.context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ApiConfig2.context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {

		}
		return versionName;
	}
}
