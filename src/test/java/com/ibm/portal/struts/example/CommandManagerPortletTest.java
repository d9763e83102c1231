package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The command manager example on the home page: the Struts action URL that its view makes runs the
 * example's ForwardAction in the portlet's action phase through the Struts request processor; the
 * example's command manager keeps the forward's view command, and the next render shows it.
 */
public class CommandManagerPortletTest {

    @Test
    public void actionUrlRunsTheForwardActionAndTheRenderShowsItsView() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutscommands", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Commands", "src/test/resources/com/ibm/portal/struts/example/commandmanager");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Commands", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            Matcher next = Pattern.compile("<p>next: ([^<]+)</p>").matcher(page);
            assertTrue(page, next.find());
            page = ActionHelperTest.get("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(), next.group(1));
            assertTrue(page, page.contains("<p>the next page</p>"));
        } finally {
            server.stop();
        }
    }
}
