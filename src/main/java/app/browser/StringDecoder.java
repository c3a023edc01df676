package app.browser;

/**
 * Last step of the app's hidden strings: each class unwraps its own text and hands the result
 * here. The hidden text stays hidden in this build: both calls give back their argument.
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }

    public static String decodeMarked(String text) {
        return text;
    }
}
