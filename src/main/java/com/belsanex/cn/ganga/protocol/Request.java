package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public abstract class Request extends Message
{
    private ByteWriter buffer;

    public Request(int messageId)
    {
        super(messageId);
    }

    public final ByteWriter getBuffer()
    {
        if(this.buffer == null)
        {
            this.buffer = new ByteWriter();
        }

        return this.buffer;
    }

    @Override
    public final void writeBody(ByteWriter buffer)
    {
        // prepare runs before the size is taken, so patched fields are part of the sent body.
        prepare();

        // A null buffer means getBuffer was never called. The header then carries length 0 and no
        // body follows.
        if (this.buffer == null)
        {
            writeHeader(buffer, 0);
        }
        else
        {
            writeHeader(buffer, this.buffer.size());
            buffer.writeBytes(this.buffer.toByteArray());
        }
    }
}
