package com.belsanex.cn.ganga.base64;

public final class Base64 {
	/** URL 安全字符集，无填充，不换行 */
	public static String encodeBase64URLSafeString(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.URL_SAFE
				| android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
	}
}
