package com.ibm.wps.portlets.eip;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The information portal's search portlet (the MVC portlet with its federated search controller)
 * lists the search templates of the server at its eipurl setting (here one on this machine),
 * through the template list style sheet.
 */
public class MVCStubTest
{
    @Test
    public void viewListsTheServersSearchTemplates() throws Exception
    {
        HttpServer eip = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        eip.createContext("/eip/template_list.jsp", exchange -> {
            byte[] xml = "<templates><template name=\"Claims\"/><template name=\"Invoices\"/></templates>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        eip.start();
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(MVCStub.class) {
                @Override
                protected void beforeLogin() throws Exception
                {
                    portlet.setInitParameter("eipurl", "http://localhost:" + eip.getAddress().getPort() + "/eip");
                    portlet.store();
                }
            };
            assertTrue(app.page, app.page.contains("<p>template: Claims</p><p>template: Invoices</p>"));
        }
        finally
        {
            if (app != null)
                app.stop();
            eip.stop(0);
        }
    }
}
