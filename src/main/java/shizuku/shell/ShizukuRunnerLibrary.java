// Library code inlined into ShizukuRunner and androidx.activity.AppTask (case 19): the Shizuku API's
// getVersion() and newProcess(), written out as raw binder transactions over R8-renamed classes.
// Both now make the one API call. Kept out of the build (pom.xml).

package shizuku.shell;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;
import device.DeviceUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

final class ShizukuRunnerLibrary {

    static void getVersion() {
                        // Ask the Shizuku service for its version
                        try {
                            m4.e_2 service = (m4.e_2) u4.f_2.h();
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                                if (!service.a.transact(3, data, reply, 0)) {
                                    int defaultImpl = m4.f_2.a;
                                }
                                reply.readException();
                                version = reply.readInt();
                            } finally {
                                reply.recycle();
                                data.recycle();
                            }
                            u4.f_2.d = version;
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        } catch (SecurityException e) {
                            // A SecurityException leaves version at -1, which skips the version
                            // check and falls through to the API_V23 runtime permission.
                            version = -1;
                        }
    }

    static void newProcess(String[] args) {
        u4.i_2 process;
        InputStream inputStream;
        InputStream errorStream;
        OutputStream outputStream;
        try {
            String cmd = args[0];
            IBinder serviceBinder = u4.f_2.a;
            try {
                Object processLock = u4.i_2.d;
                m4.e_2 service = (m4.e_2) u4.f_2.h();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                m4.c_2 remoteProcess;
                try {
                    // Ask the Shizuku service to start the process
                    data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                    // The order of these writes must match what the service reads from the parcel.
                    data.writeStringArray(args);
                    data.writeStringArray(null);
                    data.writeString(null);
                    if (!service.a.transact(8, data, reply, 0)) {
                        int defaultImpl = m4.f_2.a;
                    }
                    reply.readException();
                    IBinder binder = reply.readStrongBinder();
                    int stubValue = m4.b_2.a;
                    if (binder == null) {
                        remoteProcess = null;
                    } else {
                        IInterface localInterface = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess");
                        // A null binder gives a null remote process; a binder from this process is
                        // used directly, otherwise it is wrapped in m4.a_2.
                        remoteProcess = localInterface != null && localInterface instanceof m4.c_2 ? (m4.c_2) localInterface : new m4.a_2(binder);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                process = new u4.i_2(remoteProcess);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
            inputStream = process.getInputStream();
            errorStream = process.getErrorStream();
    }

    static void newShellProcess() {
                        IBinder shizukuBinder = u4.f_2.a;
                        u4.i_2 process;
                        try {
                            Object lock = u4.i_2.d;
                            m4.e_2 service = (m4.e_2) u4.f_2.h();
                            service.getClass();
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                data.writeInterfaceToken("moe.shizuku.server.IShizukuService");
                                data.writeStringArray(shellArgs);
                                data.writeStringArray(null);
                                data.writeString(null);
                                // readException rethrows any error the service reported before the
                                // binder is read.
                                if (!service.a.transact(8, data, reply, 0)) {
                                    int code = m4.f_2.a;
                                }
                                reply.readException();
                                IBinder binder = reply.readStrongBinder();
                                int code = m4.b_2.a;
                                if (binder != null) {
                                    // A local interface is used directly in the same process;
                                    // otherwise a proxy wraps the binder. A null binder leaves
                                    // remoteProcess null.
                                    IInterface ii = binder.queryLocalInterface("moe.shizuku.server.IRemoteProcess");
                                    remoteProcess = ii != null && ii instanceof m4.IRemoteProcess ? (m4.IRemoteProcess) ii : new m4.a_2(binder);
                                }
                            } finally {
                                // Both parcels are recycled even if the transaction or a read
                                // throws.
                                reply.recycle();
                                data.recycle();
                            }
                            process = new u4.i_2(remoteProcess);
                        } catch (RemoteException e) {
                            throw new RuntimeException(e);
                        }
    }
}
