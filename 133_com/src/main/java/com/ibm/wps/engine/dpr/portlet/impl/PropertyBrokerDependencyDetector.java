package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.propertybroker.wire.QueryWiresCommand;
import com.ibm.wps.command.propertybroker.wire.WireStub;
import com.ibm.wps.engine.dpr.portlet.DependencyDetector;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Portlets may have wires defined to propagate data from one to another portlet.
 * Internally, we have to reason on portlet entities and not on portlet windows.
 * However, we still have to communicate portlet windows as they are what the rest 
 * of the framework uses.
 */
public class PropertyBrokerDependencyDetector implements DependencyDetector {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    // --- Logging framework --------------------------------------------------
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PropertyBrokerDependencyDetector.class);

    /*
     * (non-Javadoc)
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

        // First, check for wires that might have been defined on this composition 
        // resource. Only bother about wires within the composition. 
        QueryWiresCommand queryWiresCommand = new QueryWiresCommand();
        queryWiresCommand.setUser(getUser(request));
        // Both ends of the wire are restricted to this page, so wires to or from other pages are
        // not returned.
        queryWiresCommand.setSourceCompositionId(pageId);
        queryWiresCommand.setTargetCompositionId(pageId);

        try {
            queryWiresCommand.execute();
            WireStub[] wires = queryWiresCommand.getWires();

            if (LOGGER.isLogging(112)) {
                if (wires != null) {
                    LOGGER.text(112, "execute()", "Found {0} wires for page {1}.", new Object[] {
                            new Integer(wires.length), pageId });
                } else {
                    LOGGER.text(112, "execute()", "Found no wires for page {0}.", new Object[] { pageId });
                }
            }

            // A null or empty wire array leaves the set unchanged.
            if (wires != null && wires.length > 0) {
                // Entity ID of the target portlet window
                ObjectID targetWindowEntityId = targetWindow.getPortletEntity().getId();

                // Collect target portlet entities of wires starting from the target portlet window
                List portletInstancesWith1stLevelIncomingWires = new ArrayList();
                // The backward loop order does not affect the result, because the list is only
                // used for contains checks. A target instance appears more than once when several
                // wires lead to it.
                for (int i = wires.length - 1; i >= 0; i--) {
                    WireStub wire = wires[i];
                    ObjectID fromPortletEntityId = wire.getSourcePortletInstanceObjectId();
                    // Follows only the target's outgoing wires, one level deep. For a chain target
                    // to B to C, B's window is added but C's is not.
                    if (targetWindowEntityId.equals(fromPortletEntityId)) {
                        portletInstancesWith1stLevelIncomingWires.add(wire.getTargetPortletInstanceObjectId());
                    }
                }

                if (LOGGER.isLogging(112)) {                	
                    LOGGER.text(112, "execute()",
                            "Found {0} wires starting from portlet window {1} (portlet instance {2}).",
                            new Object[] { new Integer(portletInstancesWith1stLevelIncomingWires.size()), 
                            		targetWindow.getId(), targetWindowEntityId });
                }

                // For each or the 1st level target portlet entity, get the associated portlet window.
                // This creates the list of dependent portlets caused by the defined wire.
                if (portletInstancesWith1stLevelIncomingWires.size() > 0) {
                    // Windows are matched by entity id, so every page window whose entity is a
                    // wire target is added, including several windows sharing one entity.
                    Iterator pageWindowIterator = allPortletWindowsOnPage.iterator();
                    while (pageWindowIterator.hasNext()) {
                        PortletWindow currentWindow = (PortletWindow) pageWindowIterator.next();
                        ObjectID currentWindowEntityId = currentWindow.getPortletEntity().getId();

                        if (portletInstancesWith1stLevelIncomingWires.contains(currentWindowEntityId)) {
                            dependencies.add(currentWindow);

                            if (LOGGER.isLogging(112)) {
                                LOGGER.text(112, "execute()",
                                        "Adding portlet window {0} (portlet instance {1}) to dependency list.",
                                        new Object[] { currentWindow.getId(), currentWindowEntityId });
                            }                            

                        }
                    }
                }
            }
        } catch (CommandException e) {
            // After a failed query the stack trace is printed, the set keeps what it held, and
            // execute returns normally.
            e.printStackTrace();
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "execute()", (dependencies.size()));
        }
    }

    /**
     * Returns null when the request carries no such attribute. Subclasses may override it.
     */
    protected User getUser(HttpServletRequest request) {
        return (User) request.getAttribute("com.ibm.portal.puma.request-user");
    }
}
