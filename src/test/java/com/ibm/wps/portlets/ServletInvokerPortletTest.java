package com.ibm.wps.portlets;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlet invoker portlet includes the markup at its "url" setting through the content access service:
 * a path on this portal server is read from the server and port that the request reached.
 */
public class ServletInvokerPortletTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewIncludesTheMarkupAtTheConfiguredUrl() throws Exception
    {
        // the shipped application's descriptors, with a page at the setting's path on this portal server
        File webapp = folder.newFolder("ServletInvoker");
        Files.createDirectory(new File(webapp, "WEB-INF").toPath());
        for (String descriptor : new String[] {"web.xml", "portlet.xml"})
            Files.copy(new File("src/main/wps/installableApps/ServletInvoker/WEB-INF", descriptor).toPath(), new File(webapp, "WEB-INF/" + descriptor).toPath());
        final File clock = new File(webapp, "clock.html");
        Files.write(clock.toPath(), "<b>12:00</b>".getBytes("ISO-8859-1"));
        LegacyPortletApp app = new LegacyPortletApp(ServletInvokerPortlet.class, webapp.getPath()) {
            @Override
            protected void beforeLogin() throws Exception
            {
                portlet.setInitParameter("url", "/ServletInvokerPortlet/clock.html");
                portlet.store();
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("ServletInvokerPortlet report</div><b>12:00</b>"));
            // a URL that cannot be read gives a notice in the portlet
            assertTrue(clock.delete());
            String markup = app.get("/wps/myportal");
            assertTrue(markup, markup.contains("A PROBLEM OCCURED - the given url<br>  /ServletInvokerPortlet/clock.html"));
        }
        finally
        {
            app.stop();
        }
    }
}
