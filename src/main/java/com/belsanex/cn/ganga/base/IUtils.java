package com.belsanex.cn.ganga.base;

public final class IUtils {
	public static String bytesToString(byte[] bytes) {
		return new String(bytes);
	}
}
