package com.belsanex.cn.ganga.protocol;

public class ParsedMessage {
    /**
     * Package-private; PacketParser uses it as the key in messagesById.
     */
    int messageId;

    public ParsedMessage(int messageId) {
        this.messageId = messageId;
    }
}
