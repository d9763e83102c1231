package com.ibm.wps.pdm;

/**
 * Static utility to recognize generated identifiers.
 * The generated ID syntax is "u[0-9]".
 *
 */
public class GeneratedIdUtility {

    /**
     * Return if the identifier is a generated one or not.
     *
     * @param id the identifier to inspect
     * @return the flag if the identifier is a generated one or not
     */
    public static boolean isGeneratedId(String id) {
        boolean isGenerated = false;
        // A null id throws here; ids shorter than two characters are never generated.
        if (id.length() >= 2) {
            if (id.startsWith("u")
                    && Character.isDigit(id.charAt(1))) {
                isGenerated = true;
            } else {
                // Also support markers e.g. "10xxxxx/u0" or "10xxxx/u12345/div"
                if (id.indexOf("/u") != -1) {
                    // Only the first "/u" is inspected, so "a/ux/u1" is not treated as generated.
                    int begIndex = id.indexOf("/u");
                    int endIndex = begIndex+2;
                    // Keeps charAt in range when "/u" ends the id, as in "abc/u".
                    if (id.length() > endIndex) {
                        if (Character.isDigit(id.charAt(endIndex))) {
                            isGenerated = true;
                        }
                    }
                }
            }
        }
        return isGenerated;
    }
}
