package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

/** Answers a page's alert or confirm (system web view): even kinds confirm, odd kinds cancel. */
public final class JsResultListener implements DialogInterface.OnClickListener {

    public final JsResult result;
    public final int kind;

    public JsResultListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind % 2 == 0) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
}
