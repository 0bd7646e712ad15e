package common.facts.app.utils;

public class StringLookup {

    /**
     * Returns the text as given.
     */
    public static String lookup(int id, String text) {
        return text;
    }
}
