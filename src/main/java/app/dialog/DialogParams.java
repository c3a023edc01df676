package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** What a DialogBuilder's dialog shows. */
public final class DialogParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public DialogInterface.OnCancelListener onCancelListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
