/*
 * Stores one simple action with an input city parameter for a new portlet definition, loads its
 * communication endpoints from the data store, and serves them through proxies for the portlet
 * definition and window. A PropertyDispatcherImpl with one recording plug-in then dispatches the
 * value Berlin to action showWeather on that window. The test checks that exactly one piece of
 * invocation data reached the plug-in, and that it names the stored target and carries the value
 * and the window.
 */
package com.ibm.wps.propertybroker.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.factory.om.impl.DatastoreCommunicationEndpointLoader;
import com.ibm.wps.pe.factory.om.impl.DatastoreCommunicationEndpointLoaderTest;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader.AggregatedEndpoints;
import com.ibm.wps.portletmodel.propertybroker.CommunicationEndpointProviderImpl;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A value sent to a portlet's stored action reaches the action through the dispatcher: the
 * action found by name on the target window's definition is handed, with the value, to the
 * dispatcher plug-in that handles it. The window and its definition stand in for the portlet
 * registry (not started in this test); the endpoints come from the data store.
 */
public class PropertyDispatcherImplTest {

    @Test
    public void actionValueReachesTheTargetActionsPlugIn() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:dispatch", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
            DatabaseDomain.DOMAIN_DEFAULT);
        ActionStub action = new ActionStub();
        action.setCpid(portlet);
        action.setActionName("showWeather");
        action.setPortletActionType("SIMPLE_PORTLET_ACTION");
        // The parameter helper from the endpoint loader test builds an IN parameter on property
        // city for this portlet.
        action.setParameters(new ParameterStub[] { DatastoreCommunicationEndpointLoaderTest.parameter(portlet, "city", "IN") });
        CommandUtils.storeActions(null, portlet, new ActionStub[] { action }, false);
        // Endpoints are read after storing, so the target the dispatcher finds is the one written
        // above.
        AggregatedEndpoints endpoints = DatastoreCommunicationEndpointLoader.INSTANCE.getEndpoints(portlet);
        // Wraps the loaded sources and targets in a provider, which the definition proxy returns
        // from getEndpointProvider.
        CommunicationEndpointProviderImpl provider = new CommunicationEndpointProviderImpl(
            endpoints.getCommunicationSources(), endpoints.getCommunicationTargets());
        PortletDefinition definition = proxy(PortletDefinition.class, "getEndpointProvider", provider);
        // Each proxy answers just one method; every other call on the window or definition returns
        // null.
        PortletWindow window = proxy(PortletWindow.class, "getPortletDefinition", definition);
        List<Object> dispatched = new ArrayList<Object>();
        ActionDispatcherPlugIn plugIn = (ActionDispatcherPlugIn) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ActionDispatcherPlugIn.class }, (p, m, a) -> {
                // canHandleCommunicationTarget accepts when its third argument is a
                // CommunicationTarget; dispatchCommunicationTarget records its third argument,
                // which is later read as invocation data.
                if (m.getName().equals("canHandleCommunicationTarget")) return a[2] instanceof CommunicationTarget;
                if (m.getName().equals("dispatchCommunicationTarget")) dispatched.add(a[2]);
                return null;
            });

        // Request and response are null; the window, the action name and the value are all the
        // dispatcher gets.
        new PropertyDispatcherImpl(new ActionDispatcherPlugIn[] { plugIn }).dispatchAction(null, null, window,
            "showWeather", "Berlin");

        // One entry: the action was found by name and dispatched once, through this plug-in.
        assertEquals(1, dispatched.size());
        CommunicationTargetInvocationData data = (CommunicationTargetInvocationData) dispatched.get(0);
        // The one stored action yields one target, so the first target is the expected one.
        CommunicationTarget target = (CommunicationTarget) endpoints.getCommunicationTargets().iterator().next();
        assertEquals(target.getObjectID(), data.getCommunicationTargetID());
        assertEquals("Berlin", data.getSourcePropertyValue().getValue());
        // The same window instance, not an equal copy.
        assertSame(window, data.getTargetPortletWindow());
    }

    /**
     * Creates a proxy of an interface that returns result for the named method and null for every
     * other method.
     */
    private static <T> T proxy(Class<T> type, String method, Object result) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (p, m, a) -> m.getName().equals(method) ? result : null));
    }
}
