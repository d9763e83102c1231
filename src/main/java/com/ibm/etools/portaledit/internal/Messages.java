/*
 * Looks up externalized strings from one resource bundle loaded when the class initializes, so a
 * missing bundle fails at first use of the class.
 */
package com.ibm.etools.portaledit.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Externalized message strings
 */

public class Messages
{
    
    
    private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.messages";	 //$NON-NLS-1$
    
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
    
    /**
     * The private constructor means the class is only used through its static lookup.
     */
    private  Messages() {}
    
    public  static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch( MissingResourceException e)
        {
            // A missing key does not throw; key "abc" yields "!abc!".
            return '!' + key + '!';
        }
    }
    
}
