package com.ibm.wps.pdmapi;

/**
 * Tells which folder and file ids can stand in the content server's URLs as they are, and which
 * are at least valid names, so that the server stores them under a unique id of its own.
 */
public final class I18NUtility {

    /** Characters a name may not hold on the content server. */
    private static final String ILLEGAL = "\\:*?\"<>|";

    private I18NUtility() {
    }

    /** Only ASCII letters, digits and "-_.~/": the id needs no escaping in a URL. */
    public static boolean isUrlCompliant(String id) {
        if (id == null || id.length() == 0) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (!(c < 128 && (Character.isLetterOrDigit(c) || "-_.~/".indexOf(c) >= 0))) {
                return false;
            }
        }
        return true;
    }

    /** Not empty, with no control character and none of \ : * ? " < > |. */
    public static boolean isValidId(String id) {
        if (id == null || id.length() == 0) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            if (Character.isISOControl(c) || ILLEGAL.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }
}
