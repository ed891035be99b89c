/*
 * Extracts a file name's extension while ignoring dots inside directory names, and builds file
 * names from the current time plus a random five-digit suffix.
 */
package com.bravevia.eth.common.file;

import com.bravevia.eth.common.date.DateFormatter;

import java.io.File;
import java.util.Date;
import java.util.Random;

/**
 * 文件工具类
 */
public final class FileUtils {


    public static final String extensionSeparator = Character.toString('.');
    /**
     * The system separator character.
     */
    private static final char separatorChar;
    private static char alternateSeparator;

    static {
        separatorChar = File.separatorChar;
        if (separatorChar == '\\') {
            alternateSeparator = '/';
        } else {
            alternateSeparator = '\\';
        }
    }


    /**
     * 获取文件扩展名
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return null;
        }

        int lastExtensionSeparatorIndex = indexOfExtension(fileName);
        int lastPathSeparatorIndex = indexOfLastPathSeparator(fileName);

        // Both slash kinds count on every platform. Example: "dir.v2/readme" has its last dot at 3
        // and last slash at 6, so no extension is found.
        if (lastPathSeparatorIndex > lastExtensionSeparatorIndex) {
            // if the last dot is in a directory name, no extension available
            lastExtensionSeparatorIndex = -1;
        }

        // No dot gives an empty string, and null comes back only for null input; "a." gives "" and
        // ".config" gives "config".
        if (lastExtensionSeparatorIndex == -1) {
            return "";
        }

        return fileName.substring(lastExtensionSeparatorIndex + 1);
    }

    private static int indexOfExtension(String path) {
        return path.lastIndexOf('.');
    }


    private static int indexOfLastPathSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /**
     * 生成随机的文件名
     */
    public static String generateUniqueFileName() {
        // The suffix is nextDouble in [0,1) times 90000, truncated, plus 10000, so it lies in
        // 10000..99999; names made in the same millisecond differ only by that suffix.
        return DateFormatter.format(new Date(), "yyyyMMddHHmmssSSS") + String.valueOf((int) (new Random().nextDouble() * 90000) + 10000);
    }
}
