/*
 * Treats another window as dependent whenever the invoking window is among the portlets that
 * ProcessActionMemoFilter recorded for this request. The other window is only passed to the entry
 * log, so the result depends solely on the invoking window and the request. Unlike the application
 * filter, this method declares no ModelException.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Portlet dependency detector based on ProcessAction.
 *
 */
public class ProcessActionDependencyFilter implements DependencyFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ProcessActionDependencyFilter.class);
    
    @Override
    public boolean isDependent(final PortletWindow invokingWindow, final PortletWindow otherWindow,
                               final HttpServletRequest request, final PortletModel model) {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", invokingWindow.getObjectID(), otherWindow.getObjectID());
        }
        
        // The map is looked up from the request, so ProcessActionMemoFilter must have recorded
        // into it earlier in the same request. A null map gives false.
        final Map m = ProcessActionMemoFilter.getInvokedPortlets(request);
        // Only the map's keys, the window ObjectIDs, are checked; its values are not read.
        final boolean isDependent = (m != null && m.containsKey(invokingWindow.getObjectID()));

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isDependent()", isDependent);
        }
        
        return isDependent;
    }
}
