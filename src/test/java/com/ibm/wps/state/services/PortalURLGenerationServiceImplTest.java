/*
 * Starts the service manager over an in-memory data store and member manager, then looks up the
 * portal URL generation service by JNDI through its portlet service home. It builds a Jetty
 * request with host, context path, servlet path, a server context and a fresh state, and puts a
 * proxy of the portlet's internal data on the thread. It then writes render URLs for the content
 * root and for a transient node. The finally block removes the thread attribute and destroys the
 * service manager whether or not the assertions pass.
 */
package com.ibm.wps.state.services;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.url.PortalURLGenerationService;
import com.ibm.portal.portlet.service.url.PortalURLWriter;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.url.ServerContextOnRequest;
import com.ibm.wps.state.utils.StateHelper;

import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.junit.Test;

/** A portlet gets the portal URL generation service from the registry and writes the URL of a page with it. */
public class PortalURLGenerationServiceImplTest {

    /**
     * Pairs of method name and answer; a method not named answers null. The cast is unchecked
     * because Proxy returns Object.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object... answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, args) -> {
            for (int i = 0; i < answers.length; i += 2)
                if (answers[i].equals(m.getName()))
                    return answers[i + 1];
            return null;
        });
    }

    @Test
    public void writesThePageURL() throws Exception {
        // Derby writes its error log under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:urlgen", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:urlgen-wmm");
        // destroy runs before init, so init starts from no running services.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // The JNDI name is "portletservice/" followed by the service interface's fully qualified
        // name.
        PortalURLGenerationService service = (PortalURLGenerationService) ((PortletServiceHome) new InitialContext()
            .lookup("portletservice/" + PortalURLGenerationService.class.getName())).getPortletService(PortalURLGenerationService.class);

        // the portlet container hands the portlet's window and the servlet request on the thread
        Request request = new Request(null, null);
        // The URL's host and port come from this request through the ServerContextOnRequest below.
        request.setAuthority("localhost", 8080);
        request.setContextPath("/wps");
        request.setServletPath("/portal");
        request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
        // the state of the request, as the engine's phases keep it on the request
        request.setAttribute(StateAccessorController.class.getName(), StateHelper.getStateManager().newState());
        // The window ID is transient; getId on the window proxy returns it.
        ObjectID windowID = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        // Stored under INTERNAL_DATA on the current thread: the window, the servlet request and a
        // Jetty response.
        ThreadAttributesManager.setAttribute(PortletUtils.INTERNAL_DATA, proxy(InternalPortletData.class,
            "getPortletWindow", proxy(PortletWindow.class, "getId", windowID), "getHttpServletRequest", request,
            "getHttpServletResponse", new Response(null, null)));
        try {
            // Both portlet proxies answer null to every call.
            PortalURLWriter writer = service.getPortalURLWriter(proxy(PortletRequest.class), proxy(PortletResponse.class));
            ObjectID page = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
            ObjectID other = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
            String url = writer.writeContentNodeRenderURL(new StringWriter(), page).toString();
            // "/wps" is the context path and "/portal" the servlet path set above.
            assertTrue(url, url.startsWith("/wps/portal/"));
            // A different node must give a different URL, so the node is encoded in the URL.
            assertNotEquals(url, writer.writeContentNodeRenderURL(new StringWriter(), other).toString());
            writer.dispose();
        } finally {
            // The thread attribute is removed even if an assertion fails, so it does not leak to
            // later work on this thread.
            ThreadAttributesManager.removeAttribute(PortletUtils.INTERNAL_DATA);
            ServiceManager.destroy(null);
        }
    }
}
