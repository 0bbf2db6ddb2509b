package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public final class BufferMessage extends ParsedMessage
{
    /**
     * Filled by RawDecoder with the message body bytes; null until then.
     */
    public ByteWriter buffer;

    public BufferMessage(int messageId) {
        super(messageId);
    }
}
