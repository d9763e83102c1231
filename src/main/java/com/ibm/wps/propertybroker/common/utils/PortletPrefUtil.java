package com.ibm.wps.propertybroker.common.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Iterator;

/**
 * Utility methods for reading portlet preferences directly from the
 * portlet window's entity and definition.
 */
public final class PortletPrefUtil
{
    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM " +
    "Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager ().getLogger (PortletPrefUtil.class);

    // method names for tracing
    private static final String GET_PREFERENCE_VALUE_METHOD            = "getPreferenceValue";

    /**
     * Returns the first value of the named preference of the portlet entity,
     * falling back to the portlet definition if the entity has no value set.
     * Returns null if neither has a value.
     */
    public static final String getPreferenceValue (PortletWindow pwin, String name)
    {
        // Expects pwin and its entity to be non-null. The entity's preferences are checked first
        // so that they take precedence over the definition.
        PreferenceSet pset = (PreferenceSet)pwin.getPortletEntity().getPreferenceSet ();
        Preference pref = pset.findByPreferenceName (name);
        // An entity preference that exists but has no value set does not hide the definition's
        // value. The lookup falls through in that case too.
        if (pref == null || pref.getValues () == null)
            {
                pset = (PreferenceSet)pwin.getPortletEntity().getPortletDefinition().getPreferenceSet ();
                pref = pset.findByPreferenceName (name);
            }
        String value = null;
        if (pref != null && pref.getValues () != null)
            {
                // Only the first value is returned, even for multi-valued preferences.
                // String.valueOf turns a null element into the string "null", not null.
                for (Iterator vals = pref.getValues ().iterator (); vals.hasNext ();)
                    {
                        value = String.valueOf (vals.next ());
                        break;
                    }
            }
        // The log text is built only when this level is enabled.
        if (LOGGER.isLogging (112))
            {
                String msg = (value != null)
                ? new StringBuffer ().append (name).append ("=").append (value).toString ()
                : new StringBuffer ().append (name).append (" not set").toString ();
                LOGGER.text (112, GET_PREFERENCE_VALUE_METHOD, msg);
            }

        return value;
    }

    // it's a utility class only
    private PortletPrefUtil ()
    {
    }
}
