/*
 * Starts an in-memory LDAP directory on a free port before each test and stops it after, then runs
 * the configuration's LDAP checks against it. The checks run either from a generated Ant build
 * file or as mains in a separate JVM. The tree holds o=example and two person entries, and
 * cn=admin with password admin is accepted as an extra bind identity. check turns a BuildException
 * into its message, so those tests compare error strings such as "ERROR: 4"; the main-based test
 * compares exit codes instead.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

/** The configuration's LDAP checks (164_wps) against a directory on this machine, run from a build file. */
public class LdapCheckTasksTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Rebuilt for each test by startDirectory, so the port and the data are fresh every time.
     */
    private InMemoryDirectoryServer directory;

    @Before
    public void startDirectory() throws Exception
    {
        InMemoryDirectoryServerConfig settings = new InMemoryDirectoryServerConfig("o=example");
        // cn=admin is not an entry in the tree; the server accepts it only as an additional bind
        // credential.
        settings.addAdditionalBindCredentials("cn=admin", "admin");
        // Port 0 lets the operating system pick a free port, which getListenPort reads back later.
        settings.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        directory = new InMemoryDirectoryServer(settings);
        directory.add("dn: o=example", "objectClass: organization", "o: example");
        directory.add("dn: uid=wpsadmin,o=example", "objectClass: inetOrgPerson", "uid: wpsadmin", "cn: a", "sn: a");
        directory.add("dn: uid=wpsbind,o=example", "objectClass: inetOrgPerson", "uid: wpsbind", "cn: b", "sn: b");
        // Clients can connect only after this call; the entries above are already in place by
        // then.
        directory.startListening();
    }

    @After
    public void stopDirectory()
    {
        // true also closes any client connections still open.
        directory.shutDown(true);
    }

    /** Runs the task with the directory's settings; answers the error the check failed with, or null. */
    private String check(String task, String attributes) throws Exception
    {
        String host = "localhost:" + directory.getListenPort();
        File build = dir.newFile();
        Files.write(build.toPath(), ("<project default='t'><target name='t'><taskdef name='x' classname='com.ibm.wps.config." + task
            + "'/><x ldapURL='" + (task.equals("LdapCheckFilterTask") ? "ldap://" + host : host)
            + "' ldapUser='cn=admin' " + attributes + "/></target></project>").getBytes(StandardCharsets.UTF_8));
        Project project = new Project();
        project.init();
        ProjectHelper.configureProject(project, build);
        try
        {
            project.executeTarget("t");
            return null;
        }
        catch (BuildException e)
        {
            // null therefore means the target ran without error, and any other value is the
            // message the tests compare.
            return e.getMessage();
        }
    }

    @Test
    public void ldapCheckTaskFindsTheEntryWithTheAdministratorsBind() throws Exception
    {
        assertEquals(null, check("LdapCheckTask", "ldapPassword='admin' objectDn='uid=wpsadmin,o=example'"));
        // The same entry with a wrong password must fail with "ERROR: 4".
        assertEquals("ERROR: 4", check("LdapCheckTask", "ldapPassword='wrong' objectDn='uid=wpsadmin,o=example'"));
    }

    @Test
    public void ldapCheckContainerTaskNeedsTheContainerUnderTheBase() throws Exception
    {
        // There is no cn=groups under o=example, which must give "ERROR: 2".
        assertEquals("ERROR: 2", check("LdapCheckContainerTask", "ldapPassword='admin' container='cn=groups' baseDn='o=example'"));
    }

    @Test
    public void ldapCheckFilterTaskNeedsOneMatchWhereUniqueIsRequired() throws Exception
    {
        // With idToCheck wpsadmin the filter must match a single entry. The second filter,
        // uid=wps*, matches both wpsadmin and wpsbind, which together with requireUnique must give
        // "ERROR: 5".
        assertEquals(null, check("LdapCheckFilterTask", "ldapPassword='admin' baseDn='o=example' filter='(uid=%v)' idToCheck='wpsadmin' requireUnique='true'"));
        assertEquals("ERROR: 5", check("LdapCheckFilterTask", "ldapPassword='admin' baseDn='o=example' filter='(uid=wps*)' requireUnique='true'"));
    }

    private static int java(String main, String... args) throws Exception
    {
        // These mains come from the configwizard.helpers package, not the config package the Ant
        // tasks use.
        List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), "com.ibm.wps.configwizard.helpers." + main));
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    @Test
    public void configWizardsLdapChecksExitWithTheChecksCode() throws Exception
    {
        // The space in the name is what the filter loop's split arguments reproduce: the path goes
        // in as dir/wizard and props.properties. The loop passes the name of the property to
        // check. PortalAdminId holds wpsadmin and must exit 0, while LDAPHostName holds localhost,
        // which no uid matches, and must exit 2.
        File props = dir.newFile("wizard props.properties");
        Files.write(props.toPath(), ("LDAPHostName=localhost\nLDAPPort=" + directory.getListenPort() + "\nLDAPAdminUId=cn=admin\n"
            + "LDAPSuffix=uid=wpsadmin,o=example\nLDAPsslEnabled=false\nLDAPUserFilter=(uid=%v)\nPortalAdminId=wpsadmin\nLDAPBase=o=example\n")
            .getBytes(StandardCharsets.UTF_8));
        // the wizard passes the properties file's path split at its spaces
        for (String[] idAndCode : new String[][] { { "PortalAdminId", "0" }, { "LDAPHostName", "2" } })
            assertEquals(Integer.parseInt(idAndCode[1]), java("LdapCheckFilterTask", "failed", "LDAP filter check", dir.getRoot() + "/wizard",
                "props.properties", "LDAPHostName", "LDAPPort", "LDAPAdminUId", "admin", "LDAPUserFilter", idAndCode[0], "LDAPBase", "LDAPsslEnabled"));
        // LdapCheckTask gets the path whole; the admin password must exit 0 and a wrong one must
        // exit 4, matching the Ant task's "ERROR: 4".
        for (String[] passwordAndCode : new String[][] { { "admin", "0" }, { "wrong", "4" } })
            assertEquals(Integer.parseInt(passwordAndCode[1]), java("LdapCheckTask", "failed", "LDAP check", props.getPath(), "LDAPHostName",
                "LDAPPort", "LDAPAdminUId", passwordAndCode[0], "LDAPSuffix", "LDAPsslEnabled"));
        // LdapCheckFilter takes the values themselves rather than property names; no entry has uid
        // nobody, so the exit code must be 2.
        assertEquals(2, java("LdapCheckFilter", "localhost:" + directory.getListenPort(), "cn=admin", "admin", "o=example", "(uid=nobody)", "false"));
    }
}
