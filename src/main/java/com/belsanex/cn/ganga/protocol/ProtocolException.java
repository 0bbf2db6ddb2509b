package com.belsanex.cn.ganga.protocol;

/**
 * PacketParser wraps this into a PacketException with code BC.
 */
public final class ProtocolException extends Exception {
    private String message;
    
    @Override
    public final String toString() {
        return this.message;
    }
}
