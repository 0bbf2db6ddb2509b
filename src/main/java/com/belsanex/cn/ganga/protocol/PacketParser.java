package com.belsanex.cn.ganga.protocol;

import android.util.SparseArray;

import com.belsanex.cn.ganga.utils.ByteReader;

public final class PacketParser {
    private SparseArray decoders;

    public PacketParser() {
        this.decoders = new SparseArray();
    }

    public final void registerDecoder(int messageId, Decoder decoder) {
        this.decoders.put(messageId, decoder);
    }

    public final MessageBundle parse(byte[] data) {
        return parseBody(data, 0, data.length);
    }

    /**
     * Layout is magic int, count short, then for each message a type short, a length int and
     * length body bytes.
     */
    private MessageBundle parseBody(byte[] data, int offset, int size) {
        try {
            MessageBundle bundle = new MessageBundle();
            ByteReader reader = new ByteReader(data, offset, size);
            // Expects -1610708706, one above the magic PacketBuilder writes. BM marks a mismatch.
            if (reader.readInt() != -1610708706)
                throw new PacketException("BM");
            int count = reader.readShort();
            // More entries than remaining bytes cannot fit, so BP is raised before looping.
            if ((reader.failed) || (count > reader.remaining()))
                throw new PacketException("BP");
            try {
                for (int j = 0; j < count; j++) {
                    int type = reader.readShort();
                    int length = reader.readInt();
                    // The length is checked against the bytes left, so a decoder never gets a
                    // range past the end.
                    if ((reader.failed) || (length > reader.remaining()))
                        throw new PacketException("BP");
                    Decoder decoder = (Decoder) this.decoders.get(type);
                    // Types with no registered decoder are skipped by length, not rejected.
                    if (decoder != null) {
                        // decoders may throw ProtocolException without declaring it
                        if (false) {
                            throw (ProtocolException) null;
                        }
                        ParsedMessage message = decoder.decode(data, reader.position, length);
                        bundle.messages.add(message);
                        // A later message with the same id replaces the earlier one here, while
                        // messages keeps both.
                        bundle.messagesById.put(message.messageId, message);
                    }
                    // Advances by the declared length, not by what the decoder consumed.
                    reader.skip(length);
                }
            } catch (ProtocolException protocolException) {
                throw new PacketException("BC", protocolException);
            }
            return bundle;
        } catch (Throwable thrown) {
            // Rethrows the original failure unwrapped, so a checked PacketException reaches
            // callers although parse declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
