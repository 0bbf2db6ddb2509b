package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.utils.ByteReader;

public final class AckDecoder implements Decoder {
    @Override
    public final ParsedMessage decode(byte[] buffer, int pos, int len) {
        // Always tagged with message id 3, whatever type this decoder was registered under.
        AckMessage acknowledgement = new AckMessage(3);

        ByteReader body = new ByteReader(buffer, pos, len);

        acknowledgement.code = body.readByte();

        acknowledgement.detail = body.readString(-1, 2);

        return acknowledgement;
    }
}
