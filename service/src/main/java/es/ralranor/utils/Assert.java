package es.ralranor.utils;

/**
 * Checks on values a caller must provide.
 */
public final class Assert {

    private Assert() {
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, on a null value.
     */
    public static void notNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Value must not be null");
        }
    }

}
