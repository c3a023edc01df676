package app.webview;

import android.content.DialogInterface;

/** The location prompt's refuse button: the origin gets no location, the prompt closes. */
public final class GeoPermissionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final WebChromeHandler handler;

    public GeoPermissionListener(int kind, WebChromeHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
