/*
 * Resolves a portlet instance id to the object id of its root portlet window, which is the window
 * that replaces no other. getPortletWindowID loads the instance through the shared instance home,
 * then getRootPortletWindowID lists the instance's component instances. It either picks a listed
 * window with no replace id or follows replace ids upward from the first listed window. Both
 * methods trace entry and exit only when the logger reports level 112 as enabled.
 */
package com.ibm.wps.portletmodel.helper;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * Helper class to deal with PortletWindow objects
 * 
 */
public class PortletWindowHelper {
    /**
     * Shared portlet instance home.
     */
    protected static final PortletInstanceHome cPortletInstanceHome = 
        (PortletInstanceHome)ResourceHomeFactory.getResourceHome(PortletInstanceHome.class);
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PortletWindowHelper.class);

    private PortletWindowHelper() {
    }
    
    /**
     * The found resource is cast to PortletInstance, so the id must name a portlet instance. The
     * result is null when the lookup gives null or when no window is found.
     */
    public static ObjectID getPortletWindowID(ObjectID portletApplicationDefinitionID) throws DataBackendException {
        
        boolean cprt = cLogger.isLogging(112);
        if (cprt) {
            cLogger.entry(112, "getPortletWindowID()", portletApplicationDefinitionID);
        }
        
        Resource res = cPortletInstanceHome.find(portletApplicationDefinitionID);
        PortletInstance portletInstance = (PortletInstance) res;
        ObjectID rootPortletWindwID = getRootPortletWindowID(portletInstance);
        if (cprt) {
            cLogger.exit(112, "getPortletWindowID()", rootPortletWindwID);
        }
        return rootPortletWindwID;
    }
    
    /**
     * Find the root (vs replaced) portlet window for a given portlet instance.
     * @param portletInstance 
     * @return portlet window id
     * @throws DataBackendException
     */
    private static ObjectID getRootPortletWindowID(PortletInstance portletInstance) throws DataBackendException {
        // The level is read once, so the trace calls and their argument arrays cost nothing when
        // tracing is off.
        boolean cprt = cLogger.isLogging(112);

        if (cprt) {
            cLogger.entry(112, "getRootPortletWindowID", new Object[] { portletInstance });
        }

        // Stays null for a null instance or for a null or empty window list, and that null is what
        // gets returned.
        ObjectID pwid = null;
        
        if (portletInstance != null) {
            List windows = DatastoreUtil.getComponentInstanceHome().findByPortletInstance(portletInstance);
            if (windows != null && windows.size() > 0) {
                // find window without replace id -> root window
                boolean rootWindowFound = false;
                // The first window in list order with no replace id is taken; any later root
                // candidates in the list are ignored.
                for (Iterator i = windows.iterator(); i.hasNext();) {
                    ComponentInstance window = (ComponentInstance) i.next();
                    if (window.getReplaceObjectID() != null) {
                        continue;
                    }
                    pwid = window.getObjectID();
                    rootWindowFound = true;
                    if (cprt) {
                        cLogger.text(112, "getRootPortletWindowID", 
                                "found PortletWindow id {0} for portletinstance {1}", 
                                new Object[] { pwid, portletInstance.getObjectID() });
                    }
                    break;
                }

                if (!rootWindowFound) {
                    if (cprt) {
                        cLogger.text(112, "getRootPortletWindowID", 
                                "root window not found yet. Need to walk up the hierarchy until no replace ID is there anymore");
                    }
                    //
                    // root window not yet found. Need to walk from the
                    // first window up the hierarchy until no replace id
                    // is there anymore
                    //
                    ComponentInstance window = (ComponentInstance) windows.get(0);
                    // Example: the list holds only W1, whose replace id names W2, whose replace id
                    // names W3, which has none. The loop loads W2, then W3, and returns W3's id.
                    // Only the chain of the first listed window is followed.
                    while (!rootWindowFound) {
                        ObjectID replacedId = window.getReplaceObjectID();
                        window = DatastoreUtil.getComponentInstanceHome().find(
                                replacedId);
                        if (window.getReplaceObjectID() == null) {
                            pwid = window.getObjectID();
                            rootWindowFound = true;
                            if (cprt) {
                                cLogger
                                        .text(
                                                112,
                                                "getRootPortletWindowID",
                                                "found PortletWindow id {0} for portletinstance {1} after walking up the hierarchy",
                                                new Object[] { pwid, portletInstance.getObjectID() });
                            }

                        }
                    }
                }
            }
        }

        if (cprt) {
            cLogger.exit(112, "getRootPortletWindowID", pwid);
        }

        return pwid;
    }

}
