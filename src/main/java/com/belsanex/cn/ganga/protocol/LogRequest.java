package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteWriter;

public final class LogRequest extends Request
{
    public LogRequest(String info) {
        super(81);
        ByteWriter body = getBuffer();
        // The body is just the info string, so prepare has nothing to patch.
        body.writeString(info, 2);
    }

    @Override
    public final void prepare() {

    }
}
