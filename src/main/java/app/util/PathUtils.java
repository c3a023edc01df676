package app.util;

import java.io.File;

public final class PathUtils {

    public static String join(String folder, String name) {
        return new File(folder, name).getPath();
    }
}
