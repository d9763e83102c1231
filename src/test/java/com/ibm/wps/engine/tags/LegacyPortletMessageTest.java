/*
 * Starts the portal on its own in-memory database and places three legacy portlets on the home
 * page: a sender and two instances of one receiver class, named Receiver and Bystander. The
 * sender's view writes an action URI, and its action listener sends a message addressed by the
 * name "Receiver". The receiver's message listener puts the message text into its portlet session,
 * and its view reads it back from there. So following the action link makes Receiver show the
 * message, while Bystander, with the same class but another name, still shows none.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.DefaultPortletMessage;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * Legacy portlet messaging: the action listener of one legacy portlet on the page sends a message
 * to another one by its name, which receives it in its message listener before the render.
 */
public class LegacyPortletMessageTest {

    @Test
    public void actionSendsAMessageThatTheOtherPortletReceivesBeforeTheRender() throws Exception {
        // Set before the start so the embedded Derby database writes its error log under target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server pick a free port, which is read back from its first connector
        // when URLs are built; the distinct memory database name keeps this test's data store
        // apart from the other tests'.
        Server server = PortalLauncher.start(0, "memory:legacymessage", "src/main/webapp");
        try {
            // Storage behavior 0 adds no bits to the listener pattern found on the class.
            LegacyPortletDataTest.placeLegacyPortlet(server, "Sender", SenderPortlet.class, 0);
            LegacyPortletDataTest.placeLegacyPortlet(server, "Receiver", ReceiverPortlet.class, 0);
            // a portlet of another name is not a receiver
            LegacyPortletDataTest.placeLegacyPortlet(server, "Bystander", ReceiverPortlet.class, 0);
            String page = ComponentRenderTagTest.homePage(server);
            // Before any action neither receiver's session holds a "message" attribute.
            assertTrue(page, page.contains("<p>no message</p>"));
            Matcher action = Pattern.compile("<a href=\"([^\"]*)\">send</a>").matcher(page);
            assertTrue(page, action.find());
            // The href is resolved against the portal's base URL, so an absolute path or a
            // relative one both reach the engine.
            HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), action.group(1)).openConnection();
            assertEquals(200, con.getResponseCode());
            // The "\A" delimiter makes the whole response body a single token.
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // The message listener ran before this render in the same request, so the view finds
            // the stored text.
            assertTrue(page, page.contains("Receiver report</div><p>message: high water</p>"));
            // The message went to the name "Receiver" only, so the other instance of
            // ReceiverPortlet got nothing.
            assertTrue(page, page.contains("Bystander report</div><p>no message</p>"));
        } finally {
            server.stop();
        }
    }

    /** Its action sends a message to the portlet named Receiver. */
    public static class SenderPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            // A URI of this portlet's window, with the action "send" attached, hands an
            // ActionEvent to actionPerformed when followed.
            PortletURI uri = response.createURI();
            uri.addAction("send");
            response.getWriter().print("<a href=\"" + uri + "\">send</a>");
        }

        public void actionPerformed(ActionEvent event) throws PortletException {
            // The action string is not checked, so any action of this portlet sends the message.
            getPortletConfig().getContext().send("Receiver", new DefaultPortletMessage("high water"));
        }
    }

    /** Shows the message it received in the same request. */
    public static class ReceiverPortlet extends PortletAdapter implements MessageListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            // Null until messageReceived has stored a message in this portlet's session.
            Object message = request.getPortletSession().getAttribute("message");
            response.getWriter().print(message == null ? "<p>no message</p>" : "<p>message: " + message + "</p>");
        }

        public void messageReceived(MessageEvent event) {
            // The cast requires a DefaultPortletMessage; the session keeps the text for this
            // request's render and for later ones.
            event.getRequest().getPortletSession().setAttribute("message",
                ((DefaultPortletMessage) event.getMessage()).getMessage());
        }
    }
}
