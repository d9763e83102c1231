/*
 * Runs an embedded portal and checks that a JSR portlet on the home page can reach the navigation
 * selection model through the portlet service. The portlet service home is looked up by JNDI, and
 * the model is requested with the portlet's own render request and response. The test starts the
 * portal and the portlet application, stores an active descriptor for WherePortlet, and places it
 * on the home page. It then fetches the rendered home page and expects the selected page's title
 * in it. The server is stopped in a finally block even when the assertion fails.
 */
package com.ibm.wps.model.provider;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.nio.file.Files;

import javax.naming.InitialContext;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A standard portlet asks the portal's navigation selection model in its render (through the
 * portlet service, with its render request and response): it gets the selected page, Home.
 */
public class JSRPortletModelProviderImplTest {

    @Test
    public void portletsRenderGetsTheSelectedPage() throws Exception {
        // Sends Derby's log to target/derby.log.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:jsrmodel", "src/main/webapp");
        try {
            // Serves the portlet application under the /Where context from a new, empty temporary
            // directory.
            PortalLauncher.startPortletApplication(server, "/Where", Files.createTempDirectory("where").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Where", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                WherePortlet.class.getName());
            // The descriptor is made active and stored before it is placed, so the home page
            // renders the portlet.
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            // The rendered home page, including the portlet's output.
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("selected page: Home"));
        } finally {
            server.stop();
        }
    }

    /** Shows the title of the page that the navigation selection model selects. */
    public static class WherePortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws PortletException, IOException {
            response.setContentType("text/html");
            try {
                // The portlet service home registered under the provider's JNDI name, from which
                // the provider itself is obtained.
                PortletServiceHome home = (PortletServiceHome) new InitialContext().lookup(NavigationSelectionModelProvider.JNDI_NAME);
                // The selection model is built for this render's request and response. Its
                // selected node is the page being shown.
                NavigationNode selected = (NavigationNode) ((NavigationSelectionModelProvider) home.getPortletService(NavigationSelectionModelProvider.class))
                    .getNavigationSelectionModel(request, response).getSelectedNode();
                // Prints the title of the selected page's content node in the request's locale.
                // The test expects Home.
                response.getWriter().print("selected page: " + selected.getContentNode().getTitle(request.getLocale()));
            } catch (Exception e) {
                // Any lookup or model failure is wrapped in a PortletException, which fails this
                // render.
                throw new PortletException(e);
            }
        }
    }
}
