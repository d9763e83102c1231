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

    @Test
    public void targetsAndPropertiesInOneArgumentAreSplitForAnt() throws Exception
    {
        File out = new File(dir.getRoot(), "out.txt");
        File build = dir.newFile("build.xml");
        Files.write(build.toPath(), ("<project><target name='first'/><target name='export'>"
            + "<echo file='" + out.getPath() + "' message='${dir}'/></target></project>").getBytes(StandardCharsets.UTF_8));
        final String[] args = {"-buildfile", build.getPath(), "", "first export -Ddir=a b"};
        WpsConfigLauncherTest.runWithoutExit(new Runnable() { public void run() { Main.main(args); } });
        assertEquals("a b", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
