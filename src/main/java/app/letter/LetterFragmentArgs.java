/*
 * Holds the letter_id navigation argument read from a Bundle and gives it value equality, hashing
 * and a text form based on that id.
 */
package app.letter;

import android.os.Bundle;

import java.util.HashMap;

public class LetterFragmentArgs {

    public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static LetterFragmentArgs fromBundle(Bundle bundle) {
        LetterFragmentArgs __result = new LetterFragmentArgs();
        bundle.setClassLoader(LetterFragmentArgs.class.getClassLoader());
        // A missing key is rejected at once, so an instance made by fromBundle always has
        // letter_id and getLetterId can unbox it.
        if (!bundle.containsKey("letter_id")) {
            throw new IllegalArgumentException("Required argument \"letter_id\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("letter_id", bundle.getInt("letter_id"));
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getLetterId() {
        return (int) arguments.get("letter_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        LetterFragmentArgs that = (LetterFragmentArgs) object;
        // The presence of the key is compared before the value.
        if (arguments.containsKey("letter_id") != that.arguments.containsKey("letter_id")) {
            return false;
        }
        if (getLetterId() != that.getLetterId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With letterId 5 the hash is 31 * 1 + 5 = 36, so equal ids give equal hashes, as equals
        // requires.
        result = 31 * result + getLetterId();
        return result;
    }

    @Override
    public String toString() {
        String result = "LetterFragmentArgs{";
        // For id 5 this yields "LetterFragmentArgs{letterId=5}".
        result += "letterId=" + getLetterId();
        result += "}";
        return result;
    }
}
