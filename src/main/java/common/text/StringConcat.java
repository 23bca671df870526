/*
 * Gives a StringBuilder seeded with the given text, ready for appending.
 */
package common.text;

/**
 * Starts a StringBuilder for joining text.
 */
public class StringConcat {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
