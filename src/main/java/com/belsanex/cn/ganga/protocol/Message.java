package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public abstract class Message {
    private int type;

    public Message() {
    }

    public Message(int type) {
        this.type = type;
    }

    public final void writeHeader(ByteWriter buffer, int len) {
        buffer.writeShort(this.type);
        buffer.writeInt(len);
    }

    public void writeBody(ByteWriter buffer) {}

    public void prepare() {}
}
