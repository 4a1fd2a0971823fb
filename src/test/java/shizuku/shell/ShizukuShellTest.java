package shizuku.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.TestApp;
import com.calvomex.samhelper.utils.ShapeDialogs;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shizuku.server.ShizukuServer;

/** A console command makes the round trip through Shizuku: the server stand-in runs it in sh. */
@RunWith(RobolectricTestRunner.class)
public class ShizukuShellTest {

    @Test
    public void appDialogShowsWhatTheShizukuShellPrints() throws Exception {
        SamHelper activity = TestApp.launch().get();
        PackageInfo shizukuApp = new PackageInfo();
        shizukuApp.packageName = "moe.shizuku.privileged.api";
        shadowOf(activity.getPackageManager()).installPackage(shizukuApp);
        ShizukuServer.granted = true;
        ShizukuServer.start(activity.getPackageName());

        AlertDialog dialog = ShapeDialogs.showAppDialog(activity, activity.getPackageName(), false);
        OutputView.run(dialog, "echo hello from $0; echo oops >&2; exit 3", false, false);
        for (int i = 0; i < 100 && OutputView.locked; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(OutputView.locked);
        String shown = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        String[] lines = shown.trim().split("\n");
        Arrays.sort(lines); // stdout and stderr may arrive in either order
        assertEquals(shown, "hello from sh,oops", String.join(",", lines));
        assertEquals(View.GONE, dialog.findViewById(R.id.InstallProgressBar).getVisibility());
    }
}
