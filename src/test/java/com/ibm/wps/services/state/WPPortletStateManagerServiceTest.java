/*
 * Boots the service manager on an in-memory data store and member manager, and looks up the
 * portlet state manager service through its portlet service home in JNDI. It then asks the service
 * for a state manager the way a portlet would during a request. The request context is planted on
 * the thread first: an internal-data proxy that returns a window proxy with a fresh transient ID,
 * a Jetty request carrying host, port and paths, and a Jetty response. The test checks the window
 * ID, the allowed accessor factories, the URL factory, and that a view-mode URL is written under
 * the request's context and home. The finally block removes the thread attribute and destroys the
 * services.
 */
package com.ibm.wps.services.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortletStateManagerService;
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

import java.io.StringWriter;
import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.junit.Test;

/** The portlet state manager service of the shipped registry settings, as a portlet asks it during a request. */
public class WPPortletStateManagerServiceTest {

    /**
     * Builds a stub of an interface from name/value pairs: `proxy(PortletWindow.class, "getId",
     * id)` returns id from getId. Arguments are ignored, the first pair with a matching name wins,
     * and any other method returns null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object... answers) {
        // answers: method name, value, ...
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, args) -> {
            // Reads answers two at a time: even indexes hold method names, odd ones the values.
            for (int i = 0; i < answers.length; i += 2)
                if (answers[i].equals(m.getName()))
                    return answers[i + 1];
            return null;
        });
    }

    @Test
    public void theServiceGivesAStateManagerForThePortletOfTheRequest() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pstate", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:pstate-wmm");
        // Services left by an earlier test in the same JVM are dropped before init.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        PortletServiceHome home = (PortletServiceHome) new InitialContext()
            .lookup("portletservice/" + PortletStateManagerService.class.getName());
        PortletStateManagerService service = (PortletStateManagerService) home.getPortletService(PortletStateManagerService.class);

        // the portlet container hands the portlet's window and the servlet request on the thread
        ObjectID windowID = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
        // A Jetty request with no channel, given only the authority and paths that the written URL
        // is checked against below.
        Request request = new Request(null, null);
        request.setAuthority("localhost", 8080);
        request.setContextPath("/wps");
        request.setServletPath("/portal");
        // the server context of the request, as the engine keeps it on the request (its virtual
        // portal form needs the server info home, which is not in the build)
        request.setAttribute(ServerContext.class.getName(), new ServerContextOnRequest(request));
        PortletWindow window = proxy(PortletWindow.class, "getId", windowID);
        ThreadAttributesManager.setAttribute(PortletUtils.INTERNAL_DATA, proxy(InternalPortletData.class,
            "getPortletWindow", window, "getHttpServletRequest", request,
            "getHttpServletResponse", new Response(null, null)));
        try {
            // The portlet request and response given here answer null to everything, so the window
            // ID checked next can only come from the internal data on the thread.
            PortletStateManager manager = service.getPortletStateManager(
                proxy(PortletRequest.class), proxy(PortletResponse.class));
            assertEquals(windowID, manager.getObjectID());
            assertNotNull(manager.getAccessorFactory(SelectionAccessorFactory.class));
            // only the accessor factories of its settings
            try {
                // Runnable is not an accessor factory type of the settings, so an
                // UnknownAccessorTypeException is expected; reaching fail() means none was thrown.
                manager.getAccessorFactory(Runnable.class);
                fail();
            } catch (UnknownAccessorTypeException expected) {
            }
            assertNotNull(manager.getURLFactory());
            // a render URL for the portlet's window, written through the state manager's URL factory
            EngineURL url = manager.newURL(Constants.EMPTY_COPY);
            // Gives the URL's state VIEW mode for the portlet before it is written.
            manager.getPortletAccessorController(url.getState()).setPortletMode(PortletMode.VIEW);
            // writeDispose writes the URL and disposes of it, so the URL is not used again.
            String written = url.writeDispose(new StringWriter()).toString();
            // The expected start is the context path /wps plus the servlet path /portal that were
            // set on the request.
            assertTrue(written, written.startsWith("/wps/portal/"));
            manager.dispose();
        } finally {
            // Removed so the proxy internal data does not stay on this thread for later tests.
            ThreadAttributesManager.removeAttribute(PortletUtils.INTERNAL_DATA);
            ServiceManager.destroy(null);
        }
    }
}
