/*
 * Stores a web module and a WSRP producer, then a servlet descriptor created from both. The
 * servlet carries a mapping, a markup mode, an init parameter, a German locale and a read-only
 * preference. It is read back by reference ID within the module, and every attribute must survive
 * the round trip. The same servlet must also be found by module, by producer and by markup. The
 * list assertions expect exactly this one servlet, which holds only while nothing else is stored
 * in the memory:servlets database.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** Portlet servlets stored and found again through their resource home on Derby. */
public class ServletDescriptorHomeImplTest {

    @Test
    public void servletsAreFoundByWebModuleReferenceMarkupAndProducer() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:servlets", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WebModuleDescriptorHome webModules = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class);
        WSRPProducerDescriptorHome producers = (WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(WSRPProducerDescriptorHome.class);
        ServletDescriptorHome home = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class);

        WebModuleDescriptor module = webModules.create();
        module.setFileName("mail.war");
        module.setContextRoot("/mail");
        // Module and producer are stored before the servlet that refers to them is created.
        module.store();
        WSRPProducerDescriptor producer = producers.create();
        producer.store();
        ServletDescriptor servlet = home.create(module, producer);
        servlet.setServletName("MailServlet");
        servlet.setServletMapping("/MailServlet/*");
        servlet.setServletWebXMLName("MailServlet");
        servlet.setReferenceID("mail.1");
        // Markup and mode are set in lower case and queried in upper case below, so supportsMode
        // is expected to match them without regard to case.
        servlet.setMode("html", "view");
        servlet.setInitParameter("inbox", "INBOX");
        // Of the four strings, the third is what getDescription returns for this locale below.
        servlet.addLocale(Locale.GERMAN, "Post", "Post", "Liest Post", "post");
        servlet.setPreference("folders", Collections.singletonList("INBOX"));
        servlet.setPreferenceReadOnly("folders", true);
        servlet.store();

        // The lookup by reference ID is scoped to the module passed in.
        ServletDescriptor found = home.findByReferenceID("mail.1", module);
        assertEquals(servlet.getObjectID(), found.getObjectID());
        assertEquals("INBOX", found.getInitParameterValue("inbox"));
        assertTrue(found.supportsMode("HTML", "VIEW"));
        assertTrue(found.supportsLocale(Locale.GERMAN));
        assertEquals("Liest Post", found.getDescription(Locale.GERMAN));
        assertEquals(Collections.singletonList("INBOX"), found.getPreferenceValue("folders"));
        assertTrue(found.isPreferenceReadOnly("folders"));
        // The producer link survives as the producer's object ID.
        assertEquals(producer.getObjectID(), found.getWSRPProducerDescriptorObjectID());
        assertEquals(Collections.singletonList(found), home.findByWebModuleDescriptor(module));
        assertEquals(Collections.singletonList(found), home.findByWSRPProducerDescriptor(producer));
        // findByMarkup returns object IDs, not descriptors as the two finders above do.
        assertEquals(Collections.singletonList(servlet.getObjectID()), home.findByMarkup("html"));
    }
}
