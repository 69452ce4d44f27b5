package d.a.b.p0;

/**
 * Stand-in for the deep-link SDK (not served here): the currencies it takes.
 */
public enum e {
    USD, EUR, GBP, JPY, CNY, INR, BRL, CAD, AUD, KRW, RUB, MXN
}
