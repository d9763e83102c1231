/*
 * Round-trips one portlet action through the property broker tables: an action stub with one
 * parameter bound to an input property is stored for a new portlet definition ID, then queried
 * back for that ID. Every name, type and direction read back is compared with what was set. Portal
 * services start on an in-memory database so the store and query calls have tables to use.
 */
package com.ibm.wps.propertybroker.common.utils.command;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.command.propertybroker.action.PropertyStub;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;

import org.junit.Test;

/** The broker's own registration of a portlet's actions, stored in the property broker tables and read back. */
public class CommandUtilsTest {

    @Test
    public void storedActionIsQueriedWithItsParameterBoundToTheProperty() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:pbroker", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        // Clears services left by earlier tests before init picks up the data source and member
        // manager just bound.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        // A new ID keeps the stored actions apart from anything else in the shared database.
        ObjectID portlet = IdentificationMgr.getIdentification().createObjectID(ResourceType.PORTLET_DEFINITION,
            DatabaseDomain.DOMAIN_DEFAULT);

        // The property belongs to the same portlet as the action and is an input (IN); its type is
        // written as a namespace in braces followed by a local name.
        PropertyStub property = new PropertyStub();
        property.setCpid(portlet);
        property.setPropertyName("city");
        property.setPropertyType("{urn:weather}City");
        property.setDirection("IN");
        ParameterStub parameter = new ParameterStub();
        parameter.setParameterName("cityParam");
        parameter.setInvocationBindingType("REQUEST_PARAMETER");
        // The parameter holds its property object directly, so the stored link must be rebuilt by
        // the query for the checks below to pass.
        parameter.setProperty(property);
        ActionStub action = new ActionStub();
        action.setCpid(portlet);
        action.setActionName("showWeather");
        action.setPortletActionType("SIMPLE_PORTLET_ACTION");
        action.setParameters(new ParameterStub[] { parameter });
        // Stores the one-element action array for the portlet; the query below reads it back with
        // the same null and false arguments.
        CommandUtils.storeActions(null, portlet, new ActionStub[] { action }, false);

        ActionStub[] found = CommandUtils.queryActions(null, portlet, false);
        // A length of 1 shows the action was written once and the query found no other action for
        // this portlet.
        assertEquals(1, found.length);
        assertEquals("showWeather", found[0].getActionName());
        assertEquals("SIMPLE_PORTLET_ACTION", found[0].getPortletActionType());
        // The parameter and its property come back as nested objects, so the lookups below check
        // that the parameter-to-property link survives storage.
        ParameterStub foundParameter = found[0].getParameters()[0];
        assertEquals("cityParam", foundParameter.getParameterName());
        // The value given to setInvocationBindingType is read back through getBindingType.
        assertEquals("REQUEST_PARAMETER", foundParameter.getBindingType());
        assertEquals("city", foundParameter.getProperty().getPropertyName());
        assertEquals("{urn:weather}City", foundParameter.getProperty().getPropertyType());
        // The direction set with setDirection is read back through getPropertyDirection.
        assertEquals("IN", foundParameter.getProperty().getPropertyDirection());
    }
}
