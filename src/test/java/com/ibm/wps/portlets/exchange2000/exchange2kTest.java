package com.ibm.wps.portlets.exchange2000;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped Exchange 2000 calendar portlet (exchange2k) asks for its settings; its edit form
 * stores them, and an Exchange server that is not there shows the server error page.
 */
public class exchange2kTest
{
    @Test
    public void savedSettingsOfAMissingServerShowTheServerError() throws Exception
    {
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        gone.close();
        LegacyPortletApp app = new LegacyPortletApp(exchange2k.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.window().contains("<p>Choose edit to give your Exchange server, user name, password and e-mail address.</p>"));
            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "exchange2000", "serverName=localhost:" + gone.getLocalPort() + "&userName=ann&password=pw&fromAddress=ann%40example.org&maxPerDisplay=5");
            assertTrue(app.page, app.page.contains("<p>The Exchange server can't be reached or refused your login: check your settings in edit mode.</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
