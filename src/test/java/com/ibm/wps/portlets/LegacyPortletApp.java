package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.File;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jetspeed.portlet.Portlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A shipped legacy portlet as the program's start deploys it: the portal starts on a new data store
 * and its base configuration deploys the applications of installableApps and places their portlets
 * on its pages; the portlet is found by its servlet (named after its class) or class, wpsadmin logs
 * in and goes to the portlet's page through the navigation. A portlet with an edit mode is used by
 * wpsadmin as a privileged user: he is no longer the portal's administrator (an administrator of a
 * legacy portlet gets its configure mode instead, PortletHelper.isAuthorized). Pages are fetched
 * with the login's session. A test's own legacy portlet (its web.xml and JSPs in a folder of test
 * data) is stored and placed on the home page instead.
 */
public class LegacyPortletApp
{
    public final Server server;
    public final String base;
    public PortletDescriptor portlet;
    /** the portlet's window on its page */
    public ComponentInstance control;
    public String page;
    /** the URL of the portlet's page: its link in the navigation */
    public String url;

    /** Starts the portal with the shipped applications, finds the portlet of that class, logs in and goes to its page. */
    public LegacyPortletApp(Class<?> portletClass, Portlet.Mode... modes) throws Exception
    {
        String name = portletClass.getSimpleName();
        server = startWithShippedApplications(name);
        try
        {
            portlet = deployed(server, name, name, portletClass.getName());
            control = window(portlet);
            if (Arrays.asList(modes).contains(Portlet.Mode.EDIT))
                revokePortalAdministrator();
            beforeLogin();
            base = base(server);
            page = ActionHelperTest.login(base);
            for (String title : pageTitles(control))
                page = ActionHelperTest.get(base, url = PortletScreen.link(page, title));
        }
        catch (Exception | Error e)
        {
            stop();
            throw e;
        }
    }

