package app.runner;

import android.text.Editable;
import android.text.TextWatcher;

import app.browser.WebViewActivity;

/** Watches the address bar: what is typed there is the URL the next Enter loads. */
public final class TextWatcherImpl implements TextWatcher {

    public final WebViewActivity activity;
    public final int kind;

    public TextWatcherImpl(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
