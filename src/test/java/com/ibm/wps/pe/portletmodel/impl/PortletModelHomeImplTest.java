/*
 * Checks the portlet model the portal binds in JNDI against a portlet stored directly in an
 * in-memory data store. A helper stores a web module, an application, a servlet and a portlet
 * descriptor, and a portlet instance. The model then answers the instance's entity, its definition
 * with title and modes, and a portlet that carries the servlet descriptor's ID. The second half
 * grants a new principal the Administrator role on the definition through access-control records.
 * It then checks that this principal's admin model finds the definition by the start of its title.
 */
package com.ibm.wps.pe.portletmodel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.portal.content.LocalizedLocator;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.InternalPortletModel;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.naming.InitialContext;
import javax.portlet.PortletMode;

import org.junit.Test;

/**
 * The portlet model as the portal binds it (the home at portal:service/model/PortletModel, its
 * provider over the started portlet registry service): a stored portlet's entity, definition
 * and portlet, and the admin model's definition list found by title.
 */
public class PortletModelHomeImplTest {

    @Test
    public void portletModelAnswersAStoredPortletsEntityDefinitionAndPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Using a database name of its own keeps this test's records apart from those of tests
        // that use memory:wps.
        LocalDataStore.bind("memory:portletmodel", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        PortletInstance instance = storedInstance("Weather");

        PortletModelHome home = (PortletModelHome) new InitialContext().lookup(PortletModelHome.JNDI_NAME);
        PortletModel model = home.getPortletModelProvider().getPortletModel(null, null, null);
        // The entity locator is reached through the internal model interface, and the entity is
        // found by the stored instance's ID.
        PortletEntity entity = (PortletEntity) ((InternalPortletModel) model).getPortletEntityLocator().findByID(instance.getObjectID());
        assertEquals(instance.getObjectID(), entity.getObjectID());
        PortletDefinition definition = model.getPortletDefinition(entity);
        assertEquals(instance.getPortletDescriptorObjectID(), definition.getObjectID());
        assertEquals("Weather report", definition.getTitle(Locale.ENGLISH));
        // The servlet's html modes were set to view and edit only, so EDIT is supported and HELP
        // is not, and those two modes make up the whole list.
        assertTrue(definition.supportsPortletMode(PortletMode.EDIT));
        assertFalse(definition.supportsPortletMode(PortletMode.HELP));
        assertEquals(2, ListModelHelper.asList(definition.getPortletModes()).size());
        Portlet portlet = model.getPortlet(definition);
        PortletDescriptor descriptor = (PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).find(definition.getObjectID());
        // The model's portlet carries the servlet descriptor's ID, read back here from the stored
        // portlet descriptor.
        assertEquals(descriptor.getServletDescriptorObjectID(), portlet.getObjectID());

        // the admin model of a user who holds the Administrator role on the portlet definition
        AccessControl ac = ACManager.getAccessControl();
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // A protected resource stands for the definition. It is placed under the protected
        // resource of the portal virtual resource, so it has a parent in the access-control tree.
        ProtectedResource protectedDefinition = resources.create();
        protectedDefinition.setExternalOID(definition.getObjectID());
        protectedDefinition.setParentOID(resources.findByExternalResource(ac.getVirtualResourceOID(VirtualResources.PORTAL)).getObjectID());
        protectedDefinition.setName("Weather");
        protectedDefinition.store();
        // A new user principal, stored before the role link refers to its ID.
        PrincipalDescriptor administrator = ((PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null))
            .create("admin", "uid=admin", ResourceType.USER);
        administrator.store();
        // The role grants the Administrator action set on the protected definition; its name and
        // resource type are set before it is stored.
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).create(
            protectedDefinition.getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        role.setName("Administrator@PORTLET_DEFINITION");
        role.setResourceType(ResourceType.PORTLET_DEFINITION);
        role.store();
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null)).create(administrator.getObjectID(), role.getObjectID()).store();
        AdminPortletModel admin = PortletModelFactory.getAdminPortletModel(administrator.getObjectID());
        // The lowercase "weather" finds the title "Weather report", so the match ignores case.
        // Each key in the map is a matching definition, and its value is the list of locales whose
        // title matched.
        Map found = ((LocalizedLocator) admin.getPortletDefinitionList().getLocator())
            .findByTitle(LocalizedLocator.SearchPattern.STARTSWITH, "weather", Collections.singletonList(Locale.ENGLISH));
        assertEquals(1, found.size());
        Map.Entry match = (Map.Entry) found.entrySet().iterator().next();
        assertEquals(definition.getObjectID(), ((PortletDefinition) match.getKey()).getObjectID());
        assertEquals(Collections.singletonList(Locale.ENGLISH), match.getValue());
        // STARTSWITH looks only at the start of the title: "report" appears in it but not at the
        // start, so nothing is found.
        assertTrue(((LocalizedLocator) admin.getPortletDefinitionList().getLocator())
            .findByTitle(LocalizedLocator.SearchPattern.STARTSWITH, "report", Collections.singletonList(Locale.ENGLISH)).isEmpty());
    }

    private static PortletInstance storedInstance(String name) throws Exception {
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName(name + ".war");
        module.setContextRoot("/" + name);
        module.setWebModuleName(name);
        module.setWASDisplayName(name);
        module.setGUID(name + ".war.guid");
        module.setAPIVersion(PortletAPIVersion.IBM_API);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName(name);
        servlet.setServletMapping("/" + name + "/*");
        servlet.setServletWebXMLName(name);
        servlet.setActive(true);
        // These two html modes are what the definition later reports as its modes.
        servlet.setMode("html", "view");
        servlet.setMode("html", "edit");
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName(name);
        portlet.setTitle(Locale.ENGLISH, name + " report");
        portlet.store();
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.store();
        return instance;
    }
}
