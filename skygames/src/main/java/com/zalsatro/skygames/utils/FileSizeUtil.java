/*
 * Returns the byte size of a file, or the summed size of every file under a directory, converted
 * to KB, MB or GB by the sizeType code.
 */
package com.zalsatro.skygames.utils;

import java.io.File;

/**
 * 文件或文件夹的大小
 */
public class FileSizeUtil {
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB

    /**
     * @param filePath 文件路径
     * @param sizeType 单位：1 B，2 KB，3 MB，4 GB
     * @return 大小，文件不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        // A missing path is not a directory, and File.length gives 0 for it.
        long blockSize = file.isDirectory() ? getFileSizes(file) : file.length();
        switch (sizeType) {
            case SIZETYPE_KB:
                return blockSize / 1024.0;
            case SIZETYPE_MB:
                return blockSize / 1048576.0;
            case SIZETYPE_GB:
                return blockSize / 1073741824.0;
            // Any other sizeType, such as 1, returns raw bytes; e.g. 1536 bytes with SIZETYPE_KB
            // gives 1.5.
            default:
                return blockSize;
        }
    }

    private static long getFileSizes(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // A directory that cannot be listed counts as 0 bytes.
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFileSizes(f) : f.length();
        }
        return size;
    }
}
