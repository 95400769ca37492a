package app.ui.groups;

import android.app.Application;

/**
 * Holds no state of its own beyond the application passed to its parent.
 */
public class GroupsViewModel extends b.o.a_2 {

    public GroupsViewModel(Application app){
        super(app);
    }

}
