/*
 * Approves or rejects a preferences provider for a layout by checking one named preference in its
 * preferences layer. executeFilter reports a match when the key is defined and, unless the
 * configured value is null, one of the key's string values equals that value. accept keeps that
 * result for a whitelist filter and inverts it for a blacklist filter. The key, value and both
 * mode flags are fixed at construction, so one instance always gives the same answer for the same
 * preferences.
 */
package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.portletmodel.PortletPreferencesProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * A generic filter that checks approved portlet preferences on the portlet Definition to see if they should be approved to be added to a layout.
 */
public class PortletPreferenceLocatorFilter<E extends Map.Entry<String, String>, PPP extends PortletPreferencesProvider<E>> implements LocatorFilter<PPP>
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletPreferenceLocatorFilter.class);

    private final String key;

    private final String value;

    private final boolean keyOnlyMode;

    private final boolean isWhiteListFilter;

    /**
     * Create a PortletPreferenceLocatorFilter
     * 
     * @param key
     *            Name of the portlet preference to filter upon
     * @param value
     *            Used to match lookup of portlet preference value; if null only the presence of the key is checked
     * @param isWhiteListFilter
     *            if true approve on match, if false deny on match
     */
    public PortletPreferenceLocatorFilter(String key, String value, boolean isWhiteListFilter)
    {
        super();
        this.key = key;
        this.value = value;
        // A null value switches the filter to key-only mode, where a defined key alone counts as a
        // match.
        keyOnlyMode = value == null;
        this.isWhiteListFilter = isWhiteListFilter;
    }

    protected boolean isKeyOnlyMode()
    {
        return keyOnlyMode;
    }

    protected boolean isWhiteListFilter()
    {
        return isWhiteListFilter;
    }

    public boolean accept(PPP filtedObject)
    {
        // The logging check is done once so that entry and exit tracing stay paired.
        final boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
        {
            LOGGER.entry(112, "accept", new Object[] { filtedObject });
        }
        boolean filterApproves = executeFilter(filtedObject.getPortletPreferencesLayer());
        // Blacklist mode inverts the match, so a provider whose preference matches is rejected and
        // one without the key is approved.
        if (!isWhiteListFilter)
        {
            filterApproves = !filterApproves;
        }
        if (isLogging)
        {
            LOGGER.exit(112, "accept", filterApproves);
        }
        return filterApproves;
    }

    protected boolean executeFilter(com.ibm.portal.portletmodel.PortletPreferences<E> filteredPrefs)
    {
        boolean returnValue = false;
        // A null key, or a key not defined in the layer, never matches in either mode; after
        // inversion, a blacklist filter then approves.
        if (key != null && filteredPrefs.isPreferenceDefined(key))
        {
            if (keyOnlyMode)
            {
                returnValue = true;
            }
            else
            {
                // For example, value "x" against values ["a","x"] stops the loop at index 1 with a
                // match; a null array or no equal entry leaves returnValue false.
                String[] strings = filteredPrefs.getStringValues(key);
                boolean isInList = false;

                if (strings != null)
                {
                    if (value != null)
                        for (int i = 0; i < strings.length && !isInList; i++)
                        {
                            if (value.equals(strings[i]))
                            {
                                isInList = true;
                            }
                        }
                }

                if (isInList)
                {
                    returnValue = true;
                }
            }
        }
        return returnValue;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PortletPreferenceLocatorFilter [").append("key=").append(key).append(", value=").append(value).append(", keyOnlyMode=").append(
                keyOnlyMode).append(", isWhiteListFilter=").append(isWhiteListFilter).append("]");
        return sb.toString();
    }

}
