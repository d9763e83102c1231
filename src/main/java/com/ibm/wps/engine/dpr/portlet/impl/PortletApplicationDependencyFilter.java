/*
 * Decides whether another portlet window depends on the invoking one. It is dependent only when
 * the other window's portlet definition carries the refresh flag set to true and both windows'
 * definitions resolve to the same web application. If the flag is not active, the result is false
 * and the invoking window's application is never looked up. Each log call is guarded by its level
 * check.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.PortletHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * A portlet application is considered to be dependent, if it is referenced by
 * the same web application. For a reference to a portlet application in the
 * same portlet application to be active, the portlet application must be
 * flagged for these behaviour.
 *
 */
public class PortletApplicationDependencyFilter implements DependencyFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(
            PortletApplicationDependencyFilter.class);

    /**
     * Name of the flag that isActive reads from the portlet definition.
     */
    private static final String ENFORCE_APPLICATION_REFRESH = "wps.csa.enforce.refresh";

    @Override
    public boolean isDependent(final PortletWindow invokingWindow, final PortletWindow otherWindow,
                               final HttpServletRequest request, final PortletModel model) throws ModelException {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", invokingWindow.getObjectID(),
                         otherWindow.getObjectID());
        }

        final PortletDefinition pd = model.getPortletDefinition(otherWindow);
        boolean isDependent = false;
        
        if (isActive(pd, model)) {
            final ObjectID appId = getWebApplicationID(pd, model);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "execute()", "Portlet web application: {0}", new Object[] { appId });
            }
            // For example, two windows whose portlets both belong to web application A give true.
            // If the invoking window's portlet belongs to web application B instead, the result is
            // false.
            isDependent = appId.equals(getWebApplicationID(model.getPortletDefinition(invokingWindow), model));
        }
            
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isDependent()", isDependent);
        }
        return isDependent;
    }

    /**
     * Resolves the definition to its portlet, then to that portlet's web application, and returns
     * the application's ObjectID. Any ModelException from the model propagates to isDependent's
     * caller.
     */
    private ObjectID getWebApplicationID(final PortletDefinition pd, final PortletModel model) throws ModelException {
        return model.getWebApplication(model.getPortlet(pd)).getObjectID();
    }

    /**
     * Protected, so a subclass can override the rule that decides whether a definition takes part.
     */
    protected boolean isActive(final PortletDefinition def, final PortletModel model) throws ModelException {

        final String enforce = PortletHelper.getMagicFlag(def, model, ENFORCE_APPLICATION_REFRESH);
        // A null flag value yields false. So does any value other than true in some letter case,
        // such as "yes".
        final boolean active = enforce != null && "true".equalsIgnoreCase(enforce);

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "isActive()", active);
        }
        return active;
    }

}
