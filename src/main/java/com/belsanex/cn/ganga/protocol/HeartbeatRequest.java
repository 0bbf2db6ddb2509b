package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public final class HeartbeatRequest extends Request
{
	public int sequence;

    public HeartbeatRequest() {
        super(6);
        sequence = 0;

        ByteWriter body = getBuffer();
        // Reserves the two bytes at offset 0 that prepare overwrites with the current sequence.
        body.writeShort(sequence);
    }

    @Override
    public final void prepare() {
        ByteWriter body = getBuffer();
        body.putShort(sequence, 0);
    }
}
