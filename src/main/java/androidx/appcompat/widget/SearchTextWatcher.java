// The app's own search watcher of the app manager; R8 merged it under this library package name,
// which the program's files use.
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.AppManagerFragment;

/**
 * Each change of the search text rebuilds the shown list from all apps (AppTask 14).
 */
public final class SearchTextWatcher implements TextWatcher {

    public final int id;
    public final Object owner;

    public SearchTextWatcher(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppManagerFragment.filteredApps.clear();
        new androidx.activity.AppTask(14, this).run();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
