package com.belsanex.cn.ganga.utils;

import java.nio.charset.Charset;

/**
 * 读取 ByteWriter 的格式(大端序)。数据不足时置 failed，返回 0 或 ""
 */
public class ByteReader {
	private final byte[] buf;
	private final int end;
	/** buf 中的绝对位置 */
	public int position;
	public boolean failed;

	public ByteReader(byte[] buf, int offset, int len) {
		this.buf = buf;
		this.position = offset;
		this.end = offset + len;
	}

	private boolean need(int n) {
		if (n > remaining()) {
			failed = true;
			position = end;
		}
		return !failed;
	}

	private int get(int n) {
		int value = 0;
		if (need(n)) {
			for (int i = 0; i < n; i++) {
				value = (value << 8) | (buf[position++] & 0xff);
			}
		}
		return value;
	}

	public int readByte() {
		return get(1);
	}

	public int readShort() {
		return get(2);
	}

	public int readInt() {
		return get(4);
	}

	/** len < 0 时长度取自前面 lenSize 字节 */
	public String readString(int len, int lenSize) {
		if (len < 0) {
			len = get(lenSize);
		}
		if (!need(len)) {
			return "";
		}
		position += len;
		return new String(buf, position - len, len, Charset.forName("UTF-8"));
	}

	public int remaining() {
		return end - position;
	}

	public void skip(int n) {
		position += n;
	}
}
