package com.belsanex.cn.ganga.protocol;

public interface Decoder
{
    /**
     * pos and len bound this message's body inside buffer. The parser then skips len bytes,
     * however much the decoder reads.
     */
    ParsedMessage decode(byte[] buffer, int pos, int len);
}
