package ui;

import android.app.Activity;

// Plain base activity of the scanner screens.
public class BaseActivity extends Activity {
}
