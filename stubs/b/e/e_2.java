// Stand-in for an old copy of androidx.collection's LongSparseArray under its obfuscated names.
package b.e;

import androidx.collection.LongSparseArray;

public class e_2<E> extends LongSparseArray<E> {
    public e_2(int initialCapacity) {
        super(initialCapacity);
    }

    public int j() {
        return size();
    }

    public long h(int index) {
        return keyAt(index);
    }

    public E k(int index) {
        return valueAt(index);
    }

    public void i(long key, E value) {
        put(key, value);
    }

    public E f(long key) {
        return get(key);
    }
}
