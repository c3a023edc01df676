// Stand-in for androidx.appcompat.widget.SearchView (appcompat is not served as a plain jar):
// a View with the query focus listener field that the app's focus listener forwards to.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class SearchView extends View {

    public View.OnFocusChangeListener mOnQueryTextFocusChangeListener;

    public SearchView(Context context) {
        super(context);
    }
}
