package com.belsanex.cn.ganga.protocol;

public final class AckMessage extends ParsedMessage {
    public int code;
    public String detail;

    public AckMessage(int messageId) {
        super(messageId);

        // These defaults hold until AckDecoder overwrites them from the body.
        this.code = 1;
        this.detail = "";
    }
}
