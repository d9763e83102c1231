/*
 * Starts the connection check as a separate Java process on the test's own class path, because its
 * main ends the process with the result code. The properties file supplies a Derby in-memory URL,
 * a user and a driver. The test reads the child's combined output, then checks the exit value and
 * two printed lines.
 */
package com.ibm.wps.configwizard.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The config wizard's database connection check, run as its own process (its main exits with the result). */
public class TestConnectionTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theDatabaseOfTheParentPropertiesIsReachable() throws Exception
    {
        File props = dir.newFile("wpconfig.properties");
        // create=true lets the child process make the database itself, since an in-memory database
        // does not carry over between processes.
        Files.write(props.toPath(), ("DbUrl=jdbc:derby:memory:wizard;create=true\nDbUser=wps\n"
            + "DbDriver=org.apache.derby.iapi.jdbc.AutoloadedDriver\n").getBytes(StandardCharsets.ISO_8859_1));
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        Process p = new ProcessBuilder(java, "-Dderby.stream.error.file=" + new File(dir.getRoot(), "derby.log"),
            "-cp", System.getProperty("java.class.path"), TestConnection.class.getName(),
            "check!@SPACE_HERE@!db", "validate-database", props.getPath(), "DbUrl", "DbUser", "pw", "DbDriver")
            .redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        // The output is drained to its end before waitFor, so the child cannot block on a full
        // pipe.
        for (int b; (b = in.read()) != -1;)
            out.write(b);
        String text = out.toString("UTF-8");
        // Exit value 0 is expected, and the captured text doubles as the failure message.
        assertEquals(text, 0, p.waitFor());
        assertTrue(text, text.contains("Connection made to the specified database"));
        assertTrue(text, text.contains("RETURN_CODE_FOR_THIS_TASK: 0"));
    }
}
