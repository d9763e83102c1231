/*
 * Runs a stub HTTP server on a free local port that answers every request with a canned Atom feed
 * chosen by its URI, and it records each URI in requests. startServer initializes one shared
 * adapter whose profiles and communities servers both point at this stub. The tests drive search
 * and get through root data objects carrying a control, and they assert both the entities returned
 * and the URIs the adapter requested. The server, the adapter and the request log are static and
 * shared by all tests, so a test that reads requests by index clears the list first.
 */
package com.ibm.wps.vmm.adapter.connections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.wim.exception.MaxResultsExceededException;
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
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Connections adapter, as the member manager's repository for users, reads the Atom feeds of a
 * Connections server on this machine, asked in the data graph form: people from the profiles feed
 * (a search by mail address and a get by DN, the profile's mail address mapped to the mail
 * property), communities as groups and their members from the communities feeds; a feed's further
 * pages are read, and more results than the configured limit fail the search.
 */
public class ConnectionsAdapterTest {
	/**
	 * The profiles answer: a single entry whose vCard email is the address that the adapter
	 * returns as mail and builds the DN from.
	 */
	private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">"
			+ "<opensearch:totalResults>1</opensearch:totalResults><entry><title>Anna Berg</title>"
			+ "<content type=\"xhtml\"><div xmlns=\"http://www.w3.org/1999/xhtml\"><div class=\"vcard\">"
			+ "<a class=\"email\">anna@example.com</a><div class=\"title\">Buyer</div></div></div></content></entry></feed>";

	/**
	 * The answer for any request not matched otherwise: one community whose id URL carries
	 * communityUuid=c-17, which the test expects back as the group's externalId.
	 */
	private static final String COMMUNITIES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry>"
			+ "<id>http://connections/communities/service/html/communityview?communityUuid=c-17</id><title>Buyers</title></entry></feed>";

	/**
	 * The members answer: two contributors whose emails become the two members' ibm-primaryEmail
	 * DNs.
	 */
	private static final String MEMBERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><contributor><name>Anna Berg</name>"
			+ "<email>anna@example.com</email></contributor></entry><entry><contributor><name>Ben Ott</name>"
			+ "<email>ben@example.com</email></contributor></entry></feed>";

	/**
	 * Builds a communities feed with `more` placed right after the opening tag, for a totalResults
	 * count or a next link. It then adds one entry per title and uses the title as the
	 * communityUuid as well. For example, communities("", "Sales US") yields one entry whose id
	 * ends in communityUuid=Sales US.
	 */
	private static String communities(String more, String... titles) {
		StringBuilder feed = new StringBuilder("<feed xmlns=\"http://www.w3.org/2005/Atom\" "
				+ "xmlns:opensearch=\"http://a9.com/-/spec/opensearch/1.1/\">" + more);
		for (String title : titles) {
			feed.append("<entry><id>communityview?communityUuid=").append(title).append("</id><title>").append(title)
					.append("</title></entry>");
		}
		return feed.append("</feed>").toString();
	}

	/**
	 * Holds the path and query of each request, in the order received, added from the server's
	 * handler.
	 */
	private static final List<String> requests = new ArrayList<String>();

	private static HttpServer server;

	private static Repository adapter;

	/**
	 * Adds a name/value pair as a CustomProperties child of the repository configuration. Settings
	 * reach the adapter in this form.
	 */
	private static void property(DataObject config, String name, String value) {
		DataObject custom = config.createDataObject("CustomProperties");
		custom.setString("name", name);
		custom.setString("value", value);
	}

