package app.action;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Executors;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;

import app.permission.PermissionHelper;
import app.webmenu.StringTable;

public final class ActionClickListener
        implements DialogInterface.OnClickListener {

    public final int action;

    public final WebViewActivity activity;

    public ActionClickListener(
            WebViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
        marker();
    }

    @Override
    public final void onClick(
            DialogInterface dialog, int which) {
        WebViewActivity activity = this.activity;
        switch (action) {
            case 0: {
                dialog.dismiss();
                marker();
                Looper.getMainLooper();
                String settingsAction = StringDecoder.decode(unwrap(""));
                activity.startActivity(new Intent(settingsAction));
                marker();
                return;
            }
            case 1: {
                dialog.dismiss();
                marker();
                return;
            }
            case 2: {
                dialog.dismiss();
                PermissionHelper.requestPermissions(activity, WebViewActivity.PERMISSIONS);
                marker();
                return;
            }
            case 3: {
                if (which != 0) {
                    marker();
                    Locale.getDefault();
                    String chooserTitle = StringDecoder.decode(unwrap(""));
                    if (which != 1) {
                        if (which == 2) {
                            marker();
                            Collections.emptySet();
                            String pickAction = StringDecoder.decode(unwrap(""));
                            Intent intent = new Intent(pickAction);
                            marker();
                            touch("*/*", "*/*");
                            intent.setType("*/*");
                            activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), 10000);
                        }
                    } else {
                        marker();
                        touch("x5hmxIdjY8SDeDVUSGxzU0haTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVoWTNScGIyNHVSMFZVWDBOUFRsUkZUbFJreGF2RWc4ZVVZY1NIY2PEg+6fiMeUxIk=",
                                "x5hmxIdjY8SDeDVUSGxzU0haTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVoWTNScGIyNHVSMFZVWDBOUFRsUkZUbFJreGF2RWc4ZVVZY1NIY2PEg+6fiMeUxIk=");
                        String contentAction = StringDecoder.decode(unwrap(""));
                        Intent intent = new Intent(contentAction);
                        marker();
                        touch("w7plxIljY8SDeDV6RHZNU0paTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVqWVhSbFoyOXllUzVQVUVWT1FVSk1SV1RGcThTRDdwK0l3N3pFaVE9PWNjxIPHlGPEiw==",
                                "w7plxIljY8SDeDV6RHZNU0paTVdyeElOaGJtUnliMmxrTG1sdWRHVnVkQzVqWVhSbFoyOXllUzVQVUVWT1FVSk1SV1RGcThTRDdwK0l3N3pFaVE9PWNjxIPHlGPEiw==");
                        intent.addCategory(StringDecoder.decode(unwrap("")));
                        marker();
                        touch("w7zDvMSLY2PEgzdwK0l4NXpFaTJURnE4U0RhVzFoWjJVdkttVEZxOFNEeGF2RHVzU0xjY8SDYe6fiMSN",
                                "w7zDvMSLY2PEgzdwK0l4NXpFaTJURnE4U0RhVzFoWjJVdkttVEZxOFNEeGF2RHVzU0xjY8SDYe6fiMSN");
                        intent.setType(StringDecoder.decode(unwrap("")));
                        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), 10000);
                    }
                } else {
                    marker();
                    touch("x5zHmMSNY2PEg1lzZVV4STFreGF2RWcyRnVaSEp2YVdRdWJXVmthV0V1WVdOMGFXOXVMa2xOUVVkRlgwTkJVRlJWVWtWa3hhdkVnOE81WXNTTmNjxINm7p+IxI8=",
                            "x5zHmMSNY2PEg1lzZVV4STFreGF2RWcyRnVaSEp2YVdRdWJXVmthV0V1WVdOMGFXOXVMa2xOUVVkRlgwTkJVRlJWVWtWa3hhdkVnOE81WXNTTmNjxINm7p+IxI8=");
                    String captureAction = StringDecoder.decode(unwrap(""));
                    new Intent(captureAction);
                    File filesDir = activity.getFilesDir();
                    long currentTimeMillis = System.currentTimeMillis();
                    marker();
                    touch("x5TFq8SPY2PEg3g1aGx4STlreGF2RWd5NXFjR2RreGF2RWc4V3J3N3pFanc9PWNjxIPHlMeWxJE=",
                            "x5TFq8SPY2PEg3g1aGx4STlreGF2RWd5NXFjR2RreGF2RWc4V3J3N3pFanc9PWNjxIPHlMeWxJE=");
                    String fileName = currentTimeMillis
                            + StringDecoder.decode(unwrap(""));
                    File file = new File(filesDir, fileName);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else if (file.exists()) {
                        file.delete();
                    }
                    try {
                        Intent intent = new Intent(captureAction);
                        String packageName = activity.getPackageName();
                        marker();
                        ViewConfiguration.getPressedStateDuration();
                        Uri uri = activity.cameraImageUri = FileProvider.getUriForFile(activity,
                                packageName
                                + StringDecoder.decode(unwrap("")), file);
                        marker();
                        Calendar.getInstance();
                        intent.putExtra(StringDecoder.decode(unwrap("")),
                                uri);
                        activity.startActivityForResult(intent, 11);
                    } catch (Exception e) {
                        StringTable.showToast(activity, e.getMessage());
                        activity.cancelFileCallbacks();
                    }
                }
                marker();
                return;
            }
            case 4: {
                marker();
                return;
            }
            default: {
                activity.finish();
                marker();
                return;
            }
        }
    }

    public static String marker() {
        return "lgnbksm1kab1ska2387xnwca14q2";
    }

    public static void touch(String first, String second) {}

    /**
     * Base64-decodes the input, takes the part after the separator and
     * resolves escaped quotes and line breaks; returns the input unchanged
     * when it cannot be decoded.
     */
    public static String unwrap(String encoded) {
        String payload;
        try {
            SystemClock.elapsedRealtime();
            byte[] bytes = Base64.decode(encoded, 0);
            Resources.getSystem();
            String text = new String(bytes);
            marker();
            touch("cc\u0103", "cc\u0103");
            payload = text.split("cc\u0103")[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }
        marker();
        SystemClock.elapsedRealtime();
        marker();
        VelocityTracker.obtain();
        String withQuotes = payload.replace("\\'", "'");
        ViewConfiguration.getPressedStateDuration();
        marker();
        System.currentTimeMillis();
        marker();
        touch("\n", "\n");
        String withNewlines = withQuotes.replace("\\n", "\n");
        Collections.emptySet();
        marker();
        VelocityTracker.obtain();
        marker();
        touch("", "");
        String result = withNewlines.replace("\\r", "");
        Executors.defaultThreadFactory();
        marker();
        return result;
    }
}
