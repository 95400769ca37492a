/*
 * Parcels a receiver, reads a separate copy back, and sends code 7 with "k" set to "v" through the
 * copy's receiver field, expecting the original's onReceiveResult to record both.
 */
package a.a.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A result sent through the binder of a parceled copy reaches the original receiver. */
@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    @Test
    public void resultSentThroughParceledCopyReachesOriginal() throws Exception {
        List<Object> got = new ArrayList<>();
        b_2 original = new b_2(Parcel.obtain()) {
            @Override
            public void onReceiveResult(int code, Bundle data) {
                got.add(code);
                got.add(data.getString("k"));
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        b_2 copy = b_2.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertNotSame(original, copy);

        Bundle data = new Bundle();
        data.putString("k", "v");
        // The result goes only through the copy, so its arrival at the original shows the binder
        // was carried across the parcel.
        copy.receiver.send(7, data);
        assertEquals(List.of(7, "v"), got);
    }
}
