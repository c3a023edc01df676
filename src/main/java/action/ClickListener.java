package action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.browser.scan.activity.ScanActivity;

// Clicks of the scan screen: 0 = album, 1 = torch, 2 = hint.
public final class ClickListener implements View.OnClickListener {
    public static final int REQUEST_ALBUM = 100;

    public final ScanActivity activity;
    public final int kind;

    public ClickListener(ScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                openAlbum();
                return;
            case 1:
                toggleTorch();
                return;
            default:
                showHint();
                return;
        }
    }

    // Picks an image; ScanActivity.onActivityResult handles request 100.
    public final void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            try {
                activity.startActivityForResult(pick, REQUEST_ALBUM);
            } catch (ActivityNotFoundException ignored) {
                // no gallery app
            }
        }
    }

    public final void toggleTorch() {
        activity.flashOn = !activity.flashOn;
        try {
            activity.toggleFlash();
        } catch (RuntimeException e) {
            // camera unavailable: keep the previous state
            activity.flashOn = !activity.flashOn;
        }
    }

    public final void showHint() {
        if (activity.hintView == null) {
            return;
        }
        CharSequence text = activity.hintView.getText();
        if (text != null && text.length() > 0) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
