/*
 * Starts a portal in an in-memory database, installs the legacy Tides portlet as a window
 * listener, offers an instance of it over WSRP, and adds a consumer servlet at /wsrp/markup. The
 * servlet gets the markup in the normal window state, then sends the blocking interaction of its
 * action URL with the window state switched to maximized. It then gets the markup again with the
 * returned navigational state and writes both markups separated by a newline. The test checks that
 * the first markup reports the normal state with no events, and the second the maximized state
 * with the maximized event recorded by the listener.
 */
package com.ibm.wps.wsrp.producer.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.LegacyPortletDataTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.wsrp.util.HandleUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._initCookie;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.jetspeed.portlet.event.WindowListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * A legacy (IBM API) portlet offered over WSRP, its window maximized by the consumer: the blocking
 * interaction that asks for the maximized window state fires the window event (the producer's
 * mode tracker) and the portlet's window listener runs before the next markup.
 */
public class LegacyPortletWSRPWindowTest {

    private static PortletInstance offered;

    @Test
    public void maximizingTheWindowRunsTheWindowListener() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wsrpwindow", "src/main/webapp");
        try {
            PortletDescriptor portlet = LegacyPortletDataTest.placeLegacyPortlet(server, "Tides", TidesPortlet.class, 0);
            portlet.setWspProvided(true);
            portlet.store();
            // The instance is created from the stored descriptor and flagged as provided and
            // offered, and its object ID becomes the portlet handle that doGet sends to the
            // engine.
            offered = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)).create(portlet);
            offered.setWspProvided(true);
            offered.setWspProducerOffered(true);
            offered.store();
            ((WebAppContext) ((ContextHandlerCollection) server.getHandler()).getHandlers()[0])
                .addServlet(new ServletHolder(new MarkupEndpoint()), "/wsrp/markup");

            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/wsrp/markup").openConnection();
            // The \A delimiter makes the whole body a single token, so next returns the complete
            // answer.
            String answer = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(answer, answer.startsWith("<p>Normal, events: none</p>"));
            // The leading newline matches the separator written between the two markups, so this
            // checks the markup fetched after the interaction.
            assertTrue(answer, answer.contains("\n<p>Maximized, events: maximized</p>"));
        } finally {
            server.stop();
        }
    }

    /**
     * The consumer: getMarkup in the normal window state, the blocking interaction of the markup's
     * action URL in the maximized one, and getMarkup again.
     */
    public static class MarkupEndpoint extends HttpServlet {
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Must run before any WSRPEngine call in this method, and initCookie must come before
            // the getMarkup and interaction calls that use its session.
            WSRPEngineTest.setEndpointContext(this, request, response);
            WSRPEngine.getInstance().initCookie(new _initCookie());
            _getMarkup markup = new _getMarkup();
            PortletContext portlet = new PortletContext();
            portlet.setPortletHandle(HandleUtils.makeHandleFromOid(offered.getObjectID()));
            markup.setPortletContext(portlet);
            RuntimeContext runtime = new RuntimeContext();
            runtime.setUserAuthentication("wsrp:none");
            runtime.setPortletInstanceKey("1");
            markup.setRuntimeContext(runtime);
            MarkupParams params = new MarkupParams();
            params.setMimeTypes(new String[] { "text/html" });
            params.setMode("wsrp:view");
            params.setWindowState("wsrp:normal");
            params.setLocales(new String[] { "en" });
            markup.setMarkupParams(params);
            // This first markup is taken while params still says wsrp:normal, so it reports the
            // normal state and no events.
            String first = WSRPEngine.getInstance().getMarkup(markup).getMarkupContext().getMarkupString();
            // The markup is HTML, so the separator shows as &amp;; the captured state runs to the
            // next & or closing quote.
            Matcher state = Pattern.compile("wsrp-urlType=blockingAction&amp;wsrp-interactionState=([^&\"]*)").matcher(first);
            // Without a blocking action URL only the first markup is written, so the test's
            // assertion fails showing what the producer returned.
            if (!state.find()) {
                response.getWriter().print(first);
                return;
            }
            _performBlockingInteraction action = new _performBlockingInteraction();
            action.setPortletContext(portlet);
            action.setRuntimeContext(runtime);
            action.setMarkupParams(params);
            // Set after the first getMarkup but on the same params object that the interaction and
            // the later getMarkup both hold, so both ask for the maximized window.
            params.setWindowState("wsrp:maximized");
            InteractionParams interaction = new InteractionParams();
            interaction.setPortletStateChange(StateChange.readOnly);
            // The state is URL-encoded inside the markup and must be decoded before it goes back
            // to the producer.
            interaction.setInteractionState(URLDecoder.decode(state.group(1), "UTF-8"));
            action.setInteractionParams(interaction);
            // The returned navigational state goes onto the shared params, so the second getMarkup
            // sees both it and the maximized window state.
            params.setNavigationalState(WSRPEngine.getInstance().performBlockingInteraction(action).getUpdateResponse().getNavigationalState());
            response.getWriter().print(first + "\n" + WSRPEngine.getInstance().getMarkup(markup).getMarkupContext().getMarkupString());
        }
    }

    /** Shows its window's state and the window events it got, kept in its portlet session. */
    public static class TidesPortlet extends PortletAdapter implements WindowListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            // Without an events attribute the view shows none; after a window event it shows the
            // name recorded by got.
            Object events = request.getPortletSession().getAttribute("events");
            PortletURI uri = response.createURI();
            uri.addAction("look");
            // The window state is printed as the window object renders it, and the test's
            // assertions compare against that text.
            response.getWriter().print("<p>" + request.getWindow().getWindowState() + ", events: " + (events == null ? "none" : events)
                + "</p><a href=\"" + uri + "\">look</a>");
        }

        /**
         * Each event overwrites the attribute, so the view shows only the most recent maximized,
         * minimized or restored event.
         */
        private static void got(WindowEvent event, String name) {
            event.getRequest().getPortletSession().setAttribute("events", name);
        }

        public void windowMaximized(WindowEvent event) {
            got(event, "maximized");
        }

        public void windowMinimized(WindowEvent event) {
            got(event, "minimized");
        }

        public void windowRestored(WindowEvent event) {
            got(event, "restored");
        }

        /**
         * Closing, closed and detached events record nothing; these empty bodies only fulfil the
         * WindowListener interface.
         */
        public void windowClosing(WindowEvent event) {
        }

        public void windowClosed(WindowEvent event) {
        }

        public void windowDetached(WindowEvent event) {
        }
    }
}
