/*
 * Writes field 1, holding nested field 5 with 55, and field 2 with 22, then reads the same Parcel
 * back through a second b_2.
 */
package b.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tagged fields written into a Parcel are found again by tag, and a sub-reader stays in its field. */
@RunWith(RobolectricTestRunner.class)
public class ParcelFieldsTest {

    @Test
    public void fieldsAreFoundByTagAndSubReaderStaysInField() {
        Parcel p = Parcel.obtain();
        b_2 w = new b_2(p, 0, 0, "");
        w.h(1);
        a_2 inner = w.b();
        inner.h(5);
        p.writeInt(55);
        inner.a();
        w.h(2);
        p.writeInt(22);
        w.a();
        int end = p.dataPosition();

        b_2 r = new b_2(p, 0, end, "");
        assertTrue(r.d(1));
        a_2 sub = r.b();
        assertTrue(r.d(2));
        // A true d(2) leaves the Parcel at field 2's value, so readInt gives 22.
        assertEquals(22, p.readInt());
        assertFalse(r.d(3));

        assertTrue(sub.d(5));
        assertEquals(55, p.readInt());
        // Field 2 lies outside the field 1 the sub-reader was taken in.
        assertFalse(sub.d(2));
        p.recycle();
    }
}
