package com.belsanex.cn.ganga.protocol;

public final class ResultMessage extends ParsedMessage {
    /**
     * These defaults hold until ResultDecoder overwrites them from the body.
     */
    public int code = 1;
    public String detail = "";

    public ResultMessage(int messageId) {
        super(messageId);
    }
}
