// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.os.RemoteException;

import d.b.b.b.d.b_2;

public class oi2 {
    public void T1(xj2.a_2 listener) throws RemoteException {
    }

    public void d2(ua adapterCreator) throws RemoteException {
    }

    public void I0() throws RemoteException {
    }

    public void k7(String appId, b_2<?> wrappedRunnable) throws RemoteException {
    }

    public void R6(tk2 configuration) throws RemoteException {
    }
}
