package org.feezu.liuli.timeselector.Utils;

/** Replacement for TimeSelector 1.1.3's TextUtil (com.feezu.liuli:timeselector, not served here). */
public class TextUtil {
    /** True for null or a text of only blanks. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
