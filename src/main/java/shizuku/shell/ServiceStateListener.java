package shizuku.shell;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;

import rikka.shizuku.Shizuku;

/**
 * Tells the user when the Shizuku service goes away (its binder died).
 */
public final class ServiceStateListener implements Shizuku.OnBinderDeadListener {
    @Override
    public void onBinderDead() {
        ToastUtils.showToast(SamHelper.appContext, R.string.shizuku_error);
    }
}
