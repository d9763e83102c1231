/*
 * Starts the portal web application in embedded Jetty and requests the portal page to get a
 * session. The test finds that session in the server's session handler, puts a value in the
 * session's cached state and invalidates the session; the session listener of web.xml must then
 * empty that cache.
 */
package com.ibm.wps.services.cache.cachedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.launcher.PortalLauncher;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/** The portal's web application ends a session's cached state with the session (web.xml's session listener). */
public class CachedStateSessionListenerTest {

    @Test
    public void anEndedSessionLeavesNoCachedState() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 takes any free port; the port in use is read from the first connector below.
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/portal").openConnection();
            assertEquals(200, con.getResponseCode());
            // Takes the session ID out of Set-Cookie; for example, JSESSIONID=abc;Path=/wps gives
            // abc. This needs the session cookie to be the header's first.
            String id = con.getHeaderField("Set-Cookie").replaceAll("^JSESSIONID=([^;]+);.*$", "$1");
            SessionHandler sessions = server.getChildHandlerByClass(WebAppContext.class).getSessionHandler();
            HttpSession session = sessions.getSession(sessions.getSessionIdManager().getId(id));

            Cache cache = CachedStateServiceRegistry.getCachedStateService(session, "portletApplication");
            cache.put("folder", "docs");
            assertEquals("docs", CachedStateServiceRegistry.getCachedStateService(session, "portletApplication").get("folder"));
            session.invalidate();
            // The reference taken before invalidating is checked, so the listener must empty this
            // cache, not only drop it.
            assertNull(cache.get("folder"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
