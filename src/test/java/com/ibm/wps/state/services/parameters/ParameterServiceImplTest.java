/*
 * Starts the portal services over an in-memory data store, builds a Jetty request for the portal's
 * servlet path, and takes the first child of the content root as a page. It looks up the state
 * parameter service home in JNDI and gets the service for that page under a fresh state. It then
 * checks that the page edit mode public render parameter reads as its default, then as set, then
 * as removed. The same state object goes to the service and to every set and remove call.
 */
package com.ibm.wps.state.services.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.PortalPublicRenderParameters;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.service.parameters.ContentNodeStateParameterService;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.state.accessors.url.ServerContextOnRequest;
import com.ibm.wps.state.utils.StateHelper;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/** The state parameter service, started from services.properties, keeps a page's public render parameters. */
public class ParameterServiceImplTest {

    @Test
    public void aPagesPublicRenderParameterIsSetReadAndRemoved() throws Exception {
        // Derby writes its error log to this file under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:parameters", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:parameters-wmm");
        // Clears services left by an earlier test in the same JVM, so init builds them from
        // scratch; the finally block clears them again.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            Request request = new Request(null, null);
            request.setAuthority("localhost", 8080);
            request.setContextPath("/wps");
            request.setServletPath("/portal");
            request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
            // The response answers boolean methods with false, int methods with 0 and all others
            // with null, so a method with another primitive return, such as long, would throw on
            // unboxing that null.
            HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                    : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
            // Built with this request and response before the models are read; the instance itself
            // is not kept.
            new RunData(request, response, null);
            ContentModel<ContentNode> content = ModelUtil.from(request, response).getContentModel();
            // next() takes the first child of the root; a first child that is not a page fails the
            // cast.
            ContentPage home = (ContentPage) content.getChildren(content.getRoot()).next();

            // the home that the service binds, as the drag and drop helper asks it for a page's service
            PortalStateParameterServiceHome parameters = (PortalStateParameterServiceHome) new InitialContext()
                .lookup(PortalStateParameterServiceHome.JNDI_NAME);
            StateHolderController state = StateHelper.getStateManager().newState();
            ContentNodeStateParameterService page = parameters.getStateParameterService(state, request, response)
                .getContentNodeStateParameterService(home);
            QName editMode = PortalPublicRenderParameters.QNAME_PAGE_EDIT_MODE;
            Set<QName> names = Collections.singleton(editMode);
            // Nothing is set yet, so the lookup returns the default it is given, false.
            assertEquals(Boolean.FALSE, Parameters.getParameter(editMode, page.getPublicParameters(names), Boolean.FALSE));

            page.setPublicParameters(state, Collections.singletonMap(editMode, new String[] {"true"}));
            // The stored string "true" now reads as Boolean.TRUE instead of the default.
            assertEquals(Boolean.TRUE, Parameters.getParameter(editMode, page.getPublicParameters(names), Boolean.FALSE));
            assertEquals("true", page.getPublicParameters().get(editMode)[0]);
            assertTrue(page.removePublicParameters(state, names));
            // After removal, the lookup by the same names gives an empty map.
            assertTrue(page.getPublicParameters(names).isEmpty());
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
