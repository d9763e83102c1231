package com.ibm.wps.pdm.taglib;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The document manager portlet's view names its tag library (/WEB-INF/tld/pdm.tld): pluginRetrieval
 * writes the script that finds the editing plug-in by its id, pluginDefinition the plug-in's object.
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
                + "<p id=\"plugin\"><pdm:pluginRetrieval/></p>"
                // the bean of the library's server, as the document manager's actions set it
                + "<% com.ibm.wps.pdm.bean.PDMBaseBean bean = new com.ibm.wps.pdm.bean.PDMBaseBean() {}; bean.setServer(\"http://docs/\");"
                + " request.setAttribute(\"PDMBean\", bean); %><pdm:pluginDefinition filename=\"a&b.doc\"/>", "pdm.tld");
            assertTrue(page, page.matches("(?s).*<p id=\"plugin\">document.getElementById\\(\"\\w*PDMPlugin\"\\);</p>.*"));
            // a browser other than Mozilla gets the plug-in's object from the library's server
            assertTrue(page, page.matches("(?s).*<OBJECT border=0 ID=\"\\w*PDMPlugin\" [^>]* codebase=\"http://docs/pdm/plugin/PDMPlugin.cab#[^>]*>"
                + "\\s*<param name=\"Filename\" value=\"a&amp;b.doc\">.*"));
        } finally {
            server.stop();
        }
    }
}
