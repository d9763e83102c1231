/*
 * A dependency rule that treats one portlet window as dependent when ProcessEventMemoFilter
 * recorded it as having an event processed during the current servlet request. Only the first
 * window's object ID is looked up; the second window and the portlet model do not affect the
 * result.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ProcessEventDependencyFilter implements DependencyFilter
{
    
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ProcessEventDependencyFilter.class);
    
    public ProcessEventDependencyFilter() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.dpr.portlet.impl.DependencyFilter#isDependent(com.ibm.portal.portletmodel.PortletWindow, com.ibm.portal.portletmodel.PortletWindow, javax.servlet.http.HttpServletRequest, com.ibm.portal.portletmodel.PortletModel)
     */
    @Override
    public boolean isDependent(PortletWindow portletWindow1, PortletWindow portletWindow2, HttpServletRequest request, PortletModel model) {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isDependent()", portletWindow1.getObjectID(), portletWindow2.getObjectID());
        }

        Map processEventPortlets = ProcessEventMemoFilter.getInvokedPortlets(request);
        
        // A null map means no events were recorded, giving false. For example, if window A's ID is
        // in the map, isDependent(A, B) is true for any B.
        boolean dependent = processEventPortlets!= null && processEventPortlets.containsKey(portletWindow1.getObjectID());
        
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isDependent()", dependent);
        }

        return dependent;
    }
}