    /** Starts the portal and the test's own application in the given folder, places its portlet on the home page, and logs in. */
    public LegacyPortletApp(Class<?> portletClass, String webapp, Portlet.Mode... modes) throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        String name = portletClass.getSimpleName();
        server = PortalLauncher.start(0, "memory:" + name, "src/main/webapp");
        try
        {
            PortalLauncher.startPortletApplication(server, "/" + name, webapp);
            portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, portletClass.getName());
            // the listeners the deployment finds on the portlet class, the modes of its portlet.xml
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            servlet.setListeners(ListenerConverter.getBitPattern(portletClass));
            for (Portlet.Mode mode : modes)
                servlet.setMode("html", mode.toString());
            servlet.store();
            portlet.setActive(true);
            portlet.store();
            control = ComponentRenderTagTest.placeOnHomePage(portlet);
            if (Arrays.asList(modes).contains(Portlet.Mode.EDIT))
                revokePortalAdministrator();
            beforeLogin();
            base = base(server);
            page = ActionHelperTest.adminHomePage(server, portlet);
            url = "/wps/myportal";
        }
        catch (Exception e)
        {
            stop();
            throw e;
        }
    }

    /**
     * Starts the portal on a new data store in memory as the program starts (system property
     * deploy.portlets unset): the base configuration deploys the shipped applications.
     */
    public static Server startWithShippedApplications(String name) throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.clearProperty("deploy.portlets");
        return PortalLauncher.start(0, "memory:" + name, "src/main/webapp");
    }

    public static String base(Server server)
    {
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    /**
     * The deployed portlet whose servlet has that name in web.xml (a JSR 168 portlet's: its name), or
     * else that class. An application that
     * the start does not deploy (the portlet wizard's samples, which a user installs) is installed
     * from installableApps/&lt;app&gt; through XML access, as a user installs it, with its
     * portlets on the Home page.
     */
    public static PortletDescriptor deployed(Server server, String app, String servletName, String className) throws Exception
    {
        PortletDescriptor found = find(servletName, className);
        if (found == null)
        {
            install(server, app);
            found = find(servletName, className);
        }
        assertNotNull(servletName, found);
        return found;
    }

    private static PortletDescriptor find(String servletName, String className) throws Exception
    {
        PortletDescriptor byClass = null;
        ServletDescriptorHome servlets = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class);
        for (Object each : ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).findAllActive())
        {
            PortletDescriptor portlet = (PortletDescriptor) each;
            ServletDescriptor servlet = servlets.findByPortletDesciptor(portlet);
            if (servletName.equals(servlet.getServletWebXMLName()))
                return portlet;
            if (byClass == null && className.equals(servlet.getClassName()))
                byClass = portlet;
        }
        return byClass;
    }

    /**
     * Installs installableApps/&lt;name&gt; as a predeployed module through XML access, as the
     * README's request does, and places its portlets on the Home page.
     */
    static void install(Server server, String name) throws Exception
    {
        javax.xml.parsers.DocumentBuilder parser = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // the descriptor's DTD (a legacy one's portlet_1.1.dtd) is not beside it: it is not read
        parser.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
        Element app = parser
            .parse(new File("src/main/wps/installableApps/" + name + "/WEB-INF/portlet.xml")).getDocumentElement();
        boolean legacy = app.getTagName().equals("portlet-app-def");
        String uid = legacy ? ((Element) app.getElementsByTagName("portlet-app").item(0)).getAttribute("uid") : app.getAttribute("id") + ".webmod";
        String appUid = legacy ? ((Element) app.getElementsByTagName("concrete-portlet-app").item(0)).getAttribute("uid") : app.getAttribute("id");
        StringBuilder portlets = new StringBuilder(), controls = new StringBuilder();
        NodeList names = legacy ? ((Element) app.getElementsByTagName("concrete-portlet-app").item(0)).getElementsByTagName("portlet-name")
            : app.getElementsByTagName("portlet-name");
        for (int i = 0; i < names.getLength(); i++)
        {
            portlets.append("<portlet action=\"update\" active=\"true\" name=\"" + names.item(i).getTextContent().trim() + "\" objectid=\"p" + i + "\"/>");
            controls.append("<component action=\"update\" type=\"control\" ordinal=\"" + (100 + i) + "\"><portletinstance action=\"update\" portletref=\"p" + i + "\"/></component>");
        }
        String response = xmlAccess(server, "<web-app action=\"update\" active=\"true\" uid=\"" + uid + "\" predeployed=\"true\">"
            + "<url>file://localhost/$server_root$/installableApps/" + name + "</url><context-root>/" + name + "</context-root>"
            + "<portlet-app action=\"update\" active=\"true\" uid=\"" + appUid + "\">" + portlets + "</portlet-app></web-app>"
            + "<content-node action=\"locate\" uniquename=\"wps.Home\"><component action=\"locate\" objectid=\"Z7_00000000000000000000000040\">"
            + controls + "</component></content-node>");
        assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));
    }

    /** Posts an update request with the given items to the portal's XML access as wpsadmin, and answers the response. */
    public static String xmlAccess(Server server, String items) throws Exception
    {
        return xmlAccessRequest(server, "<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\""
            + " type=\"update\"><portal action=\"locate\">" + items + "</portal></request>");
    }

    /** Posts the XML access request to the portal's XML access as wpsadmin, and answers the response. */
    public static String xmlAccessRequest(Server server, String request) throws Exception
    {
        HttpURLConnection con = (HttpURLConnection) new URL(base(server) + "/wps/config/").openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("WPS-Authorization", "wpsadmin:wpsadmin");
        con.getOutputStream().write(request.getBytes("UTF-8"));
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The window of the portlet that the base configuration placed. */
    public static ComponentInstance window(PortletDescriptor portlet) throws Exception
    {
        List<?> instances = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).findByPortletDescriptor(portlet);
        assertEquals(portlet.getPortletName(), 1, instances.size());
        return ((ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class))
            .findByPortletInstance((PortletInstance) instances.get(0)).get(0);
    }

    /** The titles of the window's page and of the pages above it, from the first level down: the links a user follows. */
    public static List<String> pageTitles(ComponentInstance window) throws Exception
    {
        PageInstanceHome pages = (PageInstanceHome) ResourceHomeFactory.getResourceHome(PageInstanceHome.class);
        LinkedList<String> titles = new LinkedList<String>();
        for (PageInstance page = (PageInstance) pages.find(window.getPageInstanceObjectID()); page.getContentParentObjectID() != null;
            page = (PageInstance) pages.find(page.getContentParentObjectID()))
            titles.addFirst(page.getTitle(Locale.ENGLISH));
        return titles;
    }

    /**
     * The window of the given control in the page: the part of the page from its window to the next
     * one (the windows are drawn in the order of their controls), so that a link or form is looked
     * up in the portlet's own window.
     */
    public static String from(String page, ComponentInstance window) throws Exception
    {
        List<ComponentInstance> controls = new ArrayList<ComponentInstance>();
        for (ComponentInstance each : ((ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class))
            .findByPageInstance((PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class).find(window.getPageInstanceObjectID())))
            if (each.getPortletInstanceObjectID() != null)
                controls.add(each);
        Collections.sort(controls, new Comparator<ComponentInstance>()
        {
            public int compare(ComponentInstance a, ComponentInstance b)
            {
                return a.getOrdinal() - b.getOrdinal();
            }
        });
        int at = page.indexOf("<div class=\"unlayeredContainer");
        for (ComponentInstance each : controls)
        {
            at = page.indexOf("<div class=\"portlet\">", at + 1);
            if (at < 0)
                return page;
            if (each.getObjectID().equals(window.getObjectID()))
                break;
        }
        int next = controls.get(controls.size() - 1).getObjectID().equals(window.getObjectID()) ? -1
            : page.indexOf("<div class=\"portlet\">", at + 1);
        return next < 0 ? page.substring(at) : page.substring(at, next);
    }

    /** The portlet's window in the app's page. */
    public String window() throws Exception
    {
        return from(page, control);
    }

    /** Sets a setting of the portlet (its concrete portlet's parameter) through XML access, as an administrator does. */
    public void configure(String name, String value) throws Exception
    {
        configure(server, portlet, name, value);
    }

    public static void configure(Server server, PortletDescriptor portlet, String name, String value) throws Exception
    {
        com.ibm.wps.datastore.ApplicationDescriptor app = (com.ibm.wps.datastore.ApplicationDescriptor) ResourceHomeFactory
            .getResourceHome(com.ibm.wps.datastore.ApplicationDescriptorHome.class).find(portlet.getApplicationDescriptorObjectID());
        String response = xmlAccess(server, "<web-app action=\"locate\" objectid=\"" + id(app.getWebModuleDescriptorObjectID()) + "\">"
            + "<portlet-app action=\"locate\" objectid=\"" + id(app.getObjectID()) + "\"><portlet action=\"update\" objectid=\""
            + id(portlet.getObjectID()) + "\" name=\"" + portlet.getPortletName() + "\"><parameter name=\"" + name
            + "\" type=\"string\" update=\"set\"><![CDATA[" + value.replace("]]>", "]]]]><![CDATA[>") + "]]></parameter></portlet></portlet-app></web-app>");
        assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));
    }

    /** The object ID in its string form, as XML access reads it. */
    public static String id(ObjectID oid) throws Exception
    {
        return IdentificationMgr.getIdentification().serialize(oid);
    }

    public String get(String url) throws Exception
    {
        return ActionHelperTest.get(base, url);
    }

    /** What the test sets up in the data store before wpsadmin logs in. */
    protected void beforeLogin() throws Exception
    {
    }

    /** wpsadmin is no longer the portal's administrator: the shipped Administrator role on the portal's root loses him. */
    public static void revokePortalAdministrator() throws Exception
    {
        RoleInstance administrator = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
            ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null)).findByExternalResource(
                ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL)).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        for (LinkUserToRole link : ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .findByRoleInstanceOID(administrator.getObjectID()))
            link.delete();
    }

    /** Stores the portlet data of the window, as the portlet's edit mode would. */
    public void storeData(String... namesAndValues) throws Exception
    {
        PortletInstance instance = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
            .find(control.getPortletInstanceObjectID());
        for (int i = 0; i < namesAndValues.length; i += 2)
            instance.setPreference(namesAndValues[i], namesAndValues[i + 1]);
        instance.store();
    }

    /** Follows the link that the portlet's JSP wrote as {@code <p>name: url</p>}. */
    public String follow(String name) throws Exception
    {
        return page = ActionHelperTest.get(base, link(name));
    }

    /** Posts the form to the link that the portlet's JSP wrote as {@code <p>name: url</p>}. */
    public String post(String name, String form) throws Exception
    {
        return post(name, "application/x-www-form-urlencoded", form.getBytes("UTF-8"));
    }

    /** Posts the body of the given content type to the link that the portlet's JSP wrote. */
    public String post(String name, String contentType, byte[] body) throws Exception
    {
        HttpURLConnection con = (HttpURLConnection) new URL(base + link(name)).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", contentType);
        con.getOutputStream().write(body);
        assertEquals(200, con.getResponseCode());
        return page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private String link(String name)
    {
        Matcher url = Pattern.compile("<p>" + name + ": ([^<]+)</p>").matcher(page);
        assertTrue(page, url.find());
        return url.group(1).replace("&amp;", "&");
    }

    public void stop() throws Exception
    {
        CookieHandler.setDefault(null);
        server.stop();
    }
}
