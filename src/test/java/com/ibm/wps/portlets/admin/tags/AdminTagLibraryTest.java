package com.ibm.wps.portlets.admin.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * An admin portlet's view names the admin tag library (/WEB-INF/tld/admin.tld): statusMsg writes
 * the status message (a warning) the request holds, portletIdentifier gives its body the portlet's nodes.
 */
public class AdminTagLibraryTest {

    @Test
    public void viewWritesWhatTheAdminTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:admintld", "src/main/webapp");
        try {
            String page = LegacyTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/admin.tld\" prefix=\"wpsadmin\" %>"
                + "<% request.setAttribute(\"STATUS_MESSAGE\", new com.ibm.portal.WpsException("
                + "com.ibm.wps.engine.EngineMessages.WARNING_OBJECT_INACTIVE_1, new Object[] {\"Almanac\"})); %>"
                + "<p id=\"status\"><wpsadmin:statusMsg/></p><wpsadmin:portletIdentifier><p id=\"ids\"><%= compositionNode %>|<%= contentNode %></p>"
                + "</wpsadmin:portletIdentifier>", "admin.tld");
            assertTrue(page, page.matches("(?s).*<p id=\"status\">&nbsp;&nbsp;<br><div class=\"wpsStatusMsg\"><img src=\"[^\"]+\" [^>]*/><span class=\"\\w+\">EJPEJ0036W: [^<]*Almanac[^<]*</span>.*"));
            assertTrue(page, page.matches("(?s).*<p id=\"ids\">Z7_\\w+\\|Z6_\\w+</p>.*"));
        } finally {
            server.stop();
        }
    }
}
