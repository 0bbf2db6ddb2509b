package com.belsanex.cn.ganga.config.paths;

import android.content.Context;

import com.belsanex.cn.ganga.utils.ByteCipher;
import com.belsanex.cn.ganga.utils.Utils;

import java.io.File;

/**
 * <ul>
 * <li>全局路径配置</li>
 * <li>路径采用二进制存储,由{@link #decrypt(int)}解析</li>
 * <li>数组index和字段的对应关系如下</li>
 * <li>0: appDirName</li>
 * <li>1: cacheDirName</li>
 * <li>2: prefixName</li>
 * <li>3: suffixName</li>
 * <li>4: logDirName</li>
 * <li>5: logFileName</li>
 * </ul>
 *
 */
public final class PathConfig {

    public final static String appDirName;
    private static String cacheDirName;
    private static String prefixName;
    private static String suffixName;
    public final static String logDirName;
    public final static String logFileName;

    /**
     * 加密后的数据
     */
    private static byte[][] blobs = 
            new byte[][] { new byte[] { 124, -54, -9, -32, -37, 37, 36, -124, 38, -55, -84, 105, -21, 41, -36, -27, -3, 67, 99, -2, -97, -106,
            -47, 86, 31, 103, -27, 63, 25, -14, 110, -101, -8, -60 }, new byte[] { -127, 46, 78, 113, 7, 112, -112, 34, 10, 52, -21, 25, -126, 16,
            94, -75, -22, 42, -86, 48, 7, -55, -14, -59, 76, 10, -97, -39, 58, 121, 95, 63, -66, 120, -73, -103, 81, -59, -98 }, new byte[] { -76,
            -49, -98, -74, 15, -85, 33, -99, 83, -70, -123, 36, 31, 17, 105, 37, 29, 87, 81, -122, 112, -33, -14, -72, -103 }, new byte[] { -61,
            -99, -75, -100, 37, 48, 112, -70, 75, 92, -56, -98, -69, -48, -77, -63, 103, -29, -97, -89, -62, 84, -21, -40 },  new byte[] { 121, 12, 56, 82, 14,
            64, -49, 12, -2, -66, 77, -116, 31, 12, -45, -111, 89, 95, 80, -49, 126, 37, 91, 84, -109, -70, -26, 90, -66, 48, -73, 37, 93, 127, 64, 61,
            -92 }, new byte[] { -70, -26, -82, 0, 127, 106, 35, 102, 9, -67, 49, -110, -19, 44, 107, -24, 18, -1 } };

    static {
        // The order must match the index table in the class doc. A failed decode leaves the field
        // as an empty string instead of failing class loading.
        appDirName = decrypt(0);
        cacheDirName = decrypt(1);
        prefixName = decrypt(2);
        suffixName = decrypt(3);
        logDirName = decrypt(4);
        logFileName = decrypt(5);
    }
    
    /**
     * @return 缓存目录, 不存在时创建
     */
    public static File getCacheDir() {
        // getDir creates the directory if needed. The mkdirs result is not checked, so callers get
        // the File either way.
        final File f = Utils.getContext().getDir(cacheDirName, Context.MODE_PRIVATE);
        final File dirFile = new File(f.getAbsolutePath());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }
    
    public static String getPrefixName() {
        return prefixName;
    }
    
    public static String getSuffixName() {
        return suffixName;
    }
    
    /**
     * 根据索引解析需要的路径
     * @param index 索引
     * @return 返回路径文本, exception时, 返回空文本
     */
    private static String decrypt(final int index) {
        try {
            // The cipher works on a copy, so blobs[index] itself is never handed to it.
            final byte[] tempBytes = new byte[blobs[index].length];
            System.arraycopy(blobs[index], 0, tempBytes, 0, blobs[index].length);
            final byte[] decrypteBytes = 
                ByteCipher.decrypt(tempBytes, 7);
            return new String(decrypteBytes, "utf-8");
        } catch (final Throwable t) {
            // Any failure returns an empty string, including an index outside 0 to 5.
            return "";
        }
    }
}
