/*
 * Checks that a modified-action administration event, fired through the event broker's trigger,
 * reaches a property event listener registered on the property broker data store exactly once
 * after the store has been destroyed and initialised again. The portal services run against an
 * in-memory Derby database bound as the data source. They are torn down in the finally block, so
 * the next test starts from a fresh service manager.
 */
package com.ibm.wps.propertybroker.common.store;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.events.ActionAdministrationEventListener;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The property broker's data store turns administration events into notifications of its
 * property event listeners.
 */
public class PropertyBrokerDataStoreImplTest {

    @Test
    public void anActionChangeIsNotifiedOnceAfterTheStoreIsRestarted() throws Exception {
        // Writes Derby's log under target; it has to be set before the database first starts.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pbstore", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:pbstore-wmm");
        // Destroying first clears any services a previous test left initialised in this JVM, so
        // init starts from the data sources just bound.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            PropertyBrokerDataStoreImpl store = (PropertyBrokerDataStoreImpl) PropertyBrokerDataStoreImpl.getInstance();
            // Restarting the singleton store is the point of the test: if a registration from
            // before the restart survived alongside a new one, the single event below would count
            // 2.
            store.destroy();
            store.init(new HashMap());
            final AtomicInteger changes = new AtomicInteger();
            // The listener is a dynamic proxy: equals answers by identity so the store compares
            // listeners by reference, actionChanged increments the counter, and every other call
            // returns null.
            store.registerPropertyEventListener((PropertyEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {PropertyEventListener.class},
                (p, m, a) -> m.getName().equals("equals") ? (Object) (p == a[0])
                    : m.getName().equals("actionChanged") ? (Object) changes.incrementAndGet() : null));
            // A newly created portlet definition ID serves as the modified object; the event's
            // first argument is null.
            ObjectID action = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
                DatabaseDomain.DOMAIN_DEFAULT);
            ((ActionAdministrationEventListener) EventBroker.getTrigger(ActionAdministrationEventListener.class))
                .modified(null, action);
            // Zero means the event never reached the listener; two means it was delivered twice.
            assertEquals(1, changes.get());
        } finally {
            // Runs even when the assertion fails, so the services started above don't carry over
            // into other tests in the JVM.
            ServiceManager.destroy(null);
        }
    }
}
