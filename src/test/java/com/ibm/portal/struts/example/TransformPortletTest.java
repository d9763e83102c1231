package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The transform example on the home page: the Struts portlet's render runs the welcome action
 * (ApplyTransformAction, a render-phase action with its TransformMapping), which writes the mapping's
 * document transformed by the mapping's stylesheet.
 */
public class TransformPortletTest {

    @Test
    public void renderRunsTheTransformActionAndShowsItsMarkup() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutstransform", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Transform", "src/test/resources/com/ibm/portal/struts/example/transform");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Transform", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<div class=\"title\">Transform report</div><ul>\\s*<li>Blue Waters</li>\\s*<li>Up Stream</li>\\s*</ul>.*"));
        } finally {
            server.stop();
        }
    }
}
