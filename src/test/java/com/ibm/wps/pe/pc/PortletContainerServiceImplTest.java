package com.ibm.wps.pe.pc;

import static org.junit.Assert.assertEquals;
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

import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.PortletURLProvider;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.junit.Test;

/** The portlet container service, started by the service manager from the shipped configuration. */
public class PortletContainerServiceImplTest {

    @Test
    public void startedServiceHandsOutTheContainer() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        PortletContainer container = PortletContainerMgr.getContainer();
        assertTrue(container instanceof PortletContainerImpl);
        assertSame(container, PortletContainerMgr.getContainer());

        // the standard container's information provider answers from the request's state, as the
        // engine's init phase keeps the state layer's provider in the request
        Request request = new Request(null, null);
        request.setAuthority("localhost", 8080);
        request.setContextPath("/wps");
        request.setServletPath("/portal");
        request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
        StateManager manager = StateHelper.getStateManager();
        StateHolderController state = manager.newState();
        request.setAttribute(StateAccessorController.class.getName(), state);
        ObjectID windowID = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        PortletAccessorController portlet = manager.getAccessorFactory(PortletAccessorFactory.class)
            .getPortletAccessorController(windowID, state);
        portlet.setPortletMode(PortletMode.EDIT);
        portlet.dispose();
        request.setAttribute(Constants.PLUTO_INFORMATION_PROVIDER, manager.getAccessorFactory(
            InformationProviderFactory.class).newInformationProvider(request, new Response(null, null), null));
        // the portlet's own preference lets its URLs be relative
        Object preferences = fake(PortletPreferences.class, "getStringValue", "true");
        PortletWindow window = fake(PortletWindow.class, "getId", windowID, "getObjectID", windowID,
            "getPortletDefinition", fake(PortletDefinition.class, "getPortletPreferencesLayer", preferences));

        DynamicInformationProvider provider = FactoryAccess.getService().getDynamicProvider(request);
        assertEquals(PortletMode.EDIT, provider.getPortletMode(window));
        PortletURLProvider url = provider.getPortletURLProvider(window);
        url.setPortletMode(PortletMode.VIEW);
        assertTrue(url.toString(), url.toString().startsWith("/wps/portal/"));
        assertSame(provider, FactoryAccess.getService().getDynamicProvider(request));
    }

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
