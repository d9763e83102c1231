package com.ibm.portal.web2.portlet;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import org.apache.pluto.tags.StandardTagLibraryTest;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A JSR 168 portlet's view asks for the XML module through the web2 portlet tags: init writes the
 * scripts that load dojo and the module, and gives the view its window's and page's ids.
 */
public class Web2PortletTagLibraryTest {

    @Test
    public void initWritesTheScriptsOfTheRequiredModules() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:web2tld", "src/main/webapp");
        try {
            String page = StandardTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/web2-portlet.tld\" prefix=\"pcm\" %>"
                + "<pcm:init><pcm:require module=\"ibm.portal.xml.*\"/></pcm:init><p id=\"ids\"><%= portletWindowID %>|<%= portletPageID %></p>",
                "web2-portlet.tld");
            assertTrue(page, page.contains("src='/portal_dojo/dojo/dojo.js'"));
            assertTrue(page, page.contains("<script>dojo.require('ibm.portal.xml.xpath'); dojo.require('ibm.portal.xml.xslt');</script>"));
            assertTrue(page, page.matches("(?s).*<p id=\"ids\">Z7_\\w+\\|Z6_00000000000000000000000030</p>.*"));
        } finally {
            server.stop();
        }
    }
}
