package c.c;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (not served here): its settings, k_3 the context and c_4 the app id it was started with, i
 * whether it logs itself.
 */
public class k {
    public static boolean i = true;
    public static Context k_3;
    public static String c_4;
}
