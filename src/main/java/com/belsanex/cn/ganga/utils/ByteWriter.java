package com.belsanex.cn.ganga.utils;

import java.nio.charset.Charset;

/**
 * 可增长的字节缓冲，大端序；字符串为 UTF-8，前面带 lenSize 字节的长度
 */
public class ByteWriter {
	private byte[] buf = new byte[64];
	private int count;

	private void put(long value, int n) {
		ensure(n);
		for (int i = n - 1; i >= 0; i--) {
			buf[count++] = (byte) (value >>> (8 * i));
		}
	}

	private void ensure(int n) {
		if (count + n > buf.length) {
			byte[] b = new byte[Math.max(buf.length * 2, count + n)];
			System.arraycopy(buf, 0, b, 0, count);
			buf = b;
		}
	}

	public void writeByte(int value) {
		put(value, 1);
	}

	public void writeShort(int value) {
		put(value, 2);
	}

	public void writeInt(int value) {
		put(value, 4);
	}

	public void writeLong(long value) {
		put(value, 8);
	}

	public void writeString(String s, int lenSize) {
		byte[] b = s.getBytes(Charset.forName("UTF-8"));
		put(b.length, lenSize);
		writeBytes(b);
	}

	public void writeBytes(byte[] b) {
		append(b, 0, b.length);
	}

	public void append(byte[] b, int off, int len) {
		ensure(len);
		System.arraycopy(b, off, buf, count, len);
		count += len;
	}

	/** 改写 offset 处已写入的两个字节 */
	public void putShort(int value, int offset) {
		buf[offset] = (byte) (value >>> 8);
		buf[offset + 1] = (byte) value;
	}

	public int size() {
		return count;
	}

	public byte[] toByteArray() {
		byte[] b = new byte[count];
		System.arraycopy(buf, 0, b, 0, count);
		return b;
	}
}
