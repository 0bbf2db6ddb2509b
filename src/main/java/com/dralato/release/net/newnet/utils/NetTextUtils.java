package com.dralato.release.net.newnet.utils;

import java.nio.charset.StandardCharsets;

public class NetTextUtils {

    public static byte[] getBytesUTF8(String str) {
        return str.getBytes(StandardCharsets.UTF_8);
    }
}
