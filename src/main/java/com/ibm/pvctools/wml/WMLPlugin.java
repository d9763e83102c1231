/*
 * Holds the plugin instance and its localized strings. The constructor records the instance for
 * getInstance, and startup loads the bundle's resource strings. The static getResourceStr
 * overloads look keys up in those strings. Every lookup falls back to the key itself, so callers
 * get readable text even before startup or when a key is absent.
 */
package com.ibm.pvctools.wml;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The WML Plugin.
 */
public class WMLPlugin extends AbstractUIPlugin
{
	public static final String copyright = "Product #5724-C94, #5724-C88, (C) COPYRIGHT Acme Widgets Inc., 2002.All Rights Reserved * Licensed Materials - Property of Acme Widgets Inc.US Government Users Restricted Rights - Use, duplication or disclosurerestricted by GSA ADP Schedule Contract with Acme Widgets Inc.";
    protected static WMLPlugin singleton;
    private static ResourceBundle resourceStrs = null;

    public WMLPlugin()
    {
        super();
        singleton = this;
    }

    public static WMLPlugin getInstance()
    {
        return singleton;
    }
    
    public static String getResourceStr(String key)
    {
        // The result defaults to the key. It stays that way when the strings are not loaded, when
        // the key is null, or when getString throws MissingResourceException.
        String value = key;
        try
        {
            if (getResourceStrs() != null && key != null)
            {
                value = getResourceStrs().getString(key);
            }
        }
        catch (java.util.MissingResourceException e)
        {
        }
        return value;
    }

    public static String getResourceStr(String key, String arg1)
    {
        String value = key;
        try
        {
            if (key != null)
            {

                String string1 = getResourceStr(key);
                // The argument is also treated as a key. If key a maps to "Cannot open {0}" and
                // arg b is unmapped, the result is "Cannot open b".
                String string2 = getResourceStr(arg1);
                value = java.text.MessageFormat.format(string1, new Object[] { string2 });
            }
        }
        catch (java.util.MissingResourceException e)
        {
        }
        return value;
    }

    public static String getResourceStr(String key, String arg1, String arg2)
    {
        String value = key;
        try
        {
            if (key != null)
            {
                String string1 = getResourceStr(key);
                String string2 = getResourceStr(arg1);
                // Both arguments are looked up as keys before they fill {0} and {1} in the
                // looked-up pattern.
                String string3 = getResourceStr(arg2);
                value = java.text.MessageFormat.format(string1, new Object[] { string2, string3 });
            }
        }
        catch (java.util.MissingResourceException e)
        {
        }
        return value;
    }
    
    /**
     * @return Returns the resourceStrs.
     */
    public static ResourceBundle getResourceStrs()
    {
        return resourceStrs;
    }

    public void shutdown() throws CoreException
    {
        super.shutdown();
    }

    public void startup() throws CoreException
    {
        super.startup();
        try {
        // The field stays null if the bundle has no resource bundle, which sends every lookup to
        // the key fallback.
        resourceStrs = Platform.getResourceBundle(getBundle());
        } catch (MissingResourceException mre) {
        }
    }
}
