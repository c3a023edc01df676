package action;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.browser.scan.activity.ScanActivity;

// Clicks of the scan screen: 0 = album, 1 = torch, 2 = hint.
public final class ClickListener implements View.OnClickListener {

    public final ScanActivity activity;
    public final int kind;

    public ClickListener(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // ScanActivity.onActivityResult handles request 100
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 100);
                return;
            }
            case 1:
                activity.flashOn = !activity.flashOn;
                activity.toggleFlash();
                return;
            default:
                Toast.makeText(activity, activity.hintView.getText(), Toast.LENGTH_SHORT).show();
        }
    }
}
