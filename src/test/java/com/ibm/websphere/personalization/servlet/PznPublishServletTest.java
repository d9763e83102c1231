package com.ibm.websphere.personalization.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.publish.PznLoad;
import com.ibm.websphere.personalization.publish.command.info.ServletInfoExecutor;
import com.ibm.websphere.personalization.publish.command.info.ServletInfoParameters;
import com.ibm.websphere.personalization.publish.command.request.RequestPublishExecutor;
import com.ibm.websphere.personalization.publish.command.request.RequestPublishParameters;
import com.ibm.websphere.personalization.publish.task.PublishTaskInfoImpl;
import com.ibm.websphere.personalization.publish.task.content.CmExportSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import javax.jcr.Node;
import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

public class PznPublishServletTest {

	private static Server startServlet() throws Exception {
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/wps");
		context.addServlet(PznPublishServlet.class, "/pznpublish");
		server.setHandler(context);
		server.start();
		return server;
	}

	private static URL servletUrl(Server server) throws Exception {
		return new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/pznpublish");
	}

	private static Workspace workspace(String repository, String name) throws Exception {
		return RepositoryFactory.getRepository(repository).login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace(name);
	}

	@Test
	public void pznLoadPublishesAnExportedRuleIntoTheTargetWorkspace() throws Exception {
		Node rules = workspace("pznsource", "source").getRootNode().addNode("Rules", "ibmpznnt:folder");
		Node rule = rules.addNode("ShowGold", "ibmpznnt:rule");
		rule.setProperty("ibmpzn:ruleType", "select");
		rule.setProperty("ibmpzn:keywords", new javax.jcr.Value[] {new javax.jcr.StringValue("gold"), new javax.jcr.StringValue("customer")});
		File export = File.createTempFile("pznrule", ".xml");
		export.deleteOnExit();
		OutputStream out = new FileOutputStream(export);
		new CmExportSerializer(out).exportContent("/Rules/ShowGold", workspace("pznsource", "source"), Calendar.getInstance(), true);
		out.close();

		Server server = startServlet();
		try {
			PznLoad.main(new String[] {"--username", "wpsadmin", "--password", "pw", "--targetRepository", "pzntarget",
					"--targetWorkspace", "live", "--serverUrl", servletUrl(server).toString(), export.getPath()});
		} finally {
			server.stop();
		}

		Node published = workspace("pzntarget", "live").getNodeByAbsPath("/Rules/ShowGold");
		assertTrue(published.isNodeType("ibmpznnt:rule"));
		assertEquals(rule.getUUID(), published.getUUID());
		assertEquals("select", published.getProperty("ibmpzn:ruleType").getString());
		assertEquals(2, published.getProperty("ibmpzn:keywords").getValues().length);
		assertEquals("ibmpznnt:folder", published.getParent().getNodeType().getName());
	}

	@Test
	public void requestPublishSendsTheSourcePathsToItsPublishTarget() throws Exception {
		Server server = startServlet();
		try {
			Workspace authoring = workspace("pznauthoring", "authoring");
			Node target = authoring.getRootNode().addNode("PublishTargets").addNode("live", "ibmpznnt:publishTarget");
			target.setProperty("ibmpzn:targetUrl", servletUrl(server).toString());
			target.setProperty("ibmpzn:targetWorkspace", "live2");
			target.setProperty("ibmpzn:smartDelete", "false");
			authoring.getRootNode().addNode("Campaigns").addNode("Gold", "ibmpznnt:campaign").setProperty("ibmpzn:priority", "3");

			PublishTaskInfoImpl task = new PublishTaskInfoImpl();
			task.setSourceRepository("pznauthoring");
			task.setSourceWorkspace("authoring");
			task.setSourcePaths(new String[] {"/Campaigns"});
			task.setPublishTargetPath("/PublishTargets/live");
			task.setOwnerId("wpsadmin");
			RequestPublishExecutor request = new RequestPublishExecutor(servletUrl(server), new RequestPublishParameters(), task);
			request.execute();
			assertTrue(request.isSuccessful());

			Workspace live = workspace(com.ibm.websphere.personalization.PersConfig.getString("rulesRepository.jndiName"), "live2");
			for (int i = 0; i < 100 && !live.getRootNode().hasNode("Campaigns/Gold"); i++) {
				Thread.sleep(100);
			}
			assertEquals("3", live.getNodeByAbsPath("/Campaigns/Gold").getProperty("ibmpzn:priority").getString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void servletInfoRequestGoesThroughThePublishServlet() throws Exception {
		Server server = startServlet();
		try {
			URL servlet = servletUrl(server);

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
