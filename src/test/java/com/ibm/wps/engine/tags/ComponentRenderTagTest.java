/*
 * Writes datastore records straight into a running portal, then fetches the home page and matches
 * its markup. storedPortlet stores a web module, application, servlet and portlet descriptor named
 * after the portlet; placeOnHomePage grants anonymous users a user role on it and puts a control
 * holding a new portlet instance into the home page's layout container; homePage fetches the
 * rendered portal page. The helpers are public and static, so other tests in the package reuse
 * them, and each needs the portal already started, since it works through the portal's datastore
 * homes. The test also gives the home page a new theme whose default skin is a newly stored skin.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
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
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.SkinRegistry;
import com.ibm.wps.util.ObjectIDConstants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The layout container's view lists the page's children: a portlet placed on the home page is
 * drawn by the component loop and render tags in its window, the default skin with its title, also
 * where the page's theme leaves its default skin out of its skins.
 */
public class ComponentRenderTagTest {

    @Test
    public void homePageRendersThePortletWindowOfItsControl() throws Exception {
        // Sends Derby's error log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:componentrender", "src/main/webapp");
        try {
            // An IBM API portlet with no class name, so the expected markup is just the window and
            // its title.
            placeOnHomePage(storedPortlet("Weather", PortletAPIVersion.IBM_API, null));
            // the page's theme leaves its default skin out of its skins: the window falls back to the portal's default skin
            SkinDescriptor skin = ((SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class)).create();
            // The skin is stored and the registry refreshed, so the skin registry knows it when
            // the theme names it as default.
            skin.setResourceRoot("Plain");
            skin.store();
            SkinRegistry.refresh();
            // An active html theme rooted at Default, with the new skin as its default skin.
            ThemeDescriptor theme = ((ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class)).create();
            theme.setResourceRoot("Default");
            theme.setActive(true);
            theme.addMarkup("html");
            theme.setDefaultSkin(skin);
            theme.store();
            // The home page is found by its serialized ID and, once its theme is stored, renders
            // with that theme.
            PageInstance home = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class)
                .find(IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030"));
            home.setTheme(theme);
            home.store();
            String page = homePage(server);
            // With (?s) the dots also match line breaks; the unlayered container's div must
            // directly wrap the portlet div, whose title is "Weather report", the English title
            // storedPortlet gives a portlet named Weather.
            assertTrue(page, page.matches("(?s).*<div class=\"unlayeredContainer-V\">\\s*<div class=\"portlet\"><div class=\"title\">Weather report</div>.*</div>\\s*</div>.*"));
        } finally {
            server.stop();
        }
    }

    /** Places the portlet, which anonymous users may view, in the home page's layout container: its window. */
    public static ComponentInstance placeOnHomePage(PortletDescriptor portlet) throws Exception {
        AccessControl ac = ACManager.getAccessControl();
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // an installed portlet has its protected resource already
        ProtectedResource protectedPortlet = resources.findByExternalResource(portlet.getObjectID());
        if (protectedPortlet == null) {
            protectedPortlet = resources.create();
            protectedPortlet.setExternalOID(portlet.getObjectID());
            protectedPortlet.setParentOID(resources.findByExternalResource(ac.getVirtualResourceOID(VirtualResources.PORTAL)).getObjectID());
            protectedPortlet.setName(portlet.getPortletName());
            protectedPortlet.store();
        }
        // A role with the ACTION_SET_USER action set on the portlet's protected resource; linking
        // the anonymous user to it lets a guest's request see the portlet.
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).create(
            protectedPortlet.getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        role.setName("User@PORTLET_DEFINITION");
        role.setResourceType(ResourceType.PORTLET_DEFINITION);
        role.store();
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(ac.getAnonymousUser().getObjectID(), role.getObjectID()).store();
        // A new portlet instance of the descriptor; each call adds another, even for the same
        // portlet.
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.store();
        ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        // The layout container's serialized ID; the control is created as its child on the home
        // page.
        ObjectID layoutContainer = IdentificationMgr.getIdentification().deserialize("Z7_00000000000000000000000040");
        ComponentInstanceHome components = (ComponentInstanceHome) ResourceHomeFactory.getResourceHome(ComponentInstanceHome.class);
        ComponentInstance control = components.create((PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class).find(home),
            ComponentInstanceHome.CD_CONTROL, components.find(layoutContainer));
        // The control is stored active and holding the instance, which is what places the
        // portlet's window on the page.
        control.setPortletInstance(instance);
        control.setActive(true);
        control.store();
        return control;
    }

    /**
     * Requests the portal's default URL on the connector's port; any status other than 200 fails,
     * and the whole body comes back as one string.
     */
    public static String homePage(Server server) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/portal").openConnection();
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    public static PortletDescriptor storedPortlet(String name, PortletAPIVersion api, String portletClass) throws Exception {
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName(name + ".war");
        module.setContextRoot("/" + name);
        module.setWebModuleName(name);
        module.setWASDisplayName(name);
        module.setGUID(name + ".war.guid");
        module.setAPIVersion(api);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.setApplicationName(name);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName(name);
        servlet.setServletMapping("/" + name + "/*");
        servlet.setServletWebXMLName(name);
        servlet.setActive(true);
        servlet.setMode("html", "view");
        servlet.setClassName(portletClass);
        servlet.store();
        // The portlet descriptor ties the stored servlet to the stored application.
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName(name);
        portlet.setTitle(Locale.ENGLISH, name + " report");
        portlet.store();
        return portlet;
    }
}
