package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.utils.ByteReader;

public class IPR extends ByteReader {
	public IPR(byte[] data) {
		super(data, 0, data.length);
	}

	public int readI32() {
		return readInt();
	}

	public int readU8() {
		return readByte();
	}

	public String readUTF8AsStringWithLength(int lenSize) {
		return readString(-1, lenSize);
	}
}
