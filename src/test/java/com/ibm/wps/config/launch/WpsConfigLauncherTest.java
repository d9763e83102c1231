/*
 * Runs the config launcher's main with a properties file and a build file, then reads the output
 * the build writes. runWithoutExit swaps in Ant's NoExitSecurityManager, so the System.exit that
 * ends the run throws a SecurityException instead of stopping the test JVM. It restores the
 * previous manager afterwards.
 */
package com.ibm.wps.config.launch;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.util.optional.NoExitSecurityManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WpsConfigLauncherTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Runs a configuration task the way the config engine does: properties, then Ant through the migration Main. */
    public static void runWithoutExit(Runnable run)
    {
        // The old manager, possibly null, is saved so that the finally block can put it back for
        // later tests.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new NoExitSecurityManager());
        try
        {
            run.run();
        }
        catch (SecurityException exit)
        {
            // Ant ends with System.exit
        }
        finally
        {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void launcherLoadsPropertiesAndRunsTheTaskGivenByName() throws Exception
    {
        File props = dir.newFile("wpconfig.properties");
        // The value is written quoted and with a backslash, in ISO-8859-1 as properties files use.
        // The expected output shows it arriving unquoted, with a forward slash.
        Files.write(props.toPath(), "# comment\nWasHome = \"C:\\was\"\n".getBytes(StandardCharsets.ISO_8859_1));
        File out = new File(dir.getRoot(), "out.txt");
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project default='check'><target name='check'>"
            + "<taskdef name='checkvalue' classname='com.ibm.wps.config.CheckPropertyValueTask'/>"
            + "<checkvalue propertyname='WasHome' value='${WasHome}'/>"
            + "<echo file='" + out.getPath() + "' message='${WasHome} ${WasHomeSet}'/>"
            + "</target></project>").getBytes(StandardCharsets.UTF_8));
        // After the properties file, the arguments name a launcher class, the build file and
        // finally the target check.
        final String[] args = {"-properties", props.getPath(), "-launcher", "com.ibm.wps.migration.Main",
            "-buildfile", build.getPath(), "check"};
        runWithoutExit(new Runnable() { public void run() { WpsConfigLauncher.main(args); } });
        // WasHomeSet is not in the properties file, so its value true comes from the run itself.
        assertEquals("C:/was true", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
