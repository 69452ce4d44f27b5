package c.d.b.c.a.t;

import c.d.b.c.f.a.df;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): what a rewarded video ad tells its listener.
 */
public interface c_2 {
    /** Rewarded. */
    void u0(df reward);

    /** Loaded. */
    void t0();

    /** Closed. */
    void i0();

    /** Failed to load, with the error code. */
    void d0(int error);

    /** Opened. */
    void C();

    /** Video started. */
    void E();

    /** Left the application. */
    void m0();

    /** Video completed. */
    void o0();
}
