package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.wps.propertybroker.core.PropertyBroker;
import com.ibm.wps.propertybroker.core.cluster.ClusterEventManager;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.standard.crosspage.CrossPageSupport;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.utils.InternalAccessUtils;

/**
 * The portlet service through which the property broker's filters and plug-ins reach the
 * broker and its helpers.
 */
public interface InternalPropertyBrokerService extends PortletService {

    /** Returns the access to the portal's request data. */
    public InternalAccessUtils getInternalAccessUtils();

    /** Returns the property broker. */
    public PropertyBroker getPropertyBroker();

    /** Returns the configured action dispatcher plug-ins, in the order they are asked. */
    public ActionDispatcherPlugIn[] getActionDispatcherPlugIns();

    /** Returns the page context support. */
    public PageContextSupport getPageContextSupport();

    /** Returns the cross-page wire support. */
    public CrossPageSupport getCrossPageSupport();

    /** Returns the cluster event manager. */
    public ClusterEventManager getClusterEventManager();
}
