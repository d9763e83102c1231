/*
 * Runs WpsConfigMain.main on a generated build file and checks that a property file written in
 * ISO-8859-1 is read back with its umlauts intact. The build file loads the properties through
 * config.dir and cfg.file.name, then echoes greeting and cfg.file.name.original into a UTF-8 file.
 * main runs inside WpsConfigLauncherTest.runWithoutExit, and checked throwables are wrapped in
 * IllegalStateException because Runnable.run cannot throw them.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WpsConfigMainTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void theConfigEngineConvertsItsPropertiesAndRunsTheTask() throws Exception
    {
        File cfg = dir.newFile("wpconfig.properties");
        // The bytes are written as ISO-8859-1, the same encoding the -Dwpconfig.encoding argument
        // below names.
        Files.write(cfg.toPath(), "greeting=Gr\u00fc\u00dfe\n".getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir.getRoot(), "out.txt");
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project basedir='" + dir.getRoot() + "'>"
            + "<property name='config.dir' value='" + dir.getRoot() + "'/>"
            + "<property name='cfg.file.name' value='wpconfig.properties'/>"
            + "<target name='greet'><property file='${config.dir}/${cfg.file.name}'/>"
            + "<echo file='" + out + "' encoding='UTF-8' message='${greeting} ${cfg.file.name.original}'/></target>"
            + "</project>").getBytes(StandardCharsets.UTF_8));
        // Both are set as system properties before main runs; cfg.trace points at a log file
        // inside the temporary folder.
        System.setProperty("cfg.trace", new File(dir.getRoot(), "ConfigTrace.log").getPath());
        System.setProperty("JAVA_HOME", System.getProperty("java.home"));
        final String[] args = {"-buildfile", build.getPath(), "-Dwpconfig.encoding=ISO-8859-1", "greet"};
        WpsConfigLauncherTest.runWithoutExit(new Runnable() {
            public void run() {
                try {
                    WpsConfigMain.main(args);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            }
        });
        // The greeting must come back as the same characters, followed by the file name read from
        // cfg.file.name.original.
        assertEquals("Gr\u00fc\u00dfe wpconfig.properties", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
