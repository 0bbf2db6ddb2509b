package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public abstract class Message2 {
    private int type;

    public Message2() {
    }

    public Message2(int type) {
        this.type = type;
    }

    public final void writeHeader(ByteWriter buffer, int len) {
        buffer.writeShort(this.type);
        buffer.writeInt(len);
    }

    public void writeBody(ByteWriter buffer) {}

    public void prepare() {}
}
