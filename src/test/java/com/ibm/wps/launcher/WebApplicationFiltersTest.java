package com.ibm.wps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.ServerInfoHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.engine.ServletSubstitutionFilter;
import com.ibm.wps.scripting.cmdadapter.PortalCommandFactory;
import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.cmdifce.vp.CreateVPCommand;
import com.ibm.wps.scripting.server.WPScriptMBean;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.Properties;
import com.ibm.wps.xmlaccess.XmlAccessTask;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collections;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

import javax.management.ObjectName;

import org.apache.tools.ant.Project;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The filters and servlets of the portal's web application that web.xml and the launcher register,
 * through the started portal with server security on: the URL mapping and file serving filters, the
 * engine's virtual portal and servlet substitution filters, the person tag's header cache filter
 * and the recommender's utility servlet.
 */
public class WebApplicationFiltersTest {

    private static Server server;

    private static String base;

    /** the recommender's database, which the utility servlet sifts */
    private static Statement recommender;

    @BeforeClass
    public static void startPortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("was.security.enabled", "true");
        // a request may name the host it is for (a virtual portal's host name)
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        // the sifter's tables (as LMToolMainsTest's) with three priority users
        recommender = DriverManager.getConnection("jdbc:derby:memory:lm;create=true", "app", "app").createStatement();
        for (String sql : new String[] {
            "create table lps_cfg (name varchar(128), value varchar(1024), description varchar(256), minvalue varchar(64), defaultvalue varchar(64), time_stamp varchar(64))",
            "insert into lps_cfg (name, value) values ('engine.default', 'saturn'), ('saturn.type', 'clickstream_engine_type'), ('db.applic.sifter.source', 'saturn'),"
                + " ('db.applic.mentor.source', 'trx_mentor'), ('trx_mentor.sift_pri', 'sift_pri'), ('trx_mentor.mentor_pool.table', 'mentor_pool'),"
                + " ('db.applic.transaction.source', 'trx'), ('saturn.engine.saturn.mentorGroup', 'trx_mentor'), ('saturn.engine.saturn.transactionFamily', 'trx')",
            "create table item_data (item_id int, title varchar(64), \"year\" int, num_rtg int, total_rtg int, total_square_rtg int, ratability int, score real, time_stamp int)",
            "insert into item_data (item_id, title, \"year\", ratability) values (1, 'Blue', 1999, 2), (2, 'Red', 2004, 9)",
            "create table user_data (user_id int, name varchar(64), num_item int, mentor_type char(1), time_stamp int, sift_pri int, passwd_hint varchar(64))",
            "insert into user_data (user_id, name, num_item, sift_pri) values (7, 'ann', 2, 1), (8, 'bob', 2, 1), (9, 'cy', 2, 1)",
            "create table mentor_pool (user_id int, mentor_quality double, mentor_count int, time_stamp int)",
            "create table user_mentor (user_id int, mentor_user_id int, value double, time_stamp int)",
            "create table trx_type (type_name varchar(32), type_id int, decay_weight double, mentor_weight double, proc_flags int)",
            "insert into trx_type values ('view', 1, 1, 1, 0)",
            "create table user_transaction (user_id int, item_id int, trx_id int, type_id int, value double, adj_count double, time_stamp int)",
            "insert into user_transaction (user_id, item_id, type_id, value) select user_id, item_id, 1, 1 from user_data, item_data"}) {
            recommender.execute(sql);
        }
        System.setProperty("lm.db.dbinfo", "jdbc:derby:memory:lm,app,app,org.apache.derby.iapi.jdbc.AutoloadedDriver");
        server = PortalLauncher.start(0, "memory:webappfilters", "src/main/webapp");
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // a page, visible to guests, that the URL mapping context "sales" leads to
        File request = File.createTempFile("mapping", ".xml");
        Files.write(request.toPath(), ("<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.1.xsd\" type=\"update\">"
            + "<portal action=\"locate\"><content-node action=\"locate\" objectid=\"theRoot\" uniquename=\"wps.content.root\"/>"
            + "<content-node action=\"update\" objectid=\"salesPage\" uniquename=\"my.sales\" type=\"page\" content-parentref=\"theRoot\" active=\"true\">"
            + "<supported-markup markup=\"html\" update=\"set\"/><localedata locale=\"en\"><title>Sales news</title></localedata>"
            + "<component action=\"update\" type=\"container\" orientation=\"H\" ordinal=\"100\"/>"
            + "<access-control><role actionset=\"User\" update=\"set\"><principal type=\"user\" name=\"anonymous portal user\"/></role></access-control></content-node>"
            + "<url-mapping-context action=\"update\" label=\"sales\"><portal-url resourceref=\"salesPage\"/></url-mapping-context></portal></request>")
            .getBytes(StandardCharsets.UTF_8));
        File response = new File(request.getPath() + ".out");
        XmlAccessTask task = new XmlAccessTask();
        Project project = new Project();
        task.setProject(project);
        task.setSrcfile(request);
        task.setDestfile(response);
        task.setUser("wpsadmin");
        task.setPassword("wpsadmin");
        task.setUrl(base.substring("http://".length()));
        task.setFailonerror(false);
        task.setFailureProperty("xmlaccess.failed");
        task.execute();
        assertNull(new String(Files.readAllBytes(response.toPath()), StandardCharsets.UTF_8), project.getProperty("xmlaccess.failed"));
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
        con.setInstanceFollowRedirects(false);
        return con;
    }

    /** The path that a request for the path is redirected to. */
    private static String location(String path) throws Exception {
        HttpURLConnection con = open(path);
        assertEquals(302, con.getResponseCode());
        return con.getHeaderField("Location").substring(base.length());
    }

    private static String read(HttpURLConnection con) throws Exception {
        assertEquals(con.getURL().toString(), 200, con.getResponseCode());
        Scanner body = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
        return body.hasNext() ? body.next() : "";
    }

    /** The sales page shows its horizontal layout (the home page's is vertical). */
    private static boolean isSalesPage(String page) {
        return page.contains("<div class=\"unlayeredContainer-H\">");
    }

    /** The URL mapping filter leads the mapping context's URL to its page, also where file serving forwards it to the portal. */
    @Test
    public void aUrlMappingContextLeadsToItsPage() throws Exception {
        assertTrue(isSalesPage(read(open("/wps/portal/sales"))));
        assertTrue(isSalesPage(read(open("/wps/sales"))));
        assertFalse(isSalesPage(read(open("/wps/portal"))));
        // a path of a servlet stays the servlet's: the utility servlet answers nothing
        assertEquals("", read(open("/wps/LikeMindsUtility")));
    }

    /**
     * A virtual portal made through the scripting server, with a page made in it as the scripting
     * client makes one, shows that page to its owner at the portal's URL context and on its host
     * name; the default portal keeps its pages.
     */
    @Test
    public void aVirtualPortalShowsItsPageAtItsContextAndHostName() throws Exception {
        WPScriptMBean link = (WPScriptMBean) AdminServiceFactory.getMBeanFactory()
            .getCollaborator(com.ibm.ws.management.LocalApplicationServer.getInstance().getMBeanServer()
                .queryNames(new ObjectName("WebSphere:type=WPScriptLink,*"), null).iterator().next());
        AbstractCommandFactory.setDefaultFactory(new PortalCommandFactory());
        WireCommand create = new WireCommand(CreateVPCommand.class.getName());
        create.addMethodCall(new MethodWrapper(CreateVPCommand.class.getMethod("setContextLabel", String.class)), new Object[] {"east"});
        create.addMethodCall(new MethodWrapper(CreateVPCommand.class.getMethod("setLocale", Locale.class, String.class, String.class)),
            new Object[] {Locale.ENGLISH, "East", ""});
        link.executeCommand(link.loginUser(null, "wpsadmin", "wpsadmin", Locale.ENGLISH), create);
        ObjectID vp = IdentificationMgr.getIdentification().resolveUniqueName("wps.vp.east");
        ServerInfo info = ((ServerInfoHome) ResourceHomeFactory.getResourceHome(ServerInfoHome.class, null, DatabaseDomain.DOMAIN_RELEASE)).create();
        info.setServerType(ServerInfo.TYPE_LOCAL_VIRTUAL_PORTAL);
        info.setHost("east.example.com");
        info.setReferencedVPContext(IdentificationMgr.getIdentification().serialize(vp));
        info.store();
        // "$Portal setvp east", "$Content create page 'East news' html" below the portal's content root
        VirtualPortalIdentification.setVirtualPortalID(null, vp);
        String root;
        try {
            root = IdentificationMgr.getIdentification().serialize(IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root"));
        } finally {
            VirtualPortalIdentification.cleanUp(null);
        }
        WireCommand page = new WireCommand(CreateCompositionCommand.class.getName());
        page.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setContentParent", ObjectID.class)),
            new Object[] {new ObjectIDWrapper(root, null, ResourceType.CONTENT_NODE.intValue())});
        page.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setTitle", Locale.class, String.class)), new Object[] {Locale.ENGLISH, "East news"});
        page.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setMarkups", Set.class)), new Object[] {Collections.singleton("html")});
        link.executeCommand(link.loginUser("east", "wpsadmin", "wpsadmin", Locale.ENGLISH), page);

        CookieHandler.setDefault(new CookieManager());
        try {
            logIn();
            // it answered the default portal's pages (the URL context's portal was never set)
            assertTrue(read(open("/wps/myportal/east")).contains(">East news</a>"));
            HttpURLConnection con = open("/wps/myportal");
            con.setRequestProperty("Host", "east.example.com");
            assertTrue(read(con).contains(">East news</a>"));
            String home = read(open("/wps/myportal"));
            assertTrue(home, home.contains(">Home</a>") && !home.contains("East news"));
        } finally {
            CookieHandler.setDefault(null);
        }
        // the default portal's host keeps the default portal
        assertTrue(isSalesPage(read(open("/wps/portal/sales"))));
    }

    /** The login of wpsadmin through the login screen that the form login leads to. */
    private static void logIn() throws Exception {
        HttpURLConnection login = open(read(open(location(location("/wps/myportal")))).replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
        login.setDoOutput(true);
        login.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
        assertEquals(302, login.getResponseCode());
    }

    /**
     * With substitution on, a logged-in user (his single sign-on cookie gives the public home his
     * user) who opens the public home is sent to the protected one with the path he asked for, a
     * mapping URL's page with its query. A request of his session alone reaches the engine, which
     * read the setting (off) as it started: it ends his session and sends him to the URL he asked for.
     */
    @Test
    public void theServletSubstitutionSendsALoggedInUserToTheProtectedHome() throws Exception {
        CookieManager cookies = new CookieManager();
        CookieHandler.setDefault(cookies);
        Properties config = (Properties) Config.getParameters();
        config.put("uri.home.substitution", "true");
        restartSubstitutionFilter();
        try {
            // a guest stays on the public home
            assertEquals(200, open("/wps/portal/sales").getResponseCode());
            logIn();
            assertEquals("/wps/myportal/sales?x=1", location("/wps/portal/sales?x=1"));
            assertTrue(isSalesPage(read(open("/wps/myportal/sales?x=1"))));
            CookieHandler.setDefault(null);
            HttpURLConnection session = open("/wps/portal/sales?x=1");
            session.setRequestProperty("Cookie", "JSESSIONID=" + cookies.getCookieStore().getCookies().stream()
                .filter(cookie -> cookie.getName().equals("JSESSIONID")).findFirst().get().getValue());
            assertEquals(302, session.getResponseCode());
            assertEquals(base + "/wps/portal/sales?x=1", session.getHeaderField("Location"));
        } finally {
            config.remove("uri.home.substitution");
            restartSubstitutionFilter();
            CookieHandler.setDefault(null);
        }
    }

    /** The administrator's restart of the substitution filter, which reads its configuration as it starts. */
    private static void restartSubstitutionFilter() throws Exception {
        for (FilterHolder filter : server.getChildHandlerByClass(WebAppContext.class).getServletHandler().getFilters()) {
            if (filter.getHeldClass() == ServletSubstitutionFilter.class) {
                filter.stop();
                filter.start();
                filter.initialize();
            }
        }
    }

    /** The person tag's responses carry the headers of its header cache filter. */
    @Test
    public void thePersonTagsResponsesCarryTheCacheHeaders() throws Exception {
        assertEquals("max-age=600", open("/wps/semtag/person?action=ptag_menu&email=ann@example.com").getHeaderField("Cache-Control"));
    }

    /** A minute after the portal's start the utility servlet starts the sifters, which sift the priority users. */
    @Test
    public void theUtilityServletSiftsThePriorityUsers() throws Exception {
        for (int i = 0; i < 120 && count("select count(*) from user_data where sift_pri <> 0") > 0; i++) {
            Thread.sleep(1000);
        }
        assertEquals(0, count("select count(*) from user_data where sift_pri <> 0"));
    }

    private static int count(String sql) throws Exception {
        try (ResultSet rows = recommender.executeQuery(sql)) {
            rows.next();
            return rows.getInt(1);
        }
    }
}
