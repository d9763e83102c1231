/*
 * Tests the friendly name service with two small helpers. One is a localizer whose default locale
 * is English, started as the LocalizerService. The other is a provider that names objects only
 * when asked in that default locale. The configuration maps resource types to provider classes
 * through provider.<TYPE> keys: one maps to a real provider and one to a class that does not
 * exist. A Japanese request for a web module shows the service retrying in the default locale, and
 * the unloadable provider shows up as an unsupported type whose lookups fail.
 */
package com.ibm.wps.services.friendlyname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.localizer.LocalizerService;
import com.ibm.wps.util.Properties;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;
import org.junit.Test;

public class FriendlyNameServiceImplTest {

    /** The portal's default locale, English, for the service's fallback (the localizer service is not in the build). */
    public static class EnglishLocalizer extends LocalizerService {
        /**
         * English is what Localizer.getDefault returns to the provider and to the service's
         * fallback.
         */
        public Locale getDefault() { return Locale.ENGLISH; }
        public Locale getSystemDefault() { return Locale.ENGLISH; }
        public Set getBidi() { return null; }
        /**
         * Accepts any asked locale unchanged.
         */
        public Locale getSupportedLocale(Locale locale) { return locale; }
        public Locale getSpecialFallback(Locale locale) { return null; }
        public Locale getBundleLocale(Enumeration<Locale> reqLocales) { return null; }
    }

    /** Names in the default locale only, so the service's retry in that locale is seen. */
    public static class DefaultLocaleProvider implements FriendlyNameProvider {
        public String getFriendlyName(Locale locale, ObjectID id) {
            // For a WEB_MODULE id the result is Web module WEB_MODULE, with the resource type's
            // string form appended. Any locale other than the default gets null, which is what
            // makes the service ask again in English.
            return locale.equals(Localizer.getDefault()) ? "Web module " + id.getResourceType() : null;
        }

        public String getDescription(Locale locale, ObjectID id) {
            return null;
        }
    }

    /** The provider mapped to the id's resource type gives the name, in the default locale when the asked one has none. */
    @Test
    public void resolvesAFriendlyNameThroughTheProviderOfTheResourceType() throws Exception {
        Properties services = new Properties();
        services.put(LocalizerService.class.getName(), EnglishLocalizer.class.getName());
        // Stops earlier services so that init starts with this LocalizerService mapping in place.
        ServiceManager.destroy(null);
        ServiceManager.init(null, services);
        Properties props = new Properties();
        props.put("provider.WEB_MODULE", DefaultLocaleProvider.class.getName());
        // This class cannot be loaded, yet init still completes and VIRTUAL is left without a
        // provider.
        props.put("provider.VIRTUAL", "no.such.Provider");
        FriendlyNameServiceImpl service = new FriendlyNameServiceImpl();
        service.init(props);

        // A transient ID carries only the resource type here, and the provider reads nothing else
        // from it.
        ObjectID module = new TransientObjectID(ResourceType.WEB_MODULE, null);
        // Japanese gets null from the provider, and the retry in English gives the name.
        assertEquals("Web module WEB_MODULE", service.getFriendlyName(Locale.JAPANESE, module));
        assertTrue(service.isSupported(ResourceType.WEB_MODULE));
        assertFalse(service.isSupported(ResourceType.VIRTUAL));
        try {
            service.getFriendlyName(Locale.JAPANESE, new TransientObjectID(ResourceType.VIRTUAL, null));
            fail("a type without a provider has no friendly name");
        } catch (FriendlyNameProviderException expected) {
            // The missing provider arrives wrapped, as the cause of a
            // FriendlyNameProviderException.
            assertTrue(expected.getCause() instanceof FriendlyNameProviderNotFoundException);
        }
    }
}
