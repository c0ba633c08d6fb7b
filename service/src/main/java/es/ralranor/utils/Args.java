/*
 * Guards method arguments by throwing IllegalArgumentException that names the parameter whenever
 * the argument is null.
 */
package es.ralranor.utils;

/**
 * Checks on method arguments.
 */
public final class Args {

    private Args() {
    }

    public static void requireNonNull(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException("Argument '" + name + "' must not be null");
        }
    }

}
