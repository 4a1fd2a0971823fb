/*
 * Click handler that opens the documents UI package's Files activity by package and class name
 * through ActivityLauncher, using the app-wide SamHelper context.
 */
package app.about;

import android.view.View;

import com.calvomex.samhelper.SamHelper;

import app.dialog.actions.ActivityLauncher;

public final class FilesClick implements View.OnClickListener {
        public FilesClick() {
        }

        @Override
        public final void onClick(View it) {
            ActivityLauncher.launch(SamHelper.context, "com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
        }
    }
