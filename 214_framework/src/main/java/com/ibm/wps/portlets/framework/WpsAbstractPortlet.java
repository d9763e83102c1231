package com.ibm.wps.portlets.framework;

import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlets.AbstractPortlet;
import org.apache.turbine.util.Log;

/**
 * Abstract portlet base offering localized message lookup, %1 to %3 placeholder filling, principal
 * names from a Subject and HTML escaping.
 */
public abstract class WpsAbstractPortlet extends AbstractPortlet {

    private static final String COPYRIGHT = "@copyright module";

    public static final String AUTHVALUE="authMethod";
    public static final String USE_SSO="UseSSO";
    public static final String USE_PW="UsePW";
    public static final String USE_BROWSER="UseBrowser";
    private static final String PORTLET_MSG_CAT = "com.ibm.wps.portlets.framework.wpsportlets";

    public static String getMessage(String key) {
        return getMessage(key, null, null);
    }

    public static String getMessage(String key, Locale locale) {
        return getMessage(key, locale, null);
    }

    public static String getMessage(String key, Locale locale, String baseName) {
        String msg = null;

        // A blank or whitespace-only name falls back to the portlet message catalogue.
        if (baseName == null || baseName.trim().equals("")) {
            baseName = PORTLET_MSG_CAT;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // Get the resource bundle for this baseName
        ResourceBundle localeRsrcBundle = null;
        // A failed load is logged and turned into a readable message below rather than thrown to
        // the caller.
        try {
            localeRsrcBundle = ResourceBundle.getBundle(baseName, locale);
        } catch (Exception ex) {
            Log.error("Cannot load bundle " + baseName, ex);
        }

        // If the resource bundle is null, return a message naming the bundle
        // so that the user knows what bundle was checked
        if (localeRsrcBundle == null) {
            msg = "Resource Bundle " + baseName + " not loaded";
            return msg;
        }

        // Try to access the key message of the resource bundle
        try {
            msg = localeRsrcBundle.getString(key);
        } catch (MissingResourceException mre) {
            // If "msgnotfound" is missing as well, that MissingResourceException leaves this
            // method uncaught.
            msg = localeRsrcBundle.getString("msgnotfound");
            Log.error("Key " + key + " not found in " + baseName, mre);
        }
        if (msg == null) {
            msg = "Key " + key + " not found";
        }
        return msg;
    }

    public boolean browserCheck(PortletRequest request) throws PortletException, IOException {
        // Accepts every request.
        return true;
    }

    public String substitute(String message, String oldValue, String newValue) {
        int subLoc = message.indexOf(oldValue);
        while (subLoc != -1) {
            StringBuffer msgBuf = new StringBuffer(message.substring(0, subLoc) + message.substring(subLoc + oldValue.length()));
            // A null newValue is inserted as the text "null", and String.valueOf below measures
            // that same four-character text.
            msgBuf.insert(subLoc, newValue);
            message = msgBuf.toString();
            // Continue after the inserted text so a replacement containing oldValue is not replaced again
            subLoc = message.indexOf(oldValue, subLoc + String.valueOf(newValue).length());
        }
        return message;
    }

    public String replace(String message, String newValue1) {
        return substitute(message, "%1", newValue1);
    }

    /**
     * %1 is filled before %2, so a first value containing "%2" is itself replaced: replace("%1
     * %2", "%2", "x") yields "x x".
     */
    public String replace(String message, String newValue1, String newValue2) {
        String newMessage = substitute(message, "%1", newValue1);
        return substitute(newMessage, "%2", newValue2);
    }

    public String replace(String message, String newValue1, String newValue2, String newValue3) {
        String newMessage = substitute(message, "%1", newValue1);
        newMessage = substitute(newMessage, "%2", newValue2);
        return substitute(newMessage, "%3", newValue3);
    }

    /*
     * Utility method for getting the principals of the given class from a Subject.
     * Returns the names of the matching principals as an array of strings,
     * or null if the Subject holds none of that class.
     */
    public String[] getPrincipals(Subject subject, String className) throws PortletException {
        String[] values = null;
        try {
            Object[] p = subject.getPrincipals((Class) Class.forName(className)).toArray();

            // A Subject holding no principal of that class gives null, not an empty array.
            if (null == p || 0 == p.length)
                return null;
            else {
                values = new String[p.length];
                for (int current = 0; current < values.length; current++) {
                    values[current] = ((Principal) p[current]).getName();
                }
                return values;
            }
        } catch (ClassNotFoundException cnfe) {
            // An unknown class name is reported as a PortletException with the cause attached.
            throw new PortletException("Class " + className + " could not be found", cnfe);
        }
    }

    /**
     * Encodes a string to handle special characters in HTML encoding format. The characters
     * replaced are '&', '>', '<' and '"'.
     * 
     * @param str The string to encode
     * @return The resulting string with the specials characters replaced
     */
    public static String encodeStr(String str) {
        // Because existing entities are kept, encoding twice gives the same result, and text that
        // literally contains "&lt;" is left as it is.
        if (str == null) return "";

        // Replace the '&' character first
        // This needs to be replaced first to avoid further &'s
        // to be replaced
        str = replaceStr(str, "&", "&amp;");

        // Now replace all others
        Hashtable encodeHash = new Hashtable();
        encodeHash.put("<", "&lt;");
        encodeHash.put(">", "&gt;");
        encodeHash.put("\"", "&quot;");

        // Hashtable order is unspecified, but none of these three keys occurs in any replacement,
        // so the order does not change the result.
        Enumeration encEnum = encodeHash.keys();
        while (encEnum.hasMoreElements()) {
            String key = (String) encEnum.nextElement();
            String value = (String) encodeHash.get(key);
            str = replaceStr(str, key, value);
        }
        return str;
    }

    /**
     * Replaces occurrences of a string in a string with another string. Needs to handle '&'
     * character separate from other characters.
     * 
     * @param str The original string
     * @param toReplace the string to replace
     * @param replaceWith the string to replace with
     * @return The resulting string
     * 
     */
    public static String replaceStr(String str, String toReplace, String replaceWith) {
        if (str == null) return "";

        StringBuffer sb = new StringBuffer();
        int next = -1;
        int index = -1;
        boolean done = false;

        while ((next = str.indexOf(toReplace, index + 1)) != -1) {
            done = false;
            if (toReplace.equals("&")) {
                // If we are looking for '&',
                // Check if it is part of a HTML encoding sequence,
                // and if so skip the replace
                int semipos = str.indexOf(';', next);
                // Only the first ';' after this '&' is examined. So "a &amp; b & c" becomes "a
                // &amp; b &amp; c", and an '&' that already starts one of the four entities is
                // copied through unchanged.
                if (semipos != -1) {
                    // Check for encoding substring
                    String match = str.substring(next, semipos + 1);
                    if (match.equals("&amp;") || match.equals("&lt;") || match.equals("&gt;") || match.equals("&quot;")) {
                        // getting here means that we are looking at the & character
                        // which is part of one of the four encodings we know about,
                        // so we won't want to replace it.  We will append the substring anyway,
                        // then move on to the next match.
                        next = semipos;
                        sb.append(str.substring(index + 1, next + 1));
                        done = true;
                    }
                }
            }

            if (!done) {

                // Append the substring of the original
                // and the next set of characters
                sb.append(str.substring(index + 1, next));
                sb.append(replaceWith);
                next = next + toReplace.length() - 1;
            }

            // The next search starts after this match, or after the ';' of a skipped entity.
            index = next;
        }
        // Copies whatever follows the last match; with no match this is the whole string.
        sb.append(str.substring(index + 1, str.length()));

        return sb.toString();
    }

}
