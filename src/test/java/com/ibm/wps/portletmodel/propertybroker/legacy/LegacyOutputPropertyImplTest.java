/*
 * Sets up an in-memory data store, member manager and service manager, then stores one output
 * property with an English localized title for a newly created portlet ID. It then loads that
 * portlet's communication endpoints and checks that the single source reports exactly English as
 * its supported locale.
 */
package com.ibm.wps.portletmodel.propertybroker.legacy;

import static org.junit.Assert.assertArrayEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.factory.om.impl.DatastoreCommunicationEndpointLoader;
import com.ibm.wps.pe.factory.om.impl.DatastoreCommunicationEndpointLoaderTest;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.Locale;

import org.junit.Test;

/** A stored legacy output property becomes a communication source that knows its locales. */
public class LegacyOutputPropertyImplTest {

    @Test
    public void supportedLocalesAreThoseOfTheStoredProperty() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:legacyout", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Services are destroyed and initialized again only after both bindings are in place, so
        // they start with this test's store.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
            DatabaseDomain.DOMAIN_DEFAULT);
        PropertyStub property = DatastoreCommunicationEndpointLoaderTest.parameter(portlet, "forecast", "OUT").getProperty();
        property.setVersion("ibm");
        LocalizedStub title = new LocalizedStub();
        title.setTitle("Forecast");
        title.setLocale(Locale.ENGLISH);
        // This single localized stub is the only locale given to the property, which is why the
        // expected array holds just English.
        property.addLocalizedStub(title);
        CommandUtils.storeProperties(null, portlet, new PropertyStub[] { property }, false);

        // Only one property was stored, so the first source is the one under test; an empty result
        // would throw NoSuchElementException and fail the test.
        Property source = (Property) DatastoreCommunicationEndpointLoader.INSTANCE.getEndpoints(portlet)
            .getCommunicationSources().iterator().next();
        assertArrayEquals(new Locale[] { Locale.ENGLISH }, source.getSupportedLocales());
    }
}
