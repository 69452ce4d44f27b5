/*
 * Keeps one shared, lazily created list of FragmentActivity objects, with its last element treated
 * as the top. getTop reads that end and returns null while the list is empty.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

public class ActivityStack {

    public final LinkedList<FragmentActivity> activities = new LinkedList<>();
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public FragmentActivity getTop() {
        return activities.peekLast();
    }
}
