/*
 * Holds a package input row: a nested list, an input field, a status line and two buttons.
 * ResetClickListener reads statusText and inputField. Because it extends RecyclerView.ViewHolder
 * directly, ThemeAdapter's BaseViewHolder cast would reject it.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.R;


public final class PackageInputViewHolder extends RecyclerView.ViewHolder {
    public final Button firstButton;
    public final EditText inputField;
    public final RecyclerView list;
    public final Button secondButton;
    public final TextView statusText;

    public PackageInputViewHolder(View view) {
        super(view);
        this.list = view.findViewById(R.id.package_list);
        this.inputField = view.findViewById(R.id.package_input);
        this.statusText = view.findViewById(R.id.package_status);
        this.firstButton = view.findViewById(R.id.package_button1);
        this.secondButton = view.findViewById(R.id.package_button2);
    }
}
