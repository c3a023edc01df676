package app.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/** The location prompt's allow button: lets the origin use the location. */
public final class ConfirmListener implements DialogInterface.OnClickListener {

    public final WebChromeHandler handler;
    public final GeolocationPermissionsCallback callback;
    public final String origin;

    public ConfirmListener(WebChromeHandler handler, GeolocationPermissionsCallback callback, String origin) {
        this.handler = handler;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}
