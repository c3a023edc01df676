// Stand-in for androidx.core.content.FileProvider (androidx is not served as a plain jar):
// getUriForFile gives content://<authority>/<file name>.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        return Uri.parse("content://" + authority + "/" + Uri.encode(file.getName()));
    }
}
