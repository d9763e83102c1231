package com.ibm.wps.portlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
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
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectIDConstants;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.Portlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * A shipped legacy portlet in the program's own portlet container: the portal starts with the
 * portlet's application (its web.xml names the portlet class and its settings, its JSPs are test
 * data), the portlet is placed on the home page, and wpsadmin, the portal's administrator (a
 * privileged user of it where the portlet has an edit mode), logs in. Pages are fetched with the
 * login's session.
 */
public class LegacyPortletApp
{
    public final Server server;
    public final String base;
    public PortletDescriptor portlet;
    /** the portlet's window on the home page */
    public ComponentInstance control;
    public String page;

    /** Starts the portal and the application in the test resources' folder of the portlet's package, and logs in. */
    public LegacyPortletApp(Class<?> portletClass, Portlet.Mode... modes) throws Exception
    {
        this(portletClass, "src/test/resources/" + portletClass.getPackage().getName().replace('.', '/'), modes);
    }

    /** Starts the portal and the application in the given folder (a shipped web module), and logs in. */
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
            // edit mode is a privileged user's: an administrator of a legacy portlet gets its
            // configure mode instead (PortletHelper.isAuthorized)
            if (Arrays.asList(modes).contains(Portlet.Mode.EDIT))
                revokePortalAdministrator();
            beforeLogin();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            page = ActionHelperTest.adminHomePage(server, portlet);
        }
        catch (Exception e)
        {
            stop();
            throw e;
        }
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
