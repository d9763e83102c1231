/*
 * Starts the naming, data store, PMI, cache manager and event broker services from an explicit
 * Properties map. It then checks that a trigger obtained for a listener interface forwards each
 * call to the listeners registered at that moment. The ping before removeListener reaches the
 * listener and the ping after it does not. After the class, the service manager is destroyed so
 * that later test classes begin with it stopped.
 */
package com.ibm.wps.services.events;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;


import org.junit.AfterClass;
import org.junit.Test;

/** The event broker service, started with the cache manager service, hands a trigger's events to its listeners. */
public class EventBrokerServiceImplTest {

    /**
     * getTrigger returns an object castable to this interface, and the ping calls made on it are
     * passed on to the registered listeners.
     */
    public interface Ping extends EventListener {
        void ping(String text);
    }

    @Test
    public void listenersReceiveTheTriggersEvents() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // The keys name service interfaces and the values name their implementation classes.
        Properties services = new Properties();
        services.put("com.ibm.wps.services.naming.NamingService", "com.ibm.wps.services.naming.NamingServiceImpl");
        services.put("com.ibm.wps.services.datastore.DataStoreService", "com.ibm.wps.services.datastore.DataStoreServiceImpl");
        services.put("com.ibm.wps.services.pmi.PmiService", "com.ibm.wps.services.pmi.PmiServiceImpl");
        services.put("com.ibm.wps.services.cache.CacheManagerService", "com.ibm.wps.services.cache.CacheManagerServiceImpl");
        services.put(EventBrokerService.class.getName(), EventBrokerServiceImpl.class.getName());
        // Here init gets both a servlet config and the explicit service map.
        ServiceManager.init(new EngineServletConfig(), services);

        // Filled from inside the listener, so it has to be final for the anonymous class.
        final List<String> received = new ArrayList<String>();
        Ping listener = new Ping() {
            public void ping(String text) {
                received.add(text);
            }
        };
        // The same listener object is passed to removeListener later.
        EventBroker.addListener(listener);
        ((Ping) EventBroker.getTrigger(Ping.class)).ping("one");
        EventBroker.removeListener(listener);
        ((Ping) EventBroker.getTrigger(Ping.class)).ping("two");
        // Checked right after the calls with no wait, so the test relies on the trigger delivering
        // within each ping call.
        assertEquals(Collections.singletonList("one"), received);
    }

    @AfterClass
    public static void stop() {
        // destroy(null) stops the services this class started.
        ServiceManager.destroy(null);
    }
}
