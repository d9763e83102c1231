/*
 * Checks the application descriptor home on an in-memory Derby data store. A stored web module
 * gets an application with a name, GUID, parameter and English locale. The application is found
 * again by GUID, by web module, by name and by title. Title searches return object IDs, and the
 * other finders return descriptors.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** Portlet applications stored and found again through their resource home on Derby. */
public class ApplicationDescriptorHomeImplTest {

    @Test
    public void applicationsAreFoundByWebModuleNameGuidAndTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data source and member manager are bound before ServiceManager.init, so the services
        // it starts use this in-memory database.
        LocalDataStore.bind("memory:applications", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Drops services left from an earlier init in the same JVM, so the init below starts them
        // again on this database.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptorHome webModules = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
        ApplicationDescriptorInternalHome home = (ApplicationDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class);

        WebModuleDescriptor module = webModules.create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        // The module is stored before the application is created on it, and the found application
        // reports this module's object ID.
        module.store();
        ApplicationDescriptor app = home.create(module);
        app.setApplicationName("MailApp");
        app.setGUID("guid-mail-app");
        app.setActive(true);
        app.setParameter("color", "blue");
        app.addLocale(Locale.ENGLISH, "Mail Reader", "Mail", "Reads mail", "mail");
        app.store();

        ApplicationDescriptor found = home.findByGUID("guid-mail-app");
        assertEquals(app.getObjectID(), found.getObjectID());
        assertEquals(module.getObjectID(), found.getWebModuleDescriptorObjectID());
        assertEquals("blue", found.getParameterValue("color"));
        assertEquals("Mail Reader", found.getTitle(Locale.ENGLISH));
        assertEquals(Collections.singletonList(found), home.findByWebModule(module));
        assertEquals(Collections.singletonList(found), home.findByName("MailApp"));
        assertEquals(Collections.singletonList(app.getObjectID()), home.findByTitleStartsWith(Locale.ENGLISH, "mail"));
        // For the title "Mail Reader", the plain search for "mail" ignores case and finds it, but
        // the case-sensitive one finds nothing. "Reader" with the same flag matches as written.
        assertTrue(home.findByTitleStartsWith(Locale.ENGLISH, "mail", true).isEmpty());
        assertEquals(Collections.singletonList(app.getObjectID()), home.findByTitleContains(Locale.ENGLISH, "Reader", true));
    }
}
