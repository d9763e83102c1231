package com.ibm.wps.engine.phases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.content.DerivationModel;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.phases.PhaseManagerFactoryService;
import com.ibm.wps.state.accessors.url.ServerContextOnRequest;
import com.ibm.wps.state.information.DynamicInformationProvider;
import com.ibm.wps.state.utils.StateHelper;

import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/** The engine's phase manager factory, as the configurable phase manager factory service starts it; the selected page's models. */
public class WPPhaseManagerFactoryTest {

    @Test
    public void theEnginesInitPhaseSelectsTheHomePage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:phases", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:phases-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            // the anonymous request for the portal's home page, as the engine servlet hands it on
            Request request = new Request(null, null);
            request.setAuthority("localhost", 8080);
            request.setContextPath("/wps");
            request.setServletPath("/portal");
            request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
            // a response that writes URLs as they are (no session to encode)
            HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, args) -> m.getName().startsWith("encode") ? args[0]
                    : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
            new RunData(request, response, null);

            PhaseManagerFactoryService factory = (PhaseManagerFactoryService) ServiceManager.getService(PhaseManagerFactoryService.class);
            Object actionPhase = factory.newPhase(request, response).next(StateHelper.getStateManager());
            // the engine's init phase decoded the request's state and left the portlets' information provider
            assertNotNull(actionPhase);
            assertTrue(request.getAttribute("org.apache.pluto.services.information.DynamicInformationProvider") instanceof DynamicInformationProvider);
            // with the home page selected: the first page under the content root
            SelectionAccessor selection = StateHelper.getStateManager()
                .getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessor(StateHelper.getCurrentState(request));
            Localized page = (Localized) ModelUtil.from(request, response).getContentModel().getLocator().findByID(selection.getSelection());
            assertEquals("Home", page.getTitle(Locale.ENGLISH));
            // its derivation model: the home page derives from no page and no page derives from it
            DerivationModel derivation = ModelUtil.from(request, response).getDerivationModel(selection.getSelection());
            assertEquals(selection.getSelection(), ((Identifiable) derivation.getRoot()).getObjectID());
            assertFalse(derivation.hasChildren(derivation.getRoot()));
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
