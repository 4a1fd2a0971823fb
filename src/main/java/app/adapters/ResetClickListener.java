/*
 * Click handler for a PackageInputViewHolder's buttons, behaving according to the action number
 * fixed at construction.
 */
package app.adapters;

import android.view.View;

import shizuku.shell.OutputView;

final public class ResetClickListener implements View.OnClickListener {

    public final int action;
    public final PackageInputViewHolder holder;

    public ResetClickListener(PackageInputViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PackageInputViewHolder holder = this.holder;
        switch (action)
        {
            case 0:
            {
                // Action 0 resets the status line to dashes and empties the input.
                holder.statusText.setText("---");
                holder.inputField.setText("");
                break;
            }

            default:
            {
                // Any other action reads the typed text at click time, not at construction, and
                // passes it to OutputView.run with a null first argument and the flags true and
                // false.
                OutputView.run(null, holder.inputField.getText().toString(), true, false);
                break;
            }
        }
    }
}
