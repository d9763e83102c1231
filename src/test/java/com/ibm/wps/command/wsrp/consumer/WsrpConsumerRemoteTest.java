/*
 * Starts a portal on a free port with an in-memory data store and provides an installed portlet as
 * a WSRP service. It then runs the consumer commands against that same portal's WSDL: it creates a
 * producer, queries the portlets it offers, integrates one, queries the integrated portlets and
 * checks the portlet's availability. Each command is set up by setters, run by execute and read
 * afterwards. Later commands take the producer or the portlet from earlier ones, so the steps must
 * run in this order.
 */
package com.ibm.wps.command.wsrp.consumer;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ListModel;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.wsrp.producer.ProvideWebServiceCommand;
import com.ibm.wps.command.wsrp.producer.WebServiceCommandsTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.util.LocalizedInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A consumer creates a producer from the WSDL URL of this machine's producer and reads its service
 * description over SOAP (/wps/wsrp): the portlet provided as a web service is offered, is integrated,
 * is then listed among the producer's integrated portlets, and is found available at the producer.
 */
public class WsrpConsumerRemoteTest {

    @Test
    public void producerIsCreatedFromItsWsdlAndItsPortletIntegrated() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server choose a free port; the next line reads the real one from the
        // first connector.
        Server server = PortalLauncher.start(0, "memory:wsrpremote", "src/main/webapp");
        String wps = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/";
        User admin = WebServiceCommandsTest.administrator();
        ProvideWebServiceCommand provide = new ProvideWebServiceCommand();
        provide.setUser(admin);
        provide.setPortlet(WebServiceCommandsTest.installedPortlet(admin, "Clock").getObjectID());
        // The portlet has to be provided before the producer is created, because the single
        // offered portlet asserted below comes from the producer's service description.
        provide.execute();

        CreateProducerCommand create = new CreateProducerCommand();
        create.setUser(admin);
        // The producer is this same portal, so the WSDL and the later service calls are fetched
        // over HTTP from localhost.
        create.setWsdlUrl(wps + "wsdl/ibm_wsrp_service.wsdl");
        create.setLocalizedInformation(new LocalizedInformation(null, Collections.singletonMap(Locale.ENGLISH, "Clock producer"),
            Collections.emptyMap(), Collections.singleton(Locale.ENGLISH)));
        create.execute();

        QueryProducerPortletsCommand offered = new QueryProducerPortletsCommand();
        offered.setUser(admin);
        offered.setProducer(create.getProducer());
        offered.setLocale(Locale.ENGLISH);
        offered.execute();
        List<ProducerPortletStub> portlets = list(offered.getProducerPortlets());
        assertEquals(1, portlets.size());
        // the list model hands out a new iterator each time, so a second traversal lists the portlet again
        assertEquals(1, list(offered.getProducerPortlets()).size());
        // The title is read from the portlet description in the service description, so it is the
        // portlet.xml title that installedPortlet wrote.
        assertEquals("Clock", portlets.get(0).getPortletDescription().getTitle().getValue());

        IntegrateProducerPortletCommand integrate = new IntegrateProducerPortletCommand();
        integrate.setUser(admin);
        integrate.setProducerPortlet(portlets.get(0));
        integrate.execute();

        QueryIntegratedPortletsCommand integrated = new QueryIntegratedPortletsCommand();
        integrated.setUser(admin);
        integrated.setProducer(create.getProducer());
        integrated.setLocale(Locale.ENGLISH);
        integrated.execute();
        List<PortletStub> stubs = list(integrated.getPortlets());
        assertEquals(1, stubs.size());
        // The integrated portlet that the producer lists is the very object that the integrate
        // command created.
        assertEquals(integrate.getObjectID(), stubs.get(0).getObjectID());

        // the producer still offers the integrated portlet's handle
        QueryPortletsAvailableCommand available = new QueryPortletsAvailableCommand();
        available.setUser(admin);
        available.addPortlet(integrate.getObjectID());
        available.execute();
        assertEquals(PortletAvailability.AVAILABLE, ((PortletAvailability) list(available.getAvailability()).get(0)).getInfo());
        server.stop();
    }

    /**
     * Copies every element of the model into a new list, in iteration order, casting each to T
     * without a check; a wrong T shows only as a ClassCastException where an element is used.
     */
    private static <T> List<T> list(ListModel<?> model) throws Exception {
        List<T> list = new ArrayList<>();
        for (Iterator<?> it = model.iterator(); it.hasNext();) {
            list.add((T) it.next());
        }
        return list;
    }
}
