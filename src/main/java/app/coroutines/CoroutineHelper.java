/*
 * Static helpers: one mixes a string's hash with an offset and multiplier, the other throws
 * ClassCastException for any non-null coroutine context element.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineHelper {
    public static int computeHash(String str, int offset, int multiplier) {
        return (str.hashCode() + offset) * multiplier;
    }

    public static void ensureNoElement(CoroutineContext.Element element) {
        if (element != null) {
            throw new ClassCastException();
        }
    }
}
