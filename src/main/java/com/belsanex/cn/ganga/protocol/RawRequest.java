package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public final class RawRequest extends Request
{
    public RawRequest(int messageId, ByteWriter buffer) {
        super(messageId);

        ByteWriter body = getBuffer();
        // Body bytes are taken from buffer when this request is built, not when it is sent.
        body.writeBytes(buffer.toByteArray());
    }

    @Override
    public final void prepare()
    {

    }
}
