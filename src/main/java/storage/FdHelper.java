package storage;

import java.io.File;

/** File-system helpers of the PDF reader's cache. */
public final class FdHelper {
    private FdHelper() {
    }

    /** True when path is a directory, made here if it was missing. */
    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
