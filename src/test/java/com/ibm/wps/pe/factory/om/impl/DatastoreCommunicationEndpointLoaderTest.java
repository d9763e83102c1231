/*
 * Stores one property broker action with an IN and an OUT parameter for a new portlet definition
 * id, then loads its endpoints. The data store, member manager and service manager are set up
 * first, since storing the action and loading its endpoints depend on them. The loader turns the
 * action into the one communication target. Only the OUT parameter's property "forecast" becomes a
 * source; the IN property "city" does not.
 */
package com.ibm.wps.pe.factory.om.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portletmodel.CommunicationEndpointLoader.AggregatedEndpoints;
import com.ibm.wps.propertybroker.common.utils.command.CommandUtils;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import org.junit.Test;

/** A portlet's stored actions and properties become its communication endpoints. */
public class DatastoreCommunicationEndpointLoaderTest {

    /**
     * The property belongs to the given portlet, with the name inside the "{urn:weather}" type,
     * and is bound as a request parameter named name plus "Param".
     */
    public static ParameterStub parameter(ObjectID portlet, String name, String direction) {
        PropertyStub property = new PropertyStub();
        property.setCpid(portlet);
        property.setPropertyName(name);
        property.setPropertyType("{urn:weather}" + name);
        property.setDirection(direction);
        ParameterStub parameter = new ParameterStub();
        parameter.setParameterName(name + "Param");
        parameter.setInvocationBindingType("REQUEST_PARAMETER");
        parameter.setProperty(property);
        return parameter;
    }

    @Test
    public void actionIsTargetAndItsOutputPropertyASource() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The in-memory store is bound under the JNDI name before the services that read it are
        // initialized.
        LocalDataStore.bind("memory:endpoints", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Any services left from an earlier init in this JVM are destroyed before init runs.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // A fresh portlet definition id in the default domain, so no earlier stored actions belong
        // to it.
        ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
            DatabaseDomain.DOMAIN_DEFAULT);
        ActionStub action = new ActionStub();
        action.setCpid(portlet);
        action.setActionName("showWeather");
        action.setPortletActionType("SIMPLE_PORTLET_ACTION");
        action.setParameters(new ParameterStub[] { parameter(portlet, "city", "IN"), parameter(portlet, "forecast", "OUT") });
        CommandUtils.storeActions(null, portlet, new ActionStub[] { action }, false);

        AggregatedEndpoints endpoints = DatastoreCommunicationEndpointLoader.INSTANCE.getEndpoints(portlet);
        assertEquals(1, endpoints.getCommunicationTargets().size());
        assertEquals("showWeather", ((CommunicationEndpoint) endpoints.getCommunicationTargets().iterator().next()).getName());
        // Only one source: "city" is an IN property, so it does not appear here.
        assertEquals(1, endpoints.getCommunicationSources().size());
        assertEquals("forecast", ((CommunicationEndpoint) endpoints.getCommunicationSources().iterator().next()).getName());
    }
}
