package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.io.File;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.w3c.dom.NodeList;

/**
 * A shipped JSR 168 portlet application (src/main/wps/installableApps/&lt;name&gt;) as the program's
 * start deploys it: the portal starts on a new data store, its base configuration deploys the
 * application (its web module at /&lt;name&gt;, with a portlet per portlet of its portlet.xml) in the
 * application server's portlet container and places its portlets on a page; wpsadmin logs in and
 * goes to that page through the navigation. A user follows the real views' links by their text and
 * submits their forms by their name (the static forms serve a legacy application's page too).
 */
public class StandardPortletApp
{
    public final Server server;
    public final String base;
    /** the portlets of the application by their names */
    public final Map<String, PortletDescriptor> portlets = new LinkedHashMap<String, PortletDescriptor>();
    public String page;

    public StandardPortletApp(String name) throws Exception
    {
        server = LegacyPortletApp.startWithShippedApplications(name);
        try
        {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/wps/installableApps/" + name, "WEB-INF/portlet.xml")).getElementsByTagName("portlet-name");
            for (int i = 0; i < entries.getLength(); i++)
            {
                String portletName = entries.item(i).getTextContent().trim();
                portlets.put(portletName, LegacyPortletApp.deployed(server, name, portletName, ""));
            }
            base = LegacyPortletApp.base(server);
            page = ActionHelperTest.login(base);
            // the page through the navigation
            for (String title : LegacyPortletApp.pageTitles(LegacyPortletApp.window(portlets.values().iterator().next())))
                get(link(page, title));
        }
        catch (Exception | Error e)
        {
            stop();
            throw e;
        }
    }

    public String get(String url) throws Exception
    {
        return page = ActionHelperTest.get(base, url.replace("&amp;", "&"));
    }

    /** The windows of the application's portlets in the page. */
    public String windows() throws Exception
    {
        StringBuilder windows = new StringBuilder();
        for (PortletDescriptor portlet : portlets.values())
            windows.append(LegacyPortletApp.from(page, LegacyPortletApp.window(portlet)));
        return windows.toString();
    }

    /** Follows the first link in the application's windows whose visible text is the given text. */
    public String click(String text) throws Exception
    {
        return get(link(windows(), text));
    }

    /** Submits the form of that name in the application's windows with the given fields (URL-encoded). */
    public String submit(String form, String fields) throws Exception
    {
        return page = submit(base, windows(), form, "application/x-www-form-urlencoded", fields.getBytes("UTF-8"));
    }

    /** The URL of the first link in the page whose visible text is the given text. */
    public static String link(String page, String text)
    {
        Matcher link = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(text) + "\\s*</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1).replace("&amp;", "&");
    }

    /** Submits the form of that name in the page with a body of the given content type, and answers the page that comes back. */
    public static String submit(String base, String page, String form, String contentType, byte[] body) throws Exception
    {
        Matcher tag = Pattern.compile("<form\\s[^>]*name=\"" + Pattern.quote(form) + "\"[^>]*>").matcher(page);
        assertTrue(page, tag.find());
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(tag.group());
        assertTrue(tag.group(), action.find());
        HttpURLConnection con = (HttpURLConnection) new URL(new URL(base + "/wps/myportal"), action.group(1).replace("&amp;", "&")).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", contentType);
        con.getOutputStream().write(body);
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public void stop() throws Exception
    {
        CookieHandler.setDefault(null);
        server.stop();
    }
}
