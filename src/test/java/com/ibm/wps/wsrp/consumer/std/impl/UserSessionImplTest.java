/*
 * Checks how the consumer's per-producer user session stores its state through a fake HttpSession
 * whose attributes sit in a plain map. Group, portlet and window sessions fetched by the same key
 * must be the same object and must point back to their parent. A second UserSessionImpl over the
 * same HTTP session and producer must see the same state, while another producer must not. A
 * second test starts a chosen set of portal services and a fake producer registry, then checks
 * that the shared SessionHandler resolves the user session from the HTTP session set on the
 * calling thread.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;
import com.ibm.wps.wsrp.consumer.GroupSessionMgr;
import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.ProducerRegistry;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.std.SessionHandler;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The WSRP consumer's sessions with a producer: kept in the user's HTTP session per producer, a
 * group session per group of remote portlets, a portlet session per handle, a window session per
 * window.
 */
public class UserSessionImplTest {

    /**
     * Only getAttribute and setAttribute are backed; every other HttpSession method returns null.
     */
    private static HttpSession httpSession() {
        // A new map per call gives each fake session its own attributes, which the tests rely on
        // to model different users.
        final Map<String, Object> attributes = new HashMap<String, Object>();
        return (HttpSession) Proxy.newProxyInstance(UserSessionImplTest.class.getClassLoader(),
            new Class[] { HttpSession.class }, (proxy, method, args) -> {
                if (method.getName().equals("getAttribute")) {
                    return attributes.get(args[0]);
                }
                if (method.getName().equals("setAttribute")) {
                    attributes.put((String) args[0], args[1]);
                }
                return null;
            });
    }

    @Test
    public void sessionsOfAProducerLiveInTheHttpSessionAndLinkUp() throws Exception {
        HttpSession http = httpSession();
        TransientObjectID producer = new TransientObjectID(ObjectTypeConstants.WSRP_PRODUCER.getType(), null);
        UserSessionImpl first = new UserSessionImpl(producer, http);

        GroupSessionMgr group = first.getGroupSession("g1");
        assertEquals("g1", group.getGroupID());
        assertSame(group, first.getGroupSession("g1"));
        assertNull(first.getGroupSession(null));

        WSRPPortletSession portlet = group.getPortletSession("handle-1");
        assertSame(group, portlet.getGroupSession());
        assertSame(portlet, group.getPortletSession("handle-1"));
        assertNull(group.getPortletSession(null));

        PortletWindowSession window = portlet.getPortletWindowSession("w1");
        assertSame(portlet, window.getPortletSession());
        assertSame(window, portlet.getPortletWindowSession("w1"));

        first.setInitCookieDone(true);
        // a later request's user session over the same HTTP session sees the same state
        UserSessionImpl second = new UserSessionImpl(producer, http);
        assertSame(group, second.getGroupSession("g1"));
        assertTrue(second.isInitCookieDone());
        TransientObjectID other = new TransientObjectID(ObjectTypeConstants.WSRP_PRODUCER.getType(), null);
        // The same HTTP session and group ID under another producer give a different group, so
        // state is separated per producer.
        assertNotSame(group, new UserSessionImpl(other, http).getGroupSession("g1"));
    }

    @Test
    public void theSessionHandlerGivesEachRequestThreadTheUserSessionOfItsOwnHttpSession() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        Properties services = new Properties();
        services.put("com.ibm.wps.services.naming.NamingService", "com.ibm.wps.services.naming.NamingServiceImpl");
        services.put("com.ibm.wps.services.datastore.DataStoreService", "com.ibm.wps.services.datastore.DataStoreServiceImpl");
        services.put("com.ibm.wps.services.pmi.PmiService", "com.ibm.wps.services.pmi.PmiServiceImpl");
        services.put("com.ibm.wps.services.cache.CacheManagerService", "com.ibm.wps.services.cache.CacheManagerServiceImpl");
        services.put("com.ibm.wps.services.events.EventBrokerService", "com.ibm.wps.services.events.EventBrokerServiceImpl");
        // The service manager is given just these five service mappings instead of its default
        // configuration.
        ServiceManager.init(new EngineServletConfig(), services);
        // Every call on this producer returns null; the registry below hands it out for any
        // getProducer call, so no real producer configuration is needed.
        final Producer producer = (Producer) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Producer.class }, (proxy, method, args) -> null);
        ConsumerEnvironmentManager.getConsumerEnvironment().setProducerRegistry((ProducerRegistry) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { ProducerRegistry.class },
            (proxy, method, args) -> method.getName().equals("getProducer") ? producer : null));
        final SessionHandler handler = SessionHandlerImpl.getInstance();
        TransientObjectID producerID = new TransientObjectID(ObjectTypeConstants.WSRP_PRODUCER.getType(), null);
        HttpSession mine = httpSession();
        handler.setSession(mine);
        // another user's request sets its session on the shared handler in between
        Thread other = new Thread(() -> handler.setSession(httpSession()));
        other.start();
        // join makes the other thread's setSession finish before this thread asks for its user
        // session, so the interleaving the test checks has really happened.
        other.join();
        GroupSessionMgr group = handler.getUserSession(producerID, "me").getGroupSession("g1");
        // The group is equal only if the handler built the user session over mine, which proves
        // the other thread's session did not replace it for this thread.
        assertSame(group, new UserSessionImpl(producerID, mine).getGroupSession("g1"));
    }

    /**
     * Setting a null session context must throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aNullSessionContextIsRefused() {
        new UserSessionImpl(new TransientObjectID(ObjectTypeConstants.WSRP_PRODUCER.getType(), null), httpSession())
            .setSessionContext(null);
    }

    /**
     * Runs once after all tests of the class and shuts down the services the second test started.
     */
    @AfterClass
    public static void stop() {
        ServiceManager.destroy(null);
    }
}
