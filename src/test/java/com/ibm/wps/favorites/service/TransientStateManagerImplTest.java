/*
 * Starts portal services on in-memory stores and looks up the transient state manager through
 * JNDI. It asks the manager for a sink through a chain of proxies: an action request that is also
 * an InternalPortletRequest leads to a window, which leads to a portlet entity. The same action
 * request is tried three times: before any ProtoFavorite is on the HTTP request, with a wrong
 * handle, and with the favorite's own handle. Services are destroyed in the finally block whatever
 * the outcome.
 */
package com.ibm.wps.favorites.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.transientstate.TransientStateManager;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateRuntimeException;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.favorites.nlsx.NlsTransientStateRuntimeException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;

import javax.naming.InitialContext;
import javax.portlet.ActionRequest;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/**
 * The transient state manager, a portlet service of the registry, gives a portlet the sink for its
 * transient state only while its page is saved as the favorite whose handle the portlet was given.
 */
public class TransientStateManagerImplTest {

    /**
     * Builds a proxy with the class loader of the proxied type; it is used for the entity.
     */
    private static Object proxy(Class type, java.lang.reflect.InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, handler);
    }

    @Test
    public void aSinkIsGivenOnlyForThePrototypeFavoriteOfTheRequest() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:transientstate", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:transientstate-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            TransientStateManager manager = (TransientStateManager) ((PortletServiceHome) new InitialContext()
                .lookup("portletservice/" + TransientStateManager.class.getName())).getPortletService(TransientStateManager.class);
            final ObjectID entityID = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.PORTLET_ENTITY);
            // The entity proxy answers entityID to every call, so it serves only methods that
            // return an ObjectID.
            final PortletEntity entity = (PortletEntity) proxy(PortletEntity.class, (p, m, a) -> entityID);
            final PortletWindow window = (PortletWindow) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PortletWindow.class}, (p, m, a) -> entity);
            final Request request = new Request(null, null);
            // Only getPortletWindow and getHttpServletRequest are answered; every other method
            // answers null.
            ActionRequest action = (ActionRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionRequest.class, InternalPortletRequest.class},
                (p, m, a) -> m.getName().equals("getPortletWindow") ? window
                    : m.getName().equals("getHttpServletRequest") ? request : null);

            ObjectID page = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
            ObjectID favorite = IdentificationMgr.getIdentification().createTransientObjectID(ResourceType.CONTENT_NODE);
            ProtoFavorite proto = new ProtoFavorite(page, favorite);
            // The handle is right, but no ProtoFavorite is on the request yet, so the manager must
            // refuse with the bad-time message.
            assertRefused(manager, action, proto.getHandle(), FavoritesMessages.TSH_BAD_TIME_0);

            request.setAttribute(TSConstants.ATTR_PROTO_FAVORITE, proto);
            // With the ProtoFavorite now on the request, the handle decides: the page ID as a
            // string is refused with the bad-handle message, and only proto.getHandle() yields a
            // sink.
            assertRefused(manager, action, page.toString(), FavoritesMessages.TSH_BAD_HANDLE_1);
            assertNotNull(manager.getSink(action, proto.getHandle()));
        } finally {
            ServiceManager.destroy(null);
        }
    }

    private static void assertRefused(TransientStateManager manager, ActionRequest action, Object handle, Object message) {
        try {
            manager.getSink(action, handle);
            // fail() throws an AssertionError that this catch does not take, so a call that
            // returns normally fails the test. A refusal that is not the Nls subtype fails on the
            // cast.
            fail();
        } catch (TransientStateRuntimeException expected) {
            assertEquals(message, ((NlsTransientStateRuntimeException) expected).getMessageCode());
        }
    }
}
