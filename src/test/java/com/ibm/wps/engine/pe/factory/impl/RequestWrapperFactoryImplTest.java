/*
 * Checks the request wrappers that the factory manager's RequestWrapperFactory builds for a
 * portlet window. A Jetty request is given query parameters zone=local and city=Oslo. The window's
 * render parameters, zone=utc and format=24h, are written into a new state placed on the request.
 * The standard render wrapper must show only the state's parameters. The legacy wrapper must merge
 * them so that the request's own values win, and a window with nothing in the state must get the
 * request back unwrapped.
 */
package com.ibm.wps.engine.pe.factory.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.engine.pe.wrappers.StandardRequestWrapper;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.state.Constants;
import com.ibm.wps.state.accessors.url.ServerContextOnRequest;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.util.MultiMap;
import org.junit.Test;

/**
 * The request wrappers the portlet container hands a portlet, from the factory manager as the
 * container gets them: a standard portlet sees only its own render parameters from the page's
 * state; a legacy portlet's request gets them merged under the request's own parameters.
 */
public class RequestWrapperFactoryImplTest {

    @Test
    public void aPortletSeesItsOwnParametersFromTheState() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // The factory is obtained the way the portlet container obtains it, so the test covers the
        // configured implementation.
        RequestWrapperFactory wrappers = (RequestWrapperFactory) FactoryManager.getService().getFactory(RequestWrapperFactory.class);

        Request request = new Request(null, null);
        // Authority, context path and servlet path describe the request; the
        // ServerContextOnRequest set below is built from this request.
        request.setAuthority("localhost", 8080);
        request.setContextPath("/wps");
        request.setServletPath("/portal");
        request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
        MultiMap<String> query = new MultiMap<String>();
        query.add("zone", "local");
        query.add("city", "Oslo");
        request.setQueryParameters(query);
        // The state manager service is taken for this request, with no response.
        PortalStateManagerService states = StandardRequestWrapper.getPortalStateManagerServiceHome().getPortalStateManagerService(request, null);
        StateHolderController state = states.newState();
        // The window is a transient content-node ID created for this test.
        ObjectID window = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        PortletAccessorController portlet = states.getAccessorFactory(PortletAccessorFactory.class)
            .getPortletAccessorController(window, state);
        // These parameters are stored in the state for this window only.
        portlet.getParameters().put("zone", new String[] { "utc" });
        portlet.getParameters().put("format", new String[] { "24h" });
        // The accessor is disposed once its parameters are written, before the state is placed on
        // the request.
        portlet.dispose();
        // The wrappers read the page's state from the request under this attribute.
        request.setAttribute(Constants.STATE_ATTRIBUTE, state);

        HttpServletRequest standard = wrappers.getStdRenderRequestWrapper(request, window);
        // The standard wrapper takes zone from the state ("utc") and hides the query's city.
        assertEquals("utc", standard.getParameter("zone"));
        assertNull(standard.getParameter("city"));
        HttpServletRequest legacy = wrappers.getLegacyRequestWrapper(request, window);
        // In the legacy merge the request's own zone ("local") overrides the state's "utc"; format
        // comes only from the state and city only from the query.
        assertEquals("local", legacy.getParameter("zone"));
        assertEquals("24h", legacy.getParameter("format"));
        assertEquals("Oslo", legacy.getParameter("city"));
        // a portlet without parameters in the state gets the request as it is
        ObjectID other = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        // The same request object is returned, not a wrapper around it.
        assertSame(request, wrappers.getLegacyRequestWrapper(request, other));
        // Services are torn down at the end, so they do not carry over to other tests in the JVM.
        ServiceManager.destroy(null);
    }
}
