package com.ibm.wps.portlets.admin.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The status message of an admin view takes its text style from the severity letter that ends
 * the message code: a warning is shown in the warning style.
 */
public class StatusMsgTagTest {

    @Test
    public void aWarningIsShownInTheWarningStyle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:statusmsg", "src/main/webapp");
        try {
            String page = LegacyTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/admin.tld\" prefix=\"wpsadmin\" %>"
                + "<% request.setAttribute(\"STATUS_MESSAGE\", new com.ibm.portal.WpsException("
                + "com.ibm.wps.engine.EngineMessages.WARNING_OBJECT_INACTIVE_1, new Object[] {\"Almanac\"})); %>"
                + "<p id=\"status\"><wpsadmin:statusMsg/></p>", "admin.tld");
            assertTrue(page, page.contains("<span class=\"wpsFieldWarningText\">EJPEJ0036W: "));
        } finally {
            server.stop();
        }
    }
}
