package com.ibm.wps.services.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.ClientDescriptorHome;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.datastore.MarkupDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptorHome;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.ThemeDescriptorHome;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Locale;

import org.junit.Test;

/** The registry service's buckets of config/services/RegistryService.properties, loaded at start and reloaded. */
public class RegistryServiceImplTest {

    @Test
    public void bucketsShowStoredDescriptorsOnceReloaded() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:registry", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());

        // the language bucket holds the languages of config/language.properties; English is the default
        assertEquals(Locale.ENGLISH, LanguageRegistry.getDefault().getLocale());
        assertEquals(Locale.ENGLISH, LanguageRegistry.getMatchingEntry(Locale.GERMANY).getLocale());

        // the markup bucket was loaded at start with the shipped HTML markup, and keeps its content
        // until it is reloaded
        assertEquals("text/html", MarkupRegistry.getEntry("html").getMimeType());
        assertNull(MarkupRegistry.getEntry("wml"));
        MarkupDescriptor wml = ((MarkupDescriptorHome) ResourceHomeFactory.getResourceHome(MarkupDescriptorHome.class)).create();
        wml.setName("wml");
        wml.setMimeType("text/vnd.wap.wml");
        wml.store();
        assertNull(MarkupRegistry.getEntry("wml"));
        MarkupRegistry.reload();
        assertEquals("text/vnd.wap.wml", MarkupRegistry.getEntry("wml").getMimeType());

        // the sorted client bucket matches a user agent against the clients, highest ordinal first;
        // the shipped client takes any user agent to HTML
        assertEquals("html", ClientRegistry.getEntry("Java/1.8").getMarkupName());
        ClientDescriptorHome clients = (ClientDescriptorHome) ResourceHomeFactory.getResourceHome(ClientDescriptorHome.class);
        storeClient(clients, 2, ".*", "chtml");
        storeClient(clients, 3, ".*Mozilla.*", "html");
        ClientRegistry.reload();
        assertEquals("html", ClientRegistry.getEntry("Mozilla/5.0").getMarkupName());
        assertEquals("chtml", ClientRegistry.getEntry("DoCoMo/2.0").getMarkupName());

        // the skin registry finds the default skin when its bucket reloads; a theme not yet in its
        // bucket is read from the store
        SkinDescriptor skin = ((SkinDescriptorHome) ResourceHomeFactory.getResourceHome(SkinDescriptorHome.class)).create();
        skin.setResourceRoot("Plain");
        skin.setDefault(true);
        skin.store();
        assertNull(SkinRegistry.getDefault());
        SkinRegistry.refresh();
        assertEquals(skin.getObjectID(), SkinRegistry.getDefault().getObjectID());
        ThemeDescriptor theme = ((ThemeDescriptorHome) ResourceHomeFactory.getResourceHome(ThemeDescriptorHome.class)).create();
        theme.setResourceRoot("Portal");
        theme.setContextRoot("/themes");
        theme.setDefaultSkin(skin);
        theme.store();
        ThemeDescriptor found = ThemeRegistry.getEntry(theme.getObjectID());
        assertEquals("/themes", found.getContextRoot());
        assertEquals(skin.getObjectID(), found.getDefaultSkinObjectID());
    }

    private static void storeClient(ClientDescriptorHome home, int ordinal, String pattern, String markup) throws Exception {
        ClientDescriptor client = home.create();
        client.setOrdinal(ordinal);
        client.setUserAgentPattern(pattern);
        client.setMarkup(markup);
        client.store();
    }
}
