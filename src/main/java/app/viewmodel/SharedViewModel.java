package app.viewmodel;

import b.o.u;

/**
 * A view model with no state of its own.
 */
public class SharedViewModel extends u {

}
