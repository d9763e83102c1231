/*
 * Checks that launching a page copies its wires onto the launched page and that closing it drops
 * them. As in PropertyBrokerActionFilterTest, two wired portlets are stored on a page. The page is
 * then prepared as a launch target and the property broker service is looked up so that it is
 * running. A hand-built request, with a map-backed session proxy and wpsadmin as the PUMA request
 * user, is passed to the dynamic UI manager's addPage and removePage. The data store access then
 * loads the wires of the launched page after each step.
 */
package com.ibm.wps.propertybroker.standard.transientpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.propertybroker.service.PropertyBrokerService;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.dynamicui.InternalDynamicUIManager;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccess;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.propertybroker.core.store.DataStoreAccess;
import com.ibm.wps.propertybroker.core.wire.Wire;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilterTest;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A page launched into an extension point keeps the wires of its base page: the property broker
 * service hears the page launcher's transformation create the transient page and copies the
 * page's wire between the launched page's windows; closing the page drops the copy.
 */
public class TransientPageDataAccessPlugInTest {

    @Test
    public void aLaunchedPageKeepsItsBasePagesWire() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:transientwires", "src/main/webapp");
        try {
            // two standard portlets on the home page, a public wire from the source's output to the target's action
            PortletDescriptor cities = PropertyBrokerActionFilterTest.portlet(server, "Cities", PropertyBrokerActionFilterTest.CitiesPortlet.class);
            PortletDescriptor weather = PropertyBrokerActionFilterTest.portlet(server, "Weather", PropertyBrokerActionFilterTest.WeatherPortlet.class);
            ComponentInstance source = PropertyBrokerActionFilterTest.placeOnHomePage(cities);
            ComponentInstance target = PropertyBrokerActionFilterTest.placeOnHomePage(weather);
            ActionStub pick = PropertyBrokerActionFilterTest.action(cities.getObjectID(), "pickCity", "OUT");
            ActionStub show = PropertyBrokerActionFilterTest.action(weather.getObjectID(), "showWeather", "IN");
            // The same serialized ID is used both as the page the wire lives on and as the page
            // that is launched into itself.
            ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            PBPortletWire stored = ((PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class)).create();
            stored.setUserDescriptorObjectID(ACManager.getAccessControl().getAnonymousUser().getObjectID());
            stored.setSourceCompositionObjectID(home);
            stored.setTargetCompositionObjectID(home);
            stored.setSourcePortletInstanceObjectID(source.getPortletInstanceObjectID());
            stored.setTargetPortletInstanceObjectID(target.getPortletInstanceObjectID());
            stored.setSourcePortletPropertyObjectID(pick.getParameters()[0].getProperty().getGuid());
            stored.setTargetPortletParameterObjectID(show.getParameters()[0].getGuid());
            stored.store();
            // Called before addPage, which launches this same ID.
            InternalDynamicUIManagerAccessTest.launchesInto(home);
            // the property broker service, as a portlet looks it up
            ((PortletServiceHome) new InitialContext().lookup("portletservice/" + PropertyBrokerService.class.getName()))
                .getPortletService(PropertyBrokerService.class);

            // wpsadmin launches the home page into itself
            Map<String, Object> attributes = new HashMap<>();
            // Backed by a HashMap: getAttribute, setAttribute and removeAttribute go to the map,
            // and getId is always "session". Any other method returns null.
            HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {HttpSession.class},
                (p, m, args) -> m.getName().equals("getId") ? "session" : m.getName().equals("getAttribute") ? attributes.get(args[0])
                    : m.getName().equals("setAttribute") ? attributes.put((String) args[0], args[1])
                    : m.getName().equals("removeAttribute") ? attributes.remove(args[0]) : null);
            // A Jetty Request built with null channel and input. getSession returns the proxy
            // whatever the create flag is.
            Request request = new Request(null, null) {
                @Override
                public HttpSession getSession(boolean create) {
                    return session;
                }
            };
            // The user is found through PUMA by distinguished name. It is put on the request as
            // the request user and later passed to loadWiresForAllUsers.
            Object admin = ((PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME)).getLocator()
                .findUserByIdentifier("uid=wpsadmin,o=defaultWIMFileBasedRealm");
            request.setAttribute("com.ibm.portal.puma.request-user", admin);
            // Methods returning boolean answer false and methods returning int answer 0, so
            // callers that unbox them do not meet a null. All others return null.
            HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                    : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
            // The new RunData is not kept. It is built around this request and response before
            // addPage runs.
            new RunData(request, response, null);
            InternalDynamicUIManager manager = InternalDynamicUIManagerAccess.getInternalDynamicUIManager();
            // Launches the page ID into itself and returns the launched page's ID.
            ObjectID launched = manager.addPage(request, response, home, home, null, null);

            DataStoreAccess wires = PropertyBrokerEnvironmentFactory.createDataStoreAccess();
            // The data store access is initialised with an empty configuration map.
            wires.init(new HashMap<>());
            Wire[] copies = wires.loadWiresForAllUsers(admin, launched);
            assertEquals(1, copies.length);
            // The copy lives on the launched page at both ends. Its windows differ from the base
            // page's, so it joins the launched page's own windows.
            assertEquals(launched, copies[0].getSourceContainerId());
            assertEquals(launched, copies[0].getTargetContainerId());
            assertNotEquals(source.getPortletInstanceObjectID(), copies[0].getSourceEntityId());
            assertNotEquals(target.getPortletInstanceObjectID(), copies[0].getTargetEntityId());

            // After removePage, no wire may remain for the launched page.
            manager.removePage(request, response, launched, home);
            assertEquals(0, wires.loadWiresForAllUsers(admin, launched).length);
        } finally {
            server.stop();
        }
    }
}
