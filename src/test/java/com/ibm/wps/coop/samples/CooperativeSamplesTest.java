package com.ibm.wps.coop.samples;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.coop.samples.info.TouristInfoPortlet;
import com.ibm.wps.coop.samples.map.ClickMapPortlet;
import com.ibm.wps.coop.samples.weather.WeatherPortlet;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.service.LegacyPropertyBrokerServiceTest;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.pb.wrapper.PortletWrapper;
import com.ibm.wps.portlets.PortletScreen;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.ObjectIDConstants;

import java.net.CookieHandler;
import java.net.CookieManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The shipped cooperative samples on one page, wired as the samples' page is: the click map's
 * outCity property to the City property of the weather portlet and of the destination guide. A
 * city picked on the map shows in the weather and in the guide.
 */
public class CooperativeSamplesTest
{
    @Test
    public void aCityPickedOnTheMapShowsInTheWeatherAndTheGuide() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:coopsamples", "src/main/webapp");
        CookieHandler.setDefault(new CookieManager());
        try
        {
            ComponentInstance map = place(server, ClickMapPortlet.class);
            ComponentInstance weather = place(server, WeatherPortlet.class);
            ComponentInstance guide = place(server, TouristInfoPortlet.class);
            String page = LegacyPropertyBrokerServiceTest.logIn(server);
            assertTrue(page, page.contains("Pick a city on the map.") && page.contains("Pick a city to see its weather."));
            // the portlets registered their properties on the page's request; the wires of the samples' page
            User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
            assertTrue(WireImpl.createWires(null, admin, new Wire[] {wire(admin, map, weather), wire(admin, map, guide)}));

            page = PortletScreen.submit("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(), page, "map", "City=Miami");
            assertTrue(page, page.contains("<p class=\"city\">City: Miami</p>"));
            assertTrue(page, page.contains("<p class=\"city\">Weather in <b>Miami</b>: "));
            assertTrue(page, page.contains("<p class=\"city\"><b>Miami</b> ("));
        }
        finally
        {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /** Starts the shipped application for the portlet, deploys the portlet and places it on the home page for logged-in users. */
    private static ComponentInstance place(Server server, Class<?> portletClass) throws Exception
    {
        String name = portletClass.getSimpleName();
        PortalLauncher.startPortletApplication(server, "/" + name, "src/main/wps/installableApps/CoopSamples");
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, PortletWrapper.class.getName());
        ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
            .find(portlet.getServletDescriptorObjectID());
        servlet.setListeners(ListenerConverter.getBitPattern(PortletWrapper.class));
        servlet.store();
        portlet.setActive(true);
        portlet.store();
        ComponentInstance window = ComponentRenderTagTest.placeOnHomePage(portlet);
        RoleInstance role = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
            ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null))
            .create(ObjectIDConstants.ALL_AUTHENTICATED_USERS, role.getObjectID()).store();
        return window;
    }

    /** The wire from the source's outCity property to the target's City property. */
    private static Wire wire(User admin, ComponentInstance source, ComponentInstance target) throws Exception
    {
        WireImpl wire = new WireImpl();
        wire.setUserId(admin.getObjectID());
        wire.setSourcePageId(source.getPageInstanceObjectID());
        wire.setTargetPageId(target.getPageInstanceObjectID());
        wire.setSourcePortletId(source.getPortletInstanceObjectID());
        wire.setTargetPortletId(target.getPortletInstanceObjectID());
        wire.setSourceCpid(cpid(source));
        wire.setTargetCpid(cpid(target));
        for (Property property : PropertyImpl.loadProperties(null, admin, cpid(source)))
            if (property.getName().equals("outCity"))
                wire.setSourcePropertyId(((PropertyImpl) property).getGuid());
        for (Property property : PropertyImpl.loadProperties(null, admin, cpid(target)))
            if (property.getName().equals("City"))
                wire.setTargetPropertyId(((PropertyImpl) property).getGuid());
        assertTrue(wire.toString(), wire.getSourcePropertyId() != null && wire.getTargetPropertyId() != null);
        // property to property: the target's setProperties gets the value
        wire.setWireType(1);
        return wire;
    }

    private static ObjectID cpid(ComponentInstance window) throws Exception
    {
        return ((PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
            .find(window.getPortletInstanceObjectID())).getPortletDescriptorObjectID();
    }
}
