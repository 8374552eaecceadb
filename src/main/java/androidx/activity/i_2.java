package androidx.activity;

/** Null checks. */
public final class i_2 {
    private i_2() {}

    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
