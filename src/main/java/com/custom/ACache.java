/*
 * Points at an "ACache" folder under the app's cache directory and can delete the entries directly
 * inside it.
 */
package com.custom;

import android.content.Context;

import java.io.File;

public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void clear() {
        // listFiles gives null when the folder does not exist, and clearing then does nothing; a
        // subfolder that still has content is not removed by delete.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
