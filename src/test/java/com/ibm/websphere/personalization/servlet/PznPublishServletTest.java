package com.ibm.websphere.personalization.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.personalization.publish.command.info.ServletInfoExecutor;
import com.ibm.websphere.personalization.publish.command.info.ServletInfoParameters;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

public class PznPublishServletTest {

	@Test
	public void servletInfoRequestGoesThroughThePublishServlet() throws Exception {
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/wps");
		context.addServlet(PznPublishServlet.class, "/pznpublish");
		server.setHandler(context);
		server.start();
		try {
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			URL servlet = new URL("http://localhost:" + port + "/wps/pznpublish");

			ServletInfoExecutor executor = new ServletInfoExecutor(servlet, new ServletInfoParameters());
			executor.execute();
			assertTrue(executor.isSuccessful());

			HttpURLConnection unknown = (HttpURLConnection) new URL(servlet + "?svCmd=noSuchCommand").openConnection();
			assertEquals(200, unknown.getResponseCode());
			InputStream in = unknown.getInputStream();
			String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			assertTrue(page.contains("publish servlet available"));
		} finally {
			server.stop();
		}
	}
}
