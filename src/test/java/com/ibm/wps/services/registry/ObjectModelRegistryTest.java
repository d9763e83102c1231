/*
 * Stores a legacy web module, its application, a servlet and a portlet directly through the
 * descriptor homes. It then checks the definitions that ObjectModelRegistry and ObjectModelFactory
 * build from those stored rows. The servlet's expiry, private scope and markup modes carry through
 * to the servlet and portlet definitions. A repeated lookup of the servlet definition returns the
 * same instance.
 */
package com.ibm.wps.services.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.RemoteCacheInfo;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The object model registry of the portlet registry service: the definitions it builds from the
 * stored web module, servlet and portlet of a legacy portlet application.
 */
public class ObjectModelRegistryTest {

    @Test
    public void registryBuildsTheDefinitionsOfAStoredLegacyPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // This test has its own in-memory database, while the member manager store name is the
        // same as in other classes.
        LocalDataStore.bind("memory:objectmodelregistry", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        module.setWebModuleName("mail");
        module.setWASDisplayName("Mail");
        module.setGUID("mail.war.guid");
        // IBM_API marks the module as legacy, which is why each definition below reports
        // isStandard false.
        module.setAPIVersion(PortletAPIVersion.IBM_API);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName("MailServlet");
        servlet.setServletMapping("/MailServlet/*");
        servlet.setServletWebXMLName("MailServlet");
        servlet.setActive(true);
        servlet.setExpires(300);
        // Expires 300 and a private scope become the portlet definition's cache expiration of 300
        // and NON_SHARED scope.
        servlet.setRemoteCacheScopePrivate(true);
        servlet.setMode("html", "view");
        // Two setMode calls give the html markup the view and edit modes, and no others.
        servlet.setMode("html", "edit");
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName("Mail");
        portlet.store();

        ObjectModelFactory factory = ObjectModelFactory.newInstance();
        ObjectModelRegistry registry = new ObjectModelRegistry(factory);
        assertFalse(registry.getWebApplicationDefinition(module.getObjectID()).isStandard());
        ServletDefinition servletDefinition = registry.getServletDefinition(servlet.getObjectID());
        // A second lookup by the same ID returns the identical definition object.
        assertSame(servletDefinition, registry.getServletDefinition(servlet.getObjectID()));
        assertFalse(servletDefinition.isStandard());
        // For this legacy servlet, getPortletName returns the servlet name "MailServlet", not the
        // portlet's "Mail".
        assertEquals("MailServlet", servletDefinition.getPortletName());
        ContentType html = servletDefinition.getContentTypeSet().findByContentType("html");
        // The html content type accepts both the legacy Portlet.Mode and javax.portlet PortletMode
        // constants. HELP fails because it was never stored.
        assertTrue(html.supportsPortletMode(Portlet.Mode.EDIT));
        assertTrue(html.supportsPortletMode(PortletMode.VIEW));
        assertFalse(html.supportsPortletMode(Portlet.Mode.HELP));
        // wml has no content type because only html modes were stored, and findByContentType
        // returns null.
        assertNull(servletDefinition.getContentTypeSet().findByContentType("wml"));

        // The name "Mail" comes from the portlet descriptor, and the cache settings from the
        // servlet definition.
        PortletDefinition definition = factory.createModel(portlet, servletDefinition);
        assertEquals("Mail", definition.getName());
        assertFalse(definition.isStandard());
        assertEquals(300, definition.getCacheExpiration());
        assertSame(RemoteCacheInfo.Scope.NON_SHARED, definition.getRemoteCacheScope());
    }
}
