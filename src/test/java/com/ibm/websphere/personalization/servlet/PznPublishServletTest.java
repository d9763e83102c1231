/*
 * Exercises the personalization publish servlet end to end over HTTP. Most tests start the servlet
 * alone in an embedded Jetty server on a free port, while one starts the portal through
 * PortalLauncher with security on. Each test exports or creates content in a source JCR workspace,
 * drives a publish through the PznLoad tool or a RequestPublishExecutor, then reads the target
 * workspace for what arrived. Publishes made through RequestPublishExecutor finish on the publish
 * task's thread, so waitFor polls the target until the node appears or disappears.
 */
package com.ibm.websphere.personalization.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.wps.launcher.PortalLauncher;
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

	/**
	 * Port 0 lets the system pick a free port, and the servlet is reachable at /wps/pznpublish;
	 * the caller must stop the returned server.
	 */
	private static Server startServlet() throws Exception {
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/wps");
		context.addServlet(PznPublishServlet.class, "/pznpublish");
		server.setHandler(context);
		server.start();
		return server;
	}

	/**
	 * Reads the port actually bound from the first connector, since the server was started on port
	 * 0.
	 */
	private static URL servletUrl(Server server) throws Exception {
		return new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/pznpublish");
	}

	/**
	 * Logs in as wpsadmin with an empty password and opens the named workspace of the named
	 * repository.
	 */
	private static Workspace workspace(String repository, String name) throws Exception {
		return RepositoryFactory.getRepository(repository).login(new SimpleCredentials("wpsadmin", new char[0])).getWorkspace(name);
	}

	@Test
	public void pznLoadPublishesAnExportedRuleIntoTheTargetWorkspace() throws Exception {
		Node rules = workspace("pznsource", "source").getRootNode().addNode("Rules", "ibmpznnt:folder");
		Node rule = rules.addNode("ShowGold", "ibmpznnt:rule");
		rule.setProperty("ibmpzn:ruleType", "select");
		// A multi-valued property, so the export and the publish must carry both values; the count
		// of 2 is asserted at the end.
		rule.setProperty("ibmpzn:keywords", new javax.jcr.Value[] {new javax.jcr.StringValue("gold"), new javax.jcr.StringValue("customer")});
		File export = File.createTempFile("pznrule", ".xml");
		export.deleteOnExit();
		OutputStream out = new FileOutputStream(export);
		// Exports the rule at /Rules/ShowGold from the source workspace into the temporary file;
		// the stream is closed before PznLoad reads the file.
		new CmExportSerializer(out).exportContent("/Rules/ShowGold", workspace("pznsource", "source"), Calendar.getInstance(), true);
		out.close();

		// the started portal with security on: the tool's basic credentials log it in
		System.setProperty("derby.stream.error.file", "target/derby.log");
		// Set before the portal starts and cleared in the finally block, so later tests run
		// without security.
		System.setProperty("was.security.enabled", "true");
		Server server = PortalLauncher.start(0, "memory:pzn", "src/main/webapp");
		try {
			// The target URL is the publish servlet's URL with /pznpublishtarget appended, and the
			// export file path is the last, positional argument.
			PznLoad.main(new String[] {"--username", "wpsadmin", "--password", "wpsadmin", "--targetRepository", "pzntarget",
					"--targetWorkspace", "live", "--serverUrl", servletUrl(server) + "/pznpublishtarget", export.getPath()});
		} finally {
			server.stop();
			System.clearProperty("was.security.enabled");
		}

		// Read after the server has stopped; the node must sit at the same path in the target
		// workspace.
		Node published = workspace("pzntarget", "live").getNodeByAbsPath("/Rules/ShowGold");
		assertTrue(published.isNodeType("ibmpznnt:rule"));
		// The published node keeps the source rule's UUID.
		assertEquals(rule.getUUID(), published.getUUID());
		assertEquals("select", published.getProperty("ibmpzn:ruleType").getString());
		assertEquals(2, published.getProperty("ibmpzn:keywords").getValues().length);
		// The parent Rules folder is also created in the target with its folder node type.
		assertEquals("ibmpznnt:folder", published.getParent().getNodeType().getName());
	}

	/**
	 * Submits a publish of /Campaigns from the authoring workspace of the given repository to the
	 * publish target at /PublishTargets/live, the node publishTarget creates. Only the request's
	 * own success is asserted here; the content arrives later, which waitFor checks.
	 */
	private static void requestPublish(URL servlet, String sourceRepository) throws Exception {
		PublishTaskInfoImpl task = new PublishTaskInfoImpl();
		task.setSourceRepository(sourceRepository);
		task.setSourceWorkspace("authoring");
		task.setSourcePaths(new String[] {"/Campaigns"});
		task.setPublishTargetPath("/PublishTargets/live");
		task.setOwnerId("wpsadmin");
		RequestPublishExecutor request = new RequestPublishExecutor(servlet, new RequestPublishParameters(), task);
		request.execute();
		assertTrue(request.isSuccessful());
	}

	/**
	 * Creates /PublishTargets/live in the authoring workspace, pointing at the servlet and the
	 * target workspace, with smartDelete stored as the string true or false. It returns a new
	 * /Campaigns folder for the caller to fill. These fixed paths are the ones requestPublish
	 * sends, so each test passes its own source repository and target workspace.
	 */
	private static Node publishTarget(Workspace authoring, URL servlet, String targetWorkspace, boolean smartDelete) throws Exception {
		Node target = authoring.getRootNode().addNode("PublishTargets").addNode("live", "ibmpznnt:publishTarget");
		target.setProperty("ibmpzn:targetUrl", servlet.toString());
		target.setProperty("ibmpzn:targetWorkspace", targetWorkspace);
		target.setProperty("ibmpzn:smartDelete", String.valueOf(smartDelete));
		return authoring.getRootNode().addNode("Campaigns");
	}

	/** The published node at path in the target workspace, waiting for the publish task's thread. */
	private static Node waitFor(Workspace live, String path, boolean present) throws Exception {
		// Polls up to 100 times, 100 ms apart (about ten seconds), until the node's presence
		// matches; substring(1) drops the leading slash because hasNode takes a path relative to
		// the root.
		for (int i = 0; i < 100 && live.getRootNode().hasNode(path.substring(1)) != present; i++) {
			Thread.sleep(100);
		}
		// Fails here if the wait ran out before the presence matched.
		assertEquals(present, live.getRootNode().hasNode(path.substring(1)));
		return present ? live.getNodeByAbsPath(path) : null;
	}

	/**
	 * The tests read servlet-driven publishes from the repository named by the
	 * rulesRepository.jndiName setting, in the workspace that the publish target names.
	 */
	private static Workspace targetWorkspace(String name) throws Exception {
		return workspace(com.ibm.websphere.personalization.PersConfig.getString("rulesRepository.jndiName"), name);
	}

	@Test
	public void requestPublishSendsTheSourcePathsToItsPublishTarget() throws Exception {
		Server server = startServlet();
		try {
			Node campaigns = publishTarget(workspace("pznauthoring", "authoring"), servletUrl(server), "live2", false);
			// Priority 3 is later checked on the published copy.
			campaigns.addNode("Gold", "ibmpznnt:campaign").setProperty("ibmpzn:priority", "3");
			requestPublish(servletUrl(server), "pznauthoring");
			assertEquals("3", waitFor(targetWorkspace("live2"), "/Campaigns/Gold", true).getProperty("ibmpzn:priority").getString());
			// the source's publish tasks, as the servlet's queryPublish command lists them
			InputStream in = new URL(servletUrl(server) + "?svCmd=queryPublish").openStream();
			// The \A delimiter makes Scanner return the whole response as one token.
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<publishtarget>/PublishTargets/live</publishtarget>"));
			in.close();
		} finally {
			server.stop();
		}
	}

	@Test
	public void smartDeleteRemovesWhatTheSourceNoLongerPublishes() throws Exception {
		Server server = startServlet();
		try {
			// smartDelete is on, so a republish must also remove target nodes whose source is
			// gone.
			Node campaigns = publishTarget(workspace("pznsmart", "authoring"), servletUrl(server), "live3", true);
			// the personalization node types carry these two properties; the stand-in registers no types
			for (String name : new String[] {"Gold", "Silver"}) {
				Node campaign = campaigns.addNode(name, "ibmpznnt:campaign");
				campaign.setProperty("ibmpzn:publishedOnDate", Calendar.getInstance());
				campaign.setProperty("ibmpzn:sourceWorkspace", "");
			}
			requestPublish(servletUrl(server), "pznsmart");
			// Waits for the first publish to reach the target before the source is changed.
			waitFor(targetWorkspace("live3"), "/Campaigns/Silver", true);

			Thread.sleep(1100); // the smart delete keeps what was published in the second before the publish
			// Silver leaves the source while Gold stays, so the second publish must delete only
			// Silver from the target.
			campaigns.remove("Silver");
			requestPublish(servletUrl(server), "pznsmart");
			waitFor(targetWorkspace("live3"), "/Campaigns/Silver", false);
			// Gold, still present in the source, survives the smart delete.
			assertTrue(targetWorkspace("live3").getRootNode().hasNode("Campaigns/Gold"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void servletInfoRequestGoesThroughThePublishServlet() throws Exception {
		Server server = startServlet();
		try {
			URL servlet = servletUrl(server);

			// The servlet info command, sent through its executor, must succeed.
			ServletInfoExecutor executor = new ServletInfoExecutor(servlet, new ServletInfoParameters());
			executor.execute();
			assertTrue(executor.isSuccessful());

			HttpURLConnection unknown = (HttpURLConnection) new URL(servlet + "?svCmd=noSuchCommand").openConnection();
			// An unknown svCmd is not an HTTP error: the servlet answers 200 with a page
			// containing its availability text.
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
