/*
 * Routes clicks to one of four actions chosen by `kind`, which is fixed at construction, while
 * `target` and `source` hold objects whose types depend on that kind. Kind 0 finishes an
 * action-mode handle. Kind 1 forwards a toolbar menu item to the window callback. Kind 2
 * configures and starts a download for a URL and switches the start and stop buttons of the owning
 * web view activity. Any other kind copies an EditText's text to the clipboard and shows a short
 * toast. Text for the save path, service name and messages comes from Base64 payloads passed
 * through `decodeText` and then `StringDecoder.decodeMarked`.
 */
package app.runner;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.action.DownloadCallback;
import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import app.download.DownloadManager;
import app.download.DownloadManagerHolder;
import app.download.DownloadTask;
import app.menu.ToolbarMenuItem;
import app.mode.ActionModeHandle;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in `onClick`; the object types cast there must match what the constructor
     * stored for that kind.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * Kind 3 falls to the default branch of `onClick`, which casts `target` to Activity and
     * `source` to EditText.
     */
    public ActionClickListener(Activity activity, EditText text) {
        this.kind = 3;
        this.target = activity;
        this.source = text;
        marker();
    }

    /**
     * The caller chooses the kind, so the arguments must match that branch's casts; kind 2 needs a
     * String URL as target and a WebViewActivity as source, otherwise `onClick` throws
     * ClassCastException.
     */
    public ActionClickListener(KeyEvent.Callback source, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        marker();
    }

    public ActionClickListener(ToolbarWrapper toolbarWrapper) {
        this.kind = 1;
        this.source = toolbarWrapper;
        // The menu item is built once from the toolbar's context and title, so every click
        // forwards the same item instance.
        this.target = new ToolbarMenuItem(toolbarWrapper.toolbar.getContext(), toolbarWrapper.title);
        marker();
    }

    public static String marker() {
        return "jcvqx3wavf4tp";
    }

    public static void traceStrings(final String expected, final String actual) {
    }

    /**
     * Decodes a Base64 payload, keeps the segment after the separator and unescapes quotes and line breaks.
     * Returns the input unchanged when it cannot be decoded.
     */
    public static String decodeText(String encoded) {
        String part;
        try {
            byte[] decodedBytes;
            String decoded;
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // returning the input unchanged.
            decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
            Thread.yield();
            decoded = new String(decodedBytes);
            marker();
            Thread.yield();
            // Only the segment between the first and second separators is kept: a decoded text
            // a+sep+b+sep+c yields b. With no separator, or with nothing after it ("a"+sep splits
            // to just ["a"] because trailing empty strings are dropped), `parts[1]` throws and the
            // original input is returned.
            String[] parts = decoded.split("\u01dac\u0101");
            TimeUnit.values();
            part = parts[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }

        System.nanoTime();
        marker();
        String escapedQuote = "\\'";
        traceStrings(escapedQuote, "\\'");
        marker();

        Locale.getDefault();
        // Escape sequences are undone in a fixed order: backslash-quote first, then backslash-n,
        // then backslash-r, so "it\'s\r\nok" ends as "it's", a real newline, "ok".
        String withSingleQuotes = part.replace(escapedQuote, "'");

        marker();
        TimeUnit.values();
        marker();

        String escapedNewline = "\\n";
        traceStrings("\n", "\n");
        String withNewlines = withSingleQuotes.replace(escapedNewline, "\n");

        SystemClock.uptimeMillis();
        marker();
        marker();

        String escapedCarriageReturn = "\\r";
        traceStrings("", "");
        // A backslash-r sequence is removed outright rather than turned into a carriage return,
        // leaving only real newlines as line breaks.
        String cleanedText = withNewlines.replace(escapedCarriageReturn, "");

        Parcel.obtain();
        marker();
        return cleanedText;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 have their own branches; every other value, including the 3 set by the
        // Activity constructor, runs the clipboard branch.
        switch (this.kind) {
            case 0:
                ((ActionModeHandle) target).finish();
                marker();
                return;
            case 1: {
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) source;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The click is dropped silently unless a window callback exists and the menu has
                // been prepared; the selection is reported under feature id 0.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ToolbarMenuItem) target);
                }
                marker();
                return;
            }
            case 2: {
                // manager is only null-checked through getClass(), which throws
                // NullPointerException if the holder has not been set up yet.
                DownloadManager manager = DownloadManagerHolder.instance;
                // For kind 2 the target is the download URL and the source is the activity whose
                // buttons change below.
                String url = (String) target;
                manager.getClass();
                DownloadTask task = new DownloadTask(url);
                marker();
                VelocityTracker.obtain();
                // The save path is decoded afresh on every click; if the payload cannot be
                // decoded, `decodeText` passes the encoded text through to `decodeMarked`
                // unchanged.
                task.savePath = StringDecoder.decodeMarked(decodeText("x5rHmMSDx5pjxIF4NWhseEkxa3hhdkVneTl6WkdOaGNtUXZVR2xqZEhWeVpYTmt4YXZFZzJMSG5NU1DHmmPEgceWxavEgw=="));
                // Each new task is set to replace an existing file at the save path and carries no
                // extra data.
                task.replaceExisting = true;
                task.extra = null;
                // progressInterval: ms between progress reports; minInterval: ms between speed
                // samples.
                task.progressInterval = 300;
                task.handle.settings.minInterval = 400;
                // The callback receives this listener, so progress and completion events can reach
                // the same objects the click used.
                task.listener = new DownloadCallback(this);
                // A task that already reports itself running must not be started again; the branch
                // throws IllegalStateException with a decoded message, so the buttons below stay
                // unchanged.
                if (task.running) {
                    marker();
                    traceStrings("w7plxIXHmmPEgXg1ckhtTVNQWk1XcnhJTkpaaUI1YjNVZ2MzUmhjblFnZEdobElIUmhjMnNnYldGdWRXRnNiSGtzSUdsMElHMWxZVzV6SUhSb2FYTWdkR0Z6YXlCa2IyVnpibHduZENCaVpXeHZibWNnZEc4Z1lTQnhkV1YxWlN3Z2MyOGdlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diM0lnU1c1UmRXVjFaVlJoYzJzalpXNXhkV1YxWlNncElHSmxabTl5WlNCNWIzVWdjM1JoY25Rb0tTQjBhR2x6SUcxbGRHaHZaQzRnUm05eUlHUmxkR0ZwYkRvZ1NXWWdkR2hwY3lCMFlYTnJJR1J2WlhOdVhDZDBJR0psYkc5dVp5QjBieUJoSUhGMVpYVmxMQ0IzYUdGMElHbHpJR3AxYzNRZ1lXNGdhWE52YkdGMFpXUWdkR0Z6YXl3Z2VXOTFJR3AxYzNRZ2JtVmxaQ0IwYnlCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU56ZEdGeWRDZ3BJSFJ2SUhOMFlYSjBJSFJvYVhNZ2RHRnpheXdnZEdoaGRGd25jeUJoYkd3dUlFbHVJRzkwYUdWeUlIZHZjbVJ6TENCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGx2ZFNCdGRYTjBJRzV2ZENCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WldGa2VTZ3BJRzFsZEdodlpDQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ2JXVjBhRzlrSUdKbFptOXlaU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncExDQkpaaUI1YjNVZ1pHOGdkR2hoZENCaGJtUWdhV1lnZEdobGNtVWdhWE1nZEdobElITmhiV1VnYkdsemRHVnVaWElnYjJKcVpXTjBJSFJ2SUhOMFlYSjBJR0VnY1hWbGRXVWdhVzRnWVc1dmRHaGxjaUIwYUhKbFlXUXNJSFJvYVhNZ2RHRnpheUJ0WVhrZ1ltVWdZWE56WlcxaWJHVmtJR0o1SUhSb1pTQnhkV1YxWlN3Z2FXNGdkR2hoZENCallYTmxMQ0IzYUdWdUlIbHZkU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncElHMWhiblZoYkd4NUlIUnZJSE4wWVhKMElIUm9hWE1nZEdGemF5QnZjaUIwYUdseklIUmhjMnNnYVhNZ2MzUmhjblJsWkNCaWVTQjBhR1VnY1hWbGRXVXNJSFJvWlhKbElHbHpJR0Z1SUdWNFkyVndkR2x2YmlCaWRYSnBaV1FnYVc0Z2RHaGxjbVVzSUdKbFkyRjFjMlVnZEdocGN5QjBZWE5ySUc5aWFtVmpkQ0JwY3lCemRHRnlkR1ZrSUhSM2J5QjBhVzFsY3lCM2FYUm9iM1YwSUdSbFkyeGhjbVVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WlhWelpTZ3BJRG9nTVM0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrN0lDQXlMaUIwYUdVZ2NYVmxkV1VnYzNSaGNuUWdkR2hwY3lCMFlYTnJJR0YxZEc5dFlYUnBZMkZzYkhrdVpNV3J4SU5qeDVURWtRPT3HmmPEgcO8YcSF",
                            "w7plxIXHmmPEgXg1ckhtTVNQWk1XcnhJTkpaaUI1YjNVZ2MzUmhjblFnZEdobElIUmhjMnNnYldGdWRXRnNiSGtzSUdsMElHMWxZVzV6SUhSb2FYTWdkR0Z6YXlCa2IyVnpibHduZENCaVpXeHZibWNnZEc4Z1lTQnhkV1YxWlN3Z2MyOGdlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diM0lnU1c1UmRXVjFaVlJoYzJzalpXNXhkV1YxWlNncElHSmxabTl5WlNCNWIzVWdjM1JoY25Rb0tTQjBhR2x6SUcxbGRHaHZaQzRnUm05eUlHUmxkR0ZwYkRvZ1NXWWdkR2hwY3lCMFlYTnJJR1J2WlhOdVhDZDBJR0psYkc5dVp5QjBieUJoSUhGMVpYVmxMQ0IzYUdGMElHbHpJR3AxYzNRZ1lXNGdhWE52YkdGMFpXUWdkR0Z6YXl3Z2VXOTFJR3AxYzNRZ2JtVmxaQ0IwYnlCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU56ZEdGeWRDZ3BJSFJ2SUhOMFlYSjBJSFJvYVhNZ2RHRnpheXdnZEdoaGRGd25jeUJoYkd3dUlFbHVJRzkwYUdWeUlIZHZjbVJ6TENCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGx2ZFNCdGRYTjBJRzV2ZENCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WldGa2VTZ3BJRzFsZEdodlpDQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ2JXVjBhRzlrSUdKbFptOXlaU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncExDQkpaaUI1YjNVZ1pHOGdkR2hoZENCaGJtUWdhV1lnZEdobGNtVWdhWE1nZEdobElITmhiV1VnYkdsemRHVnVaWElnYjJKcVpXTjBJSFJ2SUhOMFlYSjBJR0VnY1hWbGRXVWdhVzRnWVc1dmRHaGxjaUIwYUhKbFlXUXNJSFJvYVhNZ2RHRnpheUJ0WVhrZ1ltVWdZWE56WlcxaWJHVmtJR0o1SUhSb1pTQnhkV1YxWlN3Z2FXNGdkR2hoZENCallYTmxMQ0IzYUdWdUlIbHZkU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncElHMWhiblZoYkd4NUlIUnZJSE4wWVhKMElIUm9hWE1nZEdGemF5QnZjaUIwYUdseklIUmhjMnNnYVhNZ2MzUmhjblJsWkNCaWVTQjBhR1VnY1hWbGRXVXNJSFJvWlhKbElHbHpJR0Z1SUdWNFkyVndkR2x2YmlCaWRYSnBaV1FnYVc0Z2RHaGxjbVVzSUdKbFkyRjFjMlVnZEdocGN5QjBZWE5ySUc5aWFtVmpkQ0JwY3lCemRHRnlkR1ZrSUhSM2J5QjBhVzFsY3lCM2FYUm9iM1YwSUdSbFkyeGhjbVVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WlhWelpTZ3BJRG9nTVM0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrN0lDQXlMaUIwYUdVZ2NYVmxkV1VnYzNSaGNuUWdkR2hwY3lCMFlYTnJJR0YxZEc5dFlYUnBZMkZzYkhrdVpNV3J4SU5qeDVURWtRPT3HmmPEgcO8YcSF");
                    String message = StringDecoder.decodeMarked(decodeText("w7plxIXHmmPEgXg1ckhtTVNQWk1XcnhJTkpaaUI1YjNVZ2MzUmhjblFnZEdobElIUmhjMnNnYldGdWRXRnNiSGtzSUdsMElHMWxZVzV6SUhSb2FYTWdkR0Z6YXlCa2IyVnpibHduZENCaVpXeHZibWNnZEc4Z1lTQnhkV1YxWlN3Z2MyOGdlVzkxSUcxMWMzUWdibTkwSUdsdWRtOXJaU0JDWVhObFJHOTNibXh2WVdSVVlYTnJJM0psWVdSNUtDa2diM0lnU1c1UmRXVjFaVlJoYzJzalpXNXhkV1YxWlNncElHSmxabTl5WlNCNWIzVWdjM1JoY25Rb0tTQjBhR2x6SUcxbGRHaHZaQzRnUm05eUlHUmxkR0ZwYkRvZ1NXWWdkR2hwY3lCMFlYTnJJR1J2WlhOdVhDZDBJR0psYkc5dVp5QjBieUJoSUhGMVpYVmxMQ0IzYUdGMElHbHpJR3AxYzNRZ1lXNGdhWE52YkdGMFpXUWdkR0Z6YXl3Z2VXOTFJR3AxYzNRZ2JtVmxaQ0IwYnlCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU56ZEdGeWRDZ3BJSFJ2SUhOMFlYSjBJSFJvYVhNZ2RHRnpheXdnZEdoaGRGd25jeUJoYkd3dUlFbHVJRzkwYUdWeUlIZHZjbVJ6TENCSlppQjBhR2x6SUhSaGMyc2daRzlsYzI1Y0ozUWdZbVZzYjI1bklIUnZJR0VnY1hWbGRXVXNJSGx2ZFNCdGRYTjBJRzV2ZENCcGJuWnZhMlVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WldGa2VTZ3BJRzFsZEdodlpDQnZjaUJKYmxGMVpYVmxWR0Z6YXlObGJuRjFaWFZsS0NrZ2JXVjBhRzlrSUdKbFptOXlaU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncExDQkpaaUI1YjNVZ1pHOGdkR2hoZENCaGJtUWdhV1lnZEdobGNtVWdhWE1nZEdobElITmhiV1VnYkdsemRHVnVaWElnYjJKcVpXTjBJSFJ2SUhOMFlYSjBJR0VnY1hWbGRXVWdhVzRnWVc1dmRHaGxjaUIwYUhKbFlXUXNJSFJvYVhNZ2RHRnpheUJ0WVhrZ1ltVWdZWE56WlcxaWJHVmtJR0o1SUhSb1pTQnhkV1YxWlN3Z2FXNGdkR2hoZENCallYTmxMQ0IzYUdWdUlIbHZkU0JwYm5admEyVWdRbUZ6WlVSdmQyNXNiMkZrVkdGemF5TnpkR0Z5ZENncElHMWhiblZoYkd4NUlIUnZJSE4wWVhKMElIUm9hWE1nZEdGemF5QnZjaUIwYUdseklIUmhjMnNnYVhNZ2MzUmhjblJsWkNCaWVTQjBhR1VnY1hWbGRXVXNJSFJvWlhKbElHbHpJR0Z1SUdWNFkyVndkR2x2YmlCaWRYSnBaV1FnYVc0Z2RHaGxjbVVzSUdKbFkyRjFjMlVnZEdocGN5QjBZWE5ySUc5aWFtVmpkQ0JwY3lCemRHRnlkR1ZrSUhSM2J5QjBhVzFsY3lCM2FYUm9iM1YwSUdSbFkyeGhjbVVnUW1GelpVUnZkMjVzYjJGa1ZHRnpheU55WlhWelpTZ3BJRG9nTVM0Z2VXOTFJR2x1ZG05clpTQkNZWE5sUkc5M2JteHZZV1JVWVhOckkzTjBZWEowS0NrZ2JXRnVkV0ZzYkhrN0lDQXlMaUIwYUdVZ2NYVmxkV1VnYzNSaGNuUWdkR2hwY3lCMFlYTnJJR0YxZEc5dFlYUnBZMkZzYkhrdVpNV3J4SU5qeDVURWtRPT3HmmPEgcO8YcSF"));
                    throw new IllegalStateException(message);
                }
                task.start();
                // The button states change only after `start()` returns normally: start is
                // disabled and stop is enabled while the download is under way.
                WebViewActivity webViewActivity = (WebViewActivity) source;
                webViewActivity.startButton.setEnabled(false);
                webViewActivity.stopButton.setEnabled(true);
                marker();
                return;
            }
            default: {
                Activity activity = (Activity) target;
                marker();
                traceStrings("Y2HEh8eaY8SBeDVqSG5NU1JaTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOGVhWk1TVMeaY8SBw7zDusSH",
                        "Y2HEh8eaY8SBeDVqSG5NU1JaTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOGVhWk1TVMeaY8SBw7zDusSH");
                // The system service name comes from a decoded payload; the result is cast to
                // ClipboardManager, so the name must resolve to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(StringDecoder.decodeMarked(decodeText("Y2HEh8eaY8SBeDVqSG5NU1JaTVdyeElOamJHbHdZbTloY21Sa3hhdkVnOGVhWk1TVMeaY8SBw7zDusSH")));
                EditText text = (EditText) source;
                // The EditText's current text is used as both the clip label and the copied
                // content.
                clipboard.setPrimaryClip(ClipData.newPlainText(text.getText(), text.getText()));
                marker();
                System.nanoTime();
                // A short toast with a decoded message confirms the copy in the context of the
                // same activity.
                Toast.makeText(activity,
                        StringDecoder.decodeMarked(decodeText("YseUxInHmmPEgXc3cnVuNGpFazJURnE4U0Q1cHk2NVptbzU2Q0I1YmV5NTd1UDVvdTM2TFNkNVlpdzVZbXE1WWlINXAyL1pNV3J4SVBIbXNlVXhKVT3HmmPEgWFkxIk=")),
                        Toast.LENGTH_SHORT).show();
                marker();
                return;
            }
        }
    }
}
