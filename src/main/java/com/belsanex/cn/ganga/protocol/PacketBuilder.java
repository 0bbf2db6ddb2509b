package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;
import com.belsanex.cn.ganga.utils.Utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PacketBuilder {
    private int version;
    private long userId;
    private List packets;

    public PacketBuilder() {
        this.version = 2;
        // The user id is read once here; later changes are not picked up by this builder.
        this.userId = Utils.getUserId();
        this.packets = new LinkedList();
    }

    public final byte[] build() {
        ByteWriter writer = new ByteWriter();

        try {
            // Header order is magic int, version byte, user id long, message count short. Each
            // message then writes itself.
            writer.writeInt(-1610708707);
            writer.writeByte(this.version);
            writer.writeLong(this.userId);
            writer.writeShort(this.packets.size());

            for (Iterator iterator = this.packets.iterator(); iterator.hasNext();) {
                Message message = (Message) iterator.next();
                message.writeBody(writer);
            }
        } catch (Throwable t) {
            // Any failure drops the whole packet and returns null, so callers must check.
            return null;
        }
        return writer.toByteArray();
    }

    public final void addPacket(Message message) {
        this.packets.add(message);
    }
}
