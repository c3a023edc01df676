package app.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.runner.DispatchRunnable;

/** The "picture saved" dialog's buttons: 0 shows the picture, 1 closes the dialog. */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final DispatchRunnable saved;
    public final int kind;

    public DialogClickListener(DispatchRunnable saved, int kind) {
        this.saved = saved;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile((File) saved.primary), "image/*");
            try {
                ((Context) saved.payload).startActivity(intent);
            } catch (Exception e) {
                // 没有能看图片的应用
            }
        }
    }
}
