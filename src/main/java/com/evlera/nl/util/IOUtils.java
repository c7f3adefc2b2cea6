/*
 * Closes a Closeable without throwing and reports through a boolean whether the close went
 * through.
 */
package com.evlera.nl.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具：安静地关闭流
 */
public class IOUtils {

    private IOUtils() {
    }

    /** 关闭流，忽略关闭时的异常 */
    public static boolean close(Closeable io) {
        // A null argument counts as success; only an IOException from close returns false.
        if (io != null) {
            try {
                io.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
