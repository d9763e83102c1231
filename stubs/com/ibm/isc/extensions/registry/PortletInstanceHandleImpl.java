// Stand-in for the integrated console's portlet instance handle
// (com.ibm.isc.extensions.registry.PortletInstanceHandleImpl): a portlet window on a console page,
// whether it is a console (ISC legacy) portlet, and its task context.
package com.ibm.isc.extensions.registry;

import com.ibm.isc.api.services.tasks.Context;
import com.ibm.portal.ObjectID;

public class PortletInstanceHandleImpl {
    private final ObjectID portletWindowID;

    private final Context context;

    public PortletInstanceHandleImpl(ObjectID portletWindowID, Context context) {
        this.portletWindowID = portletWindowID;
        this.context = context;
    }

    public ObjectID getPortletWindowID() {
        return portletWindowID;
    }

    /** A console portlet keeps its state in a task context. */
    public boolean isISCLegacy() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }
}
