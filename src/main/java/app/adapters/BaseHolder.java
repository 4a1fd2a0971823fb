/*
 * Plain ViewHolder base that lets one adapter return TitleHolder, MaterialCardHolder or bare rows.
 */
package app.adapters;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


public class BaseHolder extends RecyclerView.ViewHolder {

    protected BaseHolder(View view) {
        super(view);
    }
}
