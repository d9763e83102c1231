/*
 * Looks up user-facing strings by key in a single resource bundle, which is loaded once when the
 * class is initialized.
 */
package com.ibm.etools.portaledit.internal.wizard.skin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class used to look up message strings from a resource bundle.
 */
public class Messages
{

	private static final String RESOURCE_BUNDLE = "com.ibm.etools.portaledit.internal.wizard.skin.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE2 = ResourceBundle
			.getBundle( RESOURCE_BUNDLE );

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE2.getString( key );
		}
		catch (MissingResourceException x)
		{
			// A missing key does not throw; instead the key comes back wrapped in exclamation
			// marks, so "a.b" becomes "!a.b!".
			return '!' + key + '!';
		}
	}
}
