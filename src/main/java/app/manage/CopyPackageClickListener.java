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
    public final MainAdapter fragment;

    public CopyPackageClickListener(MainAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // The typed name is saved before the lookup, so it is stored even when no APK is found.
        PrefsHelper.put(fragment.context, "save_package_name", fragment.packageNameView.getText().toString());
        final String overlayPath = AppUtils.getApkPath(fragment.context, fragment.packageNameView.getText().toString());
        fragment.fadeInAnimation = AnimationUtils.loadAnimation(fragment.context, 2130772009);
        fragment.fadeOutAnimation = AnimationUtils.loadAnimation(fragment.context, 2130772010);
        // On a hit, the path is shown in the card and copied to the clipboard, and saveEnabled
        // records that a result is showing.
        if (!fragment.isEmptyText(overlayPath)) {
            // Only the resize is deferred. Visibility, text and animation are set at once, so the
            // card can appear before its height becomes WRAP_CONTENT (-2).
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.n_2 params =
                            (RecyclerView.n_2) fragment.cardView.getLayoutParams();
                    params.height = -2;
                    params.bottomMargin = 21;
                    fragment.cardView.setLayoutParams(params);
                }
            }, 1);
            fragment.cardView.setVisibility(View.VISIBLE);
            fragment.hintView.setText(overlayPath);
            fragment.cardView.setAnimation(fragment.fadeInAnimation);
            ClipboardManager clipboard =
                    (ClipboardManager) fragment.context.getSystemService(
                            Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", overlayPath);
            clipboard.setPrimaryClip(clip);
            fragment.saveEnabled = true;
        } else {
            // positions are read but not used
            fragment.cardView.getTop();
            fragment.cardView.getBottom();
            fragment.secondCardView.getTop();
            fragment.secondCardView.getBottom();
            // Runs once per shown result. Clearing the flag makes repeated misses skip it.
            if (fragment.saveEnabled) {
                fragment.secondCardView.setAnimation(fragment.fadeInAnimation);
                fragment.saveEnabled = false;
            }
            // The collapse to zero height and margin, then GONE, is deferred by 1 ms just like the
            // expand above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.n_2 params =
                            (RecyclerView.n_2) fragment.cardView.getLayoutParams();
                    params.height = 0;
                    params.bottomMargin = 0;
                    fragment.cardView.setLayoutParams(params);
                    fragment.cardView.setVisibility(View.GONE);
                    fragment.cardView.setAnimation(fragment.fadeOutAnimation);
                }
            }, 1);
            // The message depends on whether the field is empty or only the package is unknown.
            ToastUtils.show(fragment.context, fragment.isEmptyText(
                    fragment.packageNameView.getText().toString()) ? 2131755347 : 2131755344);
        }
    }
}
