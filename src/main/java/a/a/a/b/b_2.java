/*
 * Carries a result callback across processes as a Parcelable: writing it hands out a local binder
 * stub, and reading it back gives an interface over the sender's binder. Results that reach the
 * stub's send are passed to onReceiveResult, either posted as a ResultRunnable on handler or
 * called directly when handler is null.
 */
package a.a.a.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

public class b_2 implements Parcelable {

    public IResultReceiver receiver;

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int code, Bundle data) {
            if (b_2.this.handler != null) {
                b_2.this.handler.post(new ResultRunnable(code, data));
            } else {
                b_2.this.onReceiveResult(code, data);
            }
        }
    }

    /**
     * Called when a result is delivered.
     * @param resultCode Arbitrary result code delivered by the sender.
     * @param resultData Any additional data provided by the sender.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int code, Bundle data) {
            this.resultCode = code;
            this.resultData = data;
        }

        @Override
        public void run() {
            b_2.this.onReceiveResult(resultCode, resultData);
        }
    }

    public final Handler handler = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            // The stub is created on the first write and reused, so each parcel of this object
            // carries the same binder; the lock keeps two concurrent writes from creating two
            // stubs.
            if(receiver == null) receiver = new ReceiverStub();
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Parcelable.Creator<b_2> CREATOR =
            new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    public b_2(Parcel in) {
        // On a copy read from a parcel, receiver is already set, so writing that copy again passes
        // on the read binder instead of creating a stub.
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
}
