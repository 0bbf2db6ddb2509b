package com.belsanex.cn.ganga.protocol;

public final class PingRequest extends Request {
    public PingRequest() {
        // Carries no body. getBuffer is never called, so writeBody sends a header with length 0.
        super(291);
    }

    @Override
    public final void prepare()
    {

    }
}
