package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.utils.ByteWriter;

public class IPW extends ByteWriter {
	public void write(byte[] b, int off, int len) {
		append(b, off, len);
	}

	public void writeUTF8WithLength(String s, int lenSize) {
		writeString(s, lenSize);
	}
}
