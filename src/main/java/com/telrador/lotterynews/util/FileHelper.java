package com.telrador.lotterynews.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Creates files on external storage (the app's external files folder when shared storage is not
 * mounted).
 */
public class FileHelper {
    private final Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    /** Creates (or recreates, empty) the named file and returns it. */
    public File createSDFile(String fileName) throws IOException {
        // Shared storage is used when it is mounted. Otherwise the app's external folder is used,
        // and internal files if that is missing too.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getExternalFilesDir(null);
        if (dir == null) {
            // getExternalFilesDir returns null when no external storage is available.
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        // An old file is deleted first, so the caller always gets a new, empty file.
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
