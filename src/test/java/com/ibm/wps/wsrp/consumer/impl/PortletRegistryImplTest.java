/*
 * Starts portal services over an in-memory data store, stores a portlet instance for a descriptor
 * built as a dynamic proxy, records a WSRP portlet context for it through the registry singleton,
 * and reads the context back through a new WSRPPortletImpl for the same object id. The round trip
 * checks the handle, the state bytes including a negative byte value, and that the portlet counts
 * as consumer configured.
 */
package com.ibm.wps.wsrp.consumer.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;

import java.lang.reflect.Proxy;

import oasis.names.tc.wsrp.v1.types.PortletContext;

import org.junit.Test;

/** The consumer's portlet registry keeps a remote portlet's context in its portlet instance. */
public class PortletRegistryImplTest {

    @Test
    public void theStoredPortletContextIsThePortletsContext() throws Exception {
        // Derby writes its log under target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wsrp-consumer", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wsrp-consumer-wmm");
        // destroy then init restarts the services so they use the data store and member manager
        // bound just above.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        final ObjectID descriptorID = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION, DatabaseDomain.DOMAIN_DEFAULT);
        // The proxy answers existsInDB with true and every other method with the descriptor id; a
        // method with any other non-void return type would throw ClassCastException.
        PortletDescriptor descriptor = (PortletDescriptor) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletDescriptor.class },
            (proxy, method, args) -> method.getName().equals("existsInDB") ? (Object) Boolean.TRUE : descriptorID);
        PortletInstance instance = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(descriptor);
        // Stored first, so the instance exists in the data store before modify writes the context
        // to it.
        instance.store();

        PortletContext context = new PortletContext();
        context.setPortletHandle("clone-1");
        context.setPortletState(new byte[] { 1, 2, (byte) 0xff });
        PortletRegistryImpl.getInstance().modify(instance.getObjectID(), context, false);

        // Built from the object id alone, so the context it returns comes from what modify stored,
        // not from the context object above.
        WSRPPortlet portlet = new WSRPPortletImpl(instance.getObjectID());
        assertEquals("clone-1", portlet.getPortletContext().getPortletHandle());
        assertArrayEquals(new byte[] { 1, 2, (byte) 0xff }, portlet.getPortletContext().getPortletState());
        assertTrue(portlet.isConsumerConfigured());
    }
}
