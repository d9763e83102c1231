/*
 * Checks the property broker portlet service without a web server. It binds an in-memory Derby
 * data source and a member manager into JNDI, restarts the ServiceManager so its services start
 * against them, and looks up the service through its JNDI portlet service home. The portlet is
 * stood in for by two JDK proxies: a PortletConfig that answers only getPortletDefinition, and a
 * definition that answers only getId with a newly created ObjectID. A property is created,
 * registered and read back for that config.
 */
package com.ibm.wps.propertybroker.standard.service;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.std.core.InternalPortletConfig;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.PortletConfig;

import org.junit.Test;

/**
 * The property broker portlet service registers a portlet's properties in the property broker
 * tables and gives them back for the portlet.
 */
public class PropertyBrokerServiceImplTest {

    @Test
    public void aRegisteredPropertyIsFoundForItsPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pbservice", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:pbservice-wmm");
        // Destroying first drops services left by an earlier test in the same JVM, so init starts
        // them against the bindings above. The finally block destroys them again.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            PropertyBrokerService service = (PropertyBrokerService) ((PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + PropertyBrokerService.class.getName())).getPortletService(PropertyBrokerService.class);
            // A fresh portlet definition ID, so no stored property can already belong to it.
            final ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
                DatabaseDomain.DOMAIN_DEFAULT);
            final PortletDefinition definition = (PortletDefinition) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletDefinition.class}, (p, m, a) -> m.getName().equals("getId") ? portlet : null);
            // The proxy implements InternalPortletConfig as well as PortletConfig. Every method
            // other than getPortletDefinition returns null.
            PortletConfig config = (PortletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletConfig.class, InternalPortletConfig.class},
                (p, m, a) -> m.getName().equals("getPortletDefinition") ? definition : null);

            // The property is created for the config, then named, typed and directed before it is
            // registered.
            PropertyController property = service.createProperty(config);
            property.setName("city");
            // The type is given in "{namespace}localName" form and must come back unchanged.
            property.setType("{urn:weather}City");
            property.setDirection(Direction.OUT);
            service.registerProperties(config, new Property[] {property});

            Property[] found = service.getProperties(config);
            // Exactly one property must come back, so nothing else may be registered for this
            // fresh ID.
            assertEquals(1, found.length);
            assertEquals("city", found[0].getName());
            assertEquals("{urn:weather}City", found[0].getType());
            assertEquals(Direction.OUT, found[0].getDirection());
        } finally {
            ServiceManager.destroy(null);
        }
    }
}
