/*
 * Starts the portal services once over an in-memory store, then checks what the portlet container
 * service provides: a single container, and the standard and legacy dynamic information providers,
 * built per request. Each test gets a fresh request that carries a server context and a new state.
 * It also gets a portlet accessor on a transient window id, and a proxy window whose preferences
 * answer "true" to every string lookup. Tests set a mode through the accessor and dispose it, then
 * read that mode back through a provider.
 */
package com.ibm.wps.pe.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.url.ServerContextOnRequest;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.information.InformationProviderFactory;
import com.ibm.wps.state.utils.StateHelper;

import java.lang.reflect.Proxy;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The portlet container service, started by the service manager from the shipped configuration. */
public class PortletContainerServiceImplTest {

    private Request request;
    private StateManager manager;
    /**
     * The state stored on the request: the accessor writes the portlet mode into it, and the
     * providers read that mode from the request.
     */
    private StateHolderController state;
    private PortletAccessorController portlet;
    private PortletWindow window;

    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    /** A request with its state, as the engine keeps it, and a window whose definition lets its URLs be relative. */
    @Before
    public void requestWithState() throws Exception {
        // A Jetty request with no channel; the authority, the context path /wps and the servlet
        // path /portal give the prefix that the URLs built below must start with.
        request = new Request(null, null);
        request.setAuthority("localhost", 8080);
        request.setContextPath("/wps");
        request.setServletPath("/portal");
        request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
        manager = StateHelper.getStateManager();
        state = manager.newState();
        request.setAttribute(StateAccessorController.class.getName(), state);
        // One transient content-node id is used both as the accessor's window and as the fake
        // window's id and object id, so the two refer to the same window.
        ObjectID windowID = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        portlet = manager.getAccessorFactory(PortletAccessorFactory.class)
            .getPortletAccessorController(windowID, state);
        Object preferences = fake(PortletPreferences.class, "getStringValue", "true");
        window = fake(PortletWindow.class, "getId", windowID, "getObjectID", windowID,
            "getPortletDefinition", fake(PortletDefinition.class, "getPortletPreferencesLayer", preferences));
    }

    @Test
    public void startedServiceHandsOutTheContainer() throws Exception {
        PortletContainer container = PortletContainerMgr.getContainer();
        assertTrue(container instanceof PortletContainerImpl);
        assertSame(container, PortletContainerMgr.getContainer());

        // the standard container's information provider answers from the request's state, as the
        // engine's init phase keeps the state layer's provider in the request
        portlet.setPortletMode(PortletMode.EDIT);
        // The accessor is disposed after the mode is set and before any provider reads the state.
        portlet.dispose();
        request.setAttribute(Constants.PLUTO_INFORMATION_PROVIDER, manager.getAccessorFactory(
            InformationProviderFactory.class).newInformationProvider(request, new Response(null, null), null));

        // Looked up from the request; a second lookup on the same request must return this same
        // object.
        DynamicInformationProvider provider = FactoryAccess.getService().getDynamicProvider(request);
        assertEquals(PortletMode.EDIT, provider.getPortletMode(window));
        PortletURLProvider url = provider.getPortletURLProvider(window);
        // After switching to view mode, the URL must begin with the request's context and servlet
        // paths.
        url.setPortletMode(PortletMode.VIEW);
        assertTrue(url.toString(), url.toString().startsWith("/wps/portal/"));
        assertSame(provider, FactoryAccess.getService().getDynamicProvider(request));
    }

    @Test
    public void legacyProviderIsKeptForItsRequest() throws Exception {
        // The mode is written into the shared state before the legacy provider is first requested.
        portlet.setPortletMode(PortletModeHelper.EDIT_DEFAULTS_MODE);
        portlet.dispose();
        Response response = new Response(null, null);

        com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider legacy =
            FactoryAccess.getLegacyDynamicProvider(request, response);
        // a legacy portlet sees the edit defaults mode as its edit mode
        assertEquals(Portlet.Mode.EDIT, legacy.getPortletMode(window));
        // Even with null arguments, the URI starts from the request's context and servlet paths.
        String uri = legacy.getPortletURI(window, null, null, null);
        assertTrue(uri, uri.startsWith("/wps/portal/"));
        assertSame(legacy, FactoryAccess.getLegacyDynamicProvider(request, response));
        // the next request on the same thread gets its own
        Request next = new Request(null, null);
        // Only the state is shared with the first request; a new request object is enough to get a
        // new provider.
        next.setAttribute(StateAccessorController.class.getName(), state);
        assertNotSame(legacy, FactoryAccess.getLegacyDynamicProvider(next, response));
    }

    /**
     * Builds a dynamic proxy of the interface that answers from name, value pairs. The first pair
     * whose name equals the called method's name gives the result, and every other call returns
     * null. For example, fake(PortletWindow.class, "getId", id) answers getId with id, and also
     * answers any overload named getId with id.
     */
    private static <T> T fake(Class<T> type, Object... answers) {
        // answers: method name, value, ...
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
            for (int i = 0; i < answers.length; i += 2)
                if (answers[i].equals(m.getName()))
                    return answers[i + 1];
            return null;
        }));
    }
}
