package com.ibm.wps.portlets.wpsmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped mail portlet asks for its settings before it opens a mail store; its edit form stores
 * them, and a mail server that can't be reached is reported on its status page.
 */
public class WpsMailHtmlControllerTest
{
    @Test
    public void savedSettingsOfAMissingServerShowTheStatusPage() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(wpsmailportlet.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<p>Your mail can't show yet: choose edit to give your mail server, user name and password.</p>"));
            PortletScreen.click(app, "edit");
            // a host name that no name server knows
            PortletScreen.submit(app, "mail", "hostname=mail.invalid&protocol=pop3&username=ann&password=pw&smtpserver=");
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("mail.invalid", data.getPreferenceValueAsObject("hostname"));
            assertTrue(app.page, app.page.contains("<p class=\"mailstatus\">The mail server can't be reached: "));
            // the edit link maximized the window; restored, it stands among the page's other windows again
            PortletScreen.click(app, "restore");
            assertTrue(app.page, app.window().contains("<p class=\"mailstatus\">The mail server can't be reached: ")
                && app.page.contains("<p>No Sametime server is set: choose edit to set your server.</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
