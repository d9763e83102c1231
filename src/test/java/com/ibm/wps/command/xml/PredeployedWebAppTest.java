/*
 * Runs the portal twice on one file-based Derby database under a temporary folder. The first run
 * is in-process: it registers two predeployed module folders through an XML access request and
 * checks that the home page shows both portlets. After that server is stopped and both of its
 * databases are shut down, PortalLauncher's main runs in a separate JVM with a free port and the
 * same database. The test polls that JVM's log until it reports the portal started, and checks the
 * home page again.
 */
package com.ibm.wps.command.xml;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.launcher.PortalLauncher;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.eclipse.jetty.server.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Predeployed portlet applications (a JSR 168 and a legacy module in folders of their own) registered
 * through the XML access client start from their folders and show on the home page; when the portal
 * is started again as the README starts it, on the same data store, they start again.
 */
public class PredeployedWebAppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void predeployedFoldersAreStartedShownAndStartAgainWithThePortal() throws Exception {
        // A file path rather than a memory: name keeps the data after the first server stops, so
        // the second process opens the same store.
        String database = new File(tmp.getRoot(), "wpsdb").getAbsolutePath();
        Server server = WebAppDeploymentTest.start(database);
        try {
            WebAppDeploymentTest.request(server, tmp, "<web-app action=\"update\" active=\"true\" uid=\"tides.app.webmod\" predeployed=\"true\">"
                + "<url>" + WebAppDeploymentTest.module(tmp, "tides").toURI().toString().replaceAll("/$", "") + "</url><context-root>/tides</context-root>"
                + "<portlet-app action=\"update\" active=\"true\" uid=\"tides.app\"><portlet action=\"update\" active=\"true\" name=\"Tides\" objectid=\"tides\"/>"
                + "</portlet-app></web-app><web-app action=\"update\" active=\"true\" uid=\"gale.app\" predeployed=\"true\">"
                + "<url>" + WebAppDeploymentTest.module(tmp, "gale").toURI().toString().replaceAll("/$", "") + "</url><context-root>/gale</context-root>"
                + "<portlet-app action=\"update\" active=\"true\" uid=\"gale.app.1\"><portlet action=\"update\" active=\"true\" name=\"Gale\" objectid=\"gale\"/>"
                + "</portlet-app></web-app>" + WebAppDeploymentTest.PLACE);
            WebAppDeploymentTest.assertShown(ActionHelperTest.login(WebAppDeploymentTest.base(server)));
        } finally {
            server.stop();
            // Embedded Derby lets only one JVM boot a database at a time, so both the portal's
            // database and its "-wmm" member database are closed before the child process starts.
            shutDown(database);
            shutDown(database + "-wmm");
        }

        int port;
        // Binding port 0 and closing the socket right away yields a port that is free at that
        // moment for the child process to take.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = new File(tmp.getRoot(), "portal.log");
        Process portal = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dderby.stream.error.file=target/derby.log",
            "-cp", System.getProperty("java.class.path"), PortalLauncher.class.getName(), String.valueOf(port), database)
            .redirectErrorStream(true).redirectOutput(log).start();
        try {
            // Polls up to 240 times at 500 ms, about two minutes, and stops early once the log
            // contains "Portal started". If the line never comes, the loop just ends and the login
            // below fails.
            for (int i = 0; i < 240 && !new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Portal started"); i++) {
                // Fails at once, with the log as the message, if the child process has already
                // exited.
                assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8), portal.isAlive());
                Thread.sleep(500);
            }
            WebAppDeploymentTest.assertShown(ActionHelperTest.login("http://localhost:" + port));
        } finally {
            // Waiting after destroy makes sure the process is gone before the temporary folder
            // with its database and log is deleted.
            portal.destroy();
            portal.waitFor();
        }
    }

    /** Closes the embedded database, so that another process may open it. */
    private static void shutDown(String database) {
        try {
            // Connecting with shutdown=true closes the database.
            DriverManager.getConnection("jdbc:derby:" + database + ";shutdown=true");
        } catch (SQLException closed) {
            // Derby answers a shutdown with an exception
        }
    }
}
