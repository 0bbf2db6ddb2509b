package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteReader;

public final class ResultDecoder implements Decoder {
    @Override
    public final ParsedMessage decode(byte[] buffer, int pos, int len) {
        // Always tagged with id 292, whatever id this decoder was registered for.
        ResultMessage message = new ResultMessage(292);

        ByteReader body = new ByteReader(buffer, pos, len);

        message.code = body.readByte();

        message.detail = body.readString(-1, 2);

        return message;
    }

}
