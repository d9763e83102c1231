package com.ibm.wps.portlets;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The servlet invoker portlet includes the markup at its "url" setting through the content access service:
 * its shipped setting, a path on this portal server, is read from the server and port that the request reached.
 */
public class ServletInvokerPortletTest
{
    @Test
    public void viewIncludesTheMarkupAtTheConfiguredUrl() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ServletInvokerPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("Servlet Invoker</div><p>This is the markup at the servlet invoker's url setting."));
            // a URL that cannot be read gives a notice in the portlet
            app.configure("url", "/ServletInvoker/gone.html");
            String markup = app.get(app.url);
            assertTrue(markup, markup.contains("A PROBLEM OCCURED - the given url<br>  /ServletInvoker/gone.html"));
        }
        finally
        {
            app.stop();
        }
    }
}
