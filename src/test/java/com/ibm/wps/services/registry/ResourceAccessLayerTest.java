/*
 * Stores an active web module with one application, servlet and portlet in a fresh in-memory
 * database. It then checks that ResourceAccessLayer finds each of them through the descriptor
 * homes: the module by context root, the servlet and portlet by object ID, and the module's
 * servlets by module. The services must be started first, since the descriptors are created
 * through ResourceHomeFactory homes.
 */
package com.ibm.wps.services.registry;

import static org.junit.Assert.assertEquals;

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
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;

import org.junit.Test;

/** The portlet registry's access to the web module, servlet and portlet descriptor homes. */
public class ResourceAccessLayerTest {

    @Test
    public void registryFindsTheStoredWebModuleServletAndPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // This database name is used only by this test, so the counts below see only the rows
        // stored here.
        LocalDataStore.bind("memory:portletregistry", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        module.setWASDisplayName("Mail");
        module.setWebModuleName("mail");
        // Both the module and the servlet are stored as active.
        module.setActive(true);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName("MailServlet");
        servlet.setServletMapping("/MailServlet/*");
        servlet.setServletWebXMLName("MailServlet");
        servlet.setActive(true);
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName("Mail");
        portlet.store();

        ResourceAccessLayer registry = new ResourceAccessLayer();
        // The lookup by context root returns the module stored under "/mail".
        assertEquals(module.getObjectID(), registry.searchByContextRoot("/mail").getObjectID());
        assertEquals(servlet.getObjectID(), registry.getResource(servlet.getObjectID()).getObjectID());
        // getResource resolves both a servlet ID and a portlet ID, each to its own descriptor.
        assertEquals(portlet.getObjectID(), registry.getResource(portlet.getObjectID()).getObjectID());
        // Wrapping each side in singletonList compares only the ID of the first servlet found for
        // the module.
        assertEquals(Collections.singletonList(servlet.getObjectID()), Collections.singletonList(registry.searchByWebModuleDescriptor(module).iterator().next().getObjectID()));
        // Each count is 1: the store holds only the one module and servlet created above.
        assertEquals(1, registry.searchAllServletDescriptors().size());
        assertEquals(1, registry.searchAllWebModuleDescriptors().size());
    }
}
