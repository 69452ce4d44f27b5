package c.d.b.c.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the settings manager. It keeps what it is given and runs the initialization callback.
 */
public class q32 {
    public g9 listener;
    public String appId;
    public l52 configuration;

    public void r5(g9 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Starts the manager: nothing to start here. */
    public void E0() throws RemoteException {
    }

    /** Initializes for appId, then runs the wrapped callback. */
    public void X6(String appId, c.d.b.c.c.b_2<Runnable> callback) throws RemoteException {
        this.appId = appId;
        callback.a.run();
    }

    public void h3(l52 configuration) throws RemoteException {
        this.configuration = configuration;
    }

    /** The SDK version. */
    public String M6() throws RemoteException {
        return "20.0.0";
    }
}
