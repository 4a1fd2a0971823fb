/*
 * Click handler for the app manager's search controls, chosen by key. Key 0 hides the keyboard,
 * collapses the search view, shows the title again and resets filteredApps to the full list. Key 1
 * only hides the keyboard, and any other key hides the title. It works on AppManagerFragment's
 * static lists and adapter, so loadApps must already have created the adapter.
 */
package app.ui;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static com.calvomex.samhelper.SamHelper.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.calvomex.samhelper.R;


public final class SearchClickListener implements View.OnClickListener
{
    public final int key;
    public final AppManagerFragment fragment;

    public SearchClickListener(AppManagerFragment fragment, int key) {
        super();
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.key)
        {
            case 0:

                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                // The close button's own window token serves even when no view holds focus.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                this.fragment.searchView.onActionViewCollapsed();
                activity.findViewById(R.id.title).setVisibility(View.VISIBLE);
                // Refilling from allApps undoes any filter, and since allApps is already sorted,
                // label order is kept.
                AppManagerFragment.filteredApps.clear();
                AppManagerFragment.filteredApps.addAll(AppManagerFragment.allApps);
                AppManagerFragment.adapter.notifyDataSetChanged();
                break;

            case 1:

                // getCurrentFocus() can be null when no view has focus; the exception is caught
                // and the click ends there.
                try {
                    InputMethodManager inputMethodManager2 = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager2.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    return;
                }
                break;

            default:
                // The title is hidden while the search field is open, and key 0 makes it visible
                // again.
                activity.findViewById(R.id.title).setVisibility(View.GONE);
                break;
        }
    }
}
