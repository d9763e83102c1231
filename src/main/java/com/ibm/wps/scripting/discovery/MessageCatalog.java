/*
 * Holds one catalog object, created on first use, and formats discovery message codes in that
 * catalog's bundle locale. Both public methods get the catalog through getSingleton.
 */
package com.ibm.wps.scripting.discovery;

import com.ibm.wps.scripting.util.Scriptorium;

import java.util.Locale;

// Localizable messages for error displays
// ---------------------------------------

final class MessageCatalog extends Scriptorium
{
    // Private
    // =======

    public static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static MessageCatalog message_catalog = null;

    // Construction
    // ------------

    private MessageCatalog ()
    {
        super ("");
    }

    // Access to resource bundle
    // -------------------------

    private static final MessageCatalog getSingleton ()
    {
        if (message_catalog == null)
        {
            message_catalog = new MessageCatalog ();
            // A loading problem is only printed to standard error. The catalog is still kept and
            // returned, so later calls do not try to load it again.
            Throwable problem = message_catalog.getLoadingProblem ();
            if (problem != null)
                problem.printStackTrace (System.err);
        }
        return message_catalog;
    }

    // Formatting
    // ----------

    public static String format (DiscoveryMessageCodeRepl code, Object[] parms)
    {
        // The code object builds the text itself from the parameters, in the locale the catalog
        // reports.
        return code.formatMessage (getSingleton ().getBundleLocale (), parms);
    }

    public static final Locale getLocale ()
    {
        return getSingleton ().getBundleLocale ();
    }

}
