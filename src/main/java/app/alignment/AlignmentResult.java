package app.alignment;

import android.util.Log;

import b.w.b.b.a_2;

import java.util.ArrayList;

/**
 * Keeps its own copies of the source and target step lists, plus snapshot copies taken when the
 * object is built, so that finalize clears none of the caller's lists.
 */
public class AlignmentResult {
    public ArrayList<a_2> sourceSteps;
    public ArrayList<a_2> targetSteps;

    public ArrayList<a_2> source;
    public ArrayList<a_2> target;

    public ArrayList<a_2> sourceCopy;
    public ArrayList<a_2> targetCopy;

    public AlignmentResult(ArrayList<a_2> s, ArrayList<a_2> t) {
        source = new ArrayList<>(s);
        target = new ArrayList<>(t);

        // The copies are shallow, so the list is new but the elements are shared with source and
        // target.
        sourceCopy = new ArrayList<>();
        sourceCopy.addAll(source);
        targetCopy = new ArrayList<>();
        targetCopy.addAll(target);
    }

    @Override
    public void finalize() {
        Log.d("nwalignment", "clean object");
        sourceCopy.clear();
        targetCopy.clear();
        source.clear();
        target.clear();
        // The step lists are never set here, so they have to be assigned before finalize runs.
        sourceSteps.clear();
        targetSteps.clear();
    }


}
