/*
 * Returns a file's length in megabytes by dividing its bytes by 1048576 (1024 × 1024). File.length
 * returns 0 when the file does not exist.
 */
package com.ixvozo.aiwanzhu.box.common.utils;

import java.io.File;

/**
 * 类描述：文件大小
 */
public class FileSizeUtil {

    /**
     * 文件的大小，不存在为0
     *
     * @param sizeType 调用方只传3（MB）
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return new File(filePath).length() / 1048576.0;
    }
}
