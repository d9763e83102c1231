package com.ibm.wps.command.wsrp.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.wsrp.producer.WebServiceCommandsTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.util.LocalizedInformation;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The WSRP admin portlet's producer administration: a producer of this machine's portal stored
 * with its WSDL URL and endpoints (as the XML access import does) is listed and read back, its
 * WSDL is checked, it is not in use, and it is deleted.
 */
public class ProducerCommandsTest {

    @Test
    public void producerIsImportedListedCheckedAndDeleted() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wsrpconsumer", "src/main/webapp");
        String wps = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/";
        User admin = WebServiceCommandsTest.administrator();

        ImportProducerCommand create = new ImportProducerCommand();
        ObjectID producer = importProducer(create, admin, wps, "Weather producer");

        assertEquals(1, producers(admin));
        GetProducerCommand get = new GetProducerCommand();
        get.setUser(admin);
        get.setProducerObjectId(producer);
        get.execute();
        assertEquals(wps + "wsrp", get.getProducer().getMarkupInterfaceEndPoint());
        assertEquals("Weather producer", get.getProducer().getTitle(Locale.ENGLISH));

        // the producer's WSDL on this machine is read and names the endpoints of its ports
        CheckProducerStatusCommand status = new CheckProducerStatusCommand();
        status.setUser(admin);
        status.setProducerObjectId(producer);
        status.execute();
        assertTrue(status.getProducerStatus().isProducersWSDLValid());

        CheckProducerInUseCommand inUse = new CheckProducerInUseCommand();
        inUse.setProducer(producer);
        inUse.execute();
        assertFalse(inUse.getUsageStatus().isInUse());

        // the import command, reset and run again, adds a second producer with a locale given
        // without title and description; the in-use command, reset and given that producer,
        // reports on it
        create.reset();
        create.addLocale(Locale.GERMAN);
        ObjectID other = importProducer(create, admin, wps, "News producer");
        assertEquals(2, producers(admin));
        get.reset();
        get.setUser(admin);
        get.setProducerObjectId(other);
        get.execute();
        boolean german = false;
        for (Iterator locales = get.getProducer().getLocales().iterator(); locales.hasNext();) {
            german |= Locale.GERMAN.equals(locales.next());
        }
        assertTrue(german);
        inUse.reset();
        inUse.setProducer(other);
        inUse.execute();
        assertEquals(other, inUse.getUsageStatus().getObjectID());

        for (ObjectID each : new ObjectID[] {producer, other}) {
            DeleteProducerCommand delete = new DeleteProducerCommand();
            delete.setUser(admin);
            delete.setProducer(each);
            delete.execute();
        }
        assertEquals(0, producers(admin));
        server.stop();
    }

    private static ObjectID importProducer(ImportProducerCommand create, User admin, String wps, String title) throws Exception {
        create.setUser(admin);
        create.setLocalizedInformation(new LocalizedInformation(null, Collections.singletonMap(Locale.ENGLISH, title),
            Collections.emptyMap(), Collections.singleton(Locale.ENGLISH)));
        create.setWsdlUrl(wps + "wsdl/ibm_wsrp_service.wsdl");
        create.setServiceDescriptionURL(wps + "wsrp");
        create.setMarkupURL(wps + "wsrp");
        create.execute();
        return create.getObjectID();
    }

    private static int producers(User admin) throws Exception {
        QueryProducersCommand query = new QueryProducersCommand();
        query.setUser(admin);
        query.setLocale(Locale.ENGLISH);
        query.execute();
        return query.getProducerList().size();
    }
}
