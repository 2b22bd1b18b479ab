/*
 * Small text checks that tolerate null: emptiness, and whether text holds emoji, judged by code
 * point range.
 */
package com.dw.zhwmuser.tool;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        // Whitespace-only text such as " " counts as not empty.
        return s == null || s.length() == 0;
    }

    /**
     * True when the text holds an emoji: a character outside the Basic Multilingual Plane (where
     * most emoji are), or one of the BMP symbol blocks used as emoji (misc symbols and dingbats,
     * U+2600-U+27BF) or their variation selector U+FE0F.
     */
    public static boolean ifContainEmoji(String s) {
        if (s == null) {
            return false;
        }
        // The loop steps by code point, not by char, so a surrogate pair such as U+1F600 is read
        // whole as one value above 0xFFFF.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F) {
                return true;
            }
            // charCount is 2 for supplementary code points and 1 otherwise. A lone surrogate
            // yields its own value, below 0xFFFF, and is stepped over singly.
            i += Character.charCount(cp);
        }
        return false;
    }
}
