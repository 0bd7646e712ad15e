package app.shared.text.util;

/**
 * Joins text in a chain: TextBuilder.start(a).append(b).toString().
 */
public class TextBuilder {

    public final StringBuilder builder = new StringBuilder();

    public static TextBuilder start(String text) {
        return new TextBuilder().append(text);
    }

    public TextBuilder append(Object text) {
        builder.append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
