/*
 * One portal, started once for the class on the in-memory database "xmlaccess", serves every test.
 * The tests send XML access requests through the Ant client task, the client's main in a separate
 * JVM, a migration build, or raw HTTP posts to /wps/config, and then check the exported XML, the
 * rendered pages, the WSRP service description or the data stores in-process. All tests share the
 * one data store, so what one test creates stays for the ones after it; each test works with names
 * of its own. The two request overloads differ in how much they check: the short one asserts
 * success, the long one answers the raw response.
 */
package com.ibm.wps.command.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.xmlaccess.XmlAccessTask;
import java.io.File;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.tools.ant.Project;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * The XML access client's request goes to the portal's config servlet, which logs the user in,
 * checks the XML access permission (wpsadmin's by the shipped data) and has the engine export or update what the data store and
 * the user registry hold.
 */
public class XmlCommandServletTest {

    /**
     * The server is shared by all tests and is set in startPortal before any of them runs.
     */
    private static Server server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startPortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server choose a free port; the helpers read it back from the first
        // connector.
        server = PortalLauncher.start(0, "memory:xmlaccess", "src/main/webapp");
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    /** Posts a request of the given type with the given portal element to the config servlet. */
    private String request(String type, String portal) throws Exception {
        Project project = new Project();
        // The short form always logs in with the correct password and builds the type attribute
        // from the given type.
        String response = request("type=\"" + type + "\"", portal, "wpsadmin", project);
        assertTrue(response, response.contains("<status element=\"all\" result=\"ok\""));
        // The failure property is set only when the task reports a failure, so null means the
        // client saw none.
        assertNull(project.getProperty("xmlaccess.failed"));
        return response;
    }

    /** Posts a request with the given attributes as wpsadmin with the given password and answers the response. */
    private String request(String attributes, String portal, String password, Project project) throws Exception {
        File in = tmp.newFile();
        // The attributes are put raw into the request start tag and the portal element raw into
        // its body, so the caller must pass well-formed XML.
        Files.write(in.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" " + attributes + ">\n"
                + portal + "\n"
                + "</request>\n").getBytes(StandardCharsets.UTF_8));
        File out = new File(tmp.getRoot(), in.getName() + ".out");
        XmlAccessTask task = new XmlAccessTask();
        task.setProject(project);
        task.setSrcfile(in);
        task.setDestfile(out);
        task.setUser("wpsadmin");
        task.setPassword(password);
        task.setUrl("localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
        // With failonerror off a failed request leaves the response in the output file and sets
        // "xmlaccess.failed" on the given project instead of throwing.
        task.setFailonerror(false);
        task.setFailureProperty("xmlaccess.failed");
        task.execute();
        // The response is answered whether it reports success or not; callers decide what it must
        // contain.
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    /** Posts the body to the config servlet with the given credentials, in echo mode if asked, and answers the response. */
    private String post(String credentials, boolean echo, String body) throws Exception {
        // The client is bypassed here, so the headers and body are exactly what the test sets.
        HttpURLConnection config = (HttpURLConnection) new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/wps/config").openConnection();
        config.setDoOutput(true);
        // The credentials are sent as "user:password" in the WPS-Authorization header.
        config.setRequestProperty("WPS-Authorization", credentials);
        if (echo)
            config.setRequestProperty("WPS-EchoMode", "true");
        config.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // The \A delimiter makes the whole stream one token. HttpURLConnection throws on an error
        // status, so the failure documents read in these tests come back with a success status.
        return new Scanner(config.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void anEchoRequestIsEchoedOnlyToAUserWhoLogsIn() throws Exception {
        String body = "<request type=\"export\"/>";
        // With the right password, echo mode answers the body byte for byte.
        assertEquals(body, post("wpsadmin:wpsadmin", true, body));
        String response = post("wpsadmin:wrong", true, body);
        // With a wrong password, echo mode is not honoured and the answer is a failure document
        // that names the user.
        assertTrue(response, response.matches("(?s)<\\?xml[^>]*>\\s*<failure>.*wpsadmin.*</failure>\\s*"));
    }

    @Test
    public void theFailureForAUserIdWithAnAmpersandIsWellFormed() throws Exception {
        String response = post("r&d:wrong", false, "<request type=\"export\"/>");
        // Parsing fails on an unescaped ampersand, so a successful parse shows the user ID was
        // escaped; getTextContent unescapes it back to r&d.
        String failure = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(response))).getDocumentElement().getTextContent();
        assertTrue(failure, failure.contains("r&d"));
    }

    @Test
    public void aRequestWhoseSchemaLocationStartsWithASlashIsRun() throws Exception {
        String response = post("wpsadmin:wpsadmin", false, "<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"/PortalConfig_1.3.1.xsd\" type=\"export\"><portal action=\"locate\">"
                + "<markup action=\"export\" name=\"html\"/></portal></request>");
        // The markup export is only reached if the request runs even though its schema location
        // begins with a slash.
        assertTrue(response, response.matches("(?s).*<markup [^>]*name=\"html\".*"));
    }

    /** wpsadmin, the administrator that the shipped data makes, exports the whole portal. */
    @Test
    public void thePortalIsExported() throws Exception {
        String response = request("export", "<portal action=\"export\"/>");
        assertTrue(response, response.matches("(?s).*<markup [^>]*name=\"html\".*<content-node [^>]*uniquename=\"wps.content.root\".*"));
    }

    @Test
    public void anExportRequestReturnsTheMarkupAndUserThePortalHolds() throws Exception {
        String response = request("export", "<portal action=\"locate\"><markup action=\"export\" name=\"html\"/>"
                + "<user action=\"export\" name=\"wpsadmin\"/></portal>");
        assertTrue(response, response.matches("(?s).*<markup [^>]*name=\"html\".*"));
        // Users are exported under their distinguished name, so the name begins with
        // "uid=wpsadmin,".
        assertTrue(response, response.matches("(?s).*<user [^>]*name=\"uid=wpsadmin,.*"));
    }

    @Test
    public void theClientMainRunsARequestFromItsCommandLine() throws Exception {
        File in = tmp.newFile(), out = new File(tmp.getRoot(), "main.out"), log = new File(tmp.getRoot(), "main.log");
        Files.write(in.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" type=\"export\"><portal action=\"locate\">"
                + "<markup action=\"export\" name=\"html\"/></portal></request>\n").getBytes(StandardCharsets.UTF_8));
        // A separate JVM with this JVM's classpath runs the client's main, so the request goes
        // through the command-line argument parsing.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), "com.ibm.wps.xmlaccess.XmlAccess", "-in", in.getPath(), "-user", "wpsadmin",
                "-pwd", "wpsadmin", "-url", "localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(),
                "-out", out.getPath()).redirectErrorStream(true).redirectOutput(log).start();
        int status = process.waitFor();
        String response = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        // The message carries both the process log and the response, so a non-zero exit shows what
        // the client printed.
        assertEquals(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) + response, 0, status);
        assertTrue(response, response.matches("(?s).*<markup [^>]*name=\"html\".*"));
    }

    @Test
    public void anUpdateRequestCreatesAMarkupThatTheNextExportReturns() throws Exception {
        request("update", "<portal action=\"locate\"><markup action=\"update\" name=\"wml\""
                + " mimetype=\"text/vnd.wap.wml\" default-charset=\"UTF-8\"/></portal>");
        String response = request("export", "<portal action=\"locate\"><markup action=\"export\" name=\"wml\"/></portal>");
        // The regex expects mimetype before name in the exported attributes.
        assertTrue(response, response.matches("(?s).*<markup [^>]*mimetype=\"text/vnd.wap.wml\" name=\"wml\".*"));
    }

    @Test
    public void anUpdateRequestCreatesAUserAndAGroupWithItsMember() throws Exception {
        request("update", "<portal action=\"locate\"><user action=\"update\" name=\"ann\" firstname=\"Ann\""
                + " lastname=\"Lee\" password=\"secret\"/><group action=\"update\" name=\"editors\">"
                + "<member-user update=\"set\" id=\"ann\"/></group></portal>");
        String response = request("export", "<portal action=\"locate\"><group action=\"export\" name=\"editors\"/>"
                + "<user action=\"export\" name=\"ann\"/></portal>");
        assertTrue(response, response.matches("(?s).*<user [^>]*firstname=\"Ann\" lastname=\"Lee\" name=\"uid=ann,.*"));
        // Groups are exported as "cn=" names and users as "uid=" names, also inside the member
        // list.
        assertTrue(response, response.matches("(?s).*<group [^>]*name=\"cn=editors,[^>]*>.*<member-user id=\"uid=ann,.*</group>.*"));
    }

    @Test
    public void anUpdateRequestGivesAGroupItsDescription() throws Exception {
        request("update", "<portal action=\"locate\"><group action=\"update\" name=\"writers\">"
                + "<description>Writers of the site</description></group></portal>");
        String response = request("export", "<portal action=\"locate\"><group action=\"export\" name=\"writers\"/></portal>");
        // The description has to be the group's first child element, with only whitespace in front
        // of it.
        assertTrue(response, response.matches("(?s).*<group [^>]*name=\"cn=writers,[^>]*>\\s*<description>Writers of the site</description>.*"));
    }

    @Test
    public void aFailingItemRollsBackARequestOfTransactionLevelRequest() throws Exception {
        // The second markup gives neither a mime type nor a charset, and its item fails. With
        // transaction-level "request" that failure takes back the whole request.
        String response = request("type=\"update\" transaction-level=\"request\"", "<portal action=\"locate\">"
                + "<markup action=\"update\" name=\"chtml\" mimetype=\"text/html\" default-charset=\"UTF-8\"/>"
                + "<markup action=\"update\" name=\"incomplete\"/></portal>", "wpsadmin", new Project());
        assertTrue(response, response.contains("<status element=\"[markup name=incomplete]\" result=\"failed\">"));
        // the markup created before the failing one is gone with the request's transaction
        response = request("type=\"export\"", "<portal action=\"locate\"><markup action=\"export\" name=\"chtml\"/></portal>",
                "wpsadmin", new Project());
        // Exporting chtml fails because the rollback left no markup of that name.
        assertTrue(response, response.contains("<status element=\"[markup name=chtml]\" result=\"failed\">"));
    }

    @Test
    public void aFullExportReturnsTheSettingsAndResourcesOfThePortal() throws Exception {
        String response = request("export", "<portal action=\"export\"/>");
        // the languages of config/language.properties, the portlet services' settings, the
        // shipped markup and client
        assertTrue(response, response.matches("(?s).*<global-settings action=\"update\">\\s*<parameter name=\"language.1\"[^>]*><!\\[CDATA\\[en\\]\\]>.*"));
        assertTrue(response, response.matches("(?s).*<services-settings action=\"update\">\\s*<parameter .*"));
        assertTrue(response, response.matches("(?s).*<markup [^>]*name=\"html\".*<client [^>]*markup=\"html\".*"));
    }

    @Test
    public void aRequestWithAWrongPasswordIsRefused() throws Exception {
        Project project = new Project();
        // Only a wrong password differs from a successful export, so the failure is put down to
        // the login.
        String response = request("type=\"export\"", "<portal action=\"export\"/>", "wrong", project);
        assertTrue(response, response.matches("(?s)<\\?xml[^>]*>\\s*<failure>.*wpsadmin.*</failure>\\s*"));
        // The client marks the failure in the project property besides writing the failure
        // document.
        assertTrue(project.getProperty("xmlaccess.failed").length() > 0);
    }

    @Test
    public void anUpdateRequestInstallsASkinAndAThemeThatAllowsIt() throws Exception {
        // theSkin is a reference that lives only inside the request. The theme's defaultskinref
        // and allowed-skin use it to point to the skin created in the same request.
        request("update", "<portal action=\"locate\"><skin action=\"update\" objectid=\"theSkin\" uniquename=\"my.skin\""
                + " resourceroot=\"MySkin\" active=\"true\"><localedata locale=\"en\"><title>My skin</title></localedata></skin>"
                + "<theme action=\"update\" uniquename=\"my.theme\" resourceroot=\"MyTheme\" active=\"true\" defaultskinref=\"theSkin\">"
                + "<allowed-skin skin=\"theSkin\" update=\"set\"/></theme></portal>");
        String response = request("export", "<portal action=\"locate\"><theme action=\"export\" uniquename=\"my.theme\"/></portal>");
        // The export carries the skin's real object ID; the backreference \1 checks that the skin,
        // the theme's default skin and its allowed skin all carry the same ID.
        assertTrue(response, response.matches("(?s).*<skin [^>]*objectid=\"(\\w+)\" uniquename=\"my.skin\".*"
                + "<theme [^>]*defaultskinref=\"\\1\"[^>]*resourceroot=\"MyTheme\".*<allowed-skin skin=\"\\1\".*"));
    }

    @Test
    public void anUpdateRequestCreatesACustomActionSetThatTheNextExportReturns() throws Exception {
        request("update", "<portal action=\"locate\"><action-set action=\"update\" name=\"Reviewer\">"
                + "<allowed-action name=\"View\"/><allowed-action name=\"Edit\"/>"
                + "<localedata locale=\"en\"><title>Reviewer</title></localedata></action-set></portal>");
        String response = request("export", "<portal action=\"locate\"><action-set action=\"export\" name=\"Reviewer\"/></portal>");
        assertTrue(response, response.matches("(?s).*<action-set [^>]*name=\"Reviewer\"[^>]*>.*<allowed-action name=\"Edit\"/>.*<title>Reviewer</title>.*"));
    }

    @Test
    public void anUpdateRequestCreatesAResourceTypeThatTheNextExportReturns() throws Exception {
        // The resource type gets the action set Editor as its only applicable one, set by
        // update="set".
        request("update", "<portal action=\"locate\"><resource-type action=\"update\" name=\"TEAM_AREA\" uniqueid=\"4242\""
                + " supports-traversal=\"true\"><applicable-actionset update=\"set\" name=\"Editor\"/>"
                + "<localedata locale=\"en\"><title>Team area</title></localedata></resource-type></portal>");
        String response = request("export", "<portal action=\"locate\"><resource-type action=\"export\" name=\"TEAM_AREA\"/></portal>");
        assertTrue(response, response.matches("(?s).*<resource-type [^>]*name=\"TEAM_AREA\"[^>]*supports-traversal=\"true\"[^>]*>"
                + ".*<applicable-actionset name=\"Editor\".*<title>Team area</title>.*"));
    }

    @Test
    public void anUpdateRequestCreatesAnActionThatTheNextExportReturns() throws Exception {
        request("update", "<portal action=\"locate\"><action action=\"update\" name=\"Approve\">"
                + "<localedata locale=\"en\"><title>Approve</title></localedata></action></portal>");
        String response = request("export", "<portal action=\"locate\"><action action=\"export\" name=\"Approve\"/></portal>");
        assertTrue(response, response.matches("(?s).*<action [^>]*name=\"Approve\"[^>]*>.*<title>Approve</title>.*"));
    }

    @Test
    public void anUpdateRequestCreatesAVirtualResourceUnderThePortal() throws Exception {
        // The object IDs are serialized in-process, in the same JVM as the server, so the request
        // can refer to the portal's own virtual resource.
        Identification identification = IdentificationMgr.getIdentification();
        String portal = identification.serialize(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL));
        // A new ID of resource type VIRTUAL is made here and given to the update, so the export
        // can ask for that exact ID.
        String team = identification.serialize(identification.createObjectID(ResourceType.VIRTUAL));
        request("update", "<portal action=\"locate\"><virtual-resource action=\"locate\" objectid=\"" + portal + "\"/>"
                + "<virtual-resource action=\"update\" objectid=\"" + team + "\" name=\"TEAM_AREAS\" resource-parentref=\"" + portal + "\"/></portal>");
        String response = request("export", "<portal action=\"locate\"><virtual-resource action=\"export\" objectid=\"" + team + "\"/></portal>");
        // The response must carry a status naming the resource, such as "[virtual-resource <id>
        // name=TEAM_AREAS]", and the exported element must keep the portal as its parent.
        assertTrue(response, response.matches("(?s).*\\[virtual-resource " + team + " name=TEAM_AREAS\\].*"
                + "<virtual-resource [^>]*objectid=\"" + team + "\" resource-parentref=\"" + portal + "\".*"));
    }

    @Test
    public void aSecondUpdateRequestChangesAnEventHandler() throws Exception {
        String handler = "<portal action=\"locate\"><event-handler action=\"update\""
                + " classname=\"com.ibm.wps.propertybroker.listeners.UserSessionCreationListener\" type=\"%s\"/></portal>";
        // The second update names the same class name, so the export is expected to show the
        // handler with its type changed to generic-all.
        request("update", String.format(handler, "dedicated"));
        request("update", String.format(handler, "generic-all"));
        String response = request("export", "<portal action=\"export\"/>");
        assertTrue(response, response.matches("(?s).*<event-handler [^>]*type=\"generic-all\".*"));
    }

    @Test
    public void anUpdateRequestInstallsAWebAppWithItsPortletApplicationAndPortlet() throws Exception {
        File root = tmp.newFolder("hello");
        File webInf = new File(root, "WEB-INF");
        webInf.mkdirs();
        Files.write(new File(webInf, "web.xml").toPath(), ("<?xml version=\"1.0\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\""
                + " version=\"2.4\"><display-name>Hello</display-name></web-app>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(webInf, "portlet.xml").toPath(), ("<?xml version=\"1.0\"?>\n<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\""
                + " version=\"1.0\" id=\"hello.app\"><portlet><portlet-name>HelloPortlet</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Hello</title></portlet-info></portlet></portlet-app>\n").getBytes(StandardCharsets.UTF_8));
        request("update", "<portal action=\"locate\"><web-app action=\"update\" uid=\"hello.app.webmod\" predeployed=\"true\" active=\"true\">"
                + "<url>file://" + root.getAbsolutePath() + "</url><context-root>/hello</context-root><display-name>Hello</display-name>"
                + "<portlet-app action=\"update\" uid=\"hello.app\" active=\"true\"><portlet action=\"update\" name=\"HelloPortlet\" active=\"true\"/>"
                + "</portlet-app></web-app></portal>");
        String response = request("export", "<portal action=\"locate\"><web-app action=\"export\" uid=\"hello.app.webmod\"/></portal>");
        assertTrue(response, response.matches("(?s).*<web-app [^>]*uid=\"hello.app.webmod\".*<portlet-app [^>]*>.*<portlet [^>]*name=\"HelloPortlet\".*"));
    }

    @Test
    public void anUpdateRequestImportsAWsrpProducerWithItsEndpoints() throws Exception {
        String producer = "http://localhost/wsrp/";
        request("update", "<portal action=\"locate\"><wsrp-producer action=\"update\" uniquename=\"my.producer\">"
                + "<service-description-url>" + producer + "WSRPServiceDescriptionService</service-description-url>"
                + "<markup-url>" + producer + "WSRPBaseService</markup-url>"
                + "<localedata locale=\"en\"><title>My producer</title></localedata></wsrp-producer></portal>");
        String response = request("export", "<portal action=\"locate\"><wsrp-producer action=\"export\" uniquename=\"my.producer\"/></portal>");
        assertTrue(response, response.matches("(?s).*<wsrp-producer [^>]*uniquename=\"my.producer\".*<service-description-url>"
                + producer + "WSRPServiceDescriptionService</service-description-url>\\s*<markup-url>" + producer + "WSRPBaseService</markup-url>.*<title>My producer</title>.*"));
    }

    @Test
    public void anUpdateRequestCreatesAPageWithAPortletThatWpsadminSeesTheExportReturnsAndADeleteRemoves() throws Exception {
        File webInf = new File(tmp.newFolder("pages"), "WEB-INF");
        webInf.mkdirs();
        Files.write(new File(webInf, "web.xml").toPath(), "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(webInf, "portlet.xml").toPath(), ("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"pages.app\">"
                + "<portlet><portlet-name>PagePortlet</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class>"
                + "<supports><mime-type>text/html</mime-type></supports></portlet></portlet-app>").getBytes(StandardCharsets.UTF_8));
        // thePortlet and theRoot are references that live only inside the request. They link the
        // new portlet instance to the portlet and the new page to the content root.
        request("update", "<portal action=\"locate\"><web-app action=\"update\" uid=\"pages.app.webmod\" predeployed=\"true\" active=\"true\">"
                + "<url>file://" + webInf.getParent() + "</url><context-root>/pages</context-root><portlet-app action=\"update\" uid=\"pages.app\" active=\"true\">"
                + "<portlet action=\"update\" objectid=\"thePortlet\" name=\"PagePortlet\" active=\"true\"/></portlet-app></web-app>"
                + "<content-node action=\"locate\" objectid=\"theRoot\" uniquename=\"wps.content.root\"/>"
                + "<content-node action=\"update\" uniquename=\"my.page\" type=\"page\" content-parentref=\"theRoot\" active=\"true\">"
                + "<supported-markup markup=\"html\" update=\"set\"/><localedata locale=\"en\"><title>My page</title></localedata>"
                + "<component action=\"update\" type=\"container\" orientation=\"H\" ordinal=\"100\">"
                + "<component action=\"update\" type=\"control\" ordinal=\"100\"><portletinstance action=\"update\" portletref=\"thePortlet\"/></component>"
                + "</component></content-node></portal>");
        String page = "<portal action=\"locate\"><content-node action=\"%s\" uniquename=\"my.page\"/></portal>";
        String response = request("export", String.format(page, "export"));
        assertTrue(response, response.matches("(?s).*<content-node [^>]*uniquename=\"my.page\".*<title>My page</title>.*<component [^>]*type=\"container\".*"
                + "<component [^>]*type=\"control\".*<portletinstance [^>]*portletref=\"[^\"]+\".*"));
        // The greedy .* captures the last content-node objectid and the last portletinstance
        // objectid after it; the export of this one page holds one of each.
        Matcher ids = Pattern.compile("(?s).*<content-node [^>]*objectid=\"([^\"]+)\".*<portletinstance [^>]*objectid=\"([^\"]+)\".*").matcher(response);
        assertTrue(response, ids.matches());
        // the page's container draws the portlet's window
        String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // Takes the href of the "My page" link from the page the login answers; without such a
        // link replaceAll would leave the whole page as the URL.
        String url = ActionHelperTest.login(base).replaceAll("(?s).*<a href=\"([^\"]+)\">My page</a>.*", "$1");
        String view = ActionHelperTest.get(base, url);
        // The container is drawn horizontally, as its orientation H asks, with the portlet's
        // window directly inside it.
        assertTrue(view, view.matches("(?s).*<div class=\"unlayeredContainer-H\">\\s*<div class=\"portlet\"><div class=\"title\">.*"));
        // a portlet placed into the viewed page's container shows on its next view
        request("update", "<portal action=\"locate\"><content-node action=\"locate\" uniquename=\"my.page\"><component action=\"locate\" objectid=\""
                + response.replaceAll("(?s).*<component [^>]*objectid=\"([^\"]+)\"[^>]*type=\"container\".*", "$1") + "\"><component action=\"update\" type=\"control\" ordinal=\"200\">"
                + "<portletinstance action=\"update\" portletref=\"" + response.replaceAll("(?s).*portletref=\"([^\"]+)\".*", "$1") + "\"/></component></component></content-node></portal>");
        view = ActionHelperTest.get(base, url);
        // Splitting at each window's start gives one piece more than there are windows; for
        // example, two windows give three pieces, and three minus one is two.
        assertEquals(view, 2, view.split("<div class=\"portlet\">").length - 1);
        request("update", String.format(page, "delete"));
        view = ActionHelperTest.get(base, "/wps/myportal");
        // Resets the JVM's default cookie handler to none, so later HTTP calls from this JVM send
        // no cookies from this session.
        CookieHandler.setDefault(null);
        assertFalse(view, view.contains(">My page</a>"));
        // the page goes with its components and the portlet instance that only it showed
        Identification identification = IdentificationMgr.getIdentification();
        // find answers null for the page, and on the next line for its portlet instance, once the
        // delete has removed them.
        assertNull(ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(identification.deserialize(ids.group(1))));
        assertNull(ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null).find(identification.deserialize(ids.group(2))));
    }

    /** A portlet that an update request provides as a WSRP service is offered in the portal's WSRP producer's service description. */
    @Test
    public void aProvidedPortletIsListedInTheProducersServiceDescription() throws Exception {
        File webInf = new File(tmp.newFolder("provided"), "WEB-INF");
        webInf.mkdirs();
        Files.write(new File(webInf, "web.xml").toPath(), "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\"/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(webInf, "portlet.xml").toPath(), ("<portlet-app xmlns=\"http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd\" version=\"1.0\" id=\"provided.app\">"
                + "<portlet><portlet-name>Forecast</portlet-name><portlet-class>javax.portlet.GenericPortlet</portlet-class>"
                + "<supports><mime-type>text/html</mime-type></supports><portlet-info><title>Forecast for today</title></portlet-info></portlet></portlet-app>")
                .getBytes(StandardCharsets.UTF_8));
        request("update", "<portal action=\"locate\"><web-app action=\"update\" uid=\"provided.app.webmod\" predeployed=\"true\" active=\"true\">"
                + "<url>file://" + webInf.getParent() + "</url><context-root>/provided</context-root><portlet-app action=\"update\" uid=\"provided.app\" active=\"true\">"
                + "<portlet action=\"update\" name=\"Forecast\" active=\"true\" provided=\"true\"/></portlet-app></web-app></portal>");
        HttpURLConnection soap = (HttpURLConnection) new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/wps/wsrp").openConnection();
        soap.setDoOutput(true);
        soap.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // A WSRP v1 getServiceDescription SOAP request, posted straight to /wps/wsrp, asking for
        // English.
        soap.getOutputStream().write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:types=\"urn:oasis:names:tc:wsrp:v1:types\">"
                + "<soapenv:Body><types:getServiceDescription><types:desiredLocales>en</types:desiredLocales></types:getServiceDescription>"
                + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
        String description = new Scanner(soap.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // The groupID of the offered portlet is the portlet application's id, provided.app, and
        // its title is the portlet.xml title.
        assertTrue(description, description.matches("(?s).*<types:offeredPortlets>.*<types:groupID>provided.app</types:groupID>"
                + "<types:title><types:lang>en</types:lang><types:value>Forecast for today</types:value>.*"));
    }

    @Test
    public void thePageExtractCommandExportsAPageAsAnXmlAccessRequest() throws Exception {
        PageXmlExtractCommand extract = new PageXmlExtractCommand();
        // The login runs in-process against the portal's own services, which is possible because
        // the server shares this JVM.
        extract.setUser(Authentication.getService().doFullLogin("wpsadmin", "wpsadmin", null, null));
        // The extract starts at the content root, which is found by its unique name.
        extract.setResource(((UniqueNameDescriptorHome) ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null)).findByUniqueName("wps.content.root").getObjectID());
        StringWriter out = new StringWriter();
        extract.setOutputWriter(out);
        extract.execute();
        assertTrue(out.toString(), out.toString().matches("(?s).*<content-node [^>]*uniquename=\"wps.content.root\".*"));
    }

    @Test
    public void anUpdateRequestCreatesACredentialSegmentWithASlotThatTheExportReturns() throws Exception {
        // The slot belongs to a user-mapped segment. The password-secret with action create
        // stores, for wpsadmin, the external user ID ann with its password.
        request("update", "<portal action=\"locate\"><credential-segment action=\"update\" name=\"mail\" user-mapped=\"true\" adapter-type=\"default\">"
                + "<description>Mail servers</description><credential-slot action=\"update\" name=\"mailbox\" resource=\"mailbox\""
                + " secrettype=\"userid-password\" active=\"true\" system=\"false\" user=\"uid=wpsadmin,o=defaultWIMFileBasedRealm\"><localedata locale=\"en\"><description>Mailbox</description></localedata>"
                + "<password-secret action=\"create\" user=\"wpsadmin\" external-id=\"ann\">secret</password-secret></credential-slot>"
                + "</credential-segment></portal>");
        String response = request("export", "<portal action=\"locate\"><credential-segment action=\"export\" name=\"mail\"/></portal>");
        assertTrue(response, response.matches("(?s).*<credential-segment [^>]*adapter-type=\"default\"[^>]*name=\"mail\".*<description>Mail servers</description>.*"
                + "<credential-slot [^>]*name=\"mailbox\"[^>]*secrettype=\"userid-password\" system=\"false\" user=\"uid=wpsadmin,[^>]*>.*<description>Mailbox</description>.*"));
        // the password secret is stored in the slot
        User admin = Authentication.getService().doFullLogin("wpsadmin", "wpsadmin", null, null);
        // The credential is read back from the vault for the logged-in wpsadmin; its first
        // user/password secret must carry the external ID that was stored.
        UserPasswordCredentialSecret secret = Vault.getCredential(CredentialSlot.retrieve("mailbox"), admin, null)
                .getPrivateCredentials(UserPasswordCredentialSecret.class).iterator().next();
        assertEquals("ann", secret.getUserId());
    }

    @Test
    public void theMigrationMainImportsAndExportsAConfigurationThroughTheConfigServlet() throws Exception {
        String port = String.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort());
        File dir = tmp.newFolder();
        Files.write(new File(dir, "import.xml").toPath(), ("<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" type=\"update\"><portal action=\"locate\">"
                + "<markup action=\"update\" name=\"imode\" mimetype=\"text/html\" default-charset=\"UTF-8\"/></portal></request>").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "export.xml").toPath(), ("<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" type=\"export\"><portal action=\"locate\">"
                + "<markup action=\"export\" name=\"imode\"/></portal></request>").getBytes(StandardCharsets.UTF_8));
        File build = new File(dir, "migration.xml");
        // The build declares the migration task under the name xmlaccess. Its two targets run the
        // import and then the export, each with the password taken from the property pwd.
        Files.write(build.toPath(), ("<project><taskdef name='xmlaccess' classname='com.ibm.wps.migration.tasks.MigrationXmlAccessTask'/>"
                + "<target name='import'><xmlaccess srcfile='" + dir + "/import.xml' destfile='" + dir + "/imported.xml' user='wpsadmin' password='${pwd}' url='localhost:" + port + "'/></target>"
                + "<target name='export'><xmlaccess srcfile='" + dir + "/export.xml' destfile='" + dir + "/exported.xml' user='wpsadmin' password='${pwd}' url='localhost:" + port + "'/></target>"
                + "</project>").getBytes(StandardCharsets.UTF_8));
        // The targets and the pwd property are given together as one argument string.
        final String[] args = {"-buildfile", build.getPath(), "import export -Dpwd=wpsadmin"};
        com.ibm.wps.config.launch.WpsConfigLauncherTest.runWithoutExit(new Runnable() { public void run() { com.ibm.wps.migration.Main.main(args); } });
        String exported = new String(Files.readAllBytes(new File(dir, "exported.xml").toPath()), StandardCharsets.UTF_8);
        // The export only finds imode if the import target ran before it and succeeded.
        assertTrue(exported, exported.matches("(?s).*<markup [^>]*name=\"imode\".*"));
    }
}
