/*
 * Starts the portal on a free port, stores a descriptor that makes this portal a producer
 * requiring registration, and provides an installed portlet as a web service. A producer created
 * from the WSDL URL alone is then refused. A producer imported with explicit endpoints and a
 * registration URL succeeds, lists the provided portlet, and afterwards holds a registration
 * handle.
 */
package com.ibm.wps.command.wsrp.consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.producer.ProvideWebServiceCommand;
import com.ibm.wps.command.wsrp.producer.WebServiceCommandsTest;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.util.LocalizedInformation;

import java.util.Collections;
import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A producer that requires registration answers an unregistered consumer with the InvalidRegistration
 * fault over SOAP: creating it from its WSDL alone is refused; a producer imported with its endpoints
 * registers at the first query of its portlets and then reads them.
 */
public class WsrpConsumerRegistrationTest {

    @Test
    public void unregisteredConsumerIsRefusedAndRegistersOnFirstUse() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server pick a free port, and the next line reads the actual port from
        // its first connector to build the base URL.
        Server server = PortalLauncher.start(0, "memory:wsrpregistration", "src/main/webapp");
        String wps = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/";
        WSRPProducerDescriptor self = ((WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(WSRPProducerDescriptorHome.class)).create();
        self.setWSPProducer(true);
        // With registration required, a consumer that has not registered is refused, as the create
        // attempt below shows.
        self.setRegistrationRequired(true);
        self.setInitCookiePolicy(0);
        self.store();
        User admin = WebServiceCommandsTest.administrator();
        // Provides the Clock portlet, so the producer has at least one portlet to offer; the
        // hasNext assertion below depends on this.
        ProvideWebServiceCommand provide = new ProvideWebServiceCommand();
        provide.setUser(admin);
        provide.setPortlet(WebServiceCommandsTest.installedPortlet(admin, "Clock").getObjectID());
        provide.execute();
        LocalizedInformation title = new LocalizedInformation(null, Collections.singletonMap(Locale.ENGLISH, "Clock producer"),
            Collections.emptyMap(), Collections.singleton(Locale.ENGLISH));

        CreateProducerCommand create = new CreateProducerCommand();
        create.setUser(admin);
        create.setWsdlUrl(wps + "wsdl/ibm_wsrp_service.wsdl");
        create.setLocalizedInformation(title);
        // Creating a producer from the WSDL alone must throw. The exception is recognized by the
        // message code in its text.
        try {
            create.execute();
            fail();
        } catch (CommandException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("EJPWB2031E"));
        }

        ImportProducerCommand imported = new ImportProducerCommand();
        imported.setUser(admin);
        imported.setLocalizedInformation(title);
        imported.setWsdlUrl(wps + "wsdl/ibm_wsrp_service.wsdl");
        imported.setServiceDescriptionURL(wps + "wsrp");
        imported.setRegistrationURL(wps + "wsrp");
        // The registration URL and required flag let the consumer register with the producer
        // instead of being refused.
        imported.setRegistrationRequired(true);
        imported.setMarkupURL(wps + "wsrp");
        imported.execute();
        ObjectID producer = imported.getObjectID();
        QueryProducerPortletsCommand offered = new QueryProducerPortletsCommand();
        offered.setUser(admin);
        offered.setProducer(producer);
        // This first query of the producer's portlets is where registration happens, before the
        // portlets are read.
        offered.execute();
        assertTrue(offered.getProducerPortlets().iterator().hasNext());
        GetProducerCommand get = new GetProducerCommand();
        get.setUser(admin);
        get.setProducerObjectId(producer);
        get.execute();
        // The stored producer now holds a registration handle, which shows that registration
        // completed during the query.
        assertNotNull(get.getProducer().getRegistrationHandle());
        server.stop();
    }
}
