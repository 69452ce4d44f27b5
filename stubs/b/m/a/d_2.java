package b.m.a;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the obfuscated support FragmentActivity: hands on to androidx.fragment.
 */
public class d_2 extends FragmentActivity {

    /** The fragment manager. */
    public i k() {
        return new i(getSupportFragmentManager());
    }
}
