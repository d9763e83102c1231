package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.io.File;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A shipped JSR 168 portlet application (src/main/wps/installableApps/&lt;name&gt;) in the
 * application server's portlet container: the portal starts, the application's portlets are stored
 * as the deployment stores them (one web module at /&lt;name&gt;, a servlet and portlet definition
 * per portlet of its portlet.xml, with its title and modes), placed on the home page, and the
 * module starts; wpsadmin logs in. A user follows the real views' links by their text and submits
 * their forms by their name (the static forms serve a legacy application's page too).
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
        System.setProperty("derby.stream.error.file", "target/derby.log");
        String webapp = "src/main/wps/installableApps/" + name;
        server = PortalLauncher.start(0, "memory:" + name, "src/main/webapp");
        try
        {
            WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
            module.setFileName(name + ".war");
            module.setContextRoot("/" + name);
            module.setWebModuleName(name);
            module.setWASDisplayName(name);
            module.setGUID(name + ".war.guid");
            module.setAPIVersion(PortletAPIVersion.JSR_168);
            module.store();
            ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
            app.setApplicationName(name);
            app.store();
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(webapp, "WEB-INF/portlet.xml"))
                .getElementsByTagName("portlet");
            for (int i = 0; i < entries.getLength(); i++)
            {
                Element entry = (Element) entries.item(i);
                String portletName = text(entry, "portlet-name");
                ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
                servlet.setServletName(portletName);
                servlet.setServletMapping("/" + portletName + "/*");
                servlet.setServletWebXMLName(portletName);
                servlet.setActive(true);
                NodeList modes = entry.getElementsByTagName("portlet-mode");
                for (int m = 0; m < modes.getLength(); m++)
                    servlet.setMode("html", modes.item(m).getTextContent().trim().toLowerCase(Locale.ENGLISH));
                servlet.setClassName(text(entry, "portlet-class"));
                servlet.store();
                PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
                portlet.setPortletName(portletName);
                portlet.setTitle(Locale.ENGLISH, text(entry, "title"));
                portlet.setActive(true);
                portlet.store();
                ComponentRenderTagTest.placeOnHomePage(portlet);
                portlets.put(portletName, portlet);
            }
            PortalLauncher.startPortletApplication(server, "/" + name, webapp);
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // the administrators of the pages are privileged users of the portlets, then wpsadmin logs in
            for (PortletDescriptor portlet : portlets.values())
                ActionHelperTest.makeAdministratorsPrivilegedUsersOf(portlet);
            page = ActionHelperTest.login(base);
        }
        catch (Exception e)
        {
            stop();
            throw e;
        }
    }

    private static String text(Element parent, String tag)
    {
        return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    public String get(String url) throws Exception
    {
        return page = ActionHelperTest.get(base, url.replace("&amp;", "&"));
    }

    /** Follows the first link whose visible text is the given text. */
    public String click(String text) throws Exception
    {
        return get(link(page, text));
    }

    /** Submits the form of that name with the given fields (URL-encoded). */
    public String submit(String form, String fields) throws Exception
    {
        return page = submit(base, page, form, "application/x-www-form-urlencoded", fields.getBytes("UTF-8"));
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
