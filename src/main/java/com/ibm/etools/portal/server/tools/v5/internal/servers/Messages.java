/*
 * Looks up localized text by key from one resource bundle loaded when the class initializes. A key
 * the bundle lacks yields the key wrapped in exclamation marks instead of an exception.
 */
package com.ibm.etools.portal.server.tools.v5.internal.servers;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{

    private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v5.internal.servers.messages";//$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );

    private Messages()
    {
    }

    public static String getString( String key )
    {
        try
        {
            return RESOURCE_BUNDLE.getString( key );
        }
        catch ( MissingResourceException e )
        {
            // For example, a missing key "X" comes back as "!X!".
            return '!' + key + '!';
        }
    }

}
