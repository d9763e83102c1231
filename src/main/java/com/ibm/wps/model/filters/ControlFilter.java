/*
 * Accepts only portlet windows that still pass object-model validation, so a locator skips windows
 * whose portlet entity was deleted. It has no next filter and keeps no state between calls.
 */
package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.phases.WPPhaseUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ObjectModelUtil;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;

/**
 * A locator filter for PortletWindows.
 *
 */
public class ControlFilter implements LocatorFilter {

	  /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Constant for TRACING
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPPhaseUtils.class);

    /**
     * Returns false for null or any object that is not a PortletWindow, without validating it. A
     * deleted entity also yields false, and a warning is logged at level 101 if that level is
     * enabled.
     */
    public boolean accept( Object object) {
        boolean accept = false;
        try {
            if (object instanceof PortletWindow) {
                // validation throws if the entity of the portlet window was deleted
                ObjectModelUtil.validatePortletWindow((PortletWindow) object);
                // Reached only when validation returned without throwing.
                accept = true;
            }
        } catch (ResourceDeletedException e) {
            if (LOGGER.isLogging(101)) LOGGER.message(
                101,
                "accept()",
                EngineMessages.WARNING_PORTLETENTITY_DELETED_0);
            // Ignore ResourceDeletedException; the portlet window is not accepted.
        }
        return accept;
    }

}
