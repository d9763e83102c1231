/*
 * Stores one WSRP producer and reads it back from findWSCProducers. It has a WSDL location, a
 * version, a markup port type marked secure only with its secure URL, and a nonsecure URL for the
 * service description port type. It also has registration state bytes, one user attribute and an
 * English title. Each port type keeps its own security mode and URLs. The markup port has no
 * nonsecure URL, and the service description port, given only a URL, reports
 * SECURITY_MODE_NOT_SET. The registration port type was never set and is reported as unsupported.
 */
package com.ibm.wps.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.util.Locale;

import org.junit.Test;

/** WSRP producers stored and found again through their resource home on Derby. */
public class WSRPProducerDescriptorHomeImplTest {

    @Test
    public void producerIsFoundAgainWithItsPortTypes() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wsrpproducers", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        WSRPProducerDescriptorHome home = (WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(WSRPProducerDescriptorHome.class);

        WSRPProducerDescriptor producer = home.create();
        producer.setWsdlURL("http://localhost/wsrp?wsdl");
        producer.setWSRPVersion("2.0");
        // The namespace and service name passed here are not asserted below; only this port type's
        // security mode is.
        producer.setPortType(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP, "urn:oasis:names:tc:wsrp:v2:wsdl", "WSRPService",
                WSRPProducerDescriptorHome.SECURITY_MODE_SECURE_ONLY, null);
        producer.setSecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP, "https://localhost/wsrp/markup");
        // The service description port gets a URL alone, with no setPortType call, so its security
        // mode stays unset.
        producer.setNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION, "http://localhost/wsrp/sd");
        // Only the length of the stored state, three bytes, is checked after the round trip.
        producer.setRegistrationState(new byte[] { 1, 2, 3 });
        producer.setUserAttribute("user.name.given");
        producer.addLocale(Locale.ENGLISH, "Producer", "A producer");
        producer.store();

        // get(0) relies on this producer being the only one in the memory:wsrpproducers database.
        WSRPProducerDescriptor found = home.findWSCProducers().get(0);
        assertEquals(producer.getObjectID(), found.getObjectID());
        assertEquals("2.0", found.getWSRPVersion());
        assertEquals(WSRPProducerDescriptorHome.SECURITY_MODE_SECURE_ONLY, found.getSecurityMode(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP));
        assertEquals("https://localhost/wsrp/markup", found.getSecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP));
        assertNull(found.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_MARKUP));
        assertEquals(WSRPProducerDescriptorHome.SECURITY_MODE_NOT_SET, found.getSecurityMode(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION));
        assertEquals("http://localhost/wsrp/sd", found.getNonsecureURL(WSRPProducerDescriptorHome.PORT_TYPE_SERVICE_DESCRIPTION));
        assertFalse(found.supportsPortType(WSRPProducerDescriptorHome.PORT_TYPE_REGISTRATION));
        // Three bytes were stored, so the state read back must have length 3.
        assertEquals(3, found.getRegistrationState().length);
        assertEquals("Producer", found.getTitle(Locale.ENGLISH));
        assertEquals(1, found.getUserAttributes().size());
    }
}
