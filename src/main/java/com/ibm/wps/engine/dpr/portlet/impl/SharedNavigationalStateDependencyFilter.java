/*
 * Decides whether two portlet windows depend on each other through shared navigational state. They
 * do when their portlet definitions declare at least one public render parameter with the same
 * name. The parameter lists come from each window's internal servlet definition via the portlet
 * model. The request argument plays no part in the result.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class SharedNavigationalStateDependencyFilter implements DependencyFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
        
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SharedNavigationalStateDependencyFilter.class);
    
    public boolean isDependent(PortletWindow originPortletWindow, PortletWindow targetPortletWindow, HttpServletRequest request, PortletModel portletModel) throws ModelException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", originPortletWindow.getObjectID(), targetPortletWindow.getObjectID());
        }
        boolean dependent = false;
        // The target's parameters form the outer loop; the origin's list is fetched again for each
        // target parameter rather than once.
        Iterator targetParams = getPublicRenderParameters(targetPortletWindow, portletModel).iterator();
        // Both loops stop at the first match, so the result is true as soon as one common name is
        // found; an empty list on either side leaves it false.
        while (targetParams.hasNext() && !dependent) {
            PublicRenderParameter target = (PublicRenderParameter) targetParams.next();
            Iterator originParams = getPublicRenderParameters(originPortletWindow, portletModel).iterator();
            while (originParams.hasNext() && !dependent) {
                PublicRenderParameter origin = (PublicRenderParameter) originParams.next();
                // Only names are compared. For example, target {a, b} and origin {b, c} match on b
                // and yield true, while {a} and {c} yield false.
                if (target.getName().equals(origin.getName())) {
                    dependent = true;
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(112, "isDependent", "Found common public render parameter \"" + origin.getName() + "\"");
                    }
                }
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isDependent()", dependent);
        }
        return dependent;
    }

    /**
     * Protected so a subclass can supply parameters differently; the default requires the model's
     * definition to be an InternalPortletDefinitionProvider, or the cast throws
     * ClassCastException.
     */
    protected IterableListModel<PublicRenderParameter> getPublicRenderParameters(PortletWindow portletWindow, PortletModel portletModel) throws ModelException {
        InternalPortletDefinitionProvider provider = 
            (InternalPortletDefinitionProvider) portletModel.getPortletDefinition(portletWindow);
        // The chain goes from the portlet definition to its internal definition, then to the
        // servlet definition that carries the declared public render parameters.
        return provider.getInternalPortletDefinition().getServletDefinition().getPublicRenderParameters();
    }
}
