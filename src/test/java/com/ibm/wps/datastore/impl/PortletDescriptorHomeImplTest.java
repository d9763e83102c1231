/*
 * Checks the portlet descriptor home on an in-memory Derby data store. It stores the chain a
 * portlet needs: a web module, then an application and a servlet on that module. A portlet is
 * stored on the servlet and application, with a string and a byte array init parameter, an English
 * locale and a preference. That portlet is found again by ID, application, servlet, name within
 * its application, title and modification time.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** Portlets stored and found again through their resource home on Derby. */
public class PortletDescriptorHomeImplTest {

    @Test
    public void portletsAreFoundByApplicationServletNameAndTitle() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:portlets", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptorHome webModules = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
        ApplicationDescriptorHome applications = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class);
        ServletDescriptorHome servlets = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class);
        PortletDescriptorInternalHome home = (PortletDescriptorInternalHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class);

        WebModuleDescriptor module = webModules.create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        // Each descriptor is stored before the next one is created on it, so the portlet refers to
        // an application and a servlet that are already stored.
        module.store();
        ApplicationDescriptor app = applications.create(module);
        app.store();
        ServletDescriptor servlet = servlets.create(module);
        servlet.setServletName("MailServlet");
        servlet.setServletMapping("/MailServlet/*");
        servlet.setServletWebXMLName("MailServlet");
        servlet.store();
        // One second before the portlet is created; findModifiedSince below uses it as its lower
        // bound and must list the portlet.
        Date before = new Date(System.currentTimeMillis() - 1000);
        PortletDescriptor portlet = home.create(servlet, app);
        portlet.setPortletName("Mail");
        portlet.setActive(true);
        portlet.setInitParameter("inbox", "INBOX");
        // A byte array parameter beside the string one; it reads back as a byte array with the
        // same contents.
        portlet.setInitParameter("seed", new byte[] { 1, 2 });
        portlet.addLocale(Locale.ENGLISH, "Mail Reader", "Mail", "Reads mail", "mail");
        portlet.setPreference("folders", Collections.singletonList("INBOX"));
        portlet.store();

        PortletDescriptor found = (PortletDescriptor) home.find(portlet.getObjectID());
        assertEquals(servlet.getObjectID(), found.getServletDescriptorObjectID());
        assertEquals("INBOX", found.getInitParameterValue("inbox"));
        assertArrayEquals(new byte[] { 1, 2 }, (byte[]) found.getInitParameterValue("seed"));
        assertTrue(found.supportsLocale(Locale.ENGLISH));
        assertTrue(found.hasPreference("folders"));
        assertEquals(Collections.singletonList(found), home.findByApplicationDescriptor(app));
        assertEquals(Collections.singletonList(found), home.findByServletDescriptor(servlet));
        assertEquals(Collections.singletonList(found), home.findByName("Mail", app));
        // Lower-case "reader" matches the title "Mail Reader" when the search ignores case, and
        // finds nothing when the flag asks for case-sensitive matching.
        assertEquals(Collections.singletonList(portlet.getObjectID()), home.findByTitleContains(Locale.ENGLISH, "reader"));
        assertTrue(home.findByTitleContains(Locale.ENGLISH, "reader", true).isEmpty());
        assertEquals(Collections.singletonList(portlet.getObjectID()), home.findModifiedSince(before, false));
        // For this list holding the one stored portlet, findProvided gives an empty result.
        assertTrue(home.findProvided(Collections.singletonList(found)).isEmpty());
    }
}
