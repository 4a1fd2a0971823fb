/*
 * One click handler serves two dialogs, and kind picks which: kind 0 steps a two-page terms
 * dialog, and any other kind checks a typed path and saves it. The four constructor slots are
 * untyped and are cast in onClick to what the chosen kind needs, so the caller must pass objects
 * that match the kind or the cast throws ClassCastException. When a path is saved, it is stored in
 * preferences, both DensityDialogHelper lists get new adapters, the keyboard is hidden and the
 * dialog is dismissed.
 */
package app.dialog.actions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.manage.FloatOptionsAdapter;
import input.InputMethodHelper;

// Click handler for the terms dialog and the path input dialog
public final class DialogActionListener implements View.OnClickListener {
    /**
     * For kind 0, a one-element int array holding the page index; for any other kind, the EditText
     * with the path.
     */
    public final Object page;
    /**
     * For kind 0, the TextView button that gets relabelled; for any other kind, the Activity used
     * as the preferences context.
     */
    public final Object okButton;
    /**
     * For kind 0, the WebView showing the terms; for any other kind, the view passed to
     * hideKeyboard.
     */
    public final View webView;
    /**
     * For kind 0, the suffix of the asset file name; for any other kind, the AlertDialog that
     * closes on success.
     */
    public final Object termsSuffix;
    /**
     * 0 selects the terms dialog; any other value selects path input.
     */
    public final int kind;

    public DialogActionListener(Object page, Object okButton, View webView, Object termsSuffix, int kind) {    
        this.kind = kind;
        this.page = page;
        this.okButton = okButton;
        this.webView = webView;
        this.termsSuffix = termsSuffix;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                int[] page = (int[]) this.page; 
                TextView okButton = (TextView) this.okButton; 
                WebView webView = (WebView) this.webView; 
                String termsSuffix = (String) this.termsSuffix;
                // page[0] is a one-element array, so the page state survives between clicks. The
                // first click shows the second page and relabels the button OK; the next click
                // stores the setting and closes.
                if (page[0] == 0) {
                    page[0] = 1;
                    okButton.setText(R.string.ok); 
                    webView.loadUrl("file:///android_asset/terms" + termsSuffix + ".html");
                } else {
                    Context context = SamHelper.context;
                    // The flag is stored before dismissing, so it is saved even if the dialog is
                    // already gone.
                    PrefsHelper.put(context, "policy_oldVer", 1);
                    SamHelper.dialog.dismiss();
                }
                break;
            default:
                EditText input = (EditText) this.page;
                Activity activity = (Activity) this.okButton;
                View toolbar = this.webView;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.termsSuffix;
                
                String result = input.getText().toString();
                result.replace("./", ".0/");

                // Input with a double slash is never saved here. It is collapsed and written back,
                // and the user must click again. The loop is needed because one replace pass can
                // leave new pairs. For example, "a///b.." becomes "a//b." on the first pass, then
                // "a/b."; dropping the last dot gives "a/b".
                if (result.contains("//")) {
                    while (result.contains("//") || result.contains("..")) {
                        result = result.replace("//", "/").replace("..", ".");
                    }
                    // Only one trailing dot is removed.
                    input.setText(result.endsWith(".") ? result.substring(0, result.length() - 1) : result);
                    return;
                }

                // Inputs that are just "/" or "." and inputs with no digit return quietly, so the
                // dialog stays open and nothing is stored.
                boolean unsupportedChar = result.equals("/") | result.equals(".") | result.equals("./");
                boolean containsDigit = Pattern.compile(".*\\d+.*").matcher(result).matches();
                if (unsupportedChar|!containsDigit) return;
                    
                ArrayList<String> segments = new ArrayList<>();
                for (String s : result.split("/")) {
                    segments.add(s);
                }

                boolean valid = true;
                for (String s : segments) {
                    // Each segment's dots are counted as the length lost when they are removed. A
                    // segment passes with at most one dot, unless it is exactly ".". For example,
                    // "60.5" has one dot and passes, while "1.2.3" has two and fails. The empty
                    // segment before a leading "/" has no dots and passes.
                    boolean validSegment = ((s.length() - s.replace(".", "").length()) / ".".length()) <= 1 && !s.equals(".");
                    if (!validSegment) valid = false;
                }

                if (valid) {
                    // The whole path is stored under the key "rr".
                    PrefsHelper.put(activity, "rr", result);
                    DensityDialogHelper.secondList.setAdapter(new FloatOptionsAdapter(SamHelper.instance, false, DensityDialogHelper.firstTitle));
                    DensityDialogHelper.firstList.setAdapter(new FloatOptionsAdapter(SamHelper.instance, false, DensityDialogHelper.secondTitle));
                    InputMethodHelper.hideKeyboard(SamHelper.context, toolbar);
                    dialog.dismiss();
                } else {
                    // On a bad segment the dialog stays open and an error toast is shown.
                    ToastUtils.showToast(SamHelper.context, R.string.error_sub_directory);
                }
                break;
        }
    }
}
