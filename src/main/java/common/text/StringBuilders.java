package common.text;

public class StringBuilders {

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
