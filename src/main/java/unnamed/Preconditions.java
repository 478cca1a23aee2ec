/*
 * Static argument checks: asserts throws AssertionError with the message when the condition is
 * false, and notNull returns its argument or throws IllegalArgumentException naming it.
 */
package unnamed;

public class Preconditions {
    private Preconditions() {
    }

    public static void asserts(boolean condition, String msg) {
        if (!condition) {
            throw new AssertionError(msg);
        }
    }

    public static <T> T notNull(T t, String name) {
        if (t == null) {
            throw new IllegalArgumentException(name + " should not be null!");
        }

        return t;
    }
}
