package com.belsanex.cn.ganga.utils;

/**
 * 就地异或: 第 i 个字节异或 key*(i+1) 的低 8 位；加密与解密相同
 */
public final class ByteCipher {
	public static byte[] decrypt(byte[] data, int key) {
		for (int i = 0; i < data.length; i++) {
			data[i] ^= (byte) (key * (i + 1));
		}
		return data;
	}
}
