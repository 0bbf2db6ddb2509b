package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public final class RawDecoder implements Decoder
{
    private int type;

    public RawDecoder(int messageId)
    {
        this.type = messageId;
    }

    @Override
    public final ParsedMessage decode(byte[] buffer, int pos, int len)
    {
        // Tags the message with the id given at construction and keeps the body bytes unparsed.
        BufferMessage message = new BufferMessage(this.type);

        message.buffer = new ByteWriter();
        message.buffer.append(buffer, pos, len);

        return message;
    }
}