	/** A Connections server on this machine: its profiles and communities feeds. */
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port; the chosen port is read back through
		// getAddress() wherever a URL is needed.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String request = exchange.getRequestURI().toString();
				requests.add(request);
				// Routing is by URI. A URI ending in search=Sales gets page one, with totalResults
				// 2 and a next link to the same URI plus page=2, so that URI gets the second
				// community. search=Team reports 3 results. Other /profiles/ URIs get FEED, member
				// queries get MEMBERS, and everything else gets COMMUNITIES. The &amp; in the href
				// is the XML escape, so the parsed link carries &page=2.
				String page = request.endsWith("search=Sales") ? communities("<opensearch:totalResults>2</opensearch:totalResults>"
						+ "<link rel=\"next\" href=\"http://localhost:" + server.getAddress().getPort() + request + "&amp;page=2\"/>",
						"Sales EMEA")
						: request.endsWith("page=2") ? communities("", "Sales US")
						: request.endsWith("search=Team") ? communities("<opensearch:totalResults>3</opensearch:totalResults>", "Team")
						: request.startsWith("/profiles/") ? FEED : request.contains("/members?") ? MEMBERS : COMMUNITIES;
				byte[] feed = page.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/atom+xml");
				// The length sent is the byte count of the UTF-8 encoding, so non-ASCII text would
				// still be sent in full.
				exchange.sendResponseHeaders(200, feed.length);
				OutputStream out = exchange.getResponseBody();
				out.write(feed);
				out.close();
			}
		});
		server.start();
		String url = "http://localhost:" + server.getAddress().getPort();
		adapter = new ConnectionsAdapter();
		// Creates an empty EMF instance of the configuration schema's RepositoryType class, which
		// the calls below fill.
		DataObject config = (DataObject) EcoreUtil.create((EClass) SchemaHelper.CONFIG.getEClassifier("RepositoryType"));
		config.setString("id", "connections");
		config.createDataObject("baseEntries").setString("name", "o=connections");
		property(config, "useAsRepositoryForUsers", "true");
		property(config, "communitiesServer", url);
		property(config, "profilesServer", url);
		property(config, "userMap.mail", "email");
		// A limit of 2 lets the Sales search through, with two communities over two pages, and
		// fails the Team search, which reports 3.
		property(config, "maxSearchResults", "2");
		// Every property is set before initialize, the only point where the adapter is given this
		// configuration.
		adapter.initialize(config);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void peopleFromTheProfilesFeed() throws Exception {
		requests.clear();
		DataObject search = SDOHelper.createRootDataObject();
		DataObject control = SDOHelper.createControlDataObject(search, null, "SearchControl");
		control.setString("expression", "@xsi:type='PersonAccount' and mail='anna@example.com'");
		control.getList("properties").add("mail");
		DataObject person = (DataObject) adapter.search(search).getList("entities").get(0);
		// The mail value from the expression becomes the email query parameter, with @
		// percent-encoded as %40.
		assertEquals("/profiles/atom/search.do?email=anna%40example.com", requests.get(0));
		assertEquals("anna@example.com", person.getString("mail"));
		String dn = person.getDataObject("identifier").getString("uniqueName");
		// The DN is ibm-primaryEmail=<mail> under the configured base entry o=connections.
		assertEquals("ibm-primaryEmail=anna@example.com,o=connections", dn);

		DataObject get = SDOHelper.createRootDataObject();
		get.createDataObject("entities", SchemaHelper.WIM_NS_URI, "PersonAccount").createDataObject("identifier")
				.setString("uniqueName", dn);
		SDOHelper.createControlDataObject(get, null, "PropertyControl").getList("properties").add("mail");
		person = (DataObject) adapter.get(get).getList("entities").get(0);
		// The get by the DN from the search leads back to a profile lookup by the same email.
		assertEquals("/profiles/atom/profile.do?email=anna%40example.com", requests.get(1));
		assertEquals("anna@example.com", person.getString("mail"));
	}

	@Test
	public void communitiesAsGroupsWithTheirMembers() throws Exception {
		DataObject search = SDOHelper.createRootDataObject();
		SDOHelper.createControlDataObject(search, null, "SearchControl").setString("expression",
				"@xsi:type='Group' and cn='Buyers'");
		DataObject community = (DataObject) adapter.search(search).getList("entities").get(0);
		assertEquals("cn=Buyers,o=connections", community.getDataObject("identifier").getString("uniqueName"));
		// The community's externalId is the communityUuid taken from its entry id.
		assertEquals("c-17", community.getDataObject("identifier").getString("externalId"));

		requests.clear();
		DataObject get = SDOHelper.createRootDataObject();
		DataObject identifier = get.createDataObject("entities", SchemaHelper.WIM_NS_URI, "Group").createDataObject("identifier");
		identifier.setString("uniqueName", "cn=Buyers,o=connections");
		identifier.setString("externalId", "c-17");
		SDOHelper.createControlDataObject(get, null, "GroupMemberControl").getList("properties").add("mail");
		List<?> members = ((DataObject) adapter.get(get).getList("entities").get(0)).getList("members");
		// The request at index 0 is a different one made by the same get; the members feed is
		// asked for second, by the externalId.
		assertEquals("/communities/service/atom/community/members?communityUuid=c-17", requests.get(1));
		List<String> mails = new ArrayList<String>();
		for (Object member : members) {
			mails.add(((DataObject) member).getDataObject("identifier").getString("uniqueName"));
		}
		// The member order is not asserted, so the DNs are sorted before comparing.
		Collections.sort(mails);
		assertEquals("[ibm-primaryEmail=anna@example.com,o=connections, ibm-primaryEmail=ben@example.com,o=connections]",
				mails.toString());
	}

	@Test
	public void feedPagesAndTheResultLimit() throws Exception {
		DataObject search = SDOHelper.createRootDataObject();
		DataObject control = SDOHelper.createControlDataObject(search, null, "SearchControl");
		control.setString("expression", "@xsi:type='Group' and cn='Sales'");
		List<String> names = new ArrayList<String>();
		// Sales EMEA comes from page one and Sales US from the followed next link; the two results
		// stay within the limit of 2.
		for (Object community : adapter.search(search).getList("entities")) {
			names.add(((DataObject) community).getDataObject("identifier").getString("uniqueName"));
		}
		Collections.sort(names);
		assertEquals("[cn=Sales EMEA,o=connections, cn=Sales US,o=connections]", names.toString());

		control.setString("expression", "@xsi:type='Group' and cn='Team'");
		try {
			// The Team feed holds one entry but reports totalResults 3, so the expected exception
			// shows that the reported total is what gets compared with the limit.
			adapter.search(search);
			fail("3 results over the limit of 2");
		} catch (MaxResultsExceededException e) {
			assertEquals("More than 2 results found.", e.getMessage());
		}
	}
}
