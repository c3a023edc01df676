package app.webmenu;

import android.app.Dialog;
import android.content.DialogInterface;

import app.browser.StartupApplication;

/** The notice's cancel button: closes the notice only when it may be closed. */
public final class NoticeCancelListener implements DialogInterface.OnClickListener, Runnable {

    public final boolean closable;
    public Dialog dialog;

    public NoticeCancelListener(boolean closable) {
        this.closable = closable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!closable) {
            // 按钮点击后对话框总会关闭，随后重新显示
            this.dialog = (Dialog) dialog;
            StartupApplication.mainHandler.post(this);
        }
    }

    @Override
    public void run() {
        dialog.show();
    }
}
