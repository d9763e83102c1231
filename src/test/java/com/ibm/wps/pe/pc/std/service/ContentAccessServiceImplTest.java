/*
 * Checks that the content access service for standard portlets, found in JNDI through its portlet
 * service home, fetches a URL's markup as text. Services start from a minimal set of three. An
 * embedded Jetty server echoes the request path inside a paragraph, and both the server and the
 * services are stopped afterward.
 */
package com.ibm.wps.pe.pc.std.service;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.contentaccess.ContentAccessService;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryService;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistryServiceImpl;
import com.ibm.wps.util.Properties;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.AbstractHandler;
import org.junit.Test;

/** The standard portlets' content access service, as portlets look it up, reads a URL's markup. */
public class ContentAccessServiceImplTest {

    @Test
    public void theBoundServiceReadsTheMarkupOfAUrl() throws Exception {
        // Only these three services run: configuration, platform, and the portlet service
        // registry, which the JNDI lookup below expects to have bound a home.
        Properties services = new Properties();
        services.put("com.ibm.wps.services.config.ConfigService", "com.ibm.wps.services.config.ConfigServiceImpl");
        services.put("com.ibm.wps.services.platform.PlatformService", "com.ibm.wps.services.platform.PlatformServiceImpl");
        services.put(PortletServiceRegistryService.class.getName(), PortletServiceRegistryServiceImpl.class.getName());
        // Destroying first clears services an earlier test started, so init starts from only this
        // set.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig(), services);
        Server server = new Server(0);
        server.setHandler(new AbstractHandler() {
            public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response) throws IOException {
                // The charset in the content type tells the service how to decode the body.
                response.setContentType("text/html; charset=UTF-8");
                response.getWriter().print("<p>" + target + "</p>");
                base.setHandled(true);
            }
        });
        server.start();
        try {
            PortletServiceHome home = (PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + ContentAccessService.class.getName());
            ContentAccessService service = (ContentAccessService) home.getPortletService(ContentAccessService.class);
            // The path /actions.wsdl comes back wrapped in a paragraph, exactly as the handler
            // wrote it.
            assertEquals("<p>/actions.wsdl</p>", service.getMarkup("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/actions.wsdl", null, null));
        } finally {
            server.stop();
            // The services are destroyed as well, so later tests do not find this reduced set.
            ServiceManager.destroy(null);
        }
    }
}
