/*
 * Drives the Ant JspCTask in-process, with a project set up by a helper, and checks what happens
 * to the target folder when the compile cannot run. The first test builds a fake server home whose
 * setup script puts a jar that is never created on the class path, so the forked JVM fails. The
 * second test passes a plain file as the target folder.
 */
package com.ibm.wps.config;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JspCTaskTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each task gets its own initialised Project, which it needs before execute; failonerror makes
     * a failing compile throw BuildException.
     */
    private JspCTask task(File src, File toDir, File wasHome) {
        Project project = new Project();
        project.init();
        JspCTask task = new JspCTask();
        task.setProject(project);
        task.setSrc(src.getPath());
        task.setToDir(toDir.getPath());
        task.setWasHome(wasHome.getPath());
        task.setFailonerror(true);
        return task;
    }

    @Test
    public void createsTheTargetFolderAndForksTheServersCompiler() throws Exception {
        File src = dir.newFolder("app");
        File toDir = new File(dir.getRoot(), "out/jsp");
        File wasHome = dir.newFolder("was");
        new File(wasHome, "bin").mkdir();
        FileWriter w = new FileWriter(new File(wasHome, "bin/setupCmdLine.sh"));
        // The script only sets two variables, and lib/bootstrap.jar is never written.
        w.write("WAS_CLASSPATH=" + new File(wasHome, "lib/bootstrap.jar") + "\nUSER_INSTALL_ROOT=" + wasHome + "\n");
        w.close();
        try {
            task(src, toDir, wasHome).execute();
            fail("the server's launcher is not on WAS_CLASSPATH");
        } catch (BuildException e) {
            // The message must report the child Java's return; the assert after the catch shows
            // the target folder was created before the fork failed.
            assertTrue(e.getMessage(), e.getMessage().contains("Java returned"));
        }
        assertTrue(toDir.isDirectory());
    }

    @Test
    public void aFileAsTargetFolderStopsBeforeTheCompiler() throws Exception {
        File toDir = dir.newFile("notADir");
        JspCTask task = task(dir.newFolder("app"), toDir, new File(dir.getRoot(), "nowhere"));
        try {
            task.execute();
            fail("toDir is a file");
        } catch (BuildException e) {
            // The file must still be a file afterwards, so the task stopped without replacing it.
            assertTrue(toDir.isFile());
        }
    }
}
