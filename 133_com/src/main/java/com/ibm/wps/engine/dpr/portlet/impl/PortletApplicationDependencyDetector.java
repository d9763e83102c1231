/*
 * Adds to the dependency set each other window on the page whose portlet belongs to the same web
 * application as the target window's portlet. Windows that show the same portlet definition as the
 * target are left out. Each window's web application ID comes from getWebApplicationID, which
 * walks from the portlet definition to its servlet definition and then to its web application
 * definition. No request state is read, so the result depends only on the page's windows and their
 * definitions.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * This PPR handler analyzes the basic dependencies of portlets inside a
 * portlet application. Basically, all portlets belonging to the same portlet
 * application will be handled together to assess the side effects.
 */
public class PortletApplicationDependencyDetector implements DependencyDetector {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletApplicationDependencyDetector.class);

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.engine.dpr.portlet.DependencyDetector#execute(java.util.Set,
     *      com.ibm.wps.pe.om.window.PortletWindow, com.ibm.portal.ObjectID,
     *      java.util.List, javax.servlet.http.HttpServletRequest)
     */
    public void execute(Set dependencies, PortletWindow targetWindow, ObjectID pageId, List allPortletWindowsOnPage,
            HttpServletRequest request) throws DependencyDetectorException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "execute()", new Object[] { dependencies, targetWindow, pageId,
                    allPortletWindowsOnPage, request });
        }

        PortletDefinition targetPortletDefinition = targetWindow.getPortletDefinition();
        // Computed once before the loop and then compared with each other window's web application
        // ID through equals.
        ObjectID targetWebAppDefId = getWebApplicationID(targetPortletDefinition);

        // Checked only when assertions are enabled; the loop below calls equals on this ID for
        // every window that is not the target.
        assert (targetWebAppDefId != null);

        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "execute()", "Portlet web application: {0}", new Object[] { targetWebAppDefId });
        }

        Iterator portletWindowIterator = allPortletWindowsOnPage.iterator();
        while (portletWindowIterator.hasNext()) {
            PortletWindow currentPortletWindow = (PortletWindow) portletWindowIterator.next();
            // The target is left out by window equality, not by the ID comparison that
            // PortletActionDetector uses.
            if (!targetWindow.equals(currentPortletWindow)) {
                PortletDefinition currentPortletDefinition = currentPortletWindow.getPortletDefinition();
                ObjectID currentWebAppDefId = getWebApplicationID(currentPortletDefinition);
                // Example: the target shows portlet P1 of web application W; a window with P2 of W
                // is added, a window with P1 of W is skipped by the next test, and a window with
                // P3 of another application is skipped here.
                if (targetWebAppDefId.equals(currentWebAppDefId)) {
                    // Skip windows showing the same portlet definition as the target window
                    if (!targetPortletDefinition.getId().equals(currentPortletDefinition.getId())) {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "execute()",
                                    "Detected portlet window {0} being part of the same portlet application.",
                                    new Object[] { currentPortletWindow.getId() });
                        }

                        // A window already in the set, for instance one added by an earlier
                        // detector, stays as one entry because the set holds each element once.
                        dependencies.add(currentPortletWindow);
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "execute()", (dependencies.size()));
        }
    }

    /**
     * Each portlet definition must have a servlet definition that has a web application
     * definition; a null anywhere along this chain throws a NullPointerException.
     */
    private ObjectID getWebApplicationID(PortletDefinition portletDefinition) {
        return portletDefinition.getServletDefinition().getWebApplicationDefinition().getId();
    }
}
