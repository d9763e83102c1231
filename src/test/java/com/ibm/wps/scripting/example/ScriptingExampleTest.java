package com.ibm.wps.scripting.example;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The portal started as the README says, in its own process; the scripting example, in this one,
 * reaches it through the application server's admin connector, logs in as wpsadmin, creates a page
 * and lists it below the content root; a wrong password is refused with its reason.
 */
public class ScriptingExampleTest {

    @Test
    public void theExampleCreatesAndListsAPageOfThePortalInAnotherProcess() throws Exception {
        int soapPort;
        try (ServerSocket free = new ServerSocket(0)) {
            soapPort = free.getLocalPort();
        }
        File log = File.createTempFile("portal", ".log");
        Process portal = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Dwas.soap.port=" + soapPort, "-Dderby.stream.error.file=target/derby.log", "-cp", System.getProperty("java.class.path"),
            "com.ibm.wps.launcher.PortalLauncher", "0", "memory:scriptingexample").redirectErrorStream(true).redirectOutput(log).start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        File refused = File.createTempFile("refused", ".log");
        try {
            for (int i = 0; i < 240 && !new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Portal started"); i++) {
                assertTrue(portal.isAlive());
                Thread.sleep(500);
            }
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            ScriptingExample.main(new String[] {"localhost", String.valueOf(soapPort), "wpsadmin", "wpsadmin", "Weekly news"});
            new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                ScriptingExample.class.getName(), "localhost", String.valueOf(soapPort), "wpsadmin", "wrong").redirectErrorStream(true).redirectOutput(refused).start().waitFor();
        } finally {
            System.setOut(out);
            portal.destroy();
        }
        String listed = printed.toString("UTF-8");
        assertTrue(listed, listed.matches("(?s).*created (\\S+)\n.*\\1 Weekly news\n.*") && listed.contains(" Home\n"));
        // the client's messages print as text, and a refused login says why
        assertTrue(listed, listed.contains("logged in as uid=wpsadmin,"));
        // each bean finds its help bundle
        assertTrue(listed, !listed.contains("no help for"));
        String refusal = new String(Files.readAllBytes(refused.toPath()), StandardCharsets.UTF_8);
        assertTrue(refusal, refusal.contains("The login failed: EJPXC0005E: The authentication for user wpsadmin failed"));
    }
}
