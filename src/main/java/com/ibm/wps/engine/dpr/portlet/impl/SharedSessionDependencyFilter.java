/*
 * Treats two portlet windows as dependent through the shared session only when a modification of
 * shared session attributes is reported for the request. When one is reported, the inherited
 * portlet application check must also agree. The modification check comes from
 * ProcessActionMemoFilter and is consulted before the superclass test.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class SharedSessionDependencyFilter extends PortletApplicationDependencyFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SharedSessionDependencyFilter.class);

    /**
     * Answers true for any portlet definition, so no definition is excluded on this basis when the
     * inherited logic asks.
     */
    protected boolean isActive(PortletDefinition portletDefinition, PortletModel portletModel) throws ModelException {
        return true;
    }
    
    public boolean isDependent(PortletWindow originPortletWindow, PortletWindow targetPortletWindow, HttpServletRequest request, PortletModel portletModel) throws ModelException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", originPortletWindow.getObjectID(), targetPortletWindow.getObjectID());
        }
        // The session check runs first; because of the && below, super.isDependent is only
        // evaluated when a modification was reported, and the result is false otherwise.
        boolean sessionModified = ProcessActionMemoFilter.isSharedSessionModified(request);
        if (LOGGER.isLogging(112)) {
            if (sessionModified) {
                LOGGER.text(112, "isDependent()", "Modification of shared session attributes detected.");
            } else {
                LOGGER.text(112, "isDependent()", "No shared session modification.");
            }
        }
        boolean dependent = sessionModified && super.isDependent(originPortletWindow, targetPortletWindow, request, portletModel);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isDependent()", dependent);
        }
        return dependent;
    }
    
}
