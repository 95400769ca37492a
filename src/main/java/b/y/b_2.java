/*
 * Tagged fields in a Parcel, each stored as size, tag and payload. h opens a field with a zero
 * size slot, a back-fills that slot, d scans forward by sizes from nextRead to a tag and leaves
 * the parcel at its payload, and b starts a nested instance there.
 */
package b.y;

import android.os.Parcel;
import android.util.SparseIntArray;

public class b_2 extends a_2 {
    public final Parcel parcel;
    public final int offset;
    public final int end;
    public final SparseIntArray positionLookup = new SparseIntArray();
    public int currentField = -1;
    public int nextRead = 0;
    public final String indent;

    /**
     * The size includes the header: a field opened at 100 whose payload ends at 120 gets 20
     * written at 100, so d later moves nextRead from 100 to 120.
     */
    @Override
    public void a() {
        if(currentField>=0) {
            int current = parcel.dataPosition();
            int start = positionLookup.get(currentField);
            parcel.setDataPosition(start);
            parcel.writeInt(current-start);
            parcel.setDataPosition(current);
        }
    }

    @Override
    public void h(int tag) {
        a();
        currentField = tag;
        positionLookup.put(tag, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }

    @Override
    public boolean d(int tag) {
        int seekPosition = -1;

        // the read position is kept across calls
        while (nextRead < end) {
            parcel.setDataPosition(nextRead);
            int size = parcel.readInt();
            int t = parcel.readInt();
            nextRead+=size;
            if(t==tag){
                seekPosition = parcel.dataPosition();
                break;
            }
        }
        if (seekPosition == -1)
            return false;
        else {
            parcel.setDataPosition(seekPosition);
            return true;
        }
    }

    @Override
    public a_2 b() {
        // Bounds the child by the end of the last field found, or by end if no field was found
        // yet.
        return new b_2(parcel, parcel.dataPosition(), nextRead==offset?end:nextRead, indent + "  ");
    }

    public b_2(Parcel parcel, int start, int end, String indent) {
        this.parcel = parcel;
        this.offset = start;
        this.end = end;
        this.nextRead = start;
        this.indent = indent;
    }
}
