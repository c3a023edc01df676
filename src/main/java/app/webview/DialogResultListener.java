package app.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

/** Answers a page's alert or confirm (X5 web view): odd kinds confirm, even kinds cancel. */
public final class DialogResultListener implements DialogInterface.OnClickListener {

    public final JsResult result;
    public final int kind;

    public DialogResultListener(JsResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind % 2 == 1) {
            result.confirm();
        } else {
            result.cancel();
        }
    }
}
