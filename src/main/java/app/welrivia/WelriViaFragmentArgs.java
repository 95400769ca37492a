/*
 * Reads the group_id argument from a Bundle and gives it value equality, a hash and a readable
 * text form, in the same way LetterFragmentArgs does for letter_id.
 */
package app.welrivia;

import android.os.Bundle;

import java.util.HashMap;

public class WelriViaFragmentArgs {

    public final HashMap arguments = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static WelriViaFragmentArgs fromBundle(Bundle bundle) {
        WelriViaFragmentArgs __result = new WelriViaFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(WelriViaFragmentArgs.class.getClassLoader());
        // A bundle without group_id throws here, so each instance made by fromBundle holds the key
        // that getGroupId unboxes.
        if (!bundle.containsKey("group_id")) {
            throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
        }
        __result.arguments.put("group_id", bundle.getInt("group_id"));
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getGroupId() {
        return (int) arguments.get("group_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        WelriViaFragmentArgs that = (WelriViaFragmentArgs) object;
        if (arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
            return false;
        }
        if (getGroupId() != that.getGroupId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For group 2 the hash is 31 * 1 + 2 = 33.
        result = 31 * result + getGroupId();
        return result;
    }

    @Override
    public String toString() {
        String result = "WelriViaFragmentArgs{";
        // Group 2 yields "WelriViaFragmentArgs{groupId=2}".
        result += "groupId=" + getGroupId();
        result += "}";
        return result;
    }
}
