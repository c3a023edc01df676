/*
 * Handles focus changes for two kinds of owner. Kind 0 passes a SearchView's focus change on to
 * the query-text focus listener stored in that view, if there is one. Every other kind drives a
 * web view activity's address field: gaining focus clears the field once a page URL exists, and
 * losing focus puts back the page title, cut to 14 characters, and hides the soft keyboard.
 * `decodeLabel` unpacks the encoded input-method service name as `decodeText` does elsewhere, but
 * splits on a different separator.
 */
package app.runner;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.Collections;

import app.browser.StringDecoder;
import app.browser.WebViewActivity;
import u22g.h7bb.hbpb.base.BaseWebView;

public final class SearchFocusListener implements View.OnFocusChangeListener
{
    public final int kind;
    public final KeyEvent.Callback owner;

    /**
     * The kind decides how `owner` is cast: a SearchView for 0, a WebViewActivity for any other
     * value.
     */
    public SearchFocusListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
        marker();
    }

    /**
     * Decodes a Base64 payload, keeps the segment after the separator and unescapes quotes and line breaks.
     * Returns the input unchanged when it cannot be decoded.
     */
    public static String decodeLabel(String encoded) {
        String segment;
        try {
            SystemClock.elapsedRealtime();
            // Invalid Base64 throws here, and the catch returns the encoded input as it was.
            byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
            System.currentTimeMillis();
            String decodedSource = new String(decodedBytes);
            marker();
            Thread.currentThread();
            // Keeps only the text between the first and second separators; when the decoded text
            // has no separator or nothing after it, `segments[1]` throws and the input comes back
            // unchanged.
            String[] segments = decodedSource.split("de\u010D");
            Collections.emptyList();
            segment = segments[1];
        } catch (Exception e) {
            marker();
            return encoded;
        }

        System.currentTimeMillis();
        marker();

        String escapeQuote = "\\'";
        traceStrings(escapeQuote, "\\'");
        marker();

        String restoreQuote = "'";
        traceStrings(restoreQuote, "'");
        // Backslash-quote sequences become plain quotes before the newline and carriage-return
        // escapes are handled.
        String decodedText = segment.replace(escapeQuote, restoreQuote);

        marker();

        String escapeLf = "\\n";
        traceStrings(escapeLf, "\\n");
        marker();

        String newline = "\n";
        traceStrings(newline, "\n");
        String withNewlines = decodedText.replace(escapeLf, newline);

        Thread.yield();
        marker();

        String escapeCr = "\\r";
        traceStrings(escapeCr, "\\r");
        marker();

        System.nanoTime();
        // Backslash-r sequences are deleted instead of being turned into carriage returns.
        String result = withNewlines.replace(escapeCr, "");

        marker();
        return result;
    }

    public static void traceStrings(final String expected, final String actual) {
    }

    public static String marker() {
        return "dtajsukwi280h3k3id8t17y9a9wenqz6zpk793otx";
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                SearchView searchView = (SearchView) this.owner;
                // Reads the listener straight from the SearchView's field, so only a listener
                // already stored there gets the event.
                View.OnFocusChangeListener focusChange = searchView.mOnQueryTextFocusChangeListener;
                if (focusChange != null) {
                    focusChange.onFocusChange(searchView, hasFocus);
                }
                marker();
                return;
        }

        // Every kind except 0 reaches this point, so `owner` must be a WebViewActivity or the cast
        // throws.
        WebViewActivity webViewActivity = (WebViewActivity) this.owner;
        ViewGroup viewGroup = webViewActivity.startPageLayout;
        // Before the layout is set there is no page to read from, so focus changes are ignored.
        if (viewGroup == null) {
            marker();
            return;
        }

        if (hasFocus) {
            // Clear the address field on focus once a page is loaded.
            if (((webViewActivity.currentWebView instanceof BaseWebView) ?
                    webViewActivity.x5WebView.getUrl() : webViewActivity.systemWebView.getUrl()) == null) {
                // The URL is read from the x5 view when the current view is a BaseWebView,
                // otherwise from the system view; a null URL means no page, and the field keeps
                // its text.
                marker();
                return;
            }
            TextView textView = webViewActivity.addressEdit;
            marker();
            traceStrings("", "");
            textView.setText("");
        } else {
            // Show the page title, shortened to 14 characters, and hide the keyboard.
            String title = (webViewActivity.currentWebView instanceof BaseWebView) ?
                    webViewActivity.x5WebView.getTitle() : webViewActivity.systemWebView.getTitle();
            TextView textView;
            // A 20-character title becomes its first 14 characters plus "...", 17 in all; a title
            // of 14 characters or fewer is shown as it is.
            if (title != null && title.length() > 14) {
                textView = webViewActivity.addressEdit;
                String shortened = String.valueOf(title.subSequence(0, 14));
                marker();
                Looper.getMainLooper();
                title = shortened + "...";
            } else {
                textView = webViewActivity.addressEdit;
            }
            textView.setText(title);
            marker();
            ((InputMethodManager) webViewActivity.getSystemService(StringDecoder.decodeMarked(decodeLabel("xatkxI1kZcSNWWNlWXhJdGt4YXZFZzJsdWNIVjBYMjFsZEdodlpHVEZxOFNEeGF0a3hJcz1kZcSNx5pmxI8="))))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        marker();
    }
}
