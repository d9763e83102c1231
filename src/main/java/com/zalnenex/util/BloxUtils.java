package com.zalnenex.util;

import java.util.StringTokenizer;

/**
 * String helpers of the blox.
 */
public class BloxUtils
{
    /**
     * Splits the text at each character of delimiters, as StringTokenizer does; with
     * returnDelimiters, the delimiters are elements too.
     */
    public static String[] stringToArray(String text, String delimiters, boolean returnDelimiters)
    {
        StringTokenizer st = new StringTokenizer(text, delimiters, returnDelimiters);
        String[] parts = new String[st.countTokens()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = st.nextToken();
        }
        return parts;
    }

    /** Replaces each occurrence of target in text by replacement. */
    public static String replace(String text, String target, String replacement)
    {
        return text.replace(target, replacement);
    }
}
