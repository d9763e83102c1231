/*
 * Starts the services once over an in-memory store and stores a full chain: module, application,
 * servlet, portlet and portlet instance. It then wraps the instance in a portlet entity built
 * through the object model factory. The test reads, adds and removes preferences through the
 * entity's preference set. Each change is checked against the stored instance itself.
 */
package com.ibm.wps.pe.om.entity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.registry.ObjectModelRegistry;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A stored portlet instance seen through its portlet entity: the preferences of the instance
 * through the entity's preference set, as the portal's own preferences and as Pluto's.
 */
public class PortletEntityImplTest {

    /**
     * Binds the in-memory store and member manager and restarts the service manager once, before
     * any test in the class.
     */
    @BeforeClass
    public static void startServices() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:portletentity", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void entityOfALegacyPortletKeepsOneValuePerPreference() throws Exception {
        // The module is given the IBM legacy API, which makes the entity non-standard; the
        // preference is set on the instance before the entity is built.
        PortletInstance instance = storedInstance("news", PortletAPIVersion.IBM_API);
        instance.setPreference("topic", "sports");
        PortletEntityImpl entity = entityOf(instance);
        assertFalse(entity.isStandard());
        PreferenceSet prefs = (PreferenceSet) entity.getPreferenceSet();
        // findByPreferenceName returns the values as a list, while get returns an iterator, so the
        // same single value is checked both ways.
        assertEquals(Collections.singletonList("sports"), prefs.findByPreferenceName("topic").getValues());
        assertEquals("sports", prefs.get("topic").getValues().next());
        assertNull(prefs.get("region"));

        ((PreferenceSetCtrl) prefs).add("region", Arrays.asList("north", "south"));
        // Two values were added through the set, but the instance holds only the first, north,
        // since a legacy entity keeps one value per preference.
        assertEquals("north", instance.getPreferenceValueAsObject("region"));
        assertEquals("north", prefs.getStringValue("region"));
        // remove hands back the removed preference with its old value, and afterwards the instance
        // no longer has it.
        assertEquals("sports", ((PreferenceSetCtrl) prefs).remove("topic").getValues().next());
        assertFalse(instance.hasPreference("topic"));
    }

    /**
     * Creates and stores each descriptor in parent order, reusing the name for the file, context
     * root, module, display name, servlet and portlet. The API version given is set on the module.
     */
    private static PortletInstance storedInstance(String name, PortletAPIVersion api) throws Exception {
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName(name + ".war");
        module.setContextRoot("/" + name);
        module.setWebModuleName(name);
        module.setWASDisplayName(name);
        module.setGUID(name + ".war.guid");
        module.setAPIVersion(api);
        module.store();
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName(name);
        servlet.setServletMapping("/" + name + "/*");
        servlet.setServletWebXMLName(name);
        servlet.setActive(true);
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName(name);
        portlet.store();
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
        instance.store();
        return instance;
    }

    /**
     * Finds the instance's portlet descriptor and gets its servlet definition from a registry over
     * a new object model factory. It creates the portlet definition model from both, then
     * initialises a new entity with the instance and that model.
     */
    private static PortletEntityImpl entityOf(PortletInstance instance) throws Exception {
        ObjectModelFactory factory = ObjectModelFactory.newInstance();
        PortletDescriptor portlet = (PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).find(instance.getPortletDescriptorObjectID());
        PortletEntityImpl entity = new PortletEntityImpl();
        entity.init(instance, factory.createModel(portlet, new ObjectModelRegistry(factory).getServletDefinition(portlet.getServletDescriptorObjectID())));
        return entity;
    }
}
