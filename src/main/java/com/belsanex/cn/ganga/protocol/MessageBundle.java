package com.belsanex.cn.ganga.protocol;

import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;

public final class MessageBundle
{
    /**
     * messages keeps arrival order. messagesById keeps only the last message for each id.
     */
    List messages;
    SparseArray messagesById;

    public MessageBundle() {
        this.messages = new LinkedList();
        this.messagesById = new SparseArray();
    }

    public final ParsedMessage getMessage(int messageId)
    {
        return (ParsedMessage) this.messagesById.get(messageId);
    }
}
