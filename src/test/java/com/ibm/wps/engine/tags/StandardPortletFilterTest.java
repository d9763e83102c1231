/*
 * Configures the standard container's filter definition service with two filters, the container's
 * TestFilter and the test's Mark, then deploys PagePortlet and reads the home page. The render
 * runs through TestFilter, then Mark, then the portlet, so Mark's brackets sit inside TestFilter's
 * headings around the portlet's link. Following the link runs the action through the same chain.
 * There Mark wraps the response so every render parameter the portlet sets gets " (marked)"
 * appended. The action still reaches the navigation selection model through the wrapped request
 * and response, and the next render shows its marked answer.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilter;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilterChain;
import com.ibm.wps.pe.pc.std.cmpf.RenderFilter;
import com.ibm.wps.pe.pc.std.cmpf.RenderFilterChain;
import com.ibm.wps.pe.pc.std.cmpf.TestFilter;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinitionService;
import com.ibm.wps.pe.pc.std.cs.InitializableContainerService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.ActionRequest;
import javax.naming.InitialContext;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.pluto.PortletContainerServices;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The filters that the standard container's property std.portlet.filterchain names (the container's
 * TestFilter, which frames the markup with its name, and one of the test's own) run around a
 * standard portlet's render and action (the wrapper servlet calls the filter chain); the portlet's
 * action, given the filter's request and response wrappers, still reaches the portal's models.
 */
public class StandardPortletFilterTest {

    /** Brackets the portlet's markup; wraps the action's request and marks the render parameters it sets. */
    public static class Mark implements RenderFilter, ActionFilter {
        /**
         * The content type is set before getWriter, as a portlet response requires, because this
         * filter writes before the portlet does.
         */
        public void render(RenderRequest request, RenderResponse response, RenderFilterChain chain)
                throws PortletException, IOException {
            response.setContentType("text/html");
            response.getWriter().print("[");
            // The brackets surround whatever the rest of the chain writes, including the portlet's
            // link.
            chain.render(request, response);
            response.getWriter().print("]");
        }

        public void processAction(ActionRequest request, ActionResponse response, ActionFilterChain chain)
                throws PortletException, IOException {
            // Both request and response are wrapped. The anonymous wrapper changes only
            // setRenderParameter(String, String), so the portlet's "true" is stored as "true
            // (marked)".
            chain.processAction(new org.apache.pluto.portlet.ActionRequestWrapper(request), new org.apache.pluto.portlet.ActionResponseWrapper(response) {
                public void setRenderParameter(String name, String value) {
                    super.setRenderParameter(name, value + " (marked)");
                }
            });
        }
    }

    @Test
    public void theConfiguredFilterRunsAroundThePortletsRenderAndAction() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:stdfilter", "src/main/webapp");
        try {
            Properties container = new Properties();
            // The property lists class names separated by commas; the assertion below shows the
            // first named, TestFilter, wraps the second.
            container.setProperty("std.portlet.filterchain", TestFilter.class.getName() + ", " + Mark.class.getName());
            // prepare and release bracket access to the container services named std.default;
            // release sits in finally so a failed init still releases them.
            PortletContainerServices.prepare("std.default");
            try {
                ((InitializableContainerService) PortletContainerServices.get(PortletFilterDefinitionService.class)).init(container);
            } finally {
                PortletContainerServices.release();
            }
            PortalLauncher.startPortletApplication(server, "/Page", Files.createTempDirectory("page").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Page", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                PagePortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            // the container's test filter frames the markup of the filters after it
            Matcher action = Pattern.compile("<h6>test filter start</h6>\\[<a href=\"([^\"]*)\">page selected: null</a>\\]<h6>test filter end</h6>").matcher(page);
            // On the first render no action has set selected, so the link text reads null.
            assertTrue(page, action.find());
            URL url = new URL(new URL("http://localhost:" + ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"),
                action.group(1));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            assertEquals(200, con.getResponseCode());
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // "true" shows the model found a selected node behind Mark's wrappers, the suffix
            // shows the wrapper's setRenderParameter ran, and the closing bracket shows Mark also
            // framed the render after the action.
            assertTrue(page, page.contains(">page selected: true (marked)</a>]"));
        } finally {
            server.stop();
        }
    }

    /** Its action asks the portal's navigation selection model whether a page is selected. */
    public static class PagePortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            // getParameter returns null until an action has set selected.
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">page selected: " + request.getParameter("selected") + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws PortletException {
            try {
                // The service home is found by the provider's JNDI name and asked for the provider
                // itself.
                PortletServiceHome home = (PortletServiceHome) new InitialContext().lookup(NavigationSelectionModelProvider.JNDI_NAME);
                // The model is built from the action's request and response, here Mark's wrappers;
                // the parameter is "true" when a node is selected and "false" otherwise.
                response.setRenderParameter("selected", String.valueOf(((NavigationSelectionModelProvider) home
                    .getPortletService(NavigationSelectionModelProvider.class)).getNavigationSelectionModel(request, response).getSelectedNode() != null));
            } catch (Exception e) {
                // Any lookup failure is rethrown as a PortletException, so the action sets no
                // parameter.
                throw new PortletException(e);
            }
        }
    }
}
