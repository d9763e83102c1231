package com.ibm.wps.engine.commands;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.standard.filter.PropertyBrokerActionFilterTest;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * Click-to-action: the engine's InvokeCommunicationTarget action, posted with the target window,
 * its page and the name of its stored action (as the click-to-action menu posts them), hands the
 * posted input value to that action through the property broker's dispatcher, and the page shows it.
 */
public class InvokeCommunicationTargetTest {

    @Test
    public void postedValueReachesTheTargetWindowsAction() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:c2a", "src/main/webapp");
        try {
            PortletDescriptor weather = PropertyBrokerActionFilterTest.portlet(server, "C2AWeather", MenuPortlet.class);
            ComponentInstance target = PropertyBrokerActionFilterTest.placeOnHomePage(weather);
            PropertyBrokerActionFilterTest.action(weather.getObjectID(), "showWeather", "IN");

            // a signed-in user: the engine takes his action only with the action ID of his session
            CookieHandler.setDefault(new CookieManager());
            URL base = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
            String login = ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1");
            login = new Scanner(new URL(base, login).openStream(), "UTF-8").useDelimiter("\\A").next();
            HttpURLConnection con = (HttpURLConnection) new URL(base, login.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            Matcher menu = Pattern.compile("<form action=\"([^\"]*)\">").matcher(page);
            assertTrue(page, menu.find() && page.contains("weather: none"));

            Identification ids = IdentificationMgr.getIdentification();
            con = (HttpURLConnection) new URL(base, menu.group(1)).openConnection();
            con.setDoOutput(true);
            con.getOutputStream().write(("com.ibm.wps.propertybroker.standard.c2a.portletwindowid="
                + URLEncoder.encode(ids.serialize(target.getObjectID()), "UTF-8")
                + "&com.ibm.wps.propertybroker.standard.c2a.pageid=Z6_00000000000000000000000030"
                + "&com.ibm.wps.propertybroker.standard.c2a.commtargetname=showWeather&city=Berlin").getBytes("UTF-8"));
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("weather: sunny in Berlin"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /**
     * The weather portlet with the click-to-action form that the property broker's portlet filter
     * (C2APortletFilter, not built) writes for it, on the portal's request (the URL needs no response).
     */
    public static class MenuPortlet extends PropertyBrokerActionFilterTest.WeatherPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            super.render(request, response);
            response.getWriter().print("<form action=\"" + InvokeCommunicationTarget.getURL(PortletUtils.getHttpServletRequest(request), null, null) + "\">");
        }
    }
}
