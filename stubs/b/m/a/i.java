package b.m.a;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the obfuscated support FragmentManager: wraps androidx.fragment's.
 */
public class i {
    public final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }
}
