/*
 * Runs PingServlet in a Jetty context with sessions, next to two small servlets: one creates the
 * ActionInvoker for an editor request, the other posts an action status for its doc id. The editor
 * request for d1 must come first in the same session, so the ping servlet finds an invoker for d1
 * and none for d2.
 */
package com.ibm.wps.odc.editors.portletintegration;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

public class PingServletTest {

	@Test
	public void pingServletPingsThePortletOfTheSessionsInvoker() throws Exception {
		Server server = new Server(0);
		// Sessions are needed for the Set-Cookie header read below and for the invoker kept in the
		// session.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/wps");
		// the editor's page: what CreateActionInvokerTag does with the editor's request
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest req, HttpServletResponse res) {
				ActionInvoker.getInstance(req, getServletContext());
			}
		}), "/editor");
		// the portlet's action URL: it posts its status, as the document portlets do
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest req, HttpServletResponse res) {
				// The status is SUCCEEDED only when the request reaching this servlet carries a
				// valid session id; otherwise an error status is posted.
				ActionStatusMessageBoard.postActionStatus(req.getParameter("docId"),
						ActionType.parseActionType(req.getParameter(Constants.ACTION_TYPE_PARAM_NAME)),
						req.isRequestedSessionIdValid() ? ActionStatus.SUCCEEDED
								: ActionStatus.createErrorActionStatus("no session"));
			}
		}), "/portlet");
		context.addServlet(PingServlet.class, Constants.PING_SERVLET_URL);
		server.setHandler(context);
		server.start();
		try {
			String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps";
			String pingUrl = base + "/portlet?docId=d1&" + Constants.ACTION_TYPE_PARAM_NAME + "=ping";
			// The first editor request only opens a session; split keeps the name=value part of
			// the cookie and drops its attributes.
			String session = new URL(base + "/editor?docId=d0").openConnection().getHeaderField("Set-Cookie").split(";")[0];
			get(base + "/editor?docId=d1&pingUrl=" + URLEncoder.encode(pingUrl, "UTF-8"), session);

			assertTrue(get(base + "/pingportlet?docId=d1", session).contains("Portlet Contacted.. STATUS:SUCCEEDED"));
			assertTrue(get(base + "/pingportlet?docId=d2", session).contains("Action Invoker is null"));
		} finally {
			server.stop();
		}
	}

	private static String get(String url, String cookie) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestProperty("Cookie", cookie);
		InputStream in = con.getInputStream();
		try {
			Scanner page = new Scanner(in, "UTF-8").useDelimiter("\\A");
			// An empty body yields "" rather than an exception from next().
			return page.hasNext() ? page.next() : "";
		} finally {
			in.close();
		}
	}
}
