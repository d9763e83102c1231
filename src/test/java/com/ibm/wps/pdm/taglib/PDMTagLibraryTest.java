package com.ibm.wps.pdm.taglib;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The document manager portlet's view names its tag library (/WEB-INF/tld/pdm.tld): pluginRetrieval
 * writes the script that finds the editing plug-in by its id.
 */
public class PDMTagLibraryTest {

    @Test
    public void viewFindsThePluginInItsNamespace() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:pdmtld", "src/main/webapp");
        try {
            String page = LegacyTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/pdm.tld\" prefix=\"pdm\" %>"
                // the portlet utilities that the Struts portlet, the document manager's, sets up when it starts
                + "<% com.ibm.wps.struts.common.PortletApiUtils.setInstance(new com.ibm.wps.portlets.struts.PortletApiUtilsImpl()); %>"
                + "<p id=\"plugin\"><pdm:pluginRetrieval/></p>", "pdm.tld");
            assertTrue(page, page.matches("(?s).*<p id=\"plugin\">document.getElementById\\(\"\\w*PDMPlugin\"\\);</p>.*"));
        } finally {
            server.stop();
        }
    }
}
