/*
 * Starts an embedded portal on port 0 with an in-memory store, then builds a cross-page wire. The
 * Cities portlet goes on the home page. The Weather portlet goes on the home page and on a new
 * Forecast page made with the scripting command adapters. A stored PBPortletWire joins Cities'
 * pickCity OUT property to Weather's showWeather IN parameter. A cookie-keeping client logs in and
 * follows the pick Berlin link without automatic redirects. The test checks that the redirect
 * lands on Forecast showing Berlin's weather. The server is stopped in finally whatever the
 * outcome.
 */
package com.ibm.wps.propertybroker.common.crosspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.propertybroker.action.ActionStub;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PBPortletWire;
import com.ibm.wps.datastore.PBPortletWireHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilterTest;
import com.ibm.wps.puma.User;
import com.ibm.wps.scripting.cmdadapter.composition.AddComponentCommandAdapter;
import com.ibm.wps.scripting.cmdadapter.composition.CreateCompositionCommandAdapter;
import com.ibm.wps.scripting.cmdifce.composition.AddComponentCommand;
import com.ibm.wps.scripting.cmdimpl.composition.AddPortletToCompositionCommandImpl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A wire to a portlet on another page: the source's output is kept for the target page, the
 * portal sends the browser there, and the target portlet's action gets the value on that page.
 */
public class CrossPageProcessorTest {

    /**
     * Set once the server's port is known; get prepends it to paths that start with "/".
     */
    private String base;

    @Test
    public void aWireToAnotherPageDeliversThereAndShowsThatPage() throws Exception {
        // Sends Derby's error log under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:crosspage", "src/main/webapp");
        try {
            PortletDescriptor cities = PropertyBrokerActionFilterTest.portlet(server, "Cities", PropertyBrokerActionFilterTest.CitiesPortlet.class);
            PortletDescriptor weather = PropertyBrokerActionFilterTest.portlet(server, "Weather", PropertyBrokerActionFilterTest.WeatherPortlet.class);
            ComponentInstance source = PropertyBrokerActionFilterTest.placeOnHomePage(cities);
            // the weather portlet, protected and viewable (placed on the home page too), goes on a page "Forecast" of wpsadmin
            PropertyBrokerActionFilterTest.placeOnHomePage(weather);
            // The first user found with uid wpsadmin runs every composition command and owns the
            // new page.
            User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
            // the page, its layout container and the portlet's window in it, made as the scripting server makes them
            ModelContextImpl context = new ModelContextImpl(admin, Collections.singletonList("html"), null, null);
            CreateCompositionCommandAdapter create = new CreateCompositionCommandAdapter();
            create.setUser(admin);
            create.setModelContext(context);
            // The new page is placed directly under the content root, which is resolved from its
            // unique name.
            create.setContentParent(IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root"));
            create.setTitle(Locale.ENGLISH, "Forecast");
            create.setMarkups(new HashSet<>(Collections.singleton("html")));
            create.execute();
            // The page id is used as the composition for the next two commands and as the wire's
            // target page.
            ObjectID forecast = create.getResult();
            AddComponentCommandAdapter layout = new AddComponentCommandAdapter();
            layout.setUser(admin);
            layout.setModelContext(context);
            layout.setComposition(forecast);
            layout.setComponentType(AddComponentCommand.CONTAINER_NODE);
            // The layout node is made from the named container template, and its result becomes
            // the parent of the portlet window added next.
            layout.setParameter("template.name", "UnlayeredContainer-V");
            layout.execute();
            AddPortletToCompositionCommandImpl add = new AddPortletToCompositionCommandImpl();
            add.setUser(admin);
            add.setModelContext(context);
            add.setComposition(forecast);
            // The portlet window goes into the container just made; getNewPortletInstID later
            // gives the wire its target instance.
            add.setComponent(layout.getResult());
            add.setPortletDescriptorID(weather.getObjectID());
            add.execute();

            // The action stubs supply the ids the wire needs: the source property and the target
            // parameter.
            ActionStub pick = PropertyBrokerActionFilterTest.action(cities.getObjectID(), "pickCity", "OUT");
            ActionStub show = PropertyBrokerActionFilterTest.action(weather.getObjectID(), "showWeather", "IN");
            // The home page id is rebuilt from its serialized form and becomes the wire's source
            // page.
            ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            PBPortletWire wire = ((PBPortletWireHome) ResourceHomeFactory.getResourceHome(PBPortletWireHome.class)).create();
            // The wire is stored for the anonymous user's descriptor.
            wire.setUserDescriptorObjectID(ACManager.getAccessControl().getAnonymousUser().getObjectID());
            wire.setSourceCompositionObjectID(home);
            wire.setTargetCompositionObjectID(forecast);
            wire.setSourcePortletInstanceObjectID(source.getPortletInstanceObjectID());
            wire.setTargetPortletInstanceObjectID(add.getNewPortletInstID());
            // The source side is the property behind the pick action's first parameter, while the
            // target side is the show action's first parameter itself.
            wire.setSourcePortletPropertyObjectID(pick.getParameters()[0].getProperty().getGuid());
            wire.setTargetPortletParameterObjectID(show.getParameters()[0].getGuid());
            wire.store();

            // The default cookie manager keeps the session cookie across every HttpURLConnection,
            // so the login carries into the later requests.
            CookieHandler.setDefault(new CookieManager());
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // The whole home page is replaced by the login link's href, then fetched.
            String page = get(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            // The login form's action is extracted the same way.
            HttpURLConnection con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the 302 status and its Location header can be checked
            // directly.
            con.setInstanceFollowRedirects(false);
            // Writing to the output stream makes this request a POST carrying the credentials.
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            page = get(con.getHeaderField("Location"));
            // The logged-in home page must offer the source portlet's action link.
            Matcher pickUrl = Pattern.compile("<a href=\"([^\"]*)\">pick Berlin</a>").matcher(page);
            assertTrue(page, pickUrl.find());

            // Turning off redirect following below makes the status line show the portal's 302 to
            // the target page.
            con = (HttpURLConnection) new URL(base + pickUrl.group(1)).openConnection();
            // the source's action on the home page: the portal sends the browser to the target's page,
            // where the target's action gets the value
            con.setInstanceFollowRedirects(false);
            assertEquals(302, con.getResponseCode());
            page = get(con.getHeaderField("Location"));
            // The target portlet's title and value appear, while "pick Berlin" is absent, so the
            // rendered page is Forecast and not the home page.
            assertTrue(page, page.contains("<div class=\"title\">Weather report</div>weather: sunny in Berlin") && !page.contains("pick Berlin"));
        } finally {
            // Stopping the server in finally frees the port and the in-memory store even when an
            // assertion fails.
            server.stop();
        }
    }

    /**
     * Resolves paths that start with "/" against base, fails with the url as message unless the
     * final status is 200 (redirects are followed here), and reads the whole body as one token
     * using the \A delimiter.
     */
    private String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
