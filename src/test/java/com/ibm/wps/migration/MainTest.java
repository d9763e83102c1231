/*
 * Checks how the migration Main splits its arguments for Ant. Each test runs Main on a generated
 * build file whose export target echoes ${dir} into out.txt, then reads that file back. A test
 * passes when the value of dir arrived intact.
 */
package com.ibm.wps.migration;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.config.launch.WpsConfigLauncherTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Runs Main on a build file whose export target writes ${dir}; the arguments follow the build file's. */
    private String run(String... rest) throws Exception
    {
        File out = new File(dir.getRoot(), "out.txt");
        // newFile fails if build.xml already exists, so run can be called only once per test.
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project><target name='first'/><target name='export'>"
            + "<echo file='" + out.getPath() + "' message='${dir}'/></target></project>").getBytes(StandardCharsets.UTF_8));
        // The build file options come first, followed by the caller's arguments. Two caller
        // arguments therefore give an array of four.
        final String[] args = new String[rest.length + 2];
        args[0] = "-buildfile";
        args[1] = build.getPath();
        System.arraycopy(rest, 0, args, 2, rest.length);
        WpsConfigLauncherTest.runWithoutExit(new Runnable() { public void run() { Main.main(args); } });
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void targetsAndPropertiesInOneArgumentAreSplitForAnt() throws Exception
    {
        // The targets and the property arrive in one argument. The property's value keeps
        // everything after -Ddir=, space included, so dir is "a b".
        assertEquals("a b", run("", "first export -Ddir=a b"));
    }

    @Test
    public void aPropertyWithItsValueDoesNotTakeTheTargetsAsItsValue() throws Exception
    {
        // When -Ddir=x is an argument of its own, the following "first export" is not appended to
        // its value.
        assertEquals("x", run("-Ddir=x", "first export"));
    }
}
