package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.utils.ByteCipher;

public final class IBH {
	public static byte[] decodeXorVB1(byte[] data, int key) {
		return ByteCipher.decrypt(data, key);
	}
}
