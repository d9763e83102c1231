/*
 * Marks as dependencies the other windows on the page that received a portlet action during the
 * current request. It reads the map that PortletActionMemoFilter stores on the HttpServletRequest
 * while actions are processed, so it finds nothing unless that filter ran earlier in the same
 * request. Windows are matched by ID against the map's keys, and the target window is never added.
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
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class PortletActionDetector implements DependencyDetector {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletActionDetector.class);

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

        // The map's keys are window IDs and its values are the windows, as stored by
        // PortletActionMemoFilter.memorizeAction.
        Map invokedPortlets = PortletActionMemoFilter.getInvokedActionPortlets(request);

        // A null map means no action passed through the filter in this request, so nothing is
        // added.
        if (invokedPortlets != null) {
            if (LOGGER.isLogging(112)) {
                int size = invokedPortlets.size();
                LOGGER.text(112, "execute()", "Number of portlets that received an action: " + size);
            }

            if (invokedPortlets.size() > 0) {
                Iterator portletWindowIterator = allPortletWindowsOnPage.iterator();
                while (portletWindowIterator.hasNext()) {
                    PortletWindow currentPortletWindow = (PortletWindow) portletWindowIterator.next();
                    // Only the ID is compared, so a window on the page matches even when the map
                    // holds a different PortletWindow object with an equal ID.
                    ObjectID currentPortletWindowId = currentPortletWindow.getId();

                    // Skip the target window itself; add every other window that received an action.
                    if (!currentPortletWindowId.equals(targetWindow.getId())
                            && invokedPortlets.containsKey(currentPortletWindowId)) {
                        if (LOGGER.isLogging(112)) {
                            LOGGER.text(112, "execute()",
                                    "Adding portlet window {0} to dependency list.",
                                    new Object[] { currentPortletWindowId });
                        }

                        // The page's own window object is added, not the map value; for example,
                        // with windows A, B and C on the page, target A, and actions on A and C,
                        // only C is added.
                        dependencies.add(currentPortletWindow);
                    }
                }

            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "execute()", (dependencies.size()));
        }
    }
}
