package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import www.xiaozong.cc.R;

/** Builds the app's alert dialogs from DialogParams. */
public final class DialogBuilder {

    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(R.string.wnlz);
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(R.string.wnlz);
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogHandle create() {
        DialogHandle dialog = new DialogHandle(params.context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.items != null) {
            dialog.setItems(params.items, params.itemsListener);
        }
        dialog.setOnCancelListener(params.onCancelListener);
        return dialog;
    }
}
