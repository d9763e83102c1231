/*
 * Looks up localized UI strings in one resource bundle, loaded once when the class initializes.
 */
package com.ibm.etools.portaledit.internal.editor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
    private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.editor.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = 
        ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in exclamation marks, so "abc" becomes "!abc!".
            return '!' + key + '!';
        }
    }
}
