// The app's own search-view listeners of the app manager; R8 merged them under this library package
// name, which the program's files use.
package androidx.lifecycle;

import androidx.appcompat.widget.SearchView;

/**
 * Leaves closing and query events to the search view; the text watcher filters the list.
 */
public final class SearchViewListener implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
