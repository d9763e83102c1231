package com.ibm.wps.vmm.adapter.connections;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wsspi.wim.Repository;
import com.ibm.wsspi.wim.SchemaHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import commonj.sdo.DataObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * The Connections adapter, as the member manager's repository for users, reads people from the
 * profiles Atom feed of a server on this machine: a search by mail address and a get by DN, in
 * the data graph form, with the profile's mail address mapped to the mail property.
 */
public class ConnectionsAdapterTest {
	private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">"
			+ "<opensearch:totalResults>1</opensearch:totalResults><entry><title>Anna Berg</title>"
			+ "<content type=\"xhtml\"><div xmlns=\"http://www.w3.org/1999/xhtml\"><div class=\"vcard\">"
			+ "<a class=\"email\">anna@example.com</a><div class=\"title\">Buyer</div></div></div></content></entry></feed>";

	private static String property(DataObject config, String name, String value) {
		DataObject custom = config.createDataObject("CustomProperties");
		custom.setString("name", name);
		custom.setString("value", value);
		return value;
	}

	@Test
	public void peopleFromTheProfilesFeed() throws Exception {
		final List<String> requests = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/profiles/atom/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				requests.add(exchange.getRequestURI().toString());
				byte[] feed = FEED.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/atom+xml");
				exchange.sendResponseHeaders(200, feed.length);
				OutputStream out = exchange.getResponseBody();
				out.write(feed);
				out.close();
			}
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort();
			Repository adapter = new ConnectionsAdapter();
			DataObject config = (DataObject) EcoreUtil.create((EClass) SchemaHelper.CONFIG.getEClassifier("RepositoryType"));
			config.setString("id", "connections");
			config.createDataObject("baseEntries").setString("name", "o=connections");
			property(config, "useAsRepositoryForUsers", "true");
			property(config, "communitiesServer", url);
			property(config, "profilesServer", url);
			property(config, "userMap.mail", "email");
			adapter.initialize(config);

			DataObject search = SDOHelper.createRootDataObject();
			DataObject control = SDOHelper.createControlDataObject(search, null, "SearchControl");
			control.setString("expression", "@xsi:type='PersonAccount' and mail='anna@example.com'");
			control.getList("properties").add("mail");
			DataObject person = (DataObject) adapter.search(search).getList("entities").get(0);
			assertEquals("/profiles/atom/search.do?email=anna%40example.com", requests.get(0));
			assertEquals("anna@example.com", person.getString("mail"));
			String dn = person.getDataObject("identifier").getString("uniqueName");
			assertEquals("ibm-primaryEmail=anna@example.com,o=connections", dn);

			DataObject get = SDOHelper.createRootDataObject();
			get.createDataObject("entities", SchemaHelper.WIM_NS_URI, "PersonAccount").createDataObject("identifier")
					.setString("uniqueName", dn);
			SDOHelper.createControlDataObject(get, null, "PropertyControl").getList("properties").add("mail");
			person = (DataObject) adapter.get(get).getList("entities").get(0);
			assertEquals("/profiles/atom/profile.do?email=anna%40example.com", requests.get(1));
			assertEquals("anna@example.com", person.getString("mail"));
		} finally {
			server.stop(0);
		}
	}
}
