/*
 * Builds an eight-column grid of 24 fixed emoji that inserts the tapped one into an EditText at
 * its cursor. getView returns the grid for the caller to place in a layout.
 */
package cc.orange.utils.emojis;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

public class EmoticonBoard {
    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "😏", "😢", "😭", "😡", "😱", "😴", "🤔", "🙄",
            "👍", "👏", "🙏", "💪", "❤", "🌹", "🎉", "🔥"};
    private final GridView view;

    public EmoticonBoard(Activity activity, ViewGroup root, String key, EditText target) {
        view = new GridView(activity);
        view.setNumColumns(8);
        view.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, EMOJIS));
        view.setOnItemClickListener((parent, v, position, id) ->
                target.getText().insert(Math.max(target.getSelectionStart(), 0), EMOJIS[position]));
    }

    public View getView() {
        return view;
    }
}
