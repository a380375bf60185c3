/*
 * Writes content to a file under external storage, replacing any earlier file, and reports success
 * as a boolean.
 */
package com.caldania.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/** 把账号信息写到外部存储，目录、文件名、编码为空时用默认值。 */
public class AccountSaver {
    public boolean save(String dirName, String fileName, String charset, String content) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName.isEmpty() ? "caldania" : dirName);
        // The mkdirs result is not checked; if the folder is missing, opening the stream fails and
        // save returns false.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName.isEmpty() ? "users.txt" : fileName))) {
            out.write(content.getBytes(charset.isEmpty() ? "UTF-8" : charset));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
