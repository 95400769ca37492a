// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

public class wh2 {
    private z4 listener;
    private int pending;

    public void n2(z4 listener) throws RemoteException {
        this.listener = listener;
    }

    public void h6(kg2 adListener) throws RemoteException {
    }

    public wh2 a2() throws RemoteException {
        return this;
    }

    public void k6(tg2 request, int count) throws RemoteException {
        pending += count;
        for (int i = 1; i <= count; i++) {
            final o4 ad = new o4("Test ad " + i, "This is a test ad from the stand-in", "Test advertiser",
                    new n2(new ColorDrawable(0xFF888888)));
            ym.b.post(new Runnable() {
                @Override
                public void run() {
                    pending--;
                    if (listener != null) {
                        listener.a.a(ad);
                    }
                }
            });
        }
    }

    public boolean z() throws RemoteException {
        return pending > 0;
    }
}
