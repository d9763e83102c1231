/*
 * Looks up localized command strings in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.etools.portaledit.internal.vctedit.commands.messages";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages()
    {
    }

    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key returns the key wrapped in exclamation marks, such as "!abc!", instead
            // of throwing.
            return "!" + key + "!";
        }
    }
}
