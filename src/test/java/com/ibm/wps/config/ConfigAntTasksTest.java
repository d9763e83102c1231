/*
 * Runs the com.ibm.wps.config Ant tasks end to end. Each test writes a small build file into a
 * JUnit temporary folder and runs its default target through run. It then checks what the tasks
 * leave behind: properties, the global filter set, written files or other side effects. run adds
 * one taskdef per space-separated task name, so a test must list every task its body uses. An
 * extra echo target appends the item property to out.txt, so looping tasks that antcall it can be
 * checked in call order through out. Some tests first start outside collaborators: a local HTTP
 * server, an in-memory Derby database, or MBeans registered on the local server's MBean server.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;
import javax.management.StandardEmitterMBean;
import javax.management.StandardMBean;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ws.management.LocalApplicationServer;
import com.sun.net.httpserver.HttpServer;

/** The configuration's Ant tasks (164_wps, 001_com), run from a build file as the configuration runs them. */
public class ConfigAntTasksTest
{
    /**
     * Each test gets a fresh folder for build.xml, out.txt and its input files, so no test sees
     * another's files.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Runs target t of a build file declaring the named tasks of com.ibm.wps.config. */
    private Project run(String tasks, String body) throws Exception
    {
        // Tasks are defined inside target t, which is the default and the only target executed, so
        // the taskdefs must come before the body that uses them.
        StringBuilder b = new StringBuilder("<project default='t'><target name='t'>");
        // Names are split on single spaces, so callers separate task names with exactly one space.
        for (String t : tasks.split(" "))
            b.append("<taskdef name='").append(t).append("' classname='com.ibm.wps.config.").append(t).append("'/>");
        // build.xml is rewritten on every call, so a test that calls run twice gets a new project
        // each time, while out.txt keeps growing because echo appends.
        File build = new File(dir.getRoot(), "build.xml");
        // echo is reached only through antcall from a task body, and ${item} is expanded in the
        // called target, so the looping task must set item before each call. The folder path is
        // placed inside single-quoted attributes, so it must not contain a single quote.
        write(build, b + body + "</target><target name='echo'><echo file='" + dir.getRoot()
            + "/out.txt' append='true' message='${item};'/></target></project>");
        Project project = new Project();
        // init loads Ant's built-in tasks and types, so elements such as property, fail, echo and
        // antcall in the body resolve.
        project.init();
        project.setUserProperty("ant.file", build.getPath());
        // Parsing happens only after ant.file is set, so the build file's location is known while
        // the project is configured.
        ProjectHelper.configureProject(project, build);
        // Any task failure surfaces here as a BuildException, which the failure tests catch. On
        // success the project is returned so its properties can be read.
        project.executeTarget("t");
        return project;
    }

