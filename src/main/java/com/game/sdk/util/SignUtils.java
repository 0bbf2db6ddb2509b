package com.game.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名证书的摘要（小写十六进制）
 */
public class SignUtils {

	public static String getSign(Context context) {
		return getSign(context, context.getPackageName());
	}

	public static String getSign(Context context, String packageName) {
		return digest(context, packageName, "MD5");
	}

	public static String getSHA1(Context context) {
		return getSHA1(context, context.getPackageName());
	}

	public static String getSHA1(Context context, String packageName) {
		return digest(context, packageName, "SHA1");
	}

	private static String digest(Context context, String packageName, String algorithm) {
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			return hex(algorithm, signatures[0].toByteArray());
		} catch (Exception e) {
			return "";
		}
	}

	/** 摘要的小写十六进制 */
	static String hex(String algorithm, byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
