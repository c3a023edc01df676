package app.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import www.xiaozong.cc.R;

/**
 * Custom dialog with two buttons + HTML message body.
 */
public final class MessageDialog extends Dialog {

    public final Context context;
    public int dialogWidth = 0;
    public int dialogHeight = 300;
    public CharSequence message = null;
    public String htmlMessage = null;
    public String rightButtonText = null;
    public String leftButtonText = null;
    public DialogInterface.OnClickListener cancelListener = null;
    public DialogInterface.OnClickListener confirmListener = null;

    public MessageDialog(Context context) {
        super(context, R.style.p3me);
        this.context = context;
        try {
            this.context.getResources();

            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ngdz);
            this.dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = this.dialogWidth;
            lp.height = this.dialogHeight;
            window.setAttributes(lp);

            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception e) {showErrorDialog(context,e.getLocalizedMessage());}
    }
    public MessageDialog(Context context,int x) {
        super(context, R.style.p3me);
        this.context = context;
        try {
            this.context.getResources();

            Window window = getWindow();
            this.dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ngdz);
            this.dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = this.dialogWidth;
            lp.height = this.dialogHeight;
            window.setAttributes(lp);

            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } catch (Exception e) {showErrorDialog(context,e.getLocalizedMessage());}
    }


    public static void showErrorDialog(Context context,String msg) {
        if (context == null) return;
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.l5jv)).setMessage(msg)
                .setIcon(R.drawable.ptjz).setPositiveButton(context.getString(R.string.wnlz), new ErrorDialogButtonListener()).create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ex) {}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.t58l, null);
        TextView leftButton = view.findViewById(R.id.vts2);
        TextView messageTextView = view.findViewById(R.id.yqlg);
        TextView rightButton = view.findViewById(R.id.s26b);
        TextView htmlBody = view.findViewById(R.id.asgt);
        htmlBody.setText(Html.fromHtml(this.htmlMessage));

        messageTextView.setText(this.message);
        leftButton.setOnClickListener(new DialogButtonListener(this, 0));
        rightButton.setOnClickListener(new DialogButtonListener(this, 1));
        leftButton.setText(this.leftButtonText);
        rightButton.setText(this.rightButtonText);
        addContentView(view, new ViewGroup.LayoutParams(this.dialogWidth, this.dialogHeight));
    }

    @Override
    public final void show() {
        {
            Activity activity = (Activity)context;
            if (activity != null) {
                if (activity.isFinishing()) return;
                if (activity.isDestroyed()) return;
            }
        }
        super.show();
    }
}
