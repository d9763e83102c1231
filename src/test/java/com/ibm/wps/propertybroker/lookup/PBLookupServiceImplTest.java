/*
 * Stores a standard portlet action for a new portlet definition, then dispatches the value Berlin
 * to it through the property dispatcher of the lookup service that the service manager started. A
 * proxy request keeps its attributes in a map, and the test digs the queued action event out of
 * that map. The event must target the window and carry, under the target action attribute of its
 * action information, invocation data with the value and the stored communication target.
 */
package com.ibm.wps.propertybroker.lookup;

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
import com.ibm.wps.pe.pc.std.event.ActionEvent;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader.AggregatedEndpoints;
import com.ibm.wps.portletmodel.propertybroker.CommunicationEndpointProviderImpl;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The started lookup service's property dispatcher hands a value for a portlet's standard action
 * to the action dispatcher plug-in, which has the portlet container queue the target window's
 * action carrying the invocation data. The window and its definition stand in for the portlet
 * registry (not started in this test); the action comes from the data store.
 */
public class PBLookupServiceImplTest {

    @Test
    public void valueForAStandardActionQueuesTheTargetWindowsAction() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pblookup", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
            DatabaseDomain.DOMAIN_DEFAULT);
        ActionStub action = new ActionStub();
        action.setCpid(portlet);
        action.setActionName("showWeather");
        // The standard action type is what leads the dispatch to queue an action event on the
        // window, which the checks below look for.
        action.setPortletActionType("STANDARD_PORTLET_ACTION");
        action.setParameters(new ParameterStub[] { DatastoreCommunicationEndpointLoaderTest.parameter(portlet, "city", "IN") });
        CommandUtils.storeActions(null, portlet, new ActionStub[] { action }, false);
        AggregatedEndpoints endpoints = DatastoreCommunicationEndpointLoader.INSTANCE.getEndpoints(portlet);
        PortletDefinition definition = proxy(PortletDefinition.class, "getEndpointProvider",
            new CommunicationEndpointProviderImpl(endpoints.getCommunicationSources(), endpoints.getCommunicationTargets()));
        // Unlike a window that answers only getPortletDefinition, this one also answers
        // getObjectID, with a new portlet entity ID.
        ObjectID windowID = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_ENTITY,
            DatabaseDomain.DOMAIN_DEFAULT);
        PortletWindow window = (PortletWindow) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { PortletWindow.class }, (p, m, a) -> m.getName().equals("getPortletDefinition") ? definition
                : m.getName().equals("getObjectID") ? windowID : null);
        Map<String, Object> attributes = new HashMap<String, Object>();
        // setAttribute and getAttribute share the map, so attributes stored on the request during
        // dispatch can be read back then and inspected afterwards; other request calls return
        // null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> m.getName().equals("setAttribute")
                ? attributes.put((String) a[0], a[1]) : m.getName().equals("getAttribute") ? attributes.get(a[0]) : null);

        ((PBLookupService) ServiceManager.getService(PBLookupService.class)).getPropertyDispatcher()
            .dispatchAction(request, proxy(HttpServletResponse.class, "", null), window, "showWeather", "Berlin");

        // Takes the first value of the attribute map and then the first value of the map inside
        // it, expecting that to be the list of queued events.
        List<?> queue = (List<?>) ((Map<?, ?>) attributes.values().iterator().next()).values().iterator().next();
        assertEquals(1, queue.size());
        // The one queued item must be an action event for the same window instance.
        ActionEvent event = (ActionEvent) queue.get(0);
        assertSame(window, event.getPortletWindow());
        // ActionEvent keeps its action information in a private field named info, which is read by
        // reflection.
        Field info = ActionEvent.class.getDeclaredField("info");
        info.setAccessible(true);
        // The invocation data sits in the action information's attributes under
        // com.ibm.portal.propertybroker.targetAction.
        CommunicationTargetInvocationData data = (CommunicationTargetInvocationData) ((ActionInformation) info.get(event))
            .getAttributes().get("com.ibm.portal.propertybroker.targetAction");
        // Checks the value and that the target ID matches the single communication target of the
        // stored action.
        assertEquals("Berlin", data.getSourcePropertyValue().getValue());
        assertEquals(((CommunicationTarget) endpoints.getCommunicationTargets().iterator().next()).getObjectID(),
            data.getCommunicationTargetID());
    }

    /**
     * With an empty method name, as for the response above, every call returns null.
     */
    private static <T> T proxy(Class<T> type, String method, Object result) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
            (p, m, a) -> m.getName().equals(method) ? result : null));
    }
}
