/*
 * Builds a list of refresh rates and shows each one as a radio row whose label drops a trailing
 * ".0". The list starts with the RefreshRateList defaults unless the preference "rr" holds a saved
 * list. Whether a row is checked comes from comparing the rate's text form with the peak or
 * minimum rate text from DisplayHelper. Each bind also records its holder and position in
 * selections until there is one entry per rate, and each row tap goes to FrequencyClickListener
 * with this adapter and the position.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.actions.DisplayHelper;
import app.dialog.actions.PrefsHelper;
import util.InputMethodHelper;

import java.util.ArrayList;

/**
 * Lists refresh-rate values as radio rows. peakMode decides whether the peak rate or the
 * minimum rate is shown as checked.
 */
public final class FloatOptionsAdapter extends RecyclerView.Adapter {

   public Context context;
   /**
    * Starts with the RefreshRateList defaults, and the constructor replaces them when a saved list
    * exists.
    */
   public RefreshRateList rates = new RefreshRateList();
   /**
    * Filled by onBindViewHolder with one SelectionItem per bind, for as long as its size differs
    * from the number of rates.
    */
   public final ArrayList<SelectionItem> selections = new ArrayList();
   public LayoutInflater inflater;
   public boolean peakMode;
   public TextView titleView;


   public FloatOptionsAdapter(Context context, boolean peakMode, TextView titleView) {
      super();
      this.context = context;
      this.peakMode = peakMode;
      this.titleView = titleView;
      this.inflater = LayoutInflater.from(context);
      this.selections.clear();

      // a saved "rr" value replaces the default list; entries are separated by '/'
      if (!InputMethodHelper.isEmpty((String)PrefsHelper.get(this.context, "rr", ""))) {
         // Example: a saved "60/120" becomes [60.0, 120.0]. A part that is not a number, including
         // an empty part such as the middle of "60//120", makes Float.parseFloat throw
         // NumberFormatException out of the constructor.
         this.rates.clear();
         String saved = (String)PrefsHelper.get(this.context, "rr", "");
         ArrayList parsed = new ArrayList();
         String[] parts = saved.split("/");
         int count = parts.length;

         for(int index = 0; index < count; ++index) {
            parsed.add(Float.parseFloat(parts[index]));
         }

         this.rates.addAll(parsed);
      }

   }

   @Override
   public final int getItemCount() {
      return this.rates.size();
   }

   @Override
   public final int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
      final RadioHolder holder = (RadioHolder)viewHolder;
      // With 4 rates, the first four binds each add an entry, and later binds add nothing.
      if (this.selections.size() != this.rates.size()) {
         this.selections.add(new FloatOptionsAdapter.SelectionItem(holder, position));
      }

      // The rate is compared as text: 120.0F becomes "120.0", so the row is checked only if
      // DisplayHelper returns exactly that string. The button is only ever set to checked here and
      // is never cleared.
      if (this.peakMode) {
         if (DisplayHelper.getPeakRefreshRate().equals(String.valueOf(this.rates.get(position)))) {
            holder.radioButton.setChecked(true);
         }
      } else if (DisplayHelper.getMinRefreshRate().equals(String.valueOf(this.rates.get(position)))) {
         holder.radioButton.setChecked(true);
      }

      String value = String.valueOf(this.rates.get(position));
      String text = value;
      // Whole numbers drop the trailing ".0": "120.0" is shown as "120", while "59.94" is shown
      // unchanged.
      if (value.endsWith(".0")) {
         text = value.replace(".0", "");
      }

      holder.valueView.setText(text);
      holder.row.setOnClickListener(new FrequencyClickListener(this, position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RadioHolder(this.inflater.inflate(2131427408, parent, false));
   }

   /**
    * Pairs a bound holder with the position it was bound at. The class is not static, so each
    * instance belongs to an adapter.
    */
   public final class SelectionItem {

      public FloatOptionsAdapter.RadioHolder holder;
      public int position;

      public SelectionItem(FloatOptionsAdapter.RadioHolder holder, int position) {
         this.holder = holder;
         this.position = position;
      }
   }

   /**
    * Holds the radio button, the value text and the row layout that receives the click listener.
    */
   public static final class RadioHolder extends PlainHolder {

      public final RadioButton radioButton;
      public final TextView valueView;
      public final LinearLayout row;


      public RadioHolder(View view) {
         super(view);
         this.valueView = (TextView)view.findViewById(2131231006);
         this.radioButton = (RadioButton)view.findViewById(2131231002);
         this.row = (LinearLayout)view.findViewById(2131231003);
      }
   }

   public static class PlainHolder extends RecyclerView.ViewHolder {

      public PlainHolder(View view) {
         super(view);
      }
   }
}
