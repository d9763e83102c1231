package com.ibm.wps.model.filters.portletplacement.impl;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.filters.portletplacement.PortletPlacementFilter;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.portletmodel.EmptyPortletPreferences;
import com.ibm.wps.services.config.Config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.pluto.om.common.Preference;

/**
 * This class helps obtain the configured placement filter implementation.
 * 
 */
public class PortletPlacementFilterHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Both caches are static and unsynchronized. Concurrent first calls may each load a filter,
     * and the last assignment wins.
     */
    private static PortletPlacementFilter portletPlacementFilterInstance = null;
    private static Boolean isPortletPlacementFilteringEnabled = null;

    // name of properties key for placement filter class name
    private static final String PLACEMENT_FILTER_PROPERTIES_NAME = "PortletPlacementFilterImpl";

    // Get a Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletPlacementFilterHelper.class);

    /**
     * Implementation of singleton pattern.
     */
    private static final PortletPlacementFilterHelper cInstance = new PortletPlacementFilterHelper();

    /**
     * Private constructor enforces singleton pattern.
     */
    private PortletPlacementFilterHelper() {
        // empty
    }

    /**
     * @return unique instance of this class.
     */
    public static PortletPlacementFilterHelper getInstance() {
        return cInstance;
    }

    /**
     * @return an instance of a class implementing the <code>PortletPlacementFilter</code> interface.
     */
    public PortletPlacementFilter getPortletPlacementFilterInstance() {
        // A null result is never cached. With no configured class name, or after a failed load,
        // every call reads the configuration again and retries.
        if (portletPlacementFilterInstance == null) {
            final String placementFilterClassName = Config.getParameters().getString(PLACEMENT_FILTER_PROPERTIES_NAME);
            if (placementFilterClassName != null) {
                try {
                    // The named class needs a public no-argument constructor and must implement
                    // PortletPlacementFilter. Any failure, including a failed cast, is caught
                    // below.
                    portletPlacementFilterInstance = (PortletPlacementFilter) Class.forName(placementFilterClassName).newInstance();
                } catch (Throwable error) {
                    // Catching Throwable keeps a bad configuration from reaching callers. The
                    // error is logged and null is returned, which means filtering is off.
                    logger.message(100, "getPortletPlacementFilterInstance", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, error);
                }
            }
        }

        return portletPlacementFilterInstance;
    }

    /**
     * @return true if placement filter is enabled; false otherwise
     */
    public boolean isPortletPlacementFilteringEnabled() {
        // The flag is decided on the first call and never re-evaluated. If that call finds no
        // filter, filtering stays disabled even if a later load succeeds.
        if (isPortletPlacementFilteringEnabled == null) {
            isPortletPlacementFilteringEnabled = (getPortletPlacementFilterInstance() != null) ? true : false;
        }
        return isPortletPlacementFilteringEnabled.booleanValue();
    }

    /**
     * Helper method to convert portlet properties to a java.util.Map object.
     * 
     * @param layoutControl
     * @return java.util.Map
     */
    public Map convertToMap(LayoutControl layoutControl) {
        // Any control that is not a PortletWindow yields an empty map.
        Map map = new HashMap();
        if (layoutControl instanceof PortletWindow) {
            // Get portlet definition preferences/init-parameters
            PortletDefinition portletDefinition = ((PortletWindow) layoutControl).getPortletDefinition();
            // Standard portlets contribute preference values from getValues, others single init
            // parameter values. A repeated name overwrites the earlier entry.
            if (portletDefinition.isStandard()) {
                Preference preference;
                for (Iterator preferenceIterator = portletDefinition.getPreferenceSet().iterator(); preferenceIterator.hasNext();) {
                    preference = (Preference) preferenceIterator.next();
                    map.put(preference.getName(), preference.getValues());
                }
            } else {
                Parameter parameter;
                for (Iterator parameterIterator = portletDefinition.getInitParameterSet().iterator(); parameterIterator.hasNext();) {
                    parameter = (Parameter) parameterIterator.next();
                    map.put(parameter.getName(), parameter.getValue());
                }
            }
        }

        return map;
    }

    /**
     * The portlet properties of a control as the placement filter reads them, as in
     * {@link #convertToMap}: a standard portlet's preferences, another portlet's init parameters;
     * none for a control that is not a portlet window.
     * 
     * @param layoutControl
     * @return the portlet preferences
     */
    public static PortletPreferences<Map.Entry<String, String>> extractPortletPreferences(LayoutControl layoutControl) {
        if (!(layoutControl instanceof PortletWindow)) {
            return EmptyPortletPreferences.SINGLETON;
        }
        PortletDefinition portletDefinition = ((PortletWindow) layoutControl).getPortletDefinition();
        return (PortletPreferences) (portletDefinition.isStandard() ? portletDefinition.getPortletPreferencesLayer() : portletDefinition.getInitParameterSet());
    }

}
