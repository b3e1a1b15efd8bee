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
