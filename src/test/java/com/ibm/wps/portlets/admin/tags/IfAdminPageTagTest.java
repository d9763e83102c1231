package com.ibm.wps.portlets.admin.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/** The admin tag ifAdminPage in an admin portlet's view, for a logged-in user (a guest's page has no isolated model). */
public class IfAdminPageTagTest {

    /** ifAdminPage shows its body only on a page of the administration: not on a user's home page. */
    @Test
    public void ifAdminPageHidesItsBodyOutsideTheAdministration() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:ifadminpage", "src/main/webapp");
        try {
            LegacyTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/admin.tld\" prefix=\"wpsadmin\" %><p id=\"view\"></p>"
                + "<wpsadmin:ifAdminPage><p id=\"admin\"></p></wpsadmin:ifAdminPage>", "admin.tld");
            PortletDescriptorHome portlets = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class);
            String page = ActionHelperTest.adminHomePage(server,
                (PortletDescriptor) portlets.find(portlets.findByTitleStartsWith(Locale.ENGLISH, "Tags")).get(0));
            assertTrue(page, page.contains("<p id=\"view\"></p>") && !page.contains("<p id=\"admin\">"));
        } finally {
            java.net.CookieHandler.setDefault(null);
            server.stop();
        }
    }
}
