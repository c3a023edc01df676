// Stand-in for androidx.core.content.FileProvider (androidx is not served as a plain jar):
// b() is getUriForFile under its shrunk name; it gives content://<authority>/<file name>.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri b(Context context, File file, String authority) {
        return Uri.parse("content://" + authority + "/" + Uri.encode(file.getName()));
    }
}