    private static void write(File f, String s) throws Exception
    {
        // Missing parent directories are created first, so nested paths such as sql/a.sql or the
        // server index can be written in one call. Existing content is replaced.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    private String out() throws Exception
    {
        // Returns everything echo appended. If no loop ever called echo, the file does not exist
        // and this throws.
        return new String(Files.readAllBytes(new File(dir.getRoot(), "out.txt").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void splitFQHostnameSplitsHostAndDomain() throws Exception
    {
        // db.example.com yields db and example.com in the properties named by dbhostShort and
        // dbDomain. jcrDomain is given but not checked.
        Project p = run("SplitFQHostname", "<SplitFQHostname dbHost='db.example.com' jcrDomain='x' dbhostShort='h' dbDomain='d'/>");
        assertEquals("db", p.getProperty("h"));
        assertEquals("example.com", p.getProperty("d"));
    }

    @Test
    public void getShortUserNameTakesTheFirstRdnValue() throws Exception
    {
        // In uid=wpsadmin,o=example the first RDN is uid=wpsadmin, and its value wpsadmin goes
        // into the fixed property shortusername.
        assertEquals("wpsadmin", run("GetShortUserName", "<GetShortUserName username='uid=wpsadmin,o=example'/>")
            .getProperty("shortusername"));
    }

    @Test
    public void checkWpsWmmDbNameTaskSetsTheFlagForDifferentDatabases() throws Exception
    {
        // The names wps and wmm differ, so the property named by propertyname becomes true.
        assertEquals("true", run("CheckWpsWmmDbNameTask", "<CheckWpsWmmDbNameTask propertyname='f' wpsdbname='wps' wmmdbname='wmm'/>")
            .getProperty("f"));
    }

    @Test
    public void filterSetAllPropertiesTaskMakesEveryPropertyAToken() throws Exception
    {
        Project p = run("FilterSetAllPropertiesTask", "<property name='WpsHost' value='portal'/><FilterSetAllPropertiesTask/>");
        // After the task, each project property is a token of the global filter set, so @WpsHost@
        // is replaced by portal.
        assertEquals("host=portal", p.getGlobalFilterSet().replaceTokens("host=@WpsHost@"));
    }

    @Test
    public void setSpecialCharacterTaskEscapesQuotes() throws Exception
    {
        // The XML parser hands the task a"b, and the assertion expects &quot; back, so the task
        // turns the quote into that entity.
        Project p = run("SetSpecialCharacterTask", "<SetSpecialCharacterTask propertyname='q' property='a&quot;b'/>");
        assertEquals("a&quot;b", p.getProperty("q"));
    }

    @Test
    public void ifRunsThenOrElseByItsComparison() throws Exception
    {
        // The first If compares its attributes: &gt;= parses as >=, and 6.1 >= 6.0, so then runs.
        // The second uses a nested condition: x equals y is false, so else runs. Separate
        // properties a and b are needed because an Ant property cannot be set twice.
        Project p = run("If", "<If firstValue='6.1' operator='&gt;=' secondValue='6.0'><then><property name='a' value='then'/></then>"
            + "<else><property name='a' value='else'/></else></If>"
            + "<If><condition><equals arg1='x' arg2='y'/></condition><then><property name='b' value='then'/></then>"
            + "<else><property name='b' value='else'/></else></If>");
        assertEquals("then", p.getProperty("a"));
        assertEquals("else", p.getProperty("b"));
    }

    @Test
    public void forTaskCallsItsTargetForEachListItem() throws Exception
    {
        // a,b,c is split at commas. For each item, item is set and antcall runs echo, which
        // appends item; and gives a;b;c; in order.
        run("ForTask", "<ForTask property='item' list='a,b,c'><antcall target='echo'/></ForTask>");
        assertEquals("a;b;c;", out());
    }

    @Test
    public void tryCatchTaskRunsCatchAndFinallyAfterAFailure() throws Exception
    {
        // fail throws with message broken. catch sees that message as exceptionMessage, and
        // finally still runs, so no exception reaches run.
        Project p = run("TryCatchTask", "<TryCatchTask><try><fail message='broken'/></try>"
            + "<catch><property name='caught' value='${exceptionMessage}'/></catch><finally><property name='done' value='y'/></finally></TryCatchTask>");
        assertEquals("broken", p.getProperty("caught"));
        assertEquals("y", p.getProperty("done"));
    }

    @Test
    public void catchBuildExceptionTaskContainerSetsItsErrorProperty() throws Exception
    {
        // fail stops the container's remaining tasks, so after is never set. The failure is
        // swallowed, and err receives errorValue.
        Project p = run("CatchBuildExceptionTaskContainer",
            "<CatchBuildExceptionTaskContainer errorProperty='err' errorValue='failed'><fail/><property name='after' value='y'/></CatchBuildExceptionTaskContainer>");
        assertEquals("failed", p.getProperty("err"));
        assertEquals(null, p.getProperty("after"));
    }

    @Test
    public void userPropertyTasksOverrideAPropertyForLaterTasks() throws Exception
    {
        // CheckInitTask overrides the ordinary property a (old) with the user property init. b is
        // set as a user property first, so the later plain property element cannot replace it.
        Project p = run("CheckInitTask WpsSetUserPropertyTask", "<property name='a' value='old'/><CheckInitTask property='a' value='init'/>"
            + "<WpsSetUserPropertyTask property='b' value='set'/><property name='b' value='ignored'/>");
        assertEquals("init", p.getUserProperty("a"));
        assertEquals("set", p.getProperty("b"));
    }

    @Test
    public void derivePathGivesTheCommonParentOfThePaths() throws Exception
    {
        // Both jar paths have the parent /opt/db2/java, which goes to the property named by
        // target. source names a property, not a path.
        Project p = run("DerivePath", "<property name='libs' value='/opt/db2/java/db2jcc.jar:/opt/db2/java/db2jcc_license.jar'/>"
            + "<DerivePath source='libs' target='libdir'/>");
        assertEquals("/opt/db2/java", p.getProperty("libdir"));
    }

    @Test
    public void recursivePropertyResolutionTaskResolvesNestedNames() throws Exception
    {
        // In an attribute, $$ is Ant's escape for a literal $, so the task receives
        // ${url.${dbtype}} unexpanded. Resolving the inner name first gives url.derby, and then
        // jdbc:derby:wps.
        Project p = run("RecursivePropertyResolutionTask", "<property name='dbtype' value='derby'/><property name='url.derby' value='jdbc:derby:wps'/>"
            + "<RecursivePropertyResolutionTask statement='$${url.$${dbtype}}' property='url'/>");
        assertEquals("jdbc:derby:wps", p.getProperty("url"));
    }

    @Test
    public void setPropertyTaskJoinsContainerAndSuffixAndNormalizesNames() throws Exception
    {
        // The mode depends on which attribute is given. Container and suffix are joined with a
        // comma. The distinguished name loses its LDAP/ prefix and the spaces after commas.
        // wasuserid is reduced to its first RDN value.
        Project p = run("SetPropertyTask", "<SetPropertyTask propertyname='base' ldapcontainer='cn=users' ldapsuffix='o=example'/>"
            + "<SetPropertyTask propertyname='dn' distinguishedName='LDAP/uid=wpsadmin, cn=users, o=example'/>"
            + "<SetPropertyTask propertyname='short' wasuserid='uid=wasadmin,o=example'/>");
        assertEquals("cn=users,o=example", p.getProperty("base"));
        assertEquals("uid=wpsadmin,cn=users,o=example", p.getProperty("dn"));
        assertEquals("wasadmin", p.getProperty("short"));
    }

    @Test
    public void setSqlFilesTaskAddsTheScriptsForEachDistinctIdentity() throws Exception
    {
        // The wasuserid value and portaladminidshort both give wpsadmin, and wmm is a second
        // identity. The expected value lists two scripts under w/db/derby, separated by one space.
        Project p = run("SetSqlFilesTask", "<SetSqlFilesTask propertyname='sql' workdir='w' dbtype='derby' portaladminidshort='wpsadmin'"
            + " wasuserid='uid=wpsadmin,o=example' wmmsystemid='uid=wmm,o=example'/>");
        assertEquals("w/db/derby/wmm_initdb_cur.sql w/db/derby/wmm_initdb_cur3.sql", p.getProperty("sql"));
    }

    @Test
    public void propertyCleanupTaskTrimsTheConfigurationsProperties() throws Exception
    {
        // The file supplies the configuration's keys. WpsHost is set in the project with trailing
        // spaces and must come back trimmed.
        write(new File(dir.getRoot(), "wpconfig.properties"), "WpsHost=portal\n");
        Project p = run("PropertyCleanupTask", "<property name='config.dir' value='" + dir.getRoot() + "'/>"
            + "<property name='cfg.file.name' value='wpconfig.properties'/><property name='WpsHost' value='portal  '/><PropertyCleanupTask/>");
        assertEquals("portal", p.getProperty("WpsHost"));
    }

    @Test
    public void propertyCleanupTaskNamesAMissingConfigurationFile() throws Exception
    {
        try
        {
            run("PropertyCleanupTask", "<property name='config.dir' value='" + dir.getRoot() + "'/>"
                + "<property name='cfg.file.name' value='missing.properties'/><PropertyCleanupTask/>");
            fail("no configuration file");
        }
        catch (BuildException e)
        {
            // The expected message joins config.dir and cfg.file.name with a slash.
            assertEquals("Error loading main properties file: Cannot open input file " + dir.getRoot() + "/missing.properties", e.getMessage());
        }
    }

    @Test
    public void propogatePropertiesTaskCopiesTheParentPropertiesIntoTheConfigurationFiles() throws Exception
    {
        File cfg = new File(dir.getRoot(), "wpconfig.properties");
        write(cfg, "WpsHost=old\nWpsPort=10038\n");
        write(new File(dir.getRoot(), "parent.properties"), "WpsHost=new\nDbUser=db2admin\n");
        File domains = new File(dir.getRoot(), "wpconfig_dbdomain.properties");
        write(domains, "DbUser=old\n");
        // parent.properties is loaded before cfg, so because Ant properties are write-once, its
        // values win over those in the main file.
        run("PropertyCleanupTask PropogatePropertiesTask", "<property file='" + dir.getRoot() + "/parent.properties'/><property name='properties.dir' value='"
            + dir.getRoot() + "'/><property name='sourceDb.cfg.file.name' value='none'/><property name='dbtype.cfg.file.name' value='none'/>"
            + "<property name='dbdomain.cfg.file.name' value='wpconfig_dbdomain.properties'/>"
            + "<property file='" + cfg + "'/><property name='config.dir' value='" + dir.getRoot() + "'/><property name='cfg.file.name' value='wpconfig.properties'/>"
            + "<property name='parentProperties' value='" + dir.getRoot() + "/parent.properties'/><PropertyCleanupTask/><PropogatePropertiesTask/>");
        // Comparing every line checks that each rewritten file holds exactly these key=value
        // lines. WpsHost takes the parent value, WpsPort keeps 10038 because the parent lacks it,
        // and the domain file's DbUser becomes db2admin.
        assertEquals(Arrays.asList("DbUser=db2admin"), Files.readAllLines(domains.toPath()));
        assertEquals(Arrays.asList("WpsHost=new", "WpsPort=10038"), Files.readAllLines(cfg.toPath()));
    }

    @Test
    public void propogatePropertiesTaskKeepsBackslashesWithOnlyTheMainConfigurationFile() throws Exception
    {
        File cfg = new File(dir.getRoot(), "wpconfig.properties");
        write(cfg, "WasHome=old\n");
        // The source literal writes doubled backslashes into parent.properties, and loading that
        // file turns them into single ones.
        write(new File(dir.getRoot(), "parent.properties"), "WasHome=C:\\\\IBM\\\\WebSphere\n");
        run("PropertyCleanupTask PropogatePropertiesTask", "<property file='" + dir.getRoot() + "/parent.properties'/>"
            + "<property name='config.dir' value='" + dir.getRoot() + "'/><property name='cfg.file.name' value='wpconfig.properties'/>"
            + "<property name='parentProperties' value='" + dir.getRoot() + "/parent.properties'/><PropertyCleanupTask/><PropogatePropertiesTask/>");
        Properties written = new Properties();
        try (java.io.InputStream in = Files.newInputStream(cfg.toPath()))
        {
            // The value read back with Properties.load has single backslashes only if the task
            // escaped each backslash again when writing.
            written.load(in);
        }
        assertEquals("C:\\IBM\\WebSphere", written.getProperty("WasHome"));
    }

    @Test
    public void setCurPropertyTaskStoresThePasswordEncrypted() throws Exception
    {
        String stored = run("SetCurPropertyTask", "<SetCurPropertyTask propertyname='pw' password='secret'/>").getProperty("pw");
        // The stored value must not contain the plain text. Decrypting it with a null second
        // argument and trimming must give secret back.
        assertEquals(false, stored.contains("secret"));
        assertEquals("secret", com.ibm.ws.wmm.util.wmm_crypt.decrypt(stored, null).trim());
    }

    @Test
    public void mapDbRuntimeUserDefaultsTheRuntimeUserToTheDbUser() throws Exception
    {
        // Only the release domain has DbUser and DbPassword, and its runtime user and password
        // default to them. Nothing is checked for jcr.
        Project p = run("MapDbRuntimeUser", "<property name='release.DbUser' value='db2admin'/><property name='release.DbPassword' value='pw'/>"
            + "<MapDbRuntimeUser dbdomainlist='release,jcr'/>");
        assertEquals("db2admin", p.getProperty("release.DbRuntimeUser"));
        assertEquals("pw", p.getProperty("release.DbRuntimePassword"));
    }

    @Test
    public void findWARPathTaskRunsItsTasksForEachWarOfTheEars() throws Exception
    {
        // The layout is apps/wps.ear/wps.war. The expected item is tempDir, then the ear name
        // without .ear, then the war name, and echo runs once for this single war.
        new File(dir.getRoot(), "apps/wps.ear/wps.war").mkdirs();
        run("FindWARPathTask", "<FindWARPathTask dir='" + dir.getRoot() + "/apps' pathProperty='war' tempDir='tmp' tempProperty='item'>"
            + "<antcall target='echo'/></FindWARPathTask>");
        assertEquals("tmp/wps/wps.war;", out());
    }

    @Test
    public void hostnameTaskReadsTheNodesServerIndex() throws Exception
    {
        // The file sits at washome/config/cells/c/nodes/n. Its host attribute, portal.example.com,
        // is split into portal and example.com.
        write(new File(dir.getRoot(), "was/config/cells/c/nodes/n/serverindex.xml"),
            "<serverindex:ServerIndex xmi:version='2.0'\n  host=\"portal.example.com\">\n</serverindex:ServerIndex>\n");
        Project p = run("HostnameTask", "<HostnameTask washome='" + dir.getRoot() + "/was' cellname='c' nodename='n' hostname='h' domain='d'/>");
        assertEquals("portal", p.getProperty("h"));
        assertEquals("example.com", p.getProperty("d"));
    }

    @Test
    public void emfpackageTaskListsTheEmfPackages() throws Exception
    {
        File f = new File(dir.getRoot(), "emf.xml");
        // Each emf-package name is collected in document order, and the names are joined with
        // commas into emfpackageslist.
        write(f, "<x>\n  <emf-package name=\"a.b\"/>\n  <emf-package name=\"c.d\"/>\n</x>\n");
        assertEquals("a.b,c.d", run("EmfpackageTask", "<EmfpackageTask fileName='" + f + "'/>").getProperty("emfpackageslist"));
    }

    @Test
    public void dbUrlTaskSplitsARemoteDb2Url() throws Exception
    {
        Project p = run("DbUrlTask", "<DbUrlTask dbtype='db2' dburl='jdbc:db2://dbhost:50000/WPSDB' dbhost='h' dbport='p' dbname='n'/>");
        // The URL's host, port and name are joined back with : and /, so one assertion checks all
        // three.
        assertEquals("dbhost:50000/WPSDB", p.getProperty("h") + ":" + p.getProperty("p") + "/" + p.getProperty("n"));
    }

    @Test
    public void jaclGenWritesTheCollectedCallsAndTheProperties() throws Exception
    {
        // addjacl queues a call of functionName with each jaclArg value in braces. generate writes
        // the queue to a file in workDir and stores its path in jaclFilenameProp. The queue
        // persists across separate JaclGen elements.
        Project p = run("JaclGen", "<JaclGen action='addjacl' functionName='installApp'><jaclArg value='wps.ear'/></JaclGen>"
            + "<JaclGen action='generate' jaclFilenameProp='jacl' jaclProfileFilenameProp='prof' workDir='" + dir.getRoot() + "'/>");
        assertEquals("set result [ installApp {wps.ear} ]", Files.readAllLines(new File(p.getProperty("jacl")).toPath()).get(0));
    }

    @Test
    public void jaclGenPrepareDropsTheCallsQueuedBefore() throws Exception
    {
        Project p = run("JaclGen", "<JaclGen action='addjacl' functionName='stale'/><JaclGen action='prepare'/><JaclGen action='addjacl' functionName='installApp'/>"
            + "<JaclGen action='generate' jaclFilenameProp='jacl' jaclProfileFilenameProp='prof' workDir='" + dir.getRoot() + "'/>");
        // The call queued before prepare must not appear, and the whole file is compared, so the
        // argument-less installApp call is the only line.
        assertEquals(Arrays.asList("set result [ installApp ]"), Files.readAllLines(new File(p.getProperty("jacl")).toPath()));
    }

    @Test
    public void portalAdminCheckTaskNeedsAStatusInTheUserCheckResults() throws Exception
    {
        File results = new File(dir.getRoot(), "checkwpsuser.log");
        // Same path each time: a status element makes the check pass, and overwriting the file
        // without one must make it fail.
        write(results, "<status element=\"wpsadmin\" result=\"ok\"/>\n");
        run("PortalAdminCheckTask", "<PortalAdminCheckTask resultsFileName='" + results + "'/>");
        write(results, "user not found\n");
        try
        {
            run("PortalAdminCheckTask", "<PortalAdminCheckTask resultsFileName='" + results + "'/>");
            fail("no status element");
        }
        catch (BuildException e)
        {
            assertEquals("PortalAdminCheckTask: Task FAILED.", e.getMessage());
        }
    }

    @Test
    public void httpCheckTask2CallsTheUrlWithItsParametersAndCredentials() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda record the request, because captured locals
        // must be effectively final.
        final String[] seen = new String[1];
        server.createContext("/wps/portal", e -> {
            seen[0] = e.getRequestURI() + " " + e.getRequestHeaders().getFirst("Authorization");
            // A length of -1 sends headers with no body.
            e.sendResponseHeaders(200, -1);
            e.close();
        });
        server.start();
        try
        {
            // The url has no scheme, yet the request must reach the server, so the task supplies
            // one.
            run("HttpCheckTask2", "<HttpCheckTask2 url='127.0.0.1:" + server.getAddress().getPort() + "/wps/portal' username='wpsadmin'"
                + " password='pw'><parameter key='uri' value='nm:oid'/></HttpCheckTask2>");
        }
        finally
        {
            // Stopping in finally frees the port even when the task throws.
            server.stop(0);
        }
        // The nested parameter becomes the query string, and the credentials become a Basic
        // Authorization header.
        assertEquals("/wps/portal?uri=nm:oid Basic d3BzYWRtaW46cHc=", seen[0]);
    }

    @Test
    public void sqlProcessorTaskRunsTheScriptsOnTheDatabaseOfItsAttributes() throws Exception
    {
        write(new File(dir.getRoot(), "sql/a.sql"), "CREATE TABLE A (I INT);");
        // memory: keeps the database inside the JVM, and create=true creates it on first
        // connection, so the check below opens the same database the task used.
        String url = "jdbc:derby:memory:sqlTask;create=true";
        run("SqlProcessorTask", "<SqlProcessorTask action='execute-sql-scripts' dbtype='derby' dbdriver='org.apache.derby.jdbc.EmbeddedDriver'"
            + " dburl='" + url + "' dbuser='app' dbpassword='app'><sqlfiles dir='" + dir.getRoot() + "/sql'/></SqlProcessorTask>");
        // The query throws unless the task ran a.sql and created table A.
        DriverManager.getConnection(url).createStatement().executeQuery("SELECT I FROM A").close();
    }

    @Test
    public void hostTasksFindThisMachine() throws Exception
    {
        // localhost counts as local, localhost:10038:x must validate without throwing, and /opt/wp
        // is copied unchanged to s.
        Project p = run("IsHostLocalTask HostnameValidateTask ShortPathTask", "<IsHostLocalTask hostname='localhost' propToSet='local'/>"
            + "<HostnameValidateTask hostname='localhost:10038:x'/><property name='p' value='/opt/wp'/><ShortPathTask source='p' target='s'/>");
        assertEquals("true", p.getProperty("local"));
        assertEquals("/opt/wp", p.getProperty("s"));
    }

    /** The deployment manager of a cell, as its MBeans answer: it restarts the nodes, and itself, reporting it running. */
    public interface DeploymentManager
    {
        /**
         * Raw Set return types. The implementation answers with the node it restarted.
         */
        Set restartActiveNodes(Boolean sync, Boolean restartServers);

        /**
         * The running state is reported through a notification, not through the return value.
         */
        Set restart();
    }

    @Test
    public void recycleCellTaskRestartsTheNodesAndTheDeploymentManager() throws Exception
    {
        // Two names for one implementation: nodes takes the node restart, and dmgr takes restart
        // and emits state events.
        ObjectName nodes = new ObjectName("WebSphere:type=DeploymentManager,name=dmgr");
        ObjectName dmgr = new ObjectName("WebSphere:type=Server,processType=DeploymentManager,name=dmgr");
        StringBuilder calls = new StringBuilder();
        // restart sends through this broadcaster, and the emitter MBean under dmgr exposes it, so
        // listeners the task adds on dmgr receive j2ee.state.running.
        NotificationBroadcasterSupport events = new NotificationBroadcasterSupport();
        DeploymentManager dm = new DeploymentManager()
        {
            public Set restartActiveNodes(Boolean sync, Boolean restartServers)
            {
                calls.append("nodes ");
                return Collections.singleton("node1");
            }

            public Set restart()
            {
                calls.append("dmgr");
                // Sent synchronously with sequence number 1, before restart returns.
                events.sendNotification(new Notification("j2ee.state.running", dmgr, 1));
                return Collections.emptySet();
            }
        };
        // These MBeans go on the server whose SOAP port the task is given below.
        MBeanServer mbeans = LocalApplicationServer.getInstance().getMBeanServer();
        mbeans.registerMBean(new StandardMBean(dm, DeploymentManager.class), nodes);
        // Only dmgr emits notifications, so only it needs the emitter wrapper.
        mbeans.registerMBean(new StandardEmitterMBean(dm, DeploymentManager.class, events), dmgr);
        try
        {
            run("RecycleCellTask", "<RecycleCellTask host='localhost' port='" + LocalApplicationServer.getInstance().getSoapPort()
                + "' uid='wpsadmin' pwd='pw'/>");
            // The order shows the nodes were restarted before the deployment manager itself.
            assertEquals("nodes dmgr", calls.toString());
        }
        finally
        {
            // Unregistering in finally keeps the MBeans out of the next test, where they would
            // make a second registration fail.
            mbeans.unregisterMBean(nodes);
            mbeans.unregisterMBean(dmgr);
        }
    }

    /**
     * With no deployment manager MBeans registered, the task must end rather than wait for a
     * running notification. The timeout fails the test if it hangs.
     */
    @Test(timeout = 60000)
    public void recycleCellTaskEndsOnAServerWithoutDeploymentManager() throws Exception
    {
        run("RecycleCellTask", "<RecycleCellTask host='localhost' port='" + LocalApplicationServer.getInstance().getSoapPort()
            + "' uid='wpsadmin' pwd='pw'/>");
    }
}
