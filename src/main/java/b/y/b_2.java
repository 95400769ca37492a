package b.y;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Writes tagged fields into a Parcel, each as a size int, a tag int and the payload, and reads
 * them back by scanning those headers between start and end.
 */
public class b_2 extends a_2 {
    public final Parcel b;
    public final int c;
    public final int d_5;
    public final SparseIntArray a = new SparseIntArray();
    public int f = -1;
    public int g = 0;
    public final String e;

    @Override
    public void a() {
        // A negative tag means no field is open yet, so there is no size to patch.
        if(f>=0) {
            int current = b.dataPosition();
            int start = a.get(f);
            b.setDataPosition(start);
            // The size covers the header too, so a reader adding it to the field start lands on
            // the next field.
            b.writeInt(current-start);
            b.setDataPosition(current);
        }
    }

    @Override
    public void h(int tag) {
        // Closes the previous field first so every field gets its size patched before a new one
        // opens.
        a();
        f = tag;
        a.put(tag, b.dataPosition());
        b.writeInt(0);
        b.writeInt(tag);
    }

    @Override
    public boolean d(int tag) {
        int seekPosition = -1;

        // the read position is kept across calls
        while (g < d_5) {
            b.setDataPosition(g);
            int size = b.readInt();
            int t = b.readInt();
            g+=size;
            if(t==tag){
                seekPosition = b.dataPosition();
                break;
            }
        }
        if (seekPosition == -1)
            return false;
        else {
            b.setDataPosition(seekPosition);
            return true;
        }
    }

    @Override
    public a_2 b() {
        // When nothing has been read yet the child spans the whole range up to end, otherwise it
        // stops at the next field.
        return new b_2(b, b.dataPosition(), g==c?d_5:g, e + "  ");
    }

    public b_2(Parcel parcel, int start, int end, String indent) {
        this.b = parcel;
        this.c = start;
        this.d_5 = end;
        this.g = start;
        this.e = indent;
    }
}
