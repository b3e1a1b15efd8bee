package files;

import java.io.File;

/**
 * File-name helpers on plain path strings.
 */
public final class FileNames {
    private FileNames() {
    }

    /**
     * The folder part of a path, with a trailing separator when withSeparator is set: for
     * "/sdcard/DCIM/a.jpg" it gives "/sdcard/DCIM" (or "/sdcard/DCIM/"). A null path, or one without
     * a separator, gives null.
     */
    public static String parentPath(String path, boolean withSeparator) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf(File.separatorChar);
        if (index < 0) {
            return null;
        }
        return path.substring(0, withSeparator ? index + 1 : index);
    }

    /**
     * A folder path ending with a separator when withSeparator is set, and without one when not:
     * "/sdcard/DCIM" gives "/sdcard/DCIM/". A null path gives null.
     */
    public static String normalizePath(String path, boolean withSeparator) {
        if (path == null) {
            return null;
        }
        boolean ends = path.endsWith(File.separator);
        if (withSeparator) {
            return ends ? path : path + File.separator;
        }
        return ends ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * A file name under a folder: "/sdcard/DCIM/" and "a.jpg" give "/sdcard/DCIM/a.jpg"; a
     * separator is put between them when the folder lacks one.
     */
    public static String join(String folder, String name) {
        return normalizePath(folder, true) + name;
    }

    /** The last segment of a path: "/a/b/c.jpg" gives "c.jpg". */
    public static String nameOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * The text after the last dot of the file name, as written: "clip.MPG" gives "MPG", a name
     * without a dot gives "". A null name gives null.
     */
    public static String getExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf(File.separatorChar) ? "" : name.substring(dot + 1);
    }
}
