package com.ibm.wps.portlets.eip;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.Screen;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/**
 * The information portal's search portlet (its shipped application: the MVC portlet with its
 * federated search controller) lists the search templates of the server at its eipurl setting (here
 * one on this machine); the chosen template's form searches the server and the results show.
 */
public class MVCStubTest
{
    @Test
    public void aTemplateChosenFromTheServersListSearchesIt() throws Exception
    {
        HttpServer eip = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        answer(eip, "/eip/template_list.jsp", "<templates><template name=\"Claims\"/><template name=\"Invoices\"/></templates>");
        answer(eip, "/eip/template.jsp", "<template name=\"Claims\"><field name=\"customer\" label=\"Customer\"/></template>");
        answer(eip, "/eip/fedsrch.jsp", null);
        eip.start();
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(MVCStub.class) {
                @Override
                protected void beforeLogin() throws Exception
                {
                    configure("eipurl", "http://localhost:" + eip.getAddress().getPort() + "/eip");
                }
            };
            assertTrue(app.page, app.page.contains("<option value=\"Claims\">Claims</option><option value=\"Invoices\">Invoices</option>"));
            Screen.submit(app, "templates", "fstemplate=Claims");
            assertTrue(app.page, app.page.contains("<option value=\"Claims\" selected>Claims</option>")
                && app.page.contains(">Customer</label>: <input name=\"FS_customer\""));
            Screen.submit(app, "search", "fstemplate=Claims&FS_customer=Smith");
            assertTrue(app.page, app.page.contains("<p class=\"template\">Results of the search template Claims:</p>")
                && app.page.contains("<li>template=Claims&amp;customer=Smith <a target=\"") && app.page.contains("view\" href=\"http://localhost:"
                    + eip.getAddress().getPort() + "/eip/viewframes.jsp?id=17\">View</a>"));
        }
        finally
        {
            if (app != null)
                app.stop();
            eip.stop(0);
        }
    }

    /** The server answers the path with the XML (or, without one, a result titled by the query). */
    private static void answer(HttpServer eip, String path, String xml)
    {
        eip.createContext(path, exchange -> {
            byte[] body = (xml != null ? xml : "<results><result id=\"17\" title=\""
                + exchange.getRequestURI().getRawQuery().replace("&", "&amp;") + "\"/></results>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }
}
