package com.ibm.wps.config.properties;

import java.util.Set;

/**
 * Helpers for the property merge actions.
 */
public class MergePropertiesUtils {

    private MergePropertiesUtils() {
    }

    /** Puts a backslash before each character of the text that is in needEscapedChars (none when null). */
    public static String encodeString(String text, Set<Character> needEscapedChars) {
        if (text == null || needEscapedChars == null) {
            return text;
        }
        StringBuffer encoded = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (needEscapedChars.contains(Character.valueOf(c))) {
                encoded.append('\\');
            }
            encoded.append(c);
        }
        return encoded.toString();
    }
}
