/*
 * Opens a file in the app cache directory named after a URL's last path segment, returning null
 * when no such file exists.
 */
package cn.solvorio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import cn.solvorio.base.JinLib;

public class FileUtil {

    /**
     * 本地缓存目录中url对应文件（以url末尾的文件名保存）的输入流，没有时返回null
     */
    public static InputStream getFileStream(String url) {
        File file = new File(JinLib.sContext.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
