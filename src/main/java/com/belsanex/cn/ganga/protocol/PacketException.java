package com.belsanex.cn.ganga.protocol;

public final class PacketException extends Exception
{
    private String message;

    public PacketException(String message)
    {
        super(message);
        this.message = message;
    }

    public PacketException(String message, Throwable cause)
    {
        super(message, cause);
        this.message = message;
    }

    public PacketException() {
        this.message = "";
    }

    @Override
    public final String toString() {
        // Prints only the bare code, such as BM, BP or BC. The no-argument form prints an empty
        // string.
        return this.message;
    }
}
