package com.ibm.wps.command.wsrp.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.wsrp.producer.WebServiceCommandsTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.LocalizedInformation;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/**
 * The WSRP admin portlet's producer administration: a producer stored with its endpoints (as the
 * XML access import does) is listed and read back, is not in use, and is deleted.
 */
public class ProducerCommandsTest {

    @Test
    public void producerIsImportedListedReadAndDeleted() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wsrpconsumer", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wsrpconsumer-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        User admin = WebServiceCommandsTest.administrator();

        ImportProducerCommand create = new ImportProducerCommand();
        create.setUser(admin);
        create.setLocalizedInformation(new LocalizedInformation(null, Collections.singletonMap(Locale.ENGLISH, "Weather producer"),
            Collections.emptyMap(), Collections.singleton(Locale.ENGLISH)));
        create.setServiceDescriptionURL("http://localhost:10038/wps/wsrp");
        create.setMarkupURL("http://localhost:10038/wps/wsrp/markup");
        create.execute();
        ObjectID producer = create.getObjectID();

        assertEquals(1, producers(admin));
        GetProducerCommand get = new GetProducerCommand();
        get.setUser(admin);
        get.setProducerObjectId(producer);
        get.execute();
        assertEquals("http://localhost:10038/wps/wsrp/markup", get.getProducer().getMarkupInterfaceEndPoint());
        assertEquals("Weather producer", get.getProducer().getTitle(Locale.ENGLISH));

        CheckProducerInUseCommand inUse = new CheckProducerInUseCommand();
        inUse.setProducer(producer);
        inUse.execute();
        assertFalse(inUse.getUsageStatus().isInUse());

        DeleteProducerCommand delete = new DeleteProducerCommand();
        delete.setUser(admin);
        delete.setProducer(producer);
        delete.execute();
        assertEquals(0, producers(admin));
    }

    private static int producers(User admin) throws Exception {
        QueryProducersCommand query = new QueryProducersCommand();
        query.setUser(admin);
        query.setLocale(Locale.ENGLISH);
        query.execute();
        return query.getProducerList().size();
    }
}
