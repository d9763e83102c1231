package com.ibm.wps.services.registry;

import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static helpers only; the private constructor keeps this class from being instantiated.
 */
class RegistryUtils
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - " +
                                            "All Rights reserved. US Government Users Restricted Rights - Use, " +
                                            "duplication or disclosure restricted by GSA ADP Schedule Contract " +
                                            "with IBM Corp.";

    /**
     * We dont want to new this class
     */
    private RegistryUtils() {}

    /**
     * Compare differences in settings made.
     * @param oldSettings the original set of settings
     * @param newSettings the new set of settings
     * @return a map of the added, replaced and removed settings, or null if nothing changed
     */
    static Map computeSettingsDifference(ParameterSet oldSettings, ParameterSet newSettings)
    {
        // Each map stays null until its first entry, so an unchanged pair of sets allocates none
        // of them.
        Map settingsAdded = null;
        Map settingsReplaced = null;
        Map settingsRemoved = null;

        // compute settingsAdded
        Iterator newSetIterator = newSettings.iterator();
        while (newSetIterator.hasNext())
        {
            // Settings are matched by parameter name, so their order in either set does not
            // matter.
            String key = ((Parameter)newSetIterator.next()).getName();

            // is this a new value?
            if ( oldSettings.findByParameterName(key) == null )
            {
                if ( settingsAdded == null )
                {
                    settingsAdded = new HashMap();
                }
                settingsAdded.put(key, newSettings.get(key) );
            }
            // is the value replacing an existing value?
            else
            {
                // if the new and old values are NOT the same, we will replace
                String newValue = ((Parameter)newSettings.get(key)).getValue();
                String oldValue = ((Parameter)oldSettings.get(key)).getValue();
                // A setting whose value did not change goes into no map at all.
                if ( ! oldValue.equals(newValue) )
                {
                    if ( settingsReplaced == null )
                    {
                        settingsReplaced = new HashMap(); // only create if we actually add settingsReplaced values
                    }
                    // The replaced map keeps the old parameter, as the removed map does; only the
                    // added map holds parameters from the new set.
                    settingsReplaced.put(key, oldSettings.get(key) );
                }
            }
        }

        // compute settingsRemoved
        Iterator orgKeyIterator = oldSettings.iterator();
        while (orgKeyIterator.hasNext())
        {
            String key = ((Parameter)orgKeyIterator.next()).getName();
            if ( newSettings.findByParameterName(key) == null )
            {
                if ( settingsRemoved == null )
                {
                    settingsRemoved = new HashMap(); // only create if we actually have removed values
                }
                settingsRemoved.put(key, oldSettings.get(key) );
            }
        }

        // create the change event detail map for modifications.
        if ( settingsAdded == null )
        {
            // Empty results become the shared immutable empty map, so callers cannot add entries
            // to them.
            settingsAdded = Collections.EMPTY_MAP;
        }

        if ( settingsReplaced == null )
        {
            settingsReplaced = Collections.EMPTY_MAP;
        }

        if ( settingsRemoved == null )
        {
            settingsRemoved = Collections.EMPTY_MAP;
        }

        Map eventParams = null;
        // Example: old {a=1, b=2} and new {b=3, c=4} give added {c}, replaced {b with its old
        // value 2}, removed {a}. Any change puts all three keys in the result, some maybe empty;
        // no change at all returns null.
        if ( ! settingsAdded.isEmpty() || ! settingsReplaced.isEmpty() || ! settingsRemoved.isEmpty() )
        {
            eventParams = new HashMap();

            // specify the added settings
            eventParams.put("settingsAdded", settingsAdded);

            // specify the replaced settings
            eventParams.put("settingsReplaced", settingsReplaced);

            eventParams.put("settingsRemoved", settingsRemoved);
        }

        return eventParams;
    }
}
