package app.core;

import b.m.a.d_2;

import java.util.LinkedList;

/**
 * Process-wide holder; the last element of activities counts as the top.
 */
public class ActivityStack {

    public final LinkedList<d_2> activities = new LinkedList<>();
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

    /**
     * Null when the list is empty.
     */
    public d_2 getTop() {
        return activities.peekLast();
    }
}
