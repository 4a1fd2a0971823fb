package app.manage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.actions.AppUtils;
import app.dialog.actions.PrefsHelper;
import app.dialog.actions.ToastUtils;

public final class CopyPackageClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public CopyPackageClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // The typed name is saved before the lookup, so it is stored even when no APK is found.
        PrefsHelper.put(adapter.context, "save_package_name", adapter.packageNameView.getText().toString());
        final String overlayPath = AppUtils.getApkPath(adapter.context, adapter.packageNameView.getText().toString());
        adapter.fadeInAnimation = AnimationUtils.loadAnimation(adapter.context, 2130772009);
        adapter.fadeOutAnimation = AnimationUtils.loadAnimation(adapter.context, 2130772010);
        // On a hit, the path is shown in the card and copied to the clipboard, and saveEnabled
        // records that a result is showing.
        if (!adapter.isEmptyText(overlayPath)) {
            // Only the resize is deferred. Visibility, text and animation are set at once, so the
            // card can appear before its height becomes WRAP_CONTENT (-2).
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) adapter.cardView.getLayoutParams();
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    params.bottomMargin = 21;
                    adapter.cardView.setLayoutParams(params);
                }
            }, 1);
            adapter.cardView.setVisibility(View.VISIBLE);
            adapter.hintView.setText(overlayPath);
            adapter.cardView.setAnimation(adapter.fadeInAnimation);
            ClipboardManager clipboard =
                    (ClipboardManager) adapter.context.getSystemService(
                            Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", overlayPath);
            clipboard.setPrimaryClip(clip);
            adapter.saveEnabled = true;
        } else {
            // positions are read but not used
            adapter.cardView.getTop();
            adapter.cardView.getBottom();
            adapter.secondCardView.getTop();
            adapter.secondCardView.getBottom();
            // Runs once per shown result. Clearing the flag makes repeated misses skip it.
            if (adapter.saveEnabled) {
                adapter.secondCardView.setAnimation(adapter.fadeInAnimation);
                adapter.saveEnabled = false;
            }
            // The collapse to zero height and margin, then GONE, is deferred by 1 ms just like the
            // expand above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) adapter.cardView.getLayoutParams();
                    params.height = 0;
                    params.bottomMargin = 0;
                    adapter.cardView.setLayoutParams(params);
                    adapter.cardView.setVisibility(View.GONE);
                    adapter.cardView.setAnimation(adapter.fadeOutAnimation);
                }
            }, 1);
            // The message depends on whether the field is empty or only the package is unknown.
            ToastUtils.show(adapter.context, adapter.isEmptyText(
                    adapter.packageNameView.getText().toString()) ? 2131755347 : 2131755344);
        }
    }
}
