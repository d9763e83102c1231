package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.pe.pc.legacy.service.ContentAccessServiceImpl;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The servlet invoker portlet includes the markup at its "url" setting through the content access service. */
public class ServletInvokerPortletTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
    private final StringWriter out = new StringWriter();

    private String render(String url) throws Exception
    {
        api.context.answers.put("getService", new ContentAccessServiceImpl());
        api.answers.put("getWriter", new PrintWriter(out, true));
        api.settings.attributes.put("url", url);
        ServletInvokerPortlet portlet = new ServletInvokerPortlet();
        portlet.init(api.config);
        // The container's delegate, set when the portlet's servlet is initialized, hands the settings.
        LegacyApiFake delegate = new LegacyApiFake(Portlet.Mode.VIEW);
        delegate.answers.put("getPortletSettings", api.request.getPortletSettings());
        Field field = Portlet.class.getDeclaredField("delegate");
        field.setAccessible(true);
        field.set(portlet, LegacyApiFake.make(PortletDelegate.class, delegate));
        portlet.doView(api.request, api.response);
        return out.toString();
    }

    @Test
    public void viewIncludesTheMarkupAtTheConfiguredUrl() throws Exception
    {
        File page = folder.newFile("clock.html");
        FileOutputStream file = new FileOutputStream(page);
        file.write("<b>12:00</b>".getBytes("ISO-8859-1"));
        file.close();
        assertEquals("<b>12:00</b>", render(page.toURI().toString()));
    }

    @Test
    public void aUrlThatCannotBeReadGivesANoticeInThePortlet() throws Exception
    {
        String missing = new File(folder.getRoot(), "missing.html").toURI().toString();
        String markup = render(missing);
        assertTrue(markup, markup.contains("A PROBLEM OCCURED - the given url<br>  " + missing));
    }
}
