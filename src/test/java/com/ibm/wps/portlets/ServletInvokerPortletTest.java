package com.ibm.wps.portlets;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The servlet invoker portlet includes the markup at its "url" setting through the content access service. */
public class ServletInvokerPortletTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewIncludesTheMarkupAtTheConfiguredUrl() throws Exception
    {
        final File clock = folder.newFile("clock.html");
        Files.write(clock.toPath(), "<b>12:00</b>".getBytes("ISO-8859-1"));
        LegacyPortletApp app = new LegacyPortletApp(ServletInvokerPortlet.class) {
            @Override
            protected void beforeLogin() throws Exception
            {
                configure("url", clock.toURI().toString());
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("Servlet Invoker</div><b>12:00</b>"));
            // a URL that cannot be read gives a notice in the portlet
            assertTrue(clock.delete());
            String markup = app.get(app.url);
            assertTrue(markup, markup.contains("A PROBLEM OCCURED - the given url<br>  " + clock.toURI()));
        }
        finally
        {
            app.stop();
        }
    }
}
