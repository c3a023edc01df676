package app.action;

import android.content.DialogInterface;
import android.view.View;

/** MessageDialog's buttons: 0 the left (cancel) listener, 1 the right (confirm) one; both close it. */
public final class DialogButtonListener implements View.OnClickListener {

    public final MessageDialog dialog;
    public final int which;

    public DialogButtonListener(MessageDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        DialogInterface.OnClickListener listener = which == 0 ? dialog.cancelListener : dialog.confirmListener;
        if (listener != null) {
            listener.onClick(dialog, which == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
