package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** An alert dialog made by DialogBuilder; a list of items closes it with the chosen one. */
public final class DialogHandle extends AlertDialog implements AdapterView.OnItemClickListener {

    public DialogInterface.OnClickListener itemsListener;

    public DialogHandle(Context context) {
        super(context);
    }

    public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        itemsListener = listener;
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(this);
        setView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemsListener != null) {
            itemsListener.onClick(this, position);
        }
        dismiss();
    }

    public void close() {
        dismiss();
    }
}
