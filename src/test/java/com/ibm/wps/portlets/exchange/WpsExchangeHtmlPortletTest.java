package com.ibm.wps.portlets.exchange;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped Exchange portlet: unconfigured it asks for its settings; its edit form stores the
 * server and the login, and the view then frames the user's inbox on that server.
 */
public class WpsExchangeHtmlPortletTest
{
    @Test
    public void saveStoresTheServerAndViewFramesTheInbox() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsExchangeHtmlPortlet.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<SPAN CLASS=\"wpsPortletText\">Choose edit to give your Exchange server, user name and password.</SPAN>"));
            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "exchange", "servername=https%3A%2F%2Fmail.example.org&username=ann&password=pw");
            // the skin's edit link maximized the window: the frame is the taller one
            assertTrue(app.page, app.page.contains("<iframe src=\"https://ann:pw@mail.example.org/exchange/ann/Inbox\" width=\"100%\" height=\"600\">"));
        }
        finally
        {
            app.stop();
        }
    }
}
