/*
 * Boots the portal services over an in-memory data store, stores a web module and then a
 * transformation application created on that module. It then checks that
 * DeleteWebModuleActivityList protects exactly those two resources, each keyed by its object ID.
 * It also checks the transformation home's title finders against the English title "Page
 * Transformations".
 */
package com.ibm.wps.portlets.admin.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.TransformationApplicationDescriptorInternalHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/**
 * Deleting a web module asks access control for the module and every application it holds: a
 * transformation application stored on the module through its resource home is among them.
 */
public class DeleteWebModuleActivityListTest {

    @Test
    public void aWebModulesTransformationApplicationIsProtectedWithIt() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:transformations", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        // Destroying first clears services left by another test, so init binds them to this data
        // store.
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptorHome webModules = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
        // The cast to the internal home gives access to create(module) and the title finders,
        // which the test uses below.
        TransformationApplicationDescriptorInternalHome home = (TransformationApplicationDescriptorInternalHome) ResourceHomeFactory.getResourceHome(TransformationApplicationDescriptorHome.class);

        WebModuleDescriptor module = webModules.create();
        module.setFileName("transform.war");
        module.setContextRoot("/transform");
        // The module is stored before the application is created on it, so the application is
        // attached to a stored module.
        module.store();
        TransformationApplicationDescriptor app = home.create(module);
        app.setApplicationName("Transformations");
        app.setGUID("guid-transformations");
        app.addLocale(Locale.ENGLISH, "Page Transformations", "Transform", "Transforms pages", "transform");
        app.store();

        Map protectedResources = new DeleteWebModuleActivityList(module).getMap();
        // Two entries: the module itself plus its single transformation application, with nothing
        // else counted.
        assertEquals(2, protectedResources.size());
        assertTrue(protectedResources.containsKey(module.getObjectID()));
        assertEquals("Page Transformations", ((TransformationApplicationDescriptor) protectedResources.get(app.getObjectID())).getTitle(Locale.ENGLISH));
        assertEquals(Collections.singletonList(app.getObjectID()), home.findByTitleContains(Locale.ENGLISH, "Transformations", true));
        // The English title begins with "Page", yet the lowercase prefix "page" with the same true
        // flag finds nothing.
        assertTrue(home.findByTitleStartsWith(Locale.ENGLISH, "page", true).isEmpty());
    }
}
