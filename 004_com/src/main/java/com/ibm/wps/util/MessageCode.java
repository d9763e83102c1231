package com.ibm.wps.util;

import com.ibm.wps.services.bundle.Bundle;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * L&T Message Code.
 *
 * A MessageCode represents a particular message.
 * For messages that have been externalized, the
 * MessageCode defines the externalized message
 * information.
 */
public class MessageCode implements Serializable {

    public static final char ERROR   = 'E';
    public static final char WARNING = 'W';
    public static final char INFO    = 'I';
    public static final char TRACE   = 'T';

    /**
     * The code is used only in the fallback text. The resource, key and loader drive the bundle
     * lookup.
     */
    private final String code;
    private final String resource;
    private final String msgKey;
    private transient final ClassLoader classLoader;

    /**
     * Create a new MessageCode instance.
     * @param code the code that identifies this message
     * @param resource the resource used locate the externalized bundle
     * @param msgKey the string key used to lookup this message
     * @param classLoader class loader used to load the resource
     */

    public MessageCode(String code, String resource, String msgKey, ClassLoader classLoader) {
        this.code = code;
        this.resource = resource;
        this.msgKey = msgKey;
        this.classLoader = classLoader;
    }

    /**
     * Fetch the message associated with this message locale and for the specified
     * object parameters.
     *
     * @param locale Locale instance.
     * @param args Array of arguments to substitute into the resource bundle message.
     * The format for the message string is that described by java.text.MessageFormat.
     *
     * @return the resource bundle message for the given code in the given locale,
     * or a default message if it cannot be found or formatted.
     */
    public String formatMessage(Locale locale, Object args[] ) {
        // Any failure, including a malformed pattern in MessageFormat, falls back to the default
        // text instead of propagating.
        try {
            String message = getResourceString(resource, msgKey, locale, classLoader);
            if (message != null) {
                // With null args the pattern is returned unformatted, so quoting such as '' is
                // left as written.
                if (args == null)
                    return message;
                else
                    return MessageFormat.format(message,args);
            } else
                return defaultMessage(locale,args);
        } catch (Throwable ex) {
            // fall back to the default message
        }
        return defaultMessage(locale,args);
    }

    private String defaultMessage(Locale locale, Object args[]) {
        StringBuffer sb = new StringBuffer();
        // For example, code "X1", key "k" and args {5, "a"} give "Unspecified message X1 (k) with
        // parameters 5 a".
        sb.append("Unspecified message ")
            .append(code)
            .append(" (")
            .append(msgKey)
            .append(")");
        if (args != null && args.length > 0) {
            sb.append(" with parameters");
            for (int i = 0; i < args.length; i++) {
                sb.append(" ").append(args[i]);                
            }
        }
        return sb.toString();
    }

    /**
     * Returns null for a null bundle, a missing key or any other error, so the caller treats all
     * three alike.
     */
    private static String getResourceString(String resource, String msgKey, Locale locale, ClassLoader classLoader) {
        try {
            ResourceBundle bundle = Bundle.getBundle(resource,locale,classLoader);
            if (bundle == null)
                return null;
            else
                return bundle.getString(msgKey);
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * @return the full message key.
     */
    public String toString() {
        // Shows only the key and not the code.
        return "[" + msgKey + "]";
    }

}
