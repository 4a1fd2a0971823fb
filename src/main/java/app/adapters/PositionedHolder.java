/*
 * Pairs a radio row's holder with the adapter position it was bound at.
 */
package app.adapters;

public final class PositionedHolder {
    public final RadioViewHolder holder;
    public final int position;

    public PositionedHolder(RadioViewHolder radioViewHolder, int position) {
        this.holder = radioViewHolder;
        this.position = position;
    }
}
