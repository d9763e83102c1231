/*
 * Stores a web module, an application, a servlet and a portlet in an in-memory data store through
 * their resource homes. It then builds a portlet definition from the portlet descriptor as found
 * again by its object id. The assertions check that the definition's id, name, init parameter,
 * English short title and description, and read-only preference all come from what was stored. A
 * locale that was never added must give no language entry.
 */
package com.ibm.wps.pe.om.definition.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portletmodel.PortletPreferences;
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

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/** The portlet definition of a stored portlet, as the portlet registry builds it from its descriptor. */
public class PortletDefinitionImplTest {

    @Test
    public void definitionReadsTheStoredPortlet() throws Exception {
        // Derby's log goes under target, and the data store and member manager are bound to
        // in-memory databases before the service manager is started.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:portletdefinition", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptor module = ((WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class)).create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        module.setWebModuleName("mail");
        module.store();
        // Each descriptor is stored before it is handed to the next create: the application and
        // servlet take the module, and the portlet takes both the servlet and the application.
        ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)).create(module);
        app.store();
        ServletDescriptor servlet = ((ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)).create(module);
        servlet.setServletName("MailServlet");
        servlet.store();
        PortletDescriptor portlet = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).create(servlet, app);
        portlet.setPortletName("Mail");
        // The arguments are the locale, then title, short title, description and keywords, so "M"
        // is the short title checked below.
        portlet.addLocale(Locale.ENGLISH, "Mail", "M", "Reads mail", "mail,inbox");
        portlet.setInitParameter("host", "mail.example");
        portlet.setPreference("folder", Arrays.asList("Inbox"));
        // A single-value list that is marked read-only, which the preferences layer must report
        // through isReadOnly.
        portlet.setPreferenceReadOnly("folder", true);
        portlet.store();

        PortletDefinitionImpl definition = new PortletDefinitionImpl();
        // The definition is built from a descriptor fetched again through find, not from the
        // object above, so it sees what store wrote.
        definition.init((PortletDescriptor) ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).find(portlet.getObjectID()));

        assertEquals(portlet.getObjectID(), definition.getObjectID());
        assertEquals("Mail", definition.getName());
        assertEquals("mail.example", definition.getInitParameterSet().get("host").getValue());
        assertEquals("M", definition.getLanguageSet().get(Locale.ENGLISH).getShortTitle());
        assertEquals("Reads mail", definition.getDescription(Locale.ENGLISH).getDescription());
        // German was never added, so the language set has no entry for it; it does not fall back
        // to English.
        assertNull(definition.getLanguageSet().get(Locale.GERMAN));
        PortletPreferences prefs = definition.getPortletPreferencesLayer();
        assertEquals("Inbox", prefs.getStringValue("folder"));
        assertTrue(prefs.isReadOnly("folder"));
    }
}
