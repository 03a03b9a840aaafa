// Stand-in for the XUpdate library's FileUtils.
package com.xuexiang.xupdate.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    public static String getExtDownloadsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static File getFileByPath(String filePath) {
        return new File(filePath);
    }
}
