/*
 * Returns the client list for a request context by dispatching on the context type, in the manner
 * of AbstractProvider but without extending it. Servlet contexts go through the portal home's
 * provider with both request and response. Standard portlet contexts go to the portlet service
 * with the request only, and legacy portlet contexts get no list at all.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.cor.service.ClientListProvider;
import com.ibm.portal.model.ClientListHome;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

public class ClientListProviderImpl implements ClientListProvider {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger            cLogger        = LogManager.getLogManager().getLogger(ClientListProviderImpl.class);

    /**
     * Both proxies are built once in the constructor from a class and a JNDI name and are shared
     * by every call.
     */
    private final ClientListHome  portalService;
    private final com.ibm.portal.portlet.service.model.ClientListProvider portletService;

    @SuppressWarnings(value = "unchecked")
    public ClientListProviderImpl() {
        portletService = LazyServiceProxy.createPortletServiceProxy(com.ibm.portal.portlet.service.model.ClientListProvider.class, "portletservice/com.ibm.portal.portlet.service.model.ClientListProvider");
        portalService = LazyServiceProxy.createServiceProxy(ClientListHome.class, "portal:service/model/ClientList");
    }

    public <T extends Object & Client> ClientList<T> getClientList(final Context aCtx)
    throws ModelException {

        final ClientList result;

        // Same order of checks as AbstractProvider.getInstance: servlet first, then standard
        // portlet, then legacy portlet.
        if (aCtx instanceof ServletContext) {
            final ServletContext svlCtx = (ServletContext) aCtx;
            result = portalService.getClientListProvider().getClientList(svlCtx.getRequest(), svlCtx.getResponse());
        } else if (aCtx instanceof PortletContext) {
            final PortletContext prtCtx = (PortletContext) aCtx;
            result = portletService.getClientList(prtCtx.getRequest());
        } else if (aCtx instanceof com.ibm.wps.resolver.PortletContext) {
            // Legacy portlet contexts yield null rather than an exception, so callers must handle
            // a null list; the note is written only when level 101 logging is on.
            if (cLogger.isLogging(101)) {
                cLogger.text(101, "getClientList", "No ClientListProvider for IBM Portlet API available.");
            }
            result = null;
        } else {
            // Any other context type ends here with its class name as the message; a null aCtx
            // also reaches this line and fails on getClass.
            throw new IllegalStateException(aCtx.getClass().getCanonicalName());
        }
        return result;
    }
}
