/*
 * Starts a portal in an in-memory database, installs the legacy Tides portlet, offers an instance
 * of it as a WSRP producer portlet, and adds a servlet at /wsrp/markup that plays the consumer.
 * The servlet calls WSRPEngine for the initial markup and pulls the blocking action's interaction
 * state out of that markup. It sends that state back in a blocking interaction, then asks for the
 * markup again with the returned navigational state. The test fetches the servlet once and checks
 * that the first markup shows the default tide and the second the tide set by the action listener.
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
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * A legacy (IBM API) portlet offered over WSRP: the blocking action URL of its markup, written from
 * the URI with a simple action that its view made, handed back by the consumer runs the portlet's
 * action listener, and the next markup shows what the listener did.
 */
public class LegacyPortletWSRPTest {

    private static PortletInstance offered;

    @Test
    public void blockingInteractionOfTheMarkupsActionRunsTheActionListener() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wsrplegacy", "src/main/webapp");
        try {
            PortletDescriptor portlet = LegacyPortletDataTest.placeLegacyPortlet(server, "Tides", TidesPortlet.class, 0);
            // Both the descriptor and the instance are flagged as provided, and the instance also
            // as offered, before the engine is asked for markup by the instance's handle.
            portlet.setWspProvided(true);
            portlet.store();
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
            assertTrue(answer, answer.startsWith("<p>High water at noon</p>"));
            // The leading newline matches the separator that doGet writes between the two markups,
            // so this checks the second markup and not the first.
            assertTrue(answer, answer.contains("\n<p>High water at dusk</p>"));
        } finally {
            server.stop();
        }
    }

    /**
     * The consumer: initCookie, getMarkup, the blocking interaction with the interaction state of
     * the markup's blocking action URL, and getMarkup again.
     */
    public static class MarkupEndpoint extends HttpServlet {
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
            // Must run before any WSRPEngine call in this method; each call below uses the same
            // servlet request.
            WSRPEngineTest.setEndpointContext(this, request, response);
            // initCookie comes first so the getMarkup and interaction calls run in the producer
            // session it sets up.
            WSRPEngine.getInstance().initCookie(new _initCookie());
            _getMarkup markup = new _getMarkup();
            PortletContext portlet = new PortletContext();
            portlet.setPortletHandle(HandleUtils.makeHandleFromOid(offered.getObjectID()));
            markup.setPortletContext(portlet);
            RuntimeContext runtime = new RuntimeContext();
            runtime.setUserAuthentication("wsrp:none");
            // The same runtime context, and so the same instance key, is passed to both getMarkup
            // calls and to the interaction, so they address one portlet instance.
            runtime.setPortletInstanceKey("1");
            markup.setRuntimeContext(runtime);
            MarkupParams params = new MarkupParams();
            params.setMimeTypes(new String[] { "text/html" });
            params.setMode("wsrp:view");
            params.setWindowState("wsrp:normal");
            params.setLocales(new String[] { "en" });
            markup.setMarkupParams(params);
            String first = WSRPEngine.getInstance().getMarkup(markup).getMarkupContext().getMarkupString();
            // The markup is HTML, so the parameter separator appears as &amp;; the captured state
            // runs up to the next & or closing quote.
            Matcher state = Pattern.compile("wsrp-urlType=blockingAction&amp;wsrp-interactionState=([^&\"]*)").matcher(first);
            // Without a blocking action URL the first markup alone is written, so the test's
            // assertion fails showing what the producer returned.
            if (!state.find()) {
                response.getWriter().print(first);
                return;
            }
            _performBlockingInteraction action = new _performBlockingInteraction();
            action.setPortletContext(portlet);
            action.setRuntimeContext(runtime);
            // The interaction shares the params object with the getMarkup request, so a change
            // made to it later reaches both calls.
            action.setMarkupParams(params);
            InteractionParams interaction = new InteractionParams();
            interaction.setPortletStateChange(StateChange.readOnly);
            // The state is URL-encoded inside the markup and must be decoded before it goes back
            // to the producer.
            interaction.setInteractionState(URLDecoder.decode(state.group(1), "UTF-8"));
            action.setInteractionParams(interaction);
            params.setNavigationalState(WSRPEngine.getInstance().performBlockingInteraction(action).getUpdateResponse().getNavigationalState());
            response.getWriter().print(first + "\n" + WSRPEngine.getInstance().getMarkup(markup).getMarkupContext().getMarkupString());
        }
    }

    /** Shows the tide in its portlet session; its action sets it. */
    public static class TidesPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            // With no tide attribute yet the view shows noon; after the action it shows the
            // attribute's value, dusk.
            Object tide = request.getPortletSession().getAttribute("tide");
            PortletURI uri = response.createURI();
            uri.addAction("turn");
            response.getWriter().print("<p>High water at " + (tide == null ? "noon" : tide) + "</p><a href=\"" + uri + "\">turn</a>");
        }

        public void actionPerformed(ActionEvent event) {
            if ("turn".equals(event.getActionString())) {
                event.getRequest().getPortletSession().setAttribute("tide", "dusk");
            }
        }
    }
}
