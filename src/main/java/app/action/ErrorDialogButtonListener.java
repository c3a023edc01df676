package app.action;

import android.content.DialogInterface;

/** The error dialog's OK: closes it. */
public final class ErrorDialogButtonListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
